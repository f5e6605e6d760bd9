package com.bea.alsb.ui.viewer.ccombo;

import org.eclipse.swt.graphics.Image;

/**
 * Base implementation for a combobox item with an text and a image.
 * 
 */
public abstract class CComboItem implements ICComboItem {

	protected String name;

	/**
	 * The name is kept as given; getName returns it unchanged, null included.
	 */
	public CComboItem(String name) {
		this.name = name;
	}

	public abstract Image getImage();

	public String getName() {
		return this.name;
	}

}
