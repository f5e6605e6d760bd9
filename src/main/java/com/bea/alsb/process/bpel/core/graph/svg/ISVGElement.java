/*
 * Each diagram view computes positions in layout, then writes SVG nodes in generate.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import java.awt.Point;

import org.w3c.dom.Element;

public interface ISVGElement 
{
	public void layout(Point translation);

	public void generate(GenerateContext context, Element parent);
}
