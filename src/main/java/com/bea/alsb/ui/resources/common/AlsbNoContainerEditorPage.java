package com.bea.alsb.ui.resources.common;

import java.text.MessageFormat;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Alsb editor page that appears when the input file is not within a ALSB container, and shows a message dialog.
 * 
 */
public class AlsbNoContainerEditorPage extends AlsbMessageDialogEditorPage {

	public static final String PAGE_NAME = "NoContainerWizardPage";
	public static final String ID = "com.bea.alsb.ui.wizards.pages.NoContainerWizardPage";

	public AlsbNoContainerEditorPage(FormEditor editor) {
		super(editor, ID);
	}

	@Override
	protected String getMessageDialogTitle() {
		return EditorMessages.AlsbEditor_Error_NoContainer_title;
	}

	@Override
	protected String getMessageDialogMessage() {
		// The editor file's name fills the {0} argument of the message.
		return MessageFormat.format(EditorMessages.AlsbEditor_Error_NoContainer_message,
				new Object[] { this.editor.file.getName() });
	}

}
