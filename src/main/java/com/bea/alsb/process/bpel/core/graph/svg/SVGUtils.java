/*
 * Static helpers for building SVG: color and point strings, position and size attributes, font
 * attributes, word wrapping of labels, classpath XML loading and stream copying.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SVGUtils
{
  public static String toRGB(Color c)
  {
    // A null color becomes "black"; otherwise Color(230,230,230) yields "rgb(230,230,230)".
    if (c == null) return "black";
    
    StringBuffer buffer = new StringBuffer();
    buffer.append("rgb(");
    buffer.append(c.getRed());
    buffer.append(',');
    buffer.append(c.getGreen());
    buffer.append(',');
    buffer.append(c.getBlue());
    buffer.append(")");
    
    return buffer.toString();
	}

	public static Point add(Point p1, Point p2) {
		// Returns a new point and leaves both arguments unchanged.
		return new Point(p1.x+p2.x, p1.y+p2.y);
	}

  public static void setLocation(Element elt, Point pt)	{
		elt.setAttributeNS(null, "x",String.valueOf(pt.x));	
		elt.setAttributeNS(null, "y",String.valueOf(pt.y));	
  }
  
  public static void setSVGBounds(Element elt, Rectangle bounds)	{
		setLocation(elt, bounds.getLocation());	
		elt.setAttributeNS(null, "width",String.valueOf(bounds.width));	
		elt.setAttributeNS(null, "height",String.valueOf(bounds.height));	
  }
  
  
	/**
	 * Formats points as space-separated x,y pairs, so (1,2) and (3,4) become "1,2 3,4", as
	 * polyline and polygon expect.
	 */
	public static String toAttributeValue(Point[] addrs)
	{
		StringBuffer attValue = new StringBuffer();
		for (Point addr : addrs) {
			if (attValue.length() > 0)
				attValue.append(' ');
			attValue.append(addr.x);
			attValue.append(',');
			attValue.append(addr.y);
		}
		return attValue.toString();
	}
  
  public static void setTextAttributes(Element elt, Color c, Font f) {
    // Style bits decide italic and bold; the family name is lowercased and the size is written
    // without a unit.
    int style = f.getStyle();
		elt.setAttributeNS(null, "font-family", f.getFamily().toLowerCase());
		elt.setAttributeNS(null, "font-size", String.valueOf(f.getSize()));
		elt.setAttributeNS(null, "font-style", ((style & Font.ITALIC) != 0) ? "italic" : "normal");
		elt.setAttributeNS(null, "font-weight", ((style & Font.BOLD) != 0) ? "bold" : "normal");
		elt.setAttributeNS(null, "font-weight", ((style & Font.BOLD) != 0) ? "bold" : "normal");
		elt.setAttributeNS(null, "style", "stroke:none;fill:"+SVGUtils.toRGB(c));    
		
  }

	public static String[] breakup(String text)
	{
		// Wraps at 40 characters, counting characters rather than pixels.
		return breakup(text, 40);
	}
	
	private static String[] breakup(String text, int maxWidth)
	{
		List lines = new ArrayList();
		StringBuffer buf = new StringBuffer(text);
		
		while (buf.length() > 0) {
			// remove white space at the front
			while (buf.length() > 0 && Character.isWhitespace(buf.charAt(0))) {
				buf.delete(0,1);
			}

			if (buf.length() == 0) break;

			if (buf.length() <= maxWidth) {
				lines.add(buf.toString());
				buf.delete(0,buf.length());
			}
			else {
				// try to find where to break up the line
				int i = maxWidth-1;
				while (i >= 0) {
					if (Character.isWhitespace(buf.charAt(i))) {
						lines.add(buf.substring(0,i));
						buf.delete(0,i+1);
						break;
					}
					i--;
				}
				// With no whitespace in the first 40 characters, the text is cut hard at 40.
				if (i < 0) {
					// no space issue
					lines.add(buf.substring(0,maxWidth));
					buf.delete(0,maxWidth);
				}
			}
		}
				
		return (String[])lines.toArray(new String[0]);
	}
	
  public static Document parseXmlFile(String fileName, boolean validating)
			throws SAXException, IOException, ParserConfigurationException
	{
		// Create a builder factory
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validating);
		// External general and parameter entities are turned off so the parser does not expand
		// them.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// The name is resolved on the classpath, not the file system.
		InputStream input = SVGUtils.class.getClassLoader().getResourceAsStream(fileName);
		
		// Create the builder and parse the file
		try {
			return factory.newDocumentBuilder().parse(input);
		} finally {
			// The stream is closed even when parsing fails.
			if (input != null) input.close();
		}
	}
	
  public static void copy(InputStream input, File output) throws java.io.IOException {
    OutputStream out = null;
    try {
      out = new FileOutputStream(output);
      // Copies in 1024-byte chunks until read reports no more data. Both streams are closed
      // afterward, even when copying fails, and close errors are ignored.
      byte[] buf = new byte[1024];
      int len;
      while ((len = input.read(buf)) > 0){
        out.write(buf, 0, len);
      }
    } finally {
      if (out != null) {
        try {
          out.close();
        }
        catch (IOException e) {}
      }
      if (input != null)  {
        try {
          input.close();
        }
        catch (IOException e) {}
      }
    }

  }
}
