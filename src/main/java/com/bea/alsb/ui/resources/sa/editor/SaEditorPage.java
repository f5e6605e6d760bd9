/*
 * Single form page of the service account editor. It builds no client of its own and lets a master
 * block, created over the shared document, fill the form. Form creation sets the title, has the
 * block build its content, then attaches focus listeners and a help context. The finish and save
 * checks are forwarded to the block's client composite, so they rely on block.client having been
 * set.
 */
package com.bea.alsb.ui.resources.sa.editor;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.sa.SaMessages;
import com.bea.wli.sb.services.ServiceAccountDocument;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class SaEditorPage extends AlsbEditorPage {

	public static final String ID =
		"com.bea.alsb.ui.resources.account.service.editor.ServiceAccountEditorPage"; //$NON-NLS-1$

	protected SaMasterBlock block;
	
	public SaEditorPage(FormEditor editor, ServiceAccountDocument doc) {
		super(editor, ID);
	    // The block is built in the constructor so it exists before createFormContent runs.
	    block = new SaMasterBlock(this, doc);
	}

	protected AlsbComposite createClient(Composite parent) {
		// Returns null because the form content comes from the master block in createFormContent.
		return null;
	}

	/** override createFormContent */
	protected void createFormContent(IManagedForm mform) {
		// Stores the form and toolkit in inherited fields before the block builds content with
		// them.
		form = mform.getForm();
		toolkit = mform.getToolkit();
		form.setText(getTitle());
		block.createContent(mform);
		Utils.addLastFocusListeners(this, form);
		IDEPlugin.setContextHelpID(getPartControl(),
				"uiServiceAccountEditorServiceAccountPage");
	}

	public String getDescription() {
	    return Constants.TEXT_EDIT_SVCACCOUNT_DESC.toString();
	}

	public String getSectionTitle() {
		return EditorMessages.CONFIGURATION;
	}

	public String getTabTitle() {
		return SaMessages.ServiceAccountEditorPage_tabTitle;
	}

	public String getTitle() {
		return Utils.removeTrailingParentheses(Constants.SVCACCOUNT_GENERAL_CONFIGURATION_TITLE.toString());
	}

	public String getToolTipText() {
		return "";
	}

	public boolean canFinish() {
		return block.client.canFinish();
	}	
	
	protected boolean isMarkerForPage(IMarker marker) {
		// Every marker is treated as belonging to this page, since the editor adds only this one
		// page.
		return true;
	}
	
	public boolean canSave() {
		// Save readiness comes from the client's next-page check rather than from canFinish.
		return block.client.canFlipToNextPage();
	}
	
}
