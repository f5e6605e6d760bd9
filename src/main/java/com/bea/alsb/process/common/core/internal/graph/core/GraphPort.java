/*
 * Marks a connection point that keeps the links attached to it and reports changes to them as
 * LINKS_CHANGED events. Adding or removing a link fires nothing by itself: GraphLink adds and
 * removes itself on both ports, then calls fireLinksChanged on each. Its size comes from the
 * layout context.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Basic implementation of the IGraphPort interface
 * 
 */
public class GraphPort extends AbstractGraphObject implements IGraphPort {

	/**
	 * Created on the first addLink; getLinks returns null until then, so callers must check for
	 * null.
	 */
	private List<IGraphLink> mLinks = null;

	/**
	 * @param graphContext
	 */
	public GraphPort(AbstractGraphObject graphContext) {
		super(graphContext);
		mSize.setSize(0, 0);
		initAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IGraphPort#getImageResource()
	 */
	public String getImageResource() {
		return GraphConstants.getImageResource(attributes);
	}

	public void setImageResource(String imageResource) {
		GraphConstants.setImageResource(attributes, imageResource);
	}

	public void addLink(IGraphLink edge) {
		// create if null
		if (mLinks == null) {
			mLinks = new ArrayList<IGraphLink>();
		}

		// Duplicates are kept: adding the same link twice stores it twice, and one removeLink call
		// removes only the first copy.
		mLinks.add(edge);
	}

	public void removeLink(IGraphLink edge) {
		if (mLinks == null)
			return;

		mLinks.remove(edge);
	}

	public void fireLinksChanged() {
		fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.LINKS_CHANGED);
	}

	public void removeAllLinks() {
		if (mLinks == null)
			return;
		mLinks.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IGraphPort#getLinks()
	 */
	public List<IGraphLink> getLinks() {
		// Hands out the live list, not a copy, so callers see later additions and removals.
		return mLinks != null ? mLinks : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IRule#layout(com.bea.alsb.process.common.core.graph.ILayoutContext)
	 */
	public Dimension layout(ILayoutContext context) {
		// Takes its size from the layout context and returns the shared mSize object.
		mSize.setSize(context.getSize(this));
		return mSize;
	}

	protected void initAttributes() {
		GraphConstants.setMoveable(attributes, false);
		// Starts with an empty text value and disallows links drawn by the user.
		GraphConstants.setValue(attributes, "");
		GraphConstants.setSizeable(attributes, false);
		GraphConstants.setSelectable(attributes, false);
		GraphConstants.setAllowUserLink(attributes, false);
	}
}
