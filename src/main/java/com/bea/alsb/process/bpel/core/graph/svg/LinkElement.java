/*
 * Draws a link as a straight line between the anchors of its two ports, with an optional
 * triangular arrow head. layout looks up the port views in the document's registry and copies
 * their anchors; generate then writes the line and the arrow.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphPort;

import java.awt.Point;

import org.w3c.dom.Element;

public class LinkElement implements ISVGElement
{
	private IGraphLink model;
	Point source;
	Point dest;
	private SVGDocument document;

	public LinkElement(IGraphLink model, SVGDocument document)
	{
		this.model = model;
		this.document = document;
	}

  public void generate(GenerateContext context, Element svg) {
    // draw the link
    String color = SVGUtils.toRGB(model.getAttributes().getBackgroundColor());

    // draw the line
    Element elt = context.createElement("polyline");
		// Runs from the input port's anchor to the output port's anchor, for example "10,10
		// 10,50".
		elt.setAttributeNS(null, "points", SVGUtils.toAttributeValue(new Point[] { source, dest}));
    StringBuffer buf = new StringBuffer();
    buf.append("fill:none;stroke:");
    buf.append(color);
    buf.append(";stroke-width:1");
		elt.setAttributeNS(null, "style", buf.toString());
    // Added to the document root rather than the given parent because the anchors are already in
    // root coordinates.
    context.getDocumentElement().appendChild(elt);

    // draw the arrow head
    if (model.getAttributes().hasArrowHead()) {
      // The tip sits at source and the base lies 8 units toward dest, 8 wide: source (10,10) with
      // dest (10,50) gives (10,10), (6,18), (14,18). Equal x counts as vertical; anything else is
      // treated as horizontal.
      Point[] pts = new Point[3];
      pts[0] = source;
      if (source.x == dest.x) {
        if (source.y < dest.y) {
          pts[1] = new Point(source.x-4, source.y+8);
          pts[2] = new Point(source.x+4, source.y+8);
        }
        else {
          pts[1] = new Point(source.x-4, source.y-8);
          pts[2] = new Point(source.x+4, source.y-8);
        }
      }
      else {
        if (source.x < dest.x) {
          pts[1] = new Point(source.x+8, source.y-4);
          pts[2] = new Point(source.x+8, source.y+4);
        }
        else {
          pts[1] = new Point(source.x-8, source.y-4);
          pts[2] = new Point(source.x-8, source.y+4);
        }
      }
      elt = context.createElement("polygon");
      elt.setAttributeNS(null, "points", SVGUtils.toAttributeValue(pts));
      elt.setAttributeNS(null, "style", "fill:"+color+";stroke:"+color);
      
      context.getDocumentElement().appendChild(elt);
    }
  }

	public void layout(Point translation)
  {
		IGraphPort portIn = model.getInputPort();
		PortElement portInFigure = document.getPortView(portIn);

		IGraphPort portOut = model.getOutputPort();
		PortElement portOutFigure = document.getPortView(portOut);
		// If either port has no view, source and dest are left as they were.
		if (portInFigure == null || portOutFigure == null)
			return;
		
		// Copies are taken because the port's anchor point is updated in place.
		this.source = new Point(portInFigure.getAnchor());
		this.dest = new Point(portOutFigure.getAnchor());

  }
}
