/*
 * Emits SVG text for a graph text model, one horizontally centered text element per line. layout
 * must run before generate, because generate places every line inside the bounds that layout takes
 * from the model's location and size; font and ascent are read once from the SVG document when the
 * element is built.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphText;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import org.w3c.dom.Element;

public class TextElement implements ISVGElement {

  IGraphText model;

  Font font;

  Rectangle bounds;

  int ascent;

  SVGDocument svgDoc;

  public TextElement(IGraphText text, SVGDocument svgDoc) {
    model = text;
    font = svgDoc.getFont();
    ascent = svgDoc.getAscent();
    this.svgDoc = svgDoc;
  }

  public void generate(GenerateContext context, Element cont) {
    String s = model.getText();
    if (s == null)
      return;

    // one text tag is created for each line, centered horizontally in the bounds
    Color color = Color.BLACK;
    String[] breakup = SVGUtils.breakup(s);
    for (int i = 0; i < breakup.length; i++) {
      Element text = context.createElement("text");
      int width = svgDoc.getTextWidth(breakup[i]);
      int height = svgDoc.getTextHeight();
      // Centers each line: with bounds x 10, bounds width 100 and a measured text width of 40, x
      // is 10 + (100 - 40) / 2 = 40.
      int x = bounds.x + (bounds.width - width) / 2;
      // SVG y is the text baseline, so ascent is added; line i sits i line heights below the top
      // of the bounds.
      int y = i * height + bounds.y + ascent;

      text.setAttributeNS(null, "x", String.valueOf(x));
      text.setAttributeNS(null, "y", String.valueOf(y));
      SVGUtils.setTextAttributes(text, color, font);
      text.setAttributeNS(null, "textLength", String.valueOf(width));
      text.setAttributeNS(null, "lengthAdjust", "spacingAndGlyphs");
      text.appendChild(context.createTextNode(breakup[i]));
      cont.appendChild(text);
    }
  }

  public void layout(Point location) {
    // this is where bounds are being computed
    bounds = new Rectangle(model.getLocation(), model.getSize());
  }

}
