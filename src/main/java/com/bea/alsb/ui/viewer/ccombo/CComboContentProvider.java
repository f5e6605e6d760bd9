/*
 * Feeds the items of an ICComboList to a CComboViewer and keeps the combo in step with the list.
 * inputChanged moves this listener from the old input to the new one. After that, add, remove and
 * update events from the list go straight to the viewer.
 */
package com.bea.alsb.ui.viewer.ccombo;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CComboContentProvider implements IStructuredContentProvider,
		ICComboListChangedListener {

	private CComboViewer fViewer;

	public CComboContentProvider(CComboViewer viewer) {
		fViewer = viewer;
	}

	public Object[] getElements(Object inputElement) {
		return ((ICComboList) inputElement).getList().toArray();
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The viewer passed here replaces the one from the constructor, and the cast requires a
		// CComboViewer.
		fViewer = (CComboViewer) viewer;
		if (oldInput != null) {
			((ICComboList) oldInput).removeChangeListener(this);
		}
		if (newInput != null) {
			((ICComboList) newInput).addChangeListener(this);
		}
	}

	public void onAdd(ICComboItem listItem) {
		fViewer.add(listItem);
	}

	public void onRemove(ICComboItem listItem) {
		fViewer.remove(listItem);
	}

	public void onUpdate(ICComboItem updatedListItem) {
		fViewer.update(updatedListItem, null);
	}

}
