/*
 * Callbacks a node makes to its listeners when it or a child is updated, added or removed.
 */
package com.bea.alsb.ui.viewer.treetable;

public interface ITreeTableNodeChangedListener {
	void onUpdate(ITreeTableNode parent);

	void onUpdate(ITreeTableNode parent, ITreeTableNode child);

	void onAddChild(ITreeTableNode parent, ITreeTableNode newChild);

	void onDelete(ITreeTableNode parent, ITreeTableNode child);

}
