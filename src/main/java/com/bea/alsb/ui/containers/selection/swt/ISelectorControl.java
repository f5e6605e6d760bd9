/*
 * The set of item, selection and listener operations that ContainerSelector needs, so that it can
 * drive a list or a combo through one name-based interface.
 */
package com.bea.alsb.ui.containers.selection.swt;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;

/**
 * SWT Selector control interface
 */
public interface ISelectorControl {
	public int getItemCount();
	public  String getItem(int index);
	public void add(String item);
	public void add(String item, int index);
	public void remove(String item);
	
	public int getSelectionIndex();
	public int indexOf(String item);
	public void select(int index);
	/**
	 * Must leave no item selected, so that getSelectionIndex returns -1 afterwards.
	 */
	public void clearSelection();

	public Control getControl();

	public void addSelectionListener(SelectionListener listener);
	public void removeSelectionListener(SelectionListener listener);
	
}
