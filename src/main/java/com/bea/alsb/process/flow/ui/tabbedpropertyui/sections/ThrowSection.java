/*
 * Supplies the property sheet section for a throw activity: createControls lets the superclass
 * build its controls first, then adds a one-column grid composite with no top or bottom margin and
 * places a ThrowComposite in it, kept in the inherited mSection field. The three child insert,
 * remove and replace callbacks do nothing.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.fault.ThrowComposite;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Throw Section - the properties section for throw activity.
 *
 */
public class ThrowSection extends ActivityPropertySection {
    
    /**
     * Always returns true, whatever the state of the section.
     */
    public boolean shouldUseExtraSpace(){
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage page) {
    	super.createControls(parent, page);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		
        GridLayout layout = new GridLayout();
        layout.marginTop = 0;
        layout.marginBottom = 0;
        layout.numColumns = 1;
        composite.setLayout(layout);
        // The ThrowComposite is built inside the flat composite made above, so it gets that
        // composite's single-column, zero-margin layout.
        mSection = new ThrowComposite(composite);
    }
    
	public void childInserted(IBPELProcessModelObject newParent, IBPELProcessModelObject obj,
			IBPELProcessModelObject actualOldParent) {
	}

	public void childRemoved(IBPELProcessModelObject exParent, IBPELProcessModelObject obj) {
	}

	public void childReplaced(IBPELProcessModelObject oldChild, IBPELProcessModelObject replacedBy,
			IBPELProcessModelObject parent) {
	}
}
