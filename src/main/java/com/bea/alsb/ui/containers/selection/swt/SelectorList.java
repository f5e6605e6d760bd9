/*
 * Adapts an SWT List to ISelectorControl, passing each call straight to the list. getControl
 * narrows its return type to List.
 */
package com.bea.alsb.ui.containers.selection.swt;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class SelectorList implements ISelectorControl {

	private List list;
	
	public SelectorList(Composite parent, int style) {
		super();
		list = new List(parent,style);
	}
	
	public List getControl() {
		return list;
	}
	
	public void add(String item) {
		list.add(item);
	}

	public void add(String item, int index) {
		list.add(item,index);
	}

	public void addSelectionListener(SelectionListener listener) {
		list.addSelectionListener(listener);
	}
	
	public String getItem(int index) {
		return list.getItem(index);
	}

	public int getSelectionIndex() {
		return list.getSelectionIndex();
	}
	

	public int indexOf(String item) {
		return list.indexOf(item);
	}

	public void remove(String item) {
		list.remove(item);
	}

	public void removeSelectionListener(SelectionListener listener) {
		list.removeSelectionListener(listener);
	}

	public void select(int index) {
		list.select(index);
	}
	
	public void clearSelection() {
		// A List has no text field, so deselectAll alone clears the selection, unlike the combo
		// version.
		list.deselectAll();
	}

	public int getItemCount() {
		return list.getItemCount();
	}

}
