/*
 * Defines a node of the tree-table model: the text and image for each column of its row, links to
 * its parent and children, and registration of listeners told about changes.
 */
package com.bea.alsb.ui.viewer.treetable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface ITreeTableNode {
	String getColumnText(int columnIndex);

	Image getColumnImage(int columnIndex);

	ArrayList<ITreeTableNode> getChildren();

	<T> List<T> getChildren(Class<T> filter);
	
	boolean hasChildren();

	ITreeTableNode getParent();

	void addTreeNodeChangeListener(ITreeTableNodeChangedListener listener);

	void removeTreeNodeChangeListener(ITreeTableNodeChangedListener listener);

}
