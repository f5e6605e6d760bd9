package com.bea.alsb.process.common.core.graph;

import java.awt.Color;

/**
 * IGraphTexts are rendered as text onto the graph.
 */
public interface IGraphText extends IGraphObject {

	/**
	 * Returns the current text.
	 */
	public String getText();

	/**
	 * Returns the background color for this object.
	 */
	public Color getBackgroundColor();

	/**
	 * Returns the foreground color for this object.
	 */
	public Color getForegroundColor();

	/**
	 * Sets the text. Used to allow in-place editing.
	 */
	public void setText(String s);

	/**
	 * Returns true if the text is read-only.
	 */
	public boolean isReadOnly();

	/**
	 * Returns true if the text is italic.
	 */
	public boolean isItalic();

}
