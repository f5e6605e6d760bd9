/*
 * Edits the general configuration of a service inside the service form editor. createClient builds
 * a GeneralConfigComposite subclass bound to the service and attaches context help. The page then
 * supplies its fixed titles and strings. Edits in the composite mark the editor dirty, re-run
 * canFlipToNextPage and route error messages to the page. canFinish and canSave both return the
 * composite's canFinish. isMarkerForPage claims conflict markers that are located on the service
 * and belong to the general category.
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
import com.bea.alsb.ui.resources.common.AlsbEditorInput;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.GeneralConfigComposite;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class GeneralServiceEditorPage extends ServiceEditorPage {

    /**
     * Passed to the superclass as this page's identifier.
     */
    public static final String ID = "com.bea.alsb.ui.editors.service.GeneralServiceEditorPage";
    
    /**
     * Null until createClient runs, so canFinish and canSave must not be called before the page
     * content exists.
     */
    private GeneralServiceEditorComposite client;

    public GeneralServiceEditorPage(FormEditor editor, ServiceObject service) {
        super(editor, ID, service);
    }
    
    protected AlsbComposite createClient(Composite parent) {
        client = new GeneralServiceEditorComposite(parent, service);
        // Help is attached to the page's part control rather than to the composite.
        IDEPlugin.setContextHelpID(getPartControl(), "uiServiceEditorGeneralConfigPage");
        return client; 
    }


    public String getTitle() {
        return ServiceText.GENERAL_CONFIGURATION_TITLE.toString();
    }
 
    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }
    
    public String getDescription() {
        return ServiceText.EDIT_SERVICE_DETAILS_DESC.toString();
    }

    public String getTabTitle() {
        return ServiceMessages.GeneralServiceEditorPage_tabTitle;
    }

    public String getToolTipText() {
        return "";
    }

    public boolean canFinish() {
        return client.canFinish();
    }

    /**
     * Traced cases: a location type of ERROR_LOCATION_SERVICE with category
     * SERVICE_CATEGORY_GENERAL gives true; any other location type or category gives false. An
     * exception while reading the attributes is logged and also gives false.
     */
    protected boolean isMarkerForPage(IMarker marker) {
        boolean res = false;
        try {
            Object obj = marker.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR);
            if ((obj!=null) && (obj.equals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE))) {
                if (marker.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR).equals(ConflictMarkerAttributes.SERVICE_CATEGORY_GENERAL)) {
                    res = true;
                }                                                    
            }
        }catch(Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Service markers",e);
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * Saving is allowed under the same condition as finishing.
     */
    public boolean canSave() {
        return client.canFinish();
    }
    
    
    private class GeneralServiceEditorComposite extends GeneralConfigComposite {
        public GeneralServiceEditorComposite(Composite parent, ServiceObject service) {
            super(parent, service);
        }
        
        public void handleEvent(Event event) {
            setDirty(true);
            canFlipToNextPage();
        }
        
        protected void setDirty(boolean dirty) {
            editor.setDirty(true);
        }
            
        protected IContainer getResourceContainer() {
            return editor.getResourceContainer();
        }

        /**
         * The project comes from the file of the editor input, which must be an AlsbEditorInput
         * for this cast to succeed.
         */
        protected IProject getProject() {
            return ((AlsbEditorInput)getEditorInput()).getFile().getProject();
        }
        
        protected IAlsbControlFactory createControlFactory() {
            return new AlsbEditorControlFactory(toolkit);
        }        
        
        /**
         * After the superclass rearranges the dynamic controls, the form is reflowed so its
         * scrolled area matches the new layout; false keeps cached sizes.
         */
        protected void layoutDynamicAreaControls() {
            super.layoutDynamicAreaControls();
            form.reflow(false);            
        }
        
        /**
         * Errors go to the enclosing page, not to the composite.
         */
        protected void setErrorMessage(String message) {
            GeneralServiceEditorPage.this.setErrorMessage(message);
        }
    };
    


}
