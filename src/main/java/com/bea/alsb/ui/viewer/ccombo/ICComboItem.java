package com.bea.alsb.ui.viewer.ccombo;

import org.eclipse.swt.graphics.Image;

/**
 * Interface of an item to show inside of a CComboViewer list. Supports a image
 * and a name.
 * 
 */
public interface ICComboItem {

	/**
	 * The name of the item to show next to the image.
	 */
	public String getName();

	/**
	 * The image to show before the name.
	 */
	public Image getImage();

}
