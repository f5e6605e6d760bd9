/*
 * Draws a graph component as a plain yellow SVG rectangle, using bounds that layout copies from
 * the model, so layout must run before generate.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphComponent;

import java.awt.Point;
import java.awt.Rectangle;

import org.w3c.dom.Element;

public class ComponentElement implements ISVGElement
{
  IGraphComponent model;
	Rectangle bounds;

	public ComponentElement(IGraphComponent model, SVGDocument document)
	{
		this.model = model;		
	}

  public void generate(GenerateContext context, Element parent) {
    Element elt = context.createElement("rect");
    SVGUtils.setSVGBounds(elt, bounds);
    elt.setAttributeNS(null, "style", "fill:yellow");      
    parent.appendChild(elt);    
  }

	public void layout(Point translation)
  {
    // Coordinates stay relative to the enclosing svg element; the translation argument is not
    // added.
    bounds = new Rectangle(model.getLocation(), model.getSize());
  }
}
