/*
 * Single form page of the proxy server editor. The constructor builds a master block around the
 * given ProxyServer. createFormContent titles the form, lets that block create the master/details
 * content and attaches the context help id.
 */
package com.bea.alsb.ui.resources.ps.editor;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.ps.PsMessages;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class PsEditorPage extends AlsbEditorPage {

	public static final String ID = "com.bea.alsb.ui.resources.ps.editor.PsEditorPage";
	protected PsMasterBlock block;

	public PsEditorPage(FormEditor editor, ProxyServer ps) {
		super(editor, ID);
		block = new PsMasterBlock(this, ps);
	}

	protected AlsbComposite createClient(Composite parent) {
		// No standalone client: all content comes from the master block in createFormContent.
		return null;
	}

	protected void createFormContent(IManagedForm managedForm) {
		// form and toolkit are inherited fields set here before the block is asked to build its
		// content.
		form = managedForm.getForm();
		toolkit = managedForm.getToolkit();

		form.setText(getTitle());
		block.createContent(managedForm);
		IDEPlugin.setContextHelpID(form, "uiPSEditor");
	}

	public String getDescription() {
		return ProxyServerText.TOOLTIP_EDIT_PROXY_SERVER.toString();
	}

	public String getSectionTitle() {
		return EditorMessages.CONFIGURATION;
	}

	public String getTabTitle() {
		return PsMessages.ProxyServerEditorPage_tabTitle;
	}

	public String getTitle() {
		return Utils.removeTrailingParentheses(ProxyServerText.TITLE_EDIT_PROXY_SERVER.toString());
	}

	public String getToolTipText() {
		return PsMessages.ProxyServerEditorPage_tooltip;
	}

	/**
	 * The page never blocks finishing, and every marker is treated as belonging to it.
	 */
	public boolean canFinish() {
		return true;
	}

	protected boolean isMarkerForPage(IMarker marker) {
		return true;
	}
}
