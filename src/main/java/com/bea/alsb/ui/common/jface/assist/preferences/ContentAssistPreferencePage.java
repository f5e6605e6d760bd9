/*
 * Builds a workbench preference page that edits content assist settings in the common plugin's
 * preference store through JFace field editors. The constructor binds the store and the grid
 * layout, and createFieldEditors adds the editors, each tied to one store key. The field editor
 * page then loads and saves those keys itself. The keys match the ones
 * FieldAssistPreferenceInitializer gives defaults to, so restoring defaults on this page returns
 * to those values.
 */
package com.bea.alsb.ui.common.jface.assist.preferences;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.internal.ContentAssistPreferenceMessages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ContentAssistPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Constructor for Preference Page
	 */
	public ContentAssistPreferencePage() {
		// GRID lays out each editor's label and control in columns that the page adjusts once all
		// editors are added.
		super(GRID);
		setPreferenceStore(CommonPlugin.getDefault().getPreferenceStore());
		setDescription(ContentAssistPreferenceMessages.ContentAssistDescription);
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	
	/**
	 * @see FieldEditorPreferencePage#createFieldEditors()
	 */
	public void createFieldEditors() {
		// One column of choices; each pair is label then stored value, and the key choices use the
		// same text for both, so the store holds the literal shortcut text such as Ctrl+Space.
		addField(new RadioGroupFieldEditor(
				"prefContentAssistKey",			
				ContentAssistPreferenceMessages.ContentAssistKey,
				1,
				new String[][] { 
						{"Ctrl+Space", "Ctrl+Space"},//$NON-NLS-1$ //$NON-NLS-2$
						{"*", "*"},//$NON-NLS-1$ //$NON-NLS-2$
						{PreferenceConstants.PREF_CONTENTASSISTKEYAUTO, PreferenceConstants.PREF_CONTENTASSISTKEYAUTO},
						{PreferenceConstants.PREF_CONTENTASSISTKEYAUTOSUBSET, PreferenceConstants.PREF_CONTENTASSISTKEYAUTOSUBSET}
				},
				getFieldEditorParent()));
		
		IntegerFieldEditor delayField = new IntegerFieldEditor("prefContentAssistDelay", 
				ContentAssistPreferenceMessages.ContentAssistDelay,
				getFieldEditorParent());
		// Values outside 0 to 10000 mark the field invalid, e.g. 20000 is rejected and the page
		// cannot be applied until it is corrected; the initializer's default of 1000 lies within
		// range.
		delayField.setValidRange(0, 10000);
		addField(delayField);

		addField(new BooleanFieldEditor("prefContentAssistKeyPropagate",
				ContentAssistPreferenceMessages.ContentAssistKeyPropagate,
				getFieldEditorParent()));

		addField(new BooleanFieldEditor("prefShowSecondaryPopup",
				ContentAssistPreferenceMessages.ShowSecondaryPopup,
				getFieldEditorParent()));
		
		// Stored values are the PreferenceConstants strings, while the labels are localized
		// messages, so a change of language does not change what is saved.
		addField(new RadioGroupFieldEditor(
				"prefContentResult",			
				ContentAssistPreferenceMessages.ContentAssistResult,
				1,
				new String[][] { 
						{ContentAssistPreferenceMessages.ContentAssistResultReplace, PreferenceConstants.PREF_CONTENTASSISTRESULT_REPLACE},
						{ContentAssistPreferenceMessages.ContentAssistResultInsert, PreferenceConstants.PREF_CONTENTASSISTRESULT_INSERT},
						{ContentAssistPreferenceMessages.ContentAssistResultNone, PreferenceConstants.PREF_CONTENTASSISTRESULT_NONE}
				},
				getFieldEditorParent()));

		addField(new RadioGroupFieldEditor(
				"prefContentAssistFilter",			
				ContentAssistPreferenceMessages.ContentAssistFilter,
				1,
				new String[][] { 
						{ContentAssistPreferenceMessages.ContentAssistFilterCharacter, PreferenceConstants.PREF_CONTENTASSISTFILTER_CHAR},
						{ContentAssistPreferenceMessages.ContentAssistFilterCumulative, PreferenceConstants.PREF_CONTENTASSISTFILTER_CUMULATIVE},
						{ContentAssistPreferenceMessages.ContentAssistFilterNone, PreferenceConstants.PREF_CONTENTASSISTFILTER_NONE}
				},
				getFieldEditorParent()));

		CommonPlugin.setContextHelpID(getControl(), "uiPreferencesDialogContentAssist");
	}	

	@Override
	public void setVisible( boolean visible ) {
        // Super runs first so the page is shown before focus moves to its control.
        super.setVisible( visible );
        if (visible) {
        	getControl().setFocus();

        }        
    }
}
