package com.bea.alsb.ui.viewer.table;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The table model {@link TableList}
 * 
 * 
 */
public interface ITableList {

	/**
	 * The internal vector of all {@link ITableItem}'s.
	 */
	public Vector<ITableItem> getList();

	/**
	 * 
	 * @return all columns for the table
	 */
	public TableColumn[] getColumns();

	/**
	 * The column names in order to use inside of the
	 * {@link ICellModifier#getValue(Object, String)} or
	 * {@link ICellModifier#modify(Object, String, Object)} methods.
	 * 
	 * @return the ordered column names.
	 */
	public String[] getColumnNames();

	/**
	 * Set on the viewer by TableContentProvider when this list becomes input; entries line up by
	 * index with getColumnNames.
	 */
	public CellEditor[] getCellEditors();

	public ICellModifier getCellModifier();

	/**
	 * Retrieves the index of the items inside of the table.
	 */
	public int indexOf(ITableItem ti);

	/**
	 * Listeners get add, remove and update events for single items.
	 */
	public void addChangeListener(ITableListChangedListener l);

	public void removeChangeListener(ITableListChangedListener l);
	
}
