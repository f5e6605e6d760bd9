package com.bea.alsb.ui.viewer.ccombo;

import java.util.Vector;

/**
 * Interface for the model of an combobox.
 * 
 */
public interface ICComboList {

	/**
	 * @return A vector of all items of the combobox.
	 */
	public Vector<ICComboItem> getList();

	/**
	 * registers an list change listener for add and remove events as well as
	 * update events on the item basis.
	 */
	void addChangeListener(ICComboListChangedListener l);

	/**
	 * removes the prior registered list change listener.
	 */
	void removeChangeListener(ICComboListChangedListener l);

}
