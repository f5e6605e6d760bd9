/*
 * Root view of a diagram, and the layout context the model uses for measuring. It builds the view
 * tree from the model, maps ports to their views for links, and measures text with a fixed
 * 12-point font. writeXmlFile runs the whole pipeline in four steps. The model lays itself out
 * through this context. Views copy positions and compute anchors. generate fills the DOM. The
 * context then writes the file.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphComponent;
import com.bea.alsb.process.common.core.graph.IGraphImage;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.SwingImages;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

public class SVGDocument extends CompositeElement implements ILayoutContext
{
	private Font font;
	private Map<IGraphPort,PortElement> ports = new Hashtable<IGraphPort,PortElement>();
	private FontMetrics fontMetrics;

	public SVGDocument(IGraphModel model)
	{
		this.font = new Font("Arial", Font.PLAIN, 12);
		// A small off-screen image supplies a Graphics object only to obtain font metrics.
		BufferedImage image = new BufferedImage(50,50,BufferedImage.TYPE_3BYTE_BGR);
		Graphics g = image.getGraphics();
		this.fontMetrics = g.getFontMetrics(font);
		
		// The ports map is set by its field initializer before this runs, so port views can
		// register while the tree is built.
		initialize(model, this);
	}
	
	public Font getFont() {
		return font;
	}
	
	public void associate(IGraphPort graph, PortElement port) {
		ports.put(graph, port);
	}

	public PortElement getPortView(IGraphPort graph) {
		return ports.get(graph);
	}

  public int getAscent(IGraphText labelObject) 
  {
    return getAscent();
  }
	
	public int getAscent() {
    return fontMetrics.getAscent();
	}
	
	public ISVGElement createView(IGraphObject child) {
		return newView(child, this);
	}

  public void remove(IGraphPort port) {
    ports.remove(port);
  }

  public int getTextWidth(String text) {
    return (text != null) ? fontMetrics.stringWidth(text) : 0;
  }

  public int getTextHeight() {
    return fontMetrics.getAscent() + fontMetrics.getDescent();
  }

  public Dimension getSize(IGraphObject object) 
	{
    if (object instanceof IGraphText) {
      String text = ((IGraphText)object).getText();
      if (text != null) {
        String[] lines = SVGUtils.breakup(text);
        int maxLine = 0;
        for (String line : lines) {
          int width = getTextWidth(line);
          if (width > maxLine) maxLine = width;
        }
        return new Dimension(maxLine, 2+lines.length * getTextHeight());
      }
      else
        return new Dimension(10, getTextHeight());
    }
    else if (object instanceof IGraphImage) {
      return getImageSize(((IGraphImage)object).getImageResource());
    }
    else if (object instanceof IGraphPort) {
      return getImageSize(((IGraphPort)object).getImageResource());
    }
    else if (object instanceof IGraphComponent) {
      return ((IGraphComponent)object).getSize();
    }
    // Any other kind of object has no size.
    return null;
	}

  	private Dimension getImageSize(String imageName)
	{
		BufferedImage image = SwingImages.get().getImage(imageName);
		if (image == null) {
			// Images that are not found measure 0 by 0 instead of failing.
			return new Dimension(0,0);
		}
		return new Dimension(image.getWidth(),image.getHeight());
	}

	public static final ISVGElement newView(IGraphObject model, SVGDocument document) 
	{
		ISVGElement fig = null;

		// Checks run in this order, so an object matching several interfaces gets the first
		// matching view; unmatched objects print an error and yield null.
		if (model instanceof IGraphText) {
			fig = new TextElement((IGraphText)model, document);
		}		
		else if (model instanceof IGraphImage) {
			fig = new ImageElement((IGraphImage)model, document);
		}
		else if (model instanceof IGraphObjectComposite) {
			fig = new CompositeElement((IGraphObjectComposite)model, document);
		}
    else if (model instanceof IGraphPort) {
      fig = new PortElement((IGraphPort)model, document);
		}
		else if (model instanceof IGraphComponent) {
			fig = new ComponentElement((IGraphComponent)model, document);
		}
		else if (model instanceof IGraphLink) {
			fig = new LinkElement((IGraphLink)model, document);
		}
		else {
			System.err.println("ERROR: CompositeView.createView: Could not create figure for "+model);
		}
		return fig;
	}

	protected Element createElement(GenerateContext context, Element parent)
  {
    // The root view draws into the document's svg element rather than a nested one, so the parent
    // argument, which is null from writeXmlFile, is not used.
    return context.getDocumentElement();
  }

  public static void generateSVGFile(IGraphModel model, String fileName) {
    SVGDocument document = new SVGDocument(model);
    document.writeXmlFile(fileName);
  }
   
  public void writeXmlFile(String fileName) {
    GenerateContext context = new GenerateContext(fileName);
    // The model must be laid out first, because view layout only copies its locations and sizes.
    model.layout(this);
    // Starts from offset 0,0 so port anchors end up in root coordinates.
    layout(new Point(0,0));
    generate(context, null);

    context.persist();
  }
}
