/*
 * Wizard that creates a new service account resource. init builds an in-memory document holding a
 * pass-through account, and save later writes that document as XML. Because the document is only
 * created in init, save depends on init having run first. The remaining methods supply fixed ids
 * and the duplicate-name message used by the base wizard.
 */
package com.bea.alsb.ui.resources.sa.wizard;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.sa.SaMessages;
import com.bea.wli.sb.services.PassThroughServiceAccount;
import com.bea.wli.sb.services.ServiceAccountDocument;
import com.bea.wli.sb.svcacct.Utils;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class SaWizard extends AlsbWizard {
	
	private ServiceAccountDocument doc;

	public SaWizard() {
		super();
		
		setWindowTitle(SaMessages.NewServiceAccountWizard_title);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		doc = Utils.newInstance();
        // Every new account starts as a pass-through account until something replaces it.
        doc.setServiceAccount(PassThroughServiceAccount.Factory.newInstance());
	}

	@Override
	public void addPages() {
		super.addPages();
	}
	
	public String getWizardId() {
		return "com.bea.alsb.ui.wizards.sa";		
	}

	protected String getEditorId() {
		return "com.bea.alsb.ui.editors.sa";
	};
	
	public String getResourceNameExistsMessage() {
		return Constants.TEXT_RES_ALREADY_EXISTS.toString();
	}
	
	public String getTypeId() {
		return "ServiceAccount";
	}
	
	protected void save(OutputStream out) throws IOException, CoreException {
		// The options make the saved XML indented, keep the document's outer element, and declare
		// namespaces aggressively so they are not repeated on nested elements.
		XmlOptions opts = new XmlOptions();
	    opts.setSavePrettyPrint();
	    opts.setSaveOuter();
	    opts.setSaveAggressiveNamespaces();
	    
	    doc.save(out, opts);
	}
	
}
