package com.bea.alsb.process.common.core.graph;

/**
 * Constants for various types suffixes used to create <code>Image</code>s.
 * 
 */
public class ImageConstants {

	/**
	 * Appended to an icon path to request a derived image; see SwingImages.getImage.
	 */
	public static String HOVER_SUFFIX = "<--HOVER-->";
	public static String BUILDER_SUFFIX = "<--BUILDER-->";
	public static String PALETTE_SUFFIX = "<--PALETTE-->";
	public static String DRAG_SUFFIX = "<--DRAG-->";
	public static String PROPERTY_SECTION_SUFFIX = "<--PROPERTYSECTION-->";

}
