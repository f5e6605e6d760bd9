/*
 * Shows and edits one proxy server host entry in the details half of a master/details form. The
 * master block's selection arrives in selectionChanged, which stores the chosen ProxyServerParams
 * and pushes it into the inner host composite. Edits in that composite mark the owning editor
 * dirty and are forwarded to the page's event listeners. Error messages and the host list used by
 * the composite come from the master block.
 */
package com.bea.alsb.ui.resources.ps.editor;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.ps.HostComposite;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerParams;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;

public class PsDetailsPage extends AlsbDetailsPage implements IPsDetailsPage {

	/**
	 * Host composite bound to this page: it routes its dirty state, control factory, error
	 * messages and host list to the enclosing page, its editor and its master block.
	 */
	protected class SkpEditorDetailsComposite extends HostComposite {

		public SkpEditorDetailsComposite(Composite parent) {
			super(parent);
		}

		public void propertyChange(PropertyChangeEvent evt) {
			// ignore
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
		 */
		public void handleEvent(Event event) {
			// Any widget event counts as an edit, so the editor is marked dirty before listeners
			// are told.
			setDirty(true);
			canFlipToNextPage();
			// Forwards the same event to each listener registered on the page, in list order.
			for (IDetailsPageEventListener listener : (List<IDetailsPageEventListener>) (List) PsDetailsPage.this.eventListeners) {
				listener.handleEvent(event);
			}
		}

		protected void setDirty(boolean use) {
			PsDetailsPage.this.editor.setDirty(true);
		}

		protected IAlsbControlFactory createControlFactory() {
			return new AlsbEditorControlFactory(PsDetailsPage.this.toolkit);
		}

		@Override
		protected void setErrorMessage(String msg) {
			// Table errors are refreshed before the message is set on the master block's client.
			localBlock.client.updateTableErrors();
			localBlock.client.setErrorMessage(msg);
		}

		@Override
		public ProxyServerParams[] getHostList() {
			return localBlock.proxy.getServerTable().getServerArray();
		}
	}

	public SkpEditorDetailsComposite dynamicComposite;
	PsMasterBlock localBlock;
	ProxyServerParams serverInfo;

	public PsDetailsPage(AlsbEditor editor, PsMasterBlock master) {
		super(editor, master);
		localBlock = master;
	}

	protected Composite createClient(Composite parent) {
		dynamicComposite = new SkpEditorDetailsComposite(parent);
		return dynamicComposite;
	}

	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);
		section.setText(ProxyServerText.LABEL_PROXY_SERVER_HOST_PARAMETERS.toString());
		section.setDescription(ProxyServerText.TOOLTIP_PROXY_SERVER_HOST_PARAMETERS.toString());
	}

	protected void update() {
		// Requires createClient to have run first, otherwise dynamicComposite is still null.
		dynamicComposite.setServerInfo(serverInfo);
	}

	@Override
	public void initialize(IManagedForm form) {
		super.initialize(form);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.IDetailsPage#selectionChanged(org.eclipse.ui.forms.IFormPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IFormPart part, ISelection selection) {
		// The selection is cast to a structured one; exactly one element selects that host, while
		// none or several clear the details to null.
		IStructuredSelection ssel = (IStructuredSelection) selection;
		if (ssel.size() == 1) {
			serverInfo = (ProxyServerParams) ssel.getFirstElement();
		} else {
			serverInfo = null;
		}
		update();
	}

	public HostComposite getMainControl() {
		return dynamicComposite;
	}

	public String getErrorMessage() {
		return dynamicComposite.getValidationError();
	}

	public ProxyServerParams getServerInfo() {
		return serverInfo;
	}

}
