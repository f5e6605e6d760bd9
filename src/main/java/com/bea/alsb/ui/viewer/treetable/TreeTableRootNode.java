/*
 * Top of a tree-table model, with no parent, that holds the viewer. Through subclasses it supplies
 * the columns, column names, cell editors and cell modifier that TreeTableContentProvider installs
 * when this node becomes the input.
 */
package com.bea.alsb.ui.viewer.treetable;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeColumn;

public abstract class TreeTableRootNode extends TreeTableNode  {

	protected TreeViewer viewer;
	
	
	public TreeTableRootNode(TreeViewer viewer) {
		super(null);
		this.viewer = viewer;
	}
	
	public abstract TreeColumn[] getColumns();

	public abstract String[] getColumnNames();

	public abstract CellEditor[] getCellEditors();

	public abstract ICellModifier getCellModifier();
}
