package com.bea.alsb.ui.resources.common;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Alsb editor page that appears when invalid editor input is provided to the editor.
 * 
 */
public class AlsbInvalidInputEditorPage extends AlsbMessageDialogEditorPage {

	public AlsbInvalidInputEditorPage(FormEditor editor) {
		// Title and message come from EditorMessages and are shown after the editor closes.
		super(editor, "com.bea.alsb.ui.wizards.pages.InvalidInputWizardPage");

	}

	@Override
	protected String getMessageDialogTitle() {
		return EditorMessages.AlsbEditor_Error_InvalidInput_title;
	}

	@Override
	protected String getMessageDialogMessage() {
		return EditorMessages.AlsbEditor_Error_InvalidInput_message; 
	}

}
