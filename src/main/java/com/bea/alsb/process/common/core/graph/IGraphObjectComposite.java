package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.util.List;

/**
 * IGraphObjectComposite extends IGraphObject to support parent child
 * relationships.
 * 
 */
public interface IGraphObjectComposite extends IGraphObject {

	/**
	 * Returns a List containing all of the children IGraphObject objects.
	 * 
	 */
	public List<? extends IGraphObject> getChildren();

	/**
	 * Returns a List containing all of the links for each child IGraphObject.
	 * 
	 */
	public List<? extends IGraphLink> getLinks();

	/**
	 * Returns an IGraphObject for the specified index.
	 * 
	 */
	public IGraphObject getChildAt(int index);

	/**
	 * Returns the number of child IGraphObject objects.
	 * 
	 */
	public int getChildCount();

	/**
	 * Returns true if the specified IGraphObject object is a child of this
	 * IGraphObject object, else returns false.
	 * 
	 */
	public boolean contains(IGraphObject ogObject);

	/**
	 * Returns a child IGraphObject object for this IGraphObject object given the
	 * model object.
	 * 
	 */
	public IGraphObject findChildGraphObject(Object modelObject);

	/**
	 * Adds an IGraphObject object to this IGraphObjectComposite.
	 * 
	 */
	public void addChild(IMutableGraphObject ogObject);

	/**
	 * Removes an IGraphObject object from this IGraphObjectComposite.
	 * 
	 */
	public void removeChild(IGraphObject ogObject);
}
