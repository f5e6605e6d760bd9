/*
 * Renders a port's image the same way image views do and keeps the anchor point that links connect
 * to. The constructor registers the view with the document, and layout sets the anchor to the
 * port's absolute center.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;

import java.awt.Point;
import java.awt.Rectangle;

import org.w3c.dom.Element;

public class PortElement implements ISVGElement
{
	private IGraphPort model;
	private Rectangle bounds;
 	private Point anchor;

	public PortElement(IGraphPort model, SVGDocument document)
	{
		this.model = model;
    // This same Point object is updated in place by layout.
    this.anchor = new Point(0,0);
    
		// Registering at construction lets links find this view during layout.
		document.associate(model, this);
	}
	
	public IGraphObject getGraphObject() {
		return model;
	}

	public Point getAnchor() {
		return anchor;
	}

  public void generate(GenerateContext context, Element parent) {
    String resource = model.getImageResource();
		if (resource != null) {
      if (context.embedDependentSVG() && resource.toLowerCase().endsWith(".svg")) {
        // first copy in content from svg file
        String id = context.addDef(resource);
        Element elt = context.createElement("use");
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

	public void layout(Point translation)
	{
    this.bounds = new Rectangle(model.getLocation(), model.getSize());
    // Center plus accumulated offset: bounds (20,30,16,10) with translation (100,50) give the
    // anchor (128,85).
    this.anchor.setLocation(SVGUtils.add(translation, new Point(bounds.x + bounds.width/2, bounds.y + bounds.height/2)));

	}
}
