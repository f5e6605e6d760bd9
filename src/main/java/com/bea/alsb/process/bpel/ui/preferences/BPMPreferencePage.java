package com.bea.alsb.process.bpel.ui.preferences;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.BPMUiIds;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for BPEL Designer configuration.
 *
 *
 */
public class BPMPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Loaded when the class initialises, so a missing bundle fails the whole page class.
	 */
	private static final String RESOURCE_BUNDLE = "com.bea.alsb.process.bpel.ui.preferences.BPMPreferencePageMessages"; //$NON-NLS-1$
	private static ResourceBundle fgResourceBundle= ResourceBundle.getBundle(RESOURCE_BUNDLE);

	public BPMPreferencePage() {
		// GRID lays out each field editor in grid columns.
		super(GRID); // not a flat hierarchy
		setPreferenceStore(BPMUi.getDefault().getPreferenceStore());
		setDescription(getString("BPMPreferencePage.description")); //$NON-NLS-1$
	}

	/**
	 * @see PreferencePage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	@Override
	protected void createFieldEditors() {
		createSwitchPerspectiveOnSuspendEditor();
	}

	/**
	 * Creates the editor for the setting related to whether or not to switch to the BPM perspective when a
	 * BPEL is being opened.
	 */
	private void createSwitchPerspectiveOnSuspendEditor() {
		// The stored values must stay "always", "never" and "prompt" to match
		// PerspectiveManager.shouldSwitch. Three columns put all options on one row.
		RadioGroupFieldEditor radioGroup =
			new RadioGroupFieldEditor(BPMUiIds.PREF_SWITCH_PERSPECTIVE_ON_BPEL_LOAD,
					getString("BPMPreferencePage.switch"), //$NON-NLS-1$
					3,
					new String[][] {
						// must be the same length as number of buttons
						// in parent's group, must have same width (3)
						// as parent's default
						{ getString("BPMPreferencePage.always"), //$NON-NLS-1$
						  "always"},
						{ getString("BPMPreferencePage.never"), //$NON-NLS-1$
						  "never"},
						{ getString("BPMPreferencePage.prompt"), //$NON-NLS-1$
						  "prompt"}
					}, getFieldEditorParent(), true);
		addField(radioGroup);

        BooleanFieldEditor plogEditor = new BooleanFieldEditor(
			BPMUiIds.PREF_DISPLAY_NODE_EDITOR_IN_PROPERTIES_VIEW,
			getString("BPMPreferencePage.propEditors"),
        	32, getFieldEditorParent());

        addField(plogEditor);
	}

	/**
	 * Standard performOK to persist store.
	 */
	@Override
	public boolean performOk() {
		boolean ok = super.performOk();
		// Field editors write to the store first in super.performOk, and this then persists the
		// store. The result reflects only the super call.
		BPMUi.getDefault().savePluginPreferences();
		return ok;
	}

	public static String getString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows as "!key!" instead of throwing.
			return "!" + key + "!";//$NON-NLS-2$ //$NON-NLS-1$
		}
	}

}
