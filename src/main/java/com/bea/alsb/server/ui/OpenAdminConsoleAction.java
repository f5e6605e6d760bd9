/*
 * Opens a server's admin console URL in a workbench browser from an object contribution on a
 * selected server. selectionChanged turns the first selected IServer into an IAlsbServer through
 * ServerService, stores it, and enables the action only when that server is started. run uses the
 * stored server. It shows an information dialog if the server is no longer started, and an error
 * dialog if the browser cannot be created or opened.
 */
package com.bea.alsb.server.ui;

import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;

public class OpenAdminConsoleAction implements IObjectActionDelegate {
	
	/**
	 * Replaced on every selection change; null when the first selected element is not an IServer.
	 */
	private IAlsbServer _server;

	@Override
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }
    
    @Override
    public void run(IAction action) {
    	// The state can change after the selection enabled the action, so it is checked again at
    	// click time.
    	if (_server.getServerState() != IServer.STATE_STARTED) {
    		MessageDialog.openInformation(
					new Shell(), 
					ServerUiMessages.OpenAdminConsoleAction_console_title, 
					ServerUiMessages.OpenAdminConsoleAction_server_dwon_error_msg);
    		return;
    	}
    	
    	try {
			IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
			// The browser id includes the server id, so different servers get distinct browser
			// ids.
			IWebBrowser extBrowser = browserSupport.createBrowser(32, "ALSB_Admin_Console_" + _server.getId(), ServerUiMessages.OpenAdminConsoleAction_browser_title, "");
			extBrowser.openURL(_server.getAdminConsoleURL());
		} catch (CoreException e) {
			MessageDialog.openError(
					new Shell(), 
					ServerUiMessages.OpenAdminConsoleAction_console_title, 
					ServerUiMessages.OpenAdminConsoleAction_unexpected_error_msg + e.getMessage());
		}
	}

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    	_server = this.getServer(selection);
    	action.setEnabled(_server != null && _server.getServerState() == IServer.STATE_STARTED);
    }
    
    private IAlsbServer getServer(ISelection selection) {
		if ( !(selection instanceof IStructuredSelection) ) {
			return null;
		}
		
		IStructuredSelection sel = (IStructuredSelection) selection;
		// An empty selection yields null here, which fails the instanceof test below and returns
		// null.
		Object element = sel.getFirstElement();
		
		if (element instanceof IServer) {
			IServer server = (IServer) element;
			return ServerService.getInstance().getAlsbServer(server);
		} else {
			return null;
		}
	}
}
