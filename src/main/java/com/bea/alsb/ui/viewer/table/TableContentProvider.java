/*
 * Connects an ITableList to a TableViewer. When a new model is set, it copies that model's column
 * properties, cell editors and cell modifier into the viewer and moves its listener to that model.
 * It then turns model add, remove and update events into viewer calls.
 */
package com.bea.alsb.ui.viewer.table;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 *Table model listener implementation of an TableViewer.
 * 
 */
public class TableContentProvider implements IStructuredContentProvider,
		ITableListChangedListener {

	private TableViewer tableViewer;

	public TableContentProvider(TableViewer viewer) {
		this.tableViewer = viewer;
	}

	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		// Setting the same model again changes nothing, so the viewer setup is not repeated.
		if (newInput == oldInput)
			return;

		if (newInput != null) {
			ITableList model = (ITableList) newInput;
			tableViewer.setColumnProperties(model.getColumnNames());
			tableViewer.setCellEditors(model.getCellEditors());
			tableViewer.setCellModifier(model.getCellModifier());
			((ITableList) newInput).addChangeListener(this);
		}

		if (oldInput != null) {
			((ITableList) oldInput).removeChangeListener(this);
		}

	}

	public void dispose() {

	}

	public Object[] getElements(Object inputElement) {
		return ((ITableList) inputElement).getList().toArray();
	}

	public void onAdd(ITableItem item) {
		tableViewer.add(item);
	}

	public void onRemove(int index, ITableItem item) {
		// The index is not used; the viewer finds the row by the item itself.
		tableViewer.remove(item);
	}

	public void onUpdate(int index, ITableItem item) {
		tableViewer.update(item, null);
	}

}
