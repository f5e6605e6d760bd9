/*
 * Provides the editor page for a service's message-level security settings. The title and
 * description choose between proxy and business wording through service.isProxy(). createClient
 * builds the inner composite, which forwards widget events, dirty state and error messages to the
 * owning editor and page, and supplies the editor's resource container on request. isMarkerForPage
 * claims only markers located on the service whose category is security.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.SecurityComposite;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Editor page that allows editing of the message level security properties
 *
 */
public class SecurityServiceEditorPage extends ServiceEditorPage {

    /**
     * Passed to the superclass constructor as this page's identifier.
     */
    public static final String ID = "com.bea.alsb.ui.editors.service.SecurityServiceEditorPage"; //$NON-NLS-1$

    /**
     * Assigned in createClient; canFinish dereferences it, so the page's controls must exist
     * before completion is checked.
     */
    private SecurityEditorComposite client;
    
    // Constructor

    public SecurityServiceEditorPage(FormEditor editor, ServiceObject service) {
        super(editor, ID, service);
    }

    protected AlsbComposite createClient(Composite parent) {
        client = new SecurityEditorComposite(parent, service);
        
        // Links the page's control to a help context, so help requests made from this page open
        // the matching topic.
        IDEPlugin.setContextHelpID(getPartControl(), "uiProxyServiceEditorMessageLevelSecurityConfigPage");

        return client;
    }

    public String getTitle() {
        // Proxy services get the message-level security title, and all other services get the web
        // services security title.
        return service.isProxy() ? ServiceText.MESSAGE_LEVEL_SECURITY_CONFIGURATION_TITLE.toString()
                                 : ServiceText.WEB_SERVICES_SECURITY_CONFIGURATION_TITLE.toString();
    }

    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }

    public String getDescription() {
        return service.isProxy() ? ServiceText.EDIT_PROXY_SECURITY_DESC.toString()
                                 : ServiceText.EDIT_SERVICE_SECURITY_DESC.toString();
    }

    public String getTabTitle() {
        return ServiceMessages.SecurityServiceEditorPage_tabTitle;
    }

    public String getToolTipText() {
        return ""; //$NON-NLS-1$
    }

    public boolean canFinish() {
        // Completion depends only on the inner composite's own validation.
        return client.canFinish();
    }

    protected boolean isMarkerForPage(IMarker marker)
    {
        boolean isCorrectLocationType = false;
        try {
            Object o1 = marker.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR);
            // Both conditions must hold: location type equal to the service and category equal to
            // security; a missing category attribute makes equals run on null, and the catch then
            // leaves the result false.
            isCorrectLocationType = o1 != null && o1.equals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE) && 
                                    marker.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR).equals(ConflictMarkerAttributes.SERVICE_CATEGORY_SECURITY);
        } catch (Exception e) {
            // Attribute read failures, for example on a deleted marker, are logged, and the method
            // returns false.
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Message Flow markers", e);
            e.printStackTrace();
        }

        return isCorrectLocationType;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Individual controls and listeners
    //
    /////////////////////////////////////////////////////////////////////////

    private class SecurityEditorComposite extends SecurityComposite {
        public SecurityEditorComposite(Composite composite, ServiceObject service) {
            super(composite, service);
        }

        /**
         * Every widget event marks the editor dirty and then re-checks whether the page is
         * complete.
         */
        public void handleEvent(Event e) {
            setDirty(true);
            canFlipToNextPage();
        }

        /**
         * The argument is not used, so the owning editor is always set dirty.
         */
        protected void setDirty(boolean dirty) {
            SecurityServiceEditorPage.this.editor.setDirty(true);
        }

        protected IAlsbControlFactory createControlFactory() {
            // Builds controls with the editor's form toolkit so they match the other pages.
            return new AlsbEditorControlFactory(toolkit);
        }

        protected void setErrorMessage(String string) {
            SecurityServiceEditorPage.this.setErrorMessage(string);
        }

        protected IContainer getResourceContainer() {
            // Resolves resources against the container held by the owning editor.
            return SecurityServiceEditorPage.this.editor.getResourceContainer();
        }
    }
}
