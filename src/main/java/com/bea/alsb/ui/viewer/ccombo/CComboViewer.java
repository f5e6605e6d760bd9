/*
 * Adapts the JFace list viewer to an SWT CCombo. AbstractListViewer keeps the elements and their
 * labels and calls the list* hooks, which forward to the combo. reveal and listShowSelection do
 * nothing.
 */
package com.bea.alsb.ui.viewer.ccombo;

import org.eclipse.jface.viewers.AbstractListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ComboViewer implementation for an {@link CCombo}.
 * 
 */
public class CComboViewer extends AbstractListViewer {

	private CCombo combo;

	public CComboViewer(Composite parent) {
		// Defaults to a bordered combo whose text cannot be typed into.
		this(parent, SWT.BORDER | SWT.READ_ONLY);
	}

	public CComboViewer(Composite parent, int style) {
		this(new CCombo(parent, style));
	}

	public CComboViewer(CCombo combo) {
		this.combo = combo;
		hookControl(combo);
	}

	@Override
	protected void listAdd(String string, int index) {
		combo.add(string, index);
	}

	@Override
	protected void listSetItem(int index, String string) {
		combo.setItem(index, string);
	}

	@Override
	protected int[] listGetSelectionIndices() {
		// A CCombo has a single selection, so the array always has one entry; SWT reports -1 when
		// nothing is selected.
		return new int[] { combo.getSelectionIndex() };
	}

	@Override
	protected int listGetItemCount() {
		return combo.getItemCount();
	}

	@Override
	protected void listSetItems(String[] labels) {
		combo.setItems(labels);
	}

	@Override
	protected void listRemoveAll() {
		combo.removeAll();
	}

	@Override
	protected void listRemove(int index) {
		combo.remove(index);
	}

	@Override
	public Control getControl() {
		return combo;
	}

	@Override
	public void reveal(Object element) {

	}

	@Override
	protected void listSetSelection(int[] ixs) {
		// Each select replaces the previous one, so when several indices are passed only the last
		// stays selected.
		for (int i = 0; i < ixs.length; i++) {
			combo.select(ixs[i]);
		}
	}

	@Override
	protected void listDeselectAll() {
		combo.deselectAll();
		// deselectAll drops the selected item, and clearSelection empties the selection inside the
		// combo's text field.
		combo.clearSelection();
	}

	@Override
	protected void listShowSelection() {

	}

}
