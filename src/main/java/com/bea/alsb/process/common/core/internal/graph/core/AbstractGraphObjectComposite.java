/*
 * Graph object that owns child objects and links, creating each list on the first add. Hit
 * testing, model lookup, layout and cleanup walk the children. Hit testing asks the children
 * before the composite itself, so the innermost selectable object wins over its container. Layout
 * sizes the composite from its children and passes the gap to vertical and horizontal layouts.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.layout.HorizontalLayout;
import com.bea.alsb.process.common.core.internal.graph.layout.VerticalLayout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractGraphObjectComposite extends AbstractGraphObject implements IGraphObjectComposite  {

	/**
	 * Null until the first addChild or insertChild; readers treat null as no children.
	 */
	protected List<IMutableGraphObject> mChildren = null;
	protected List<IGraphLink> mLinks = null;

	public AbstractGraphObjectComposite(AbstractGraphObject parent) {
		super(parent);
	}

	public List<IMutableGraphObject> getChildren() {
		// Returns a read-only view, so changes go through addChild, insertChild and removeChild.
		return (mChildren == null ? Collections.<IMutableGraphObject>emptyList() : Collections.unmodifiableList(mChildren));
	}
	
	/**
	 * Unlike getChildren, this returns null until the first addLink.
	 */
	public List<? extends IGraphLink> getLinks() {
		return mLinks;
	}

	/**
	 * Children are searched depth-first in list order and the first hit wins; only with no hit
	 * does the composite test itself.
	 */
	public IMutableGraphObject getSelectableObject(int mkMask, int mx, int my) {
		for (IMutableGraphObject child : getChildren()) {
			IMutableGraphObject tmp = ((AbstractGraphObject)child).getSelectableObject(mkMask, mx, my);
			if (tmp != null) {
				return tmp;
			}
		}
		return super.getSelectableObject(mkMask, mx, my);
	}
	
	/**
	 * Matches by identity of the model object, checking each child before that child's
	 * descendants, in list order.
	 */
	public IGraphObject findChildGraphObject(Object nodeModel) {
		if (mChildren != null) {
			for (IMutableGraphObject child : mChildren ) {
				if (child.getModel() == nodeModel) {
					return child;
				} else if (child instanceof IGraphObjectComposite) {
					IGraphObject result = ((IGraphObjectComposite)child).findChildGraphObject(nodeModel);
					if (result != null) {
						return result;
					}
				}
			}
			
		}
		return null;
	}

	/**
	 * Returns null only when no child was ever added; after that an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public IGraphObject getChildAt(int index) {
		if (mChildren == null) {
			return null;
		}
		return mChildren.get(index);
	}
	
	public int getChildCount() 	{	
		return (mChildren == null ? 0 : mChildren.size());
	}
	
	public boolean contains(IGraphObject object) {
		return ((mChildren != null && mChildren.contains(object)) || (mLinks != null && mLinks.contains(object)));
	}

	public void addChild(IMutableGraphObject child) {
		if (mChildren == null) {
			mChildren = new ArrayList<IMutableGraphObject>();
		}
		mChildren.add(child);
	}

	
	public void insertChild(int index, IMutableGraphObject child) {
		if (mChildren == null) {
			mChildren = new ArrayList<IMutableGraphObject>();
		}
		mChildren.add(index, child);
	}

	public int getIndexOf(IGraphObject child) {
		if (mChildren != null) {
			return mChildren.indexOf(child);
		}
		return -1;
	}
	
	/**
	 * With a layout and children, the result is stored in mSize and that same object is returned;
	 * otherwise the zero dimension comes back and mSize is left as it was.
	 */
	public Dimension layout(ILayoutContext context) {
		if (mLayout != null) {
			// Pass the gap on to the layouts that support it.
			if (mLayout instanceof VerticalLayout) {
				((VerticalLayout)mLayout).setGap(gap);
			} else if (mLayout instanceof HorizontalLayout) {
				((HorizontalLayout)mLayout).setGap(gap);
				
			}
			if (mChildren != null) {
				Dimension d = mLayout.layout(getChildren(), context);
				mSize.setSize(d.width, d.height);
				return mSize;
			}
		}
		return THE_ZERO_DIMENSION;
	}

	/**
	 * cleanup runs on the child even when it was not in the list.
	 */
	public void removeChild(IGraphObject child) {
		mChildren.remove(child);
		if (child instanceof AbstractGraphObject) {
			((AbstractGraphObject)child).cleanup();
		}
	}
	
	public void addLink(IGraphLink link) {
		if (mLinks == null) {
			mLinks = new ArrayList<IGraphLink>();
		}
		mLinks.add(link);
	}

	/**
	 * With no links ever added this does nothing; otherwise the link is cleaned up after removal,
	 * even if it was not in the list.
	 */
	public void removeLink(IGraphLink link) {
		if (mLinks == null) {
			return;
		}
		mLinks.remove(link);
		link.cleanup();
	}

	/**
	 * Cleans up every child and link recursively but leaves both lists in place.
	 */
	public void cleanup() {
		if (mChildren != null) {
			for (IGraphObject child : mChildren ) {
				if (child instanceof AbstractGraphObject) {
					((AbstractGraphObject)child).cleanup();
				}
			}
		}
		if (mLinks != null) {
			for (IGraphObject link : mLinks ) {
				if (link instanceof AbstractGraphObject) {
					((AbstractGraphObject)link).cleanup();
				}
			}
		}
	}
}
