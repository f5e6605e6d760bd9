/*
 * Feeds a JFace TreeViewer from a tree of ITreeTableNode objects and keeps the viewer in step with
 * that model. When the viewer's input changes, it moves its listener registration from the old
 * tree to the new one. It also takes the column names, cell editors and cell modifier from the new
 * root node. Nodes then call back through the listener methods, which turn each model change into
 * an update, add or remove on the viewer.
 */
package com.bea.alsb.ui.viewer.treetable;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class TreeTableContentProvider implements ITreeContentProvider, ITreeTableNodeChangedListener {

	/**
	 * Replaced in inputChanged, so refreshes and updates go to the viewer that last set the input.
	 */
	private TreeViewer fViewer;

	public TreeTableContentProvider(TreeViewer viewer) {

		this.fViewer = viewer;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		ITreeTableNode node = (ITreeTableNode) parentElement;
		return node.getChildren().toArray();
	}

	@Override
	public Object getParent(Object element) {
		return ((ITreeTableNode) element).getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		return ((ITreeTableNode) element).hasChildren();
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// The input node itself is not shown as a row; its children form the top level of the
		// tree.
		return getChildren(inputElement);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.fViewer = (TreeViewer) viewer;

		if (oldInput != null) {
			ITreeTableNode oldModel = (ITreeTableNode) oldInput;
			removeListeners(oldModel);
		}

		if (newInput != null) {
			// newInput must be a TreeTableRootNode, or this cast throws ClassCastException.
			TreeTableRootNode rootNode = (TreeTableRootNode) newInput;
			fViewer.setColumnProperties(rootNode.getColumnNames());
			fViewer.setCellEditors(rootNode.getCellEditors());
			fViewer.setCellModifier(rootNode.getCellModifier());

			ITreeTableNode newModel = (ITreeTableNode) newInput;
			// The input node and its existing descendants are listened to here; later nodes get
			// the listener when onAddChild reports them.
			addListeners(newModel);
		}
	}

	public void refreshNode(ITreeTableNode node, boolean updateLabels) {
		this.fViewer.refresh(node, updateLabels);
	}

	public void refreshNode(ITreeTableNode node) {
		this.fViewer.refresh(node);
	}

	public void updateNode(ITreeTableNode node) {
		this.fViewer.update(node, null);
	}

	public void addNode(ITreeTableNode parentNode, ITreeTableNode newNode) {
		this.fViewer.add(parentNode, newNode);
	}

	public void removeNode(ITreeTableNode node) {
		this.fViewer.remove(node);
	}

	private void addListeners(ITreeTableNode node) {
		node.addTreeNodeChangeListener(this);
		// Recurses depth first, so each node already in the tree gets the listener; a
		// TreeTableNode ignores a second registration of the same listener.
		for (Object child : node.getChildren().toArray()) {
			addListeners((ITreeTableNode) child);
		}
	}

	private void removeListeners(ITreeTableNode node) {
		node.removeTreeNodeChangeListener(this);
		for (Object child : node.getChildren().toArray()) {
			removeListeners((ITreeTableNode) child);
		}
	}

	@Override
	public void onUpdate(ITreeTableNode parent) {
		this.updateNode(parent);
	}

	@Override
	public void onUpdate(ITreeTableNode parent, ITreeTableNode child) {
		this.updateNode(child);
	}

	@Override
	public void onAddChild(ITreeTableNode parent, ITreeTableNode newChild) {
		this.addNode(parent, newChild);
		// Registering on newChild lets later changes inside that node reach the viewer too.
		newChild.addTreeNodeChangeListener(this);
	}

	@Override
	public void onDelete(ITreeTableNode parent, ITreeTableNode child) {
		this.removeNode(child);
		child.removeTreeNodeChangeListener(this);
	}

}
