/*
 * Renders a graph image in one of two ways: as a use element pointing at an SVG definition
 * imported into defs, or as an image element linking a file copied beside the output. layout must
 * run first to set bounds.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphImage;

import java.awt.Point;
import java.awt.Rectangle;

import org.w3c.dom.Element;

public class ImageElement implements ISVGElement
{
	IGraphImage model;
	Rectangle bounds;

	public ImageElement(IGraphImage model, SVGDocument document)
	{
		this.model = model;		
	}

	public void layout(Point translation)
	{
		this.bounds = new Rectangle(model.getLocation(), model.getSize());
	}

  public void generate(GenerateContext context, Element parent) {
    String resource = model.getImageResource();
		// A null resource produces no output.
		if (resource != null) {
      if (context.embedDependentSVG() && resource.toLowerCase().endsWith(".svg")) {
        // first copy in content from svg file
        String id = context.addDef(resource);
        Element elt = context.createElement("use");
        // Only the position is set; the referenced content keeps its own size.
        SVGUtils.setLocation(elt, bounds.getLocation());
			  elt.setAttributeNS(null, "xlink:href", "#"+id);      
			  parent.appendChild(elt);
      }
      else {
			  String relResource = context.addResource(resource);
        Element elt = context.createElement("image");
        SVGUtils.setSVGBounds(elt, bounds);
			  elt.setAttributeNS(null, "xlink:href", relResource);      
			  parent.appendChild(elt);
      }
    }
  }
}
