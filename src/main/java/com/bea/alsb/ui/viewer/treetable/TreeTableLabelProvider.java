/*
 * Lets a table-style tree viewer draw each row by asking that row's ITreeTableNode for the text
 * and image of the requested column; elements of any other type fail the cast.
 */
package com.bea.alsb.ui.viewer.treetable;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TreeTableLabelProvider extends LabelProvider implements  ITableLabelProvider {

	@Override
	public String getColumnText(Object element, int columnIndex) {
		return ((ITreeTableNode) element).getColumnText(columnIndex);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return ((ITreeTableNode) element).getColumnImage(columnIndex);
	}
   
}
