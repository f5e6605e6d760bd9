package com.bea.alsb.ui.viewer.table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A simple label provider implementation to show an {@link ITableItem} in a
 * table.
 * 
 */
public class TableLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	/**
	 * Elements must implement ITableItem; each column's text and image come from the item for the
	 * same zero-based index.
	 */
	public String getColumnText(Object element, int columnIndex) {
		return ((ITableItem) element).getColumnText(columnIndex);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return ((ITableItem) element).getColumnImage(columnIndex);
	}

}
