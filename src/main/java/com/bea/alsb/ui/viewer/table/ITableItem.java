/*
 * Supplies the text and image shown in a given column of a table row.
 */
package com.bea.alsb.ui.viewer.table;

import org.eclipse.swt.graphics.Image;

public interface ITableItem{

	String getColumnText(int columnIndex);

	Image getColumnImage(int columnIndex);
	
}
