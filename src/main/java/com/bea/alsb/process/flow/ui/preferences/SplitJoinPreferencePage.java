package com.bea.alsb.process.flow.ui.preferences;

import com.bea.alsb.process.common.core.CorePlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Top-level SplitJoin page. It has no fields of its own, so Defaults and OK run only the base
 * behaviour.
 */
public class SplitJoinPreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage {

    /**
     * Constructor for SplitJoinPreferencePage.
     */
    public SplitJoinPreferencePage() {
        super();
    }

    /**
     * Constructor for SplitJoinPreferencePage.
     * @param title
     */
    public SplitJoinPreferencePage(String title) {
        super(title);
    }

    /**
     * Constructor for SplitJoinPreferencePage.
     * @param title
     * @param image
     */
    public SplitJoinPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // SplitJoin Preference Store.
        setPreferenceStore(CorePlugin.getDefault().getPreferenceStore());
        // Set Preference page description.
        setDescription("SplitJoin");
        
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent) {
        
        // This page has no controls. The empty composite still gives setVisible a control to
        // focus.
        Composite composite = new Composite(parent, SWT.NONE);

        return composite;
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            getControl().setFocus();
        }
    }

    /**
     * Performs default action for page. In this case it will restore Preference
     * page to default values.
     */
    protected void performDefaults() {
        // Restore preference page to default values.
        super.performDefaults();
    }

    /**
     * Performs the ok action for page. In this case it will store all updated
     * values into preference store.
     */
    public boolean performOk() {
        return super.performOk(); 
      }

}
