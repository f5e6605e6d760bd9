package com.bea.alsb.process.common.core.graph;

/**
 * IGraphComponent is the super interface for all IGraphObjects directly
 * interacting with a user. Provides support for adding/removing component
 * listeners and clean up.
 */
public interface IGraphComponent extends IGraphObject {

	/**
	 * Cleans up any session related information within this IGraphObject.
	 */
	public void cleanup();

	/**
	 * Adds an IGraphComponentListener.
	 */
	public void addGraphComponentListener(IGraphComponentListener listener);

	/**
	 * Removes the specified IGraphComponentListener.
	 */
	public void removeGraphComponentListener(IGraphComponentListener listener);

	/**
	 * Interface for graph component listeners.
	 */
	public interface IGraphComponentListener {

		/** Callback when this object is closing */
		public void graphComponentClosing();

		/**
		 * Callback notifying the listener when the size of the component has
		 * changed
		 */
		public void graphComponentSizeChanged();

	}
}
