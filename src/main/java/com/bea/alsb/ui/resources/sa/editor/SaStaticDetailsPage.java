/*
 * Backs the editor's details page for a service account that uses static user configuration. When
 * the master block's selection changes, selectionChanged keeps the account only if exactly one is
 * selected (otherwise null), then update pushes it into the composite and sets the section title
 * and description. The composite is built in createClient, so update and getErrorMessage need it
 * to exist first. The inner composite turns each widget event into an editor dirty mark plus a
 * fan-out to registered listeners, and sends its validation messages to the master block's client.
 */
package com.bea.alsb.ui.resources.sa.editor;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.sa.SaStaticComposite;
import com.bea.wli.sb.services.ServiceAccount;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;

public class SaStaticDetailsPage extends AlsbDetailsPage implements ISaDetailsPage {
	
	public SaEditorStaticComposite dynamicComposite;
	
	/**
	 * Kept so the inner composite can report errors through the master block's client.
	 */
	SaMasterBlock localBlock;
	
	/**
	 * Account last taken from the selection; null when zero or several items were selected.
	 */
	ServiceAccount acct;
	
	public SaStaticDetailsPage(AlsbEditor editor, SaMasterBlock block) {
		super(editor, block);
		
		this.localBlock = block;
	}

	protected Composite createClient(Composite parent) {
		
		// Stored in a field because update and getErrorMessage dereference it later.
		dynamicComposite = new SaEditorStaticComposite(parent);
	
		return dynamicComposite;
	}

	protected void update() {
		dynamicComposite.setServiceAccount(acct);
		
		// The shown title is the constant's text with any trailing parentheses removed.
		section.setText(Utils.removeTrailingParentheses(Constants.SVCACCOUNT_STATIC_USER_CONFIGURATION_TITLE.toString()));
		section.setDescription(Constants.TEXT_EDIT_SVCACCOUNT_DESC.toString());
	}
	
	public void selectionChanged(IFormPart part, ISelection selection) {
    	
    	// Assumes the master block always supplies a structured selection of ServiceAccount
    	// elements; anything else fails at the casts.
    	IStructuredSelection sel = (IStructuredSelection) selection;
		
    	// only a single selected account is shown
    	if (sel.size() == 1) {
    		acct = (ServiceAccount) sel.getFirstElement();
		} else {
			acct = null;
		}
		
		update();
    	
    }
	
	@Override
	public String getErrorMessage() {
		
		return dynamicComposite.getValidationError();
		
	}
	
	@Override
	public String getKey() {
		// Identifies this page as the one for the static account type.
		return Constants.TYPE_STATIC.toString();
	}
	
protected class SaEditorStaticComposite extends SaStaticComposite {
		
		public SaEditorStaticComposite(Composite parent) {
			super(parent);
		}
		
		@Override
		public void handleEvent(Event e) {
			setDirty(true);
            canFlipToNextPage();
            // Listeners see the event only after the editor is already marked dirty.
            for (Iterator it = eventListeners.iterator(); it.hasNext();) {
                ((IDetailsPageEventListener) it.next()).handleEvent(e);
            }
		}
		
		protected void setDirty(boolean value) {
			
			editor.setDirty(true);
		}
		
		protected IAlsbControlFactory createControlFactory() {
			return new AlsbEditorControlFactory(toolkit);
		}
		
		@Override
		protected void setErrorMessage(String message) {
			// Master errors are refreshed before this page's message is set.
			localBlock.client.updateMasterErrors();
			localBlock.client.setErrorMessage(message);
		}
		
		// property changes are ignored here
		@Override
		public void propertyChange(PropertyChangeEvent evt) {}
	}

}
