/*
 * Property-sheet section for a for-each activity: it hosts a CountersComposite bound to the
 * activity in a two-column flat form composite, and it ignores child insert, remove and replace
 * notifications.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.CountersComposite;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ForeachCounterSection extends ActivityPropertySection {
    
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		final Composite baseComposite = getWidgetFactory().createFlatFormComposite(parent);
		
		GridLayout layout = new GridLayout();
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.numColumns = 2;
		
		baseComposite.setLayout(layout);

		// The cast requires mActivity to be an IForEach when the controls are created.
		mSection = new CountersComposite(baseComposite,(IForEach)mActivity);
	}
	
	/**
	 * These empty bodies make child changes in the model trigger no work in this section.
	 */
	public void childInserted(final IBPELProcessModelObject aParent, 
			final IBPELProcessModelObject aRefChild, 
			final IBPELProcessModelObject aNewChild) {
	}
	
	public void childRemoved(final IBPELProcessModelObject aParent, 
			final IBPELProcessModelObject aChild) {
	}
	
	public void childReplaced(final IBPELProcessModelObject aParent, 
			final IBPELProcessModelObject anOldChild, 
			final IBPELProcessModelObject aNewChild) {
	}
}
