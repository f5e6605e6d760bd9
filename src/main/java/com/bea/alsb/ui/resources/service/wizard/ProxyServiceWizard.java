/*
 * Wizard for creating a proxy service: it passes true as the proxy flag to the shared service
 * wizard and, on finish, makes sure the service definition has a router before the shared finish
 * step runs.
 */
package com.bea.alsb.ui.resources.service.wizard;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.ui.INewWizard;

public class ProxyServiceWizard extends ServiceWizard implements INewWizard, IExecutableExtension {
	
	public ProxyServiceWizard() {
		super(true);
    	super.setDialogSettings(IDEPlugin.getPlugin().getDialogSettings());
        super.setWindowTitle(ServiceMessages.NewProxyServiceWizard_title);
	}
	
	public boolean performFinish() {
	    // The router is added only when none is set yet, so calling finish more than once never
	    // adds a second router.
	    if (!_service.getServiceDefinition().isSetRouter()) {
	        _service.getServiceDefinition().addNewRouter();
	    }
		return super.performFinish();
	}
	
	protected String getEditorId() {
		return "com.bea.alsb.ui.editors.proxy";
	}
	
	public String getTypeId() {
		return "ProxyService";
	}

	public String getResourceNameExistsMessage() {
	    return ServiceText.ERROR_PROXY_SVC_EXISTS.toString();
	}

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.proxy";
    }
}
