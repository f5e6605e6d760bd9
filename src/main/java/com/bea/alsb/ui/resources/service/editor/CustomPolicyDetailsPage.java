/*
 * Shows the details of one selected policy tree node for the policy master block. When the master
 * selection changes, selectionChanged stores the node, and update passes it to an embedded
 * CustomPolicyComposite and retitles the section for OWSM bindings or custom policies. Edits in
 * the composite mark the whole editor dirty and are forwarded to the page's registered event
 * listeners. Validation errors go to the master block's client. createClient must run before
 * update, getErrorMessage or getMainControl, since all three use dynamicComposite.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.service.CustomPolicyComposite;
import com.bea.alsb.ui.resources.service.support.PolicyTreeOperationTableNode;
import com.bea.alsb.ui.resources.service.support.UiServiceMessages;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;

public class CustomPolicyDetailsPage extends AlsbDetailsPage implements IPolicyDetailsPage{

	/**
	 * Currently selected node; set to null whenever the selection is not exactly one element.
	 */
	PolicyTreeOperationTableNode node;

	public CustomPolicyDetailsComposite dynamicComposite;

	/**
	 * Kept so the inner composite can reach the block's client when reporting errors.
	 */
	PolicyMasterBlock localBlock;
	private ServiceObject serviceObject;
	

	public CustomPolicyDetailsPage(AlsbEditor editor,PolicyMasterBlock block, ServiceObject serviceObject) {
		super(editor, block);
		this.localBlock = block;
		this.serviceObject = serviceObject;
	}

	protected Composite createClient(Composite parent) {
		dynamicComposite = new CustomPolicyDetailsComposite(parent);
		return dynamicComposite;
	}

	/**
	 * The node goes to the composite first, then the section text is chosen: a type equal to the
	 * OWSM bindings label gets the OWSM title; any other type, including a null type, gets the
	 * custom policy title.
	 */
	protected void update() {
		dynamicComposite.setNode(node);

		if(node.getType()!=null && node.getType().equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString()))
		{
			section.setText(UiServiceMessages.OWSMPolicySection_title);
			section.setDescription(UiServiceMessages.OWSMPolicySection_description);
		}
		else
		{
			section.setText(UiServiceMessages.CustomPolicySection_title);
			section.setDescription(UiServiceMessages.CustomPolicySection_description);
		}
	}

	@Override
    public void selectionChanged(IFormPart part, ISelection selection) {
		// Assumes the master viewer supplies a structured selection; any other selection type
		// fails this cast.
		IStructuredSelection sel = (IStructuredSelection)selection;
        // An empty or multi-element selection clears node rather than keeping the previous one.
        if (sel.size() == 1) {
            node = (PolicyTreeOperationTableNode)sel.getFirstElement();
        }
        else {
        	node=null;
        }
        update();

	}

	protected class CustomPolicyDetailsComposite extends CustomPolicyComposite
	{
		public CustomPolicyDetailsComposite(Composite parent) 
		{
			// Reads the outer page's serviceObject, so the constructor must have assigned it
			// before createClient builds this composite.
			super(parent, CustomPolicyDetailsPage.this.serviceObject);
		}

		@Override
		public void handleEvent(Event event) 
		{
			setDirty(true);
			canFlipToNextPage();

			// eventListeners is inherited from the details page; it is cast through a raw List so
			// each listener receives the same event.
			for (IDetailsPageEventListener listener : (List<IDetailsPageEventListener>) (List) eventListeners)
			{
				listener.handleEvent(event);
			}

		}

		protected void setDirty(boolean dirty) {
			editor.setDirty(true);
		}


		protected IAlsbControlFactory createControlFactory() {
			return new AlsbEditorControlFactory(toolkit);
		}

		@Override
		protected void setErrorMessage(String message) {
			// Master errors are refreshed before the message is set, so the block's client shows
			// this page's message last.
			localBlock.client.updateMasterErrors();
			localBlock.client.setErrorMessage(message);
		}

		/**
		 * Property changes produce no reaction in this composite.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent arg0) {
		}

		@Override
		protected IContainer getResourceContainer() {
			return editor.getResourceContainer();
		}

	}
	/**
	 * Reports the composite's current validation error through IPolicyDetailsPage.
	 */
	public String getErrorMessage()
	{
		return dynamicComposite.getValidationError();
	}

	public Composite getMainControl() {
		return dynamicComposite;
	}

	public ITreeNode getNode() {
		return node;
	}

}
