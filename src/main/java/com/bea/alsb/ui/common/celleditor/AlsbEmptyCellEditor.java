package com.bea.alsb.ui.common.celleditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AlsbEmptyCellEditor extends CellEditor {

	private AlsbEmptyCellEditor() {

	}

	/**
	 * Constructor for the cell editor, uses style bits <code>SWT.READ_ONLY</code>.
	 * 
	 * @param parent
	 *            the parent control
	 */
	public AlsbEmptyCellEditor(Composite parent) {
		super(parent, SWT.READ_ONLY);
	}

	/**
	 * Does nothing; this editor has no control to focus.
	 */
	protected void doSetFocus() {
	}

	/**
	 * Ignores the value; this editor displays nothing.
	 * 
	 * @param value
	 *            the value to set
	 */
	protected void doSetValue(Object value) {
	}

	/**
	 * Always returns <code>null</code>; this editor holds no value.
	 * 
	 * @return <code>null</code>
	 */
	protected Object doGetValue() {
		return null;
	}

	/**
	 * No widget is created, so there is nothing to focus or show.
	 */
	protected Control createControl(Composite parent) {
		return null;
	}

}
