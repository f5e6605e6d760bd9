/*
 * Edits the message type configuration of a service. createClient builds a MsgTypeComposite
 * subclass and attaches context help. Edits there mark the editor dirty, and errors go to the
 * page. canFinish delegates to the composite, while canSave separately requires both the request
 * and the response status to be OK. isMarkerForPage claims no markers. Each property change
 * refreshes the section title before the superclass handles it, unless the composite is disposed.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.MsgTypeComposite;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class MsgTypeServiceEditorPage extends ServiceEditorPage{

    public static final String ID = "com.bea.alsb.ui.editors.service.MsgTypeServiceEditorPage";

    private MsgTypeEditorComposite client;

    public MsgTypeServiceEditorPage(FormEditor editor, ServiceObject service) {
        super(editor, ID, service);
    }

    protected AlsbComposite createClient(Composite parent) {
        client = new MsgTypeEditorComposite(parent, service);
        IDEPlugin.setContextHelpID(getPartControl(), "uiServiceEditorMessageTypeConfigPage");
        return client;
    }

    public String getTitle() {
        return ServiceText.MESSAGE_TYPE_CONFIGURATION_TITLE.toString();
    }

    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }

    public String getDescription() {
        return ServiceText.EDIT_SERVICE_BINDING_DESC.toString();
    }

    public String getTabTitle() {
        return ServiceMessages.MsgTypeServiceEditorPage_tabTitle;
    }

    public String getToolTipText() {
        return "";
    }

    public boolean canFinish() {
        return client.canFinish();
    }

    /**
     * Always false, so no conflict marker is attributed to this page.
     */
    protected boolean isMarkerForPage(IMarker marker) {
        return false;
    }
    
    public boolean canSave(){
    	// Both severities must equal IStatus.OK; for example, an OK request with a WARNING
    	// response returns false.
    	if(client.getRequestStatus().getSeverity() == IStatus.OK && 
    			client.getResponseStatus().getSeverity() == IStatus.OK) return true;
        

        return false;
    }

    private class MsgTypeEditorComposite extends MsgTypeComposite {
        public MsgTypeEditorComposite(Composite parent, ServiceObject service) {
            super(parent, service);
        }

        public void handleEvent(Event event) {
            setDirty(true);
            canFlipToNextPage();
        }

        protected void setDirty(boolean dirty) {
            editor.setDirty(true);
        }

        protected void setErrorMessage(String message) {
        	MsgTypeServiceEditorPage.this.setErrorMessage(message);
        }

        protected IContainer getResourceContainer() {
            return editor.getResourceContainer();
        }

        protected IAlsbControlFactory createControlFactory() {
            return new AlsbEditorControlFactory(toolkit);
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // After disposal the change is dropped entirely, so the section and superclass are not
            // touched.
            if (isDisposed()) return;
            section.setText(getSectionTitle());
            super.propertyChange(evt);
        }
    };
}
