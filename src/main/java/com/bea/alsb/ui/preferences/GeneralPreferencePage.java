package com.bea.alsb.ui.preferences;

import com.bea.alsb.ui.IDEPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. It uses the preference store that belongs to the
 * main plug-in class.
 */

public class GeneralPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    
    public GeneralPreferencePage()
    {
    	setPreferenceStore(IDEPlugin.getPlugin().getPreferenceStore());
        setDescription(UIPreferencesMessages.GeneralPreferencePage_desc);
    }
    
	/**
	 * Init the preference page for the workbench.
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * The page has no controls of its own; an empty panel is enough for the description to show.
	 */
	protected Control createContents(Composite parent) {
		return new Composite(parent, SWT.NULL);
    }

    
	/**
	 * Focus moves to the page control each time the page is shown, after super has made it
	 * visible.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
        if (visible) {
           getControl().setFocus();
        }
    }
	
	
}
