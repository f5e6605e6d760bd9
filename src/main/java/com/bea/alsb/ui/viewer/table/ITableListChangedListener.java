package com.bea.alsb.ui.viewer.table;

/**
 * Interface to define an model change listener for an {@link ITableList}
 * 
 */
public interface ITableListChangedListener {

	public void onUpdate(int index, ITableItem item);

	public void onAdd(ITableItem item);

	/**
	 * index is the item's position before removal, or -1 if it was absent.
	 */
	public void onRemove(int index, ITableItem item);

}
