/*
 * Wizard for creating a business service: it passes false as the proxy flag to the shared service
 * wizard and supplies the editor id, wizard id, type id and duplicate-name message that identify
 * this service kind.
 */
package com.bea.alsb.ui.resources.service.wizard;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.ui.INewWizard;

public class BusinessServiceWizard extends ServiceWizard implements INewWizard, IExecutableExtension {
	
	public BusinessServiceWizard() {
		// False marks the service as non-proxy; init later passes the flag on to the ServiceObject
		// it builds.
		super(false);
    	super.setDialogSettings(IDEPlugin.getPlugin().getDialogSettings());
        super.setWindowTitle(ServiceMessages.NewBusinessServiceWizard_title);
	}
	
	protected String getEditorId() {
		return "com.bea.alsb.ui.editors.biz";
	}
	
	public String getTypeId() {
		return "BusinessService";
	}

	public String getResourceNameExistsMessage() {
	    return ServiceText.ERROR_BUSINESS_SVC_EXISTS.toString();
	}

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.biz";
    }

}
