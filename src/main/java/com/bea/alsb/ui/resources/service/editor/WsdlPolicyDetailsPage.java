/*
 * Shows the details of one WSDL policy node picked in the master part of a master/details form.
 * selectionChanged stores the selected node, or null when zero or several items are selected, and
 * update pushes it into the composite that createClient built and sets the section title and
 * description. Because of this, createClient must run before any selection arrives. Edits in the
 * composite mark the editor dirty, pass the event on to the page's registered listeners, and send
 * validation messages to the master block's client.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.service.WsdlPolicyComposite;
import com.bea.alsb.ui.resources.service.support.UiServiceMessages;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreePolicyNode;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;

public class WsdlPolicyDetailsPage extends AlsbDetailsPage implements IPolicyDetailsPage {   
    /**
     * Created in createClient and null until then, so update, getErrorMessage and getMainControl
     * all rely on createClient having run first.
     */
    public WsdlPolicyDetailsComposite dynamicComposite;
    PolicyMasterBlock localBlock;
    /**
     * The current selection, or null when the selection does not hold exactly one element.
     */
    WsdlPolicyTreePolicyNode node;

    public WsdlPolicyDetailsPage(AlsbEditor editor, PolicyMasterBlock block) {
        super(editor, block);
        localBlock = block;
    }

    protected Composite createClient(Composite parent) {
        dynamicComposite = new WsdlPolicyDetailsComposite(parent);
        return dynamicComposite;
    }

    
    protected void update() {
        dynamicComposite.setNode(node);
        section.setText(UiServiceMessages.WsdlPolicySection_title);
        section.setDescription(UiServiceMessages.WsdlPolicySection_description);
    }


    public void selectionChanged(IFormPart part, ISelection selection) {
        IStructuredSelection ssel = (IStructuredSelection) selection;
        if (ssel.size() == 1) {
            // The cast assumes the master viewer only offers WsdlPolicyTreePolicyNode elements;
            // any other single element throws ClassCastException.
            node = (WsdlPolicyTreePolicyNode) ssel.getFirstElement(); 
        }
        else {
            node = null;
        }
        update();
    }

    protected class WsdlPolicyDetailsComposite extends WsdlPolicyComposite {
        
        public WsdlPolicyDetailsComposite(Composite parent) {
            super(parent);
        }

        /**
         * A change in the policy widgets marks the editor dirty, then hands the same event to each
         * listener in eventListeners, in list order.
         */
        public void handleEvent(Event event) {
            setDirty(true);

            canFlipToNextPage();

            // notify registered listeners
            for (IDetailsPageEventListener listener : (List<IDetailsPageEventListener>) (List) eventListeners) {
                listener.handleEvent(event);
            }
        }

        protected void setDirty(boolean flag) {
            editor.setDirty(true);
        }

        protected IAlsbControlFactory createControlFactory() {
            return new AlsbEditorControlFactory(toolkit);
        }

        protected void setErrorMessage(String message) {
            // Master errors are refreshed before this page's message is set on the same client.
            localBlock.client.updateMasterErrors();
            localBlock.client.setErrorMessage(message);
        }

        public void propertyChange(PropertyChangeEvent evt) {            
        }        
    }


    public String getErrorMessage() {
        // The text comes straight from the composite's validation, so it reflects whatever state
        // the composite last validated.
        return dynamicComposite.getValidationError();
    }


    public Composite getMainControl() {
        return dynamicComposite;
    }


    public ITreeNode getNode() {
        return node;
    }
 
}
