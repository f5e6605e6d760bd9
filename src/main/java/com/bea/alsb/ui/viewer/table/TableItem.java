package com.bea.alsb.ui.viewer.table;

import org.eclipse.swt.graphics.Image;

/**
 * Empty base implementation of an {@link ITableItem} to be used in an
 * particular table.
 * 
 */
public class TableItem implements ITableItem {

	/**
	 * Every column shows empty text and no image until a subclass overrides these.
	 */
	public String getColumnText(int columnIndex) {
		return "";
	}

	public Image getColumnImage(int columnIndex) {
		return null;
	}

}
