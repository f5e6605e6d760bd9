/*
 * Details page for a credential-mapping service account. It wraps a mapping composite that edits
 * the account selected in the master block. Each selection event stores the account (or null
 * unless exactly one item is selected), passes it to the composite, and refreshes the section
 * text. Edits in the composite mark the editor dirty and are forwarded to the page's event
 * listeners, which include the master block. Errors are shown through the master block's client,
 * so they appear on the shared form.
 */
package com.bea.alsb.ui.resources.sa.editor;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.sa.SaMappingComposite;
import com.bea.wli.sb.services.ServiceAccount;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;

/**
 * Details page for the user mappings of a service account.
 */

public class SaMappingDetailsPage extends AlsbDetailsPage
        implements ISaDetailsPage {

    /**
     * Kept with its concrete type so the inner composite can reach the block's client.
     */
    SaMasterBlock localBlock = null;

    // Data for this page is synchronized
    // with data from the master block's selection events.
    ServiceAccount acct = null;
    /**
     * Set in createClient; update and getErrorMessage assume it is non-null.
     */
    public SaEditorMappingComposite dynamicComposite;

    public SaMappingDetailsPage(AlsbEditor editor, SaMasterBlock master) {
        super(editor, master);
        localBlock = master;
    }

    protected Composite createClient(Composite parent) {
        dynamicComposite = new SaEditorMappingComposite(parent);
        return dynamicComposite;
    }

    protected void update() {
        dynamicComposite.setServiceAccount(acct);
        section.setText(Utils.removeTrailingParentheses(Constants.SVCACCOUNT_USER_MAPPINGS_CONFIGURATION_TITLE.toString()));
        section.setDescription(Constants.TEXT_EDIT_SVCACCOUNT_DESC.toString());
    }

    public void initialize(IManagedForm form) {
        super.initialize(form);
    }

    public void selectionChanged(IFormPart part, ISelection selection) {
        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
        // Zero or several selected items clear the account instead of keeping the previous one.
        if (structuredSelection.size() == 1) {
            acct = (ServiceAccount) structuredSelection.getFirstElement();
        } else {
            acct = null;
        }
        update();
    }
    
	public String getErrorMessage() {
		return dynamicComposite.getValidationError();
	}
	
	public String getKey() {
		return Constants.TYPE_CREDENTIAL_MAP.toString();
	}

    protected class SaEditorMappingComposite extends SaMappingComposite {
    	
		public SaEditorMappingComposite(Composite child) {
			super(child);
		}

		public void handleEvent(Event event) 
		{
			// Every event marks the editor dirty and reruns the next-page check before listeners
			// are told.
			setDirty(true);
			canFlipToNextPage();
			// The double cast retypes eventListeners for the loop. The master block registers
			// here, so each edit makes it re-read this page's error.
			for (IDetailsPageEventListener lstnr : (List<IDetailsPageEventListener>) (List) eventListeners) {
				lstnr.handleEvent(event);
			}
		}

		public void propertyChange(PropertyChangeEvent event)
		{
		    
		}
		protected void setDirty(boolean dirty)
		{
			// Passes true whatever the argument, so this path can only set the dirty flag, never
			// clear it.
			editor.setDirty(true);
		}
		
		protected IAlsbControlFactory createControlFactory()
		{
			return new AlsbEditorControlFactory(toolkit);
		}
		
		protected void setErrorMessage(final String msg) {
			// First refreshes the master's stored error from the current details page, then shows
			// msg on the shared form.
			localBlock.client.updateMasterErrors();
			localBlock.client.setErrorMessage(msg);
		}
    }
}
