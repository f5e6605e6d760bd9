/*
 * Provides the top-level Pipeline preference page, which has no settings of its own. It attaches
 * the core plugin's preference store in init, shows only an empty composite, and moves keyboard
 * focus to that composite each time the page is shown. Defaults and OK simply defer to the base
 * page.
 */
package com.bea.alsb.process.messageflow.ui.preferences;

import com.bea.alsb.process.messageflow.core.CorePlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MessageFlowPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    public MessageFlowPreferencePage() {
        super();
    }

    /**
     * @param title
     * @param image
     */
    public MessageFlowPreferencePage(String title, ImageDescriptor image) {
        super(title, image);
    }

    /**
     * @param title
     */
    public MessageFlowPreferencePage(String title) {
        super(title);
    }

    public void init(IWorkbench workbench) {
        setPreferenceStore(CorePlugin.getDefault().getPreferenceStore());
        setDescription("Pipeline");
    }

    @Override
    protected Control createContents(Composite parent) {
        return new Composite(parent, SWT.NONE);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Focus is requested only when the page is being shown, not when it is hidden.
        if (visible == true) {
            Control control = getControl();
            control.setFocus();
        }
    }

    @Override
    protected void performDefaults() {
        super.performDefaults();
    }

    @Override
    public boolean performOk() {
        return super.performOk();
    }
}
