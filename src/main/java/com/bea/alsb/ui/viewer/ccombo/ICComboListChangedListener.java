package com.bea.alsb.ui.viewer.ccombo;

/**
 * Listener interface to model changes of the ccombobox model {@link ICComboList} .
 * 
 */
public interface ICComboListChangedListener {

	/**
	 * Each callback receives the single item that was updated, added or removed.
	 */
	public void onUpdate(ICComboItem listItem);

	public void onAdd(ICComboItem listItem);

	public void onRemove(ICComboItem listItem);

}
