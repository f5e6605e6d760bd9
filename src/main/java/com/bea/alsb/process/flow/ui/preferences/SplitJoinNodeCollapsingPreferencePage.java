package com.bea.alsb.process.flow.ui.preferences;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.INodeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * One checkbox per node type. When checked, that node type starts collapsed the first time a
 * SplitJoin is opened.
 */
public class SplitJoinNodeCollapsingPreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage {

    /**
     * Constructor for SplitJoinNodeCollapsingPreferencePage.
     */
    public SplitJoinNodeCollapsingPreferencePage() {
        super();
    }

    /**
     * Constructor for SplitJoinNodeCollapsingPreferencePage.
     * @param title
     */
    public SplitJoinNodeCollapsingPreferencePage(String title) {
        super(title);
    }

    /**
     * Constructor for SplitJoinNodeCollapsingPreferencePage.
     * @param title
     * @param image
     */
    public SplitJoinNodeCollapsingPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    /**
     * Filled by createContents. If the page was never shown, the list is empty and OK and Defaults
     * do nothing.
     */
    private List<BooleanFieldEditor> collapseEditors = new ArrayList<BooleanFieldEditor>();
    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // SplitJoin Preference Store.
        setPreferenceStore(BPMCore.getDefault().getPreferenceStore());
        // Set Preference page description.
        setDescription("Collapse the following nodes when a SplitJoin is first opened");

    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createContents(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData(data);
		composite.setLayout(new GridLayout());

		// Create one collapse preference field per node type, grouped.
		for (INodeManager.IGroup g:  NodeManager.get().getPreferenceGroups() ){
		    Group  group = new Group(composite, SWT.NONE);
		    group.setText(g.getLabel());
		    // Two columns, so each checkbox and its label sit on one row.
		    group.setLayout(new GridLayout(2, false));
		    group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		    Collection<POType> poTypes = g.entries();
		    for (POType type : poTypes) {
		        // The key is the node type's class name, so two entries of the same class share
		        // one preference.
		        String key = type.getClass().getName();
                BooleanFieldEditor editor = new BooleanFieldEditor(key, type.getLabel(), group);
                editor.setPage(this);
                editor.setPreferenceStore(getPreferenceStore());
                // Loads the stored value at once so the checkbox shows the current setting.
                editor.load();
                collapseEditors.add(editor);
            
		    }
		}
        

        return composite;
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // getControl() is non-null here because the page contents have been created before the
            // page is shown.
            getControl().setFocus();
        }
    }

    /**
     * Performs default action for page. In this case it will restore Preference
     * page to default values.
     */
    protected void performDefaults() {
        // Restore preference page to default values.
        for (BooleanFieldEditor editor: collapseEditors){
            // Only resets the checkboxes. Nothing is written to the store until performOk.
            editor.loadDefault();
        }
        super.performDefaults();
    }

    /**
     * Performs the ok action for page. In this case it will store all updated
     * values into preference store.
     */
    public boolean performOk() {
    	// Each checkbox value is written to the preference store under its node type's key.
    	for (BooleanFieldEditor editor: collapseEditors) {
    		editor.store();
    	}
    	
        return super.performOk(); 
      }

}
