/*
 * Builds a workbench preference page for field decoration settings: where decorators sit relative
 * to a field, their margin, and which error, required-field, warning and proposal cues are shown.
 * Each editor is bound to a key in the common plugin's store, and FieldAssistPreferenceInitializer
 * sets the defaults for those keys. The page loads and saves the keys through the field editor
 * mechanism. Plain labels placed between the editors act as group headings and are not stored.
 */
package com.bea.alsb.ui.common.jface.assist.preferences;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.internal.FieldAssistPreferenceMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class FieldAssistPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Constructor for Preference Page
	 */
	public FieldAssistPreferencePage() {
		super(GRID);
		setPreferenceStore(CommonPlugin.getDefault().getPreferenceStore());
		setDescription(FieldAssistPreferenceMessages.Preferences_Description);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	public void createFieldEditors() {
		// Decorator Position
		addField(new RadioGroupFieldEditor(
				"prefDecoratorVerticalLocation",			
				FieldAssistPreferenceMessages.Preferences_DecoratorVert,
				1,
				new String[][] { 
						{FieldAssistPreferenceMessages.Preferences_DecoratorTop, "prefDecoratorVerticalTop"},
						{FieldAssistPreferenceMessages.Preferences_DecoratorCenter, "prefDecoratorVerticalCenter"},
						{FieldAssistPreferenceMessages.Preferences_DecoratorBottom, "prefDecoratorVerticalBottom"},
				},
				getFieldEditorParent()));
		// The stored values are fixed key strings rather than the localized labels, so they stay
		// the same whatever the display language.
		addField(new RadioGroupFieldEditor(
				"prefDecoratorHorizontalLocation",			
				FieldAssistPreferenceMessages.Preferences_DecoratorHorz,
				1,
				new String[][] { 
						{FieldAssistPreferenceMessages.Preferences_DecoratorLeft, "prefDecoratorHorizontalLeft"},
						{FieldAssistPreferenceMessages.Preferences_DecoratorRight, "prefDecoratorHorizontalRight"},
				},
				getFieldEditorParent()));

		// The editor is kept in a variable so its range can be set before it is added.
		IntegerFieldEditor marginEditor= new IntegerFieldEditor("prefDecoratorMarginWidth", FieldAssistPreferenceMessages.Preferences_DecoratorMargin, getFieldEditorParent());
		// Limits the margin to 0 through 10; input such as 12 marks the field invalid and blocks
		// applying the page.
		marginEditor.setValidRange(0, 10);
		addField(marginEditor);

		// Error Indicator
		Label errorlabel= new Label(getFieldEditorParent(), SWT.WRAP);
		// Labels are created on the same parent as the editors, so they take their place in the
		// grid in creation order and head the editors that follow.
		errorlabel.setText(FieldAssistPreferenceMessages.Preferences_ErrorIndicator);
		
		addField(new BooleanFieldEditor("prefShowErrorMessage",
				FieldAssistPreferenceMessages.Preferences_ShowErrorMessage,
				getFieldEditorParent()));

		addField(new BooleanFieldEditor("prefShowErrorDecoration",
				FieldAssistPreferenceMessages.Preferences_ShowErrorDecorator,
				getFieldEditorParent()));

		
		
		// Required Field Indicator
		Label requiredlabel= new Label(getFieldEditorParent(), SWT.WRAP);
		// Heads the two required-field options below; like the other labels, it carries no
		// preference value.
		requiredlabel.setText(FieldAssistPreferenceMessages.Preferences_RequiredFieldIndicator);
		addField(new BooleanFieldEditor("prefShowRequiredFieldLabelIndicator",
				FieldAssistPreferenceMessages.Preferences_ShowRequiredFieldLabelIndicator,
				getFieldEditorParent()));

		addField(new BooleanFieldEditor("prefShowRequiredFieldDecoration",
				FieldAssistPreferenceMessages.Preferences_ShowRequiredFieldDecorator,
				getFieldEditorParent()));

		Label detaillabel= new Label(getFieldEditorParent(), SWT.WRAP);
		// Heads the remaining warning and proposal cue options.
		detaillabel.setText(FieldAssistPreferenceMessages.Preferences_DecoratorDetails);

		addField(new BooleanFieldEditor("prefShowWarningDecoration",
				FieldAssistPreferenceMessages.Preferences_ShowWarningDecorator,
				getFieldEditorParent()));

		addField(new BooleanFieldEditor("prefShowContentProposalCue",
				FieldAssistPreferenceMessages.Preferences_ShowProposalCue,
				getFieldEditorParent()));

		// Applies the dialog font to the parent and every control created above, so it must run
		// after the last editor and label exist.
		Dialog.applyDialogFont(getFieldEditorParent());

		CommonPlugin.setContextHelpID(getControl(), "uiPreferencesDialogFieldAssist");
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
