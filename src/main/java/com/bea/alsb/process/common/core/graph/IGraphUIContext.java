package com.bea.alsb.process.common.core.graph;

/**
 * Hooks the host application supplies for editors, adapters and text prompts.
 */
public interface IGraphUIContext {

	/**
	 * Returns true if an editor exists for the node wrapping the supplied
	 * mutable data
	 */
	public boolean hasEditor(Object model);

	/**
	 * Returns an adapter of the given type for the node wrapping the supplied
	 * mutable data.
	 */
	public Object getAdapter(Object model, Class<?> c);

	/**
	 * Prompts a user with a dialog box for some text.
	 */
	public String promptForText(String labelText);

}
