/*
 * Builds container selectors backed by either a single-choice list or a read-only drop-down combo.
 * It also builds selection composites that place such a selector beside a "new container" button.
 * Each factory method returns an anonymous subclass whose createSelector hook decides which widget
 * is made.
 */
package com.bea.alsb.ui.containers.selection;

import com.bea.alsb.ui.containers.selection.swt.ISelectorControl;
import com.bea.alsb.ui.containers.selection.swt.SelectorCombo;
import com.bea.alsb.ui.containers.selection.swt.SelectorList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ContainerSelectionFactory {
	
	public static ContainerSelector createList(Composite parent) {
		return new ContainerSelector(parent){
			protected ISelectorControl createSelector(Composite parent) {
				// SINGLE lets at most one container be selected at a time, which matches the
				// single selection index that ContainerSelector reads back.
				SelectorList control = new SelectorList(parent,
						SWT.SINGLE|SWT.READ_ONLY|SWT.SIMPLE|SWT.BORDER );
				// The list grows in both directions to fill its cell, while the combo at 176 only
				// stretches horizontally.
				control.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));		
				return control;
			}
		};
	}	
	
	public static ContainerSelector createCombo(Composite parent) {
		return new ContainerSelector(parent){
			protected ISelectorControl createSelector(Composite parent) {
				SelectorCombo control = new SelectorCombo(parent, 
						SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
				control.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
				return control;
			}
		};
	}	
	
	public static ContainerSelectionComposite createListComposite(Composite parent, int style) {
		// Only the selector choice varies; the composite lays it out in the first of its two grid
		// columns, before the button.
		return new ContainerSelectionComposite(parent, style){
			@Override
			protected ContainerSelector createSelector(Composite parent) {
				return ContainerSelectionFactory.createList(parent);
			}
			
		};
	}	

	public static ContainerSelectionComposite createComboComposite(Composite parent, int style) {
		return new ContainerSelectionComposite(parent, style){
			@Override
			protected ContainerSelector createSelector(Composite parent) {
				return ContainerSelectionFactory.createCombo(parent);
			}
			
		};
	}	
	
}
