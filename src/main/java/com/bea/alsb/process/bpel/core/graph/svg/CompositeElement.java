/*
 * Turns a composite graph object into a nested SVG element that holds one view for each child and
 * each link. initialize builds the child views through the document's factory. layout sizes this
 * element and passes the accumulated offset down. generate writes a bordered svg element and then
 * writes each child into it.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class CompositeElement implements ISVGElement
{
	protected IGraphObjectComposite model;
  protected Rectangle bounds;
	protected List<ISVGElement> children;
  
	public CompositeElement(IGraphObjectComposite model, SVGDocument document)
	{
		initialize(model, document);
	}

  /**
   * Left empty for subclasses that must set up their own state before calling initialize.
   */
  protected CompositeElement() { }
	
	protected void initialize(IGraphObjectComposite model, SVGDocument document)
	{
		this.children = new ArrayList();
		this.model = model;
		for (IGraphObject child : (List<IGraphObject>) (List) model.getChildren()) {
			ISVGElement view = document.createView(child);
			if (view != null) {
				children.add(view);
			}
		}
		// Links are added after all child views, so during layout a composite's nested ports get
		// their anchors before its links read them.
		if (model.getLinks() != null) {
			for (IGraphLink link : (List<IGraphLink>) (List) model.getLinks()) {
				LinkElement fig = (LinkElement)document.createView(link);
        children.add(fig);
			}
		}
	}
	
  protected Element createElement(GenerateContext context, Element parent) {
    Element elt = context.createElement("svg");      
    parent.appendChild(elt);
    return elt;
  }

  public void generate(GenerateContext context, Element parent) {
    Element elt  = createElement(context, parent);
    SVGUtils.setSVGBounds(elt, bounds);

    // first draw a border
    if (model.getBorderBounds() != null) {
      Element border = context.createElement("rect");
      // The border is drawn in the nested element's own coordinates, so it starts at 0,0; bounds
      // of 200 by 103 give a border of 185 by 102.
      Rectangle b = new Rectangle(bounds);
      b.x = 0;
      b.y = 0;
      b.width -= 15;
      b.height -= 1;
      SVGUtils.setSVGBounds(border, b);
      border.setAttributeNS(null, "style", "fill:none;stroke:"+SVGUtils.toRGB(model.getAttributes().getBorderColor()));    
      elt.appendChild(border);

      Element top = context.createElement("rect");
      // Reuses the border rectangle at height 13 as a light grey strip across the top.
      b.height = 13;
      SVGUtils.setSVGBounds(top, b);
      top.setAttributeNS(null, "style", "stroke:none;fill:"+SVGUtils.toRGB(new Color(230, 230, 230)));    
      elt.appendChild(top);
    }

    if (children != null) {
      for (ISVGElement child : children) {
        child.generate(context, elt);
      }
    }
  }

	public void layout(Point translation)
  {
    bounds = new Rectangle(model.getLocation(), model.getSize());      
  
    bounds.height += 3;

    // Bounds stay untranslated because the nested svg element places its children relative to
    // itself. The passed location adds up all enclosing offsets so that ports can compute absolute
    // anchors.
    Point location = SVGUtils.add(bounds.getLocation(), translation);
    if (children != null) {
      for (ISVGElement child : children) {
        child.layout(location);
      }
    }
  }

}
