/*
 * Shows and edits one BPEL copy operation: a check box for keeping the source element, with the
 * from and to operand editors side by side below it in a two-column grid. initValues binds the
 * section to the copy passed as context and loads all three controls from it, so it must run
 * before the check box is used. Toggling the check box writes the new value to the copy inside a
 * begin and commit pair of its change manager.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.FromOperandComposite;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ToOperandComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class CopySection extends ActivityPropertySection implements IPropertySection {
    
    /** The copy associated with this section */
    private ICopy mCopy = null;
    
    /** From operand composite UI component */
    private FromOperandComposite mFromOperandComposite;
    
    /** To operand composite UI component */
    private ToOperandComposite mToOperandComposite;

    /** Keep Source element button */
    private Button mKeepSrcElementBtn;
    
    public CopySection() {
        super();
    }
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        
        Composite topComposite = getWidgetFactory().createFlatFormComposite(parent);
        topComposite.setLayout(new GridLayout(2, false));
        createTabComposite(topComposite);
        // The section registers itself as the section object used by the superclass.
        this.mSection = this;
    }
    
    /**
     * Returns true so the section is given extra space, which the operand editors fill.
     */
    public boolean shouldUseExtraSpace() {
        return true;
    }
    
    /** 
     * This function will create the entire control for the tab including layout
     * @param parent - Parent object for the tab control
     */    
    protected void createTabComposite(Composite parent) {

        mKeepSrcElementBtn = getWidgetFactory().createButton(parent, Messages.getString("CopySection.19"), SWT.CHECK);
        mKeepSrcElementBtn.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent selectionEvent) {
                // Default selection is handled the same way as a normal click.
                widgetSelected(selectionEvent);
            }
            public void widgetSelected(SelectionEvent selectionEvent) {
                // mCopy is set by initValues; a click before that fails on the null copy.
                ICopy copy = mCopy;
                // The update is bracketed by beginChanges and commitChanges so the change manager
                // records it as one named change.
                copy.getChangeManager().beginChanges(Messages.getString("CopySection.20"));
                copy.setKeepSourceElement(mKeepSrcElementBtn.getSelection());
                copy.getChangeManager().commitChanges();
            }
        });
        // Spans both grid columns so the check box sits alone on the first row above the two
        // operand editors.
        GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        gd.widthHint = 200;
        gd.horizontalIndent = 5;
        mKeepSrcElementBtn.setLayoutData(gd);
        
        mFromOperandComposite = new FromOperandComposite(parent, getWidgetFactory());
        mFromOperandComposite.createUI();
        // Each operand editor takes one column and grabs spare space both ways, so from and to
        // share the width equally.
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        gd.widthHint = 200;
        mFromOperandComposite.setLayoutData(gd);

        mToOperandComposite = new ToOperandComposite(parent, getWidgetFactory());
        mToOperandComposite.createUI();
        gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        gd.widthHint = 200;
        mToOperandComposite.setLayoutData(gd);
    }
    
    @Override
    public void cleanup() {
    }
    
    @Override
    public void clearValues() {
    }
    
    @Override
    public void initValues(Object context) {
        // The context must be an ICopy or this cast throws.
        mCopy = (ICopy) context;
        mKeepSrcElementBtn.setSelection(mCopy.keepSourceElement());
        // The copy itself is passed with each operand, along with its from and to parts.
        mFromOperandComposite.setFrom(mCopy.getFrom(), mCopy);
        mToOperandComposite.setTo(mCopy.getTo(), mCopy);
    }
}
