/*
 * Adapts an SWT Combo to ISelectorControl, passing each call straight to the combo. getControl
 * narrows its return type to Combo.
 */
package com.bea.alsb.ui.containers.selection.swt;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * ISelectorControl implementation - wraps a SWT Combo
 *
 */
public class SelectorCombo implements ISelectorControl {

	private Combo 		combo;
	
	public SelectorCombo(Composite parent, int style) {
		super();
		combo = new Combo(parent,style);
	}
	
	public Combo getControl() {
		return combo;
	}
	
	public void add(String item) {
		combo.add(item);
	}

	public void add(String item, int index) {
		combo.add(item,index);
	}

	public void addSelectionListener(SelectionListener listener) {
		combo.addSelectionListener(listener);
	}
	
	public String getItem(int index) {
		return combo.getItem(index);
	}

	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}
	

	public int indexOf(String item) {
		return combo.indexOf(item);
	}

	public void remove(String item) {
		combo.remove(item);
	}

	public void removeSelectionListener(SelectionListener listener) {
		combo.removeSelectionListener(listener);
	}

	public void select(int index) {
		combo.select(index);
	}
	
	public void clearSelection() {
		// In SWT, Combo.clearSelection only clears selected text in the edit field. The
		// deselectAll call that follows is what actually drops the selected item.
		combo.clearSelection();
		combo.deselectAll();
	}

	public int getItemCount() {
		return combo.getItemCount();
	}

}
