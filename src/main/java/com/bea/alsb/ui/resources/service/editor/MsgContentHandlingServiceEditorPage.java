/*
 * Wraps a MsgContentHandlingComposite in an inner subclass that ties its edits to the enclosing
 * form editor. createClient builds that composite and stores it in client, which canFinish later
 * reads, so canFinish relies on createClient having run first. The inner composite sends dirty
 * flags to the editor, error messages to this page and layout requests to the page's form.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.MsgContentHandlingComposite;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Editor page for a service's message content handling settings.
 */
public class MsgContentHandlingServiceEditorPage extends ServiceEditorPage {

    public static final String ID = "com.bea.alsb.ui.editors.service.MsgContentHandlingServiceEditorPage";
    
    /**
     * Assigned only in createClient; canFinish delegates to it.
     */
    private MsgContentHandlingEditorComposite client;

    public MsgContentHandlingServiceEditorPage(FormEditor editor, ServiceObject service) {
        super(editor, ID, service);
    }
    
    protected AlsbComposite createClient(Composite parent) {
        client = new MsgContentHandlingEditorComposite(parent, service);
        // The help context is attached to the page's part control rather than to the new
        // composite.
        IDEPlugin.setContextHelpID(getPartControl(), "uiServiceEditorMsgContentHandlingConfigPage");
        return client; 
    }


    public String getTitle() {
        return ServiceText.VIEW_BANNER_MSG_CONTENT_HANDLING.toString();
    }
 
    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }
    
    public String getDescription() {
        return ServiceText.SERVICE_MSG_CONTENT_HANDLING_DESC.toString();
    }

    public String getTabTitle() {
        return ServiceMessages.MsgContentHandlingServiceEditorPage_tabTitle;
    }

    public String getToolTipText() {
        // An empty string gives the tab no tooltip text.
        return "";
    }

    public boolean canFinish() {
        return client.canFinish();
    }

    /**
     * No marker is ever attributed to this page.
     */
    protected boolean isMarkerForPage(IMarker marker) {
        return false;
    }
        
    
    private class MsgContentHandlingEditorComposite extends MsgContentHandlingComposite {
        public MsgContentHandlingEditorComposite(Composite parent, ServiceObject service) {
            super(parent, service);
        }
        
        /**
         * The superclass handles the event first and may veto it through doit. A vetoed event
         * leaves the editor clean, while a null event still marks it dirty.
         */
        public void handleEvent(Event event) {
            super.handleEvent(event);
            if(event != null && !event.doit) return;
            setDirty(true);
            canFlipToNextPage();
        }
        
        protected void setDirty(boolean dirty) {
            // The dirty argument is ignored, so every call marks the editor dirty and none can
            // clear it.
            editor.setDirty(true);
        }
            
        protected void setErrorMessage(String message) {
            // The qualified this reaches the outer page's method; an unqualified call would
            // resolve to this override and call itself.
            MsgContentHandlingServiceEditorPage.this.setErrorMessage(message);
        }
        
        protected IAlsbControlFactory createControlFactory() {
            // Controls are built with the page's toolkit field.
            return new AlsbEditorControlFactory(toolkit);
        }        
        
        /**
         * Only the whole form is reflowed here. Unlike GeneralServiceEditorPage, the superclass
         * layout is not called.
         */
        protected void layoutDynamicControls() {
        	// Passing false to reflow keeps cached control sizes rather than flushing them before
        	// the form is laid out again.
        	MsgContentHandlingServiceEditorPage.this.form.reflow(false);            
        }
    }


}
