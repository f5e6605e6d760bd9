package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Edits the policies of a service through a PolicyMasterBlock instead of a single composite. The
 * constructor creates the block, and createFormContent builds the page directly from it, so
 * createClient is unused and returns null. Saving, reloading, initializing controls and toggling
 * listeners are all delegated to the block's client. isMarkerForPage claims service-located
 * conflict markers in the policies category.
 */
public class PolicyServiceEditorPage extends ServiceEditorPage {

    public static final String ID = "com.bea.alsb.ui.editors.service.PolicyServiceEditorPage";
    
    private PolicyMasterBlock block;
    
    
    
    public PolicyServiceEditorPage(FormEditor editor, ServiceObject service) {
        super(editor, ID, service);
        // Created in the constructor so it already exists when createFormContent and the
        // delegating overrides use it.
        block = new PolicyMasterBlock(this, service);
    }
    
    protected AlsbComposite createClient(Composite parent) {
        return null; 
    }
    
    @Override
    protected void createFormContent(IManagedForm managedForm) {
        // form must be assigned before addLastFocusListeners below, which receives this.form.
        form = managedForm.getForm();
        toolkit = managedForm.getToolkit();
        form.setText(getTitle());
        
        // The block builds its master and details content into the managed form.
        block.createContent(managedForm);
        
        Utils.addLastFocusListeners(this, this.form);
        IDEPlugin.setContextHelpID(form, "uiServiceEditorPolicyConfigPage");
    }


    public String getTitle() {
        return ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE.toString();
    }
 
    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }
    
    public String getDescription() {
        return "";
    }

    public String getTabTitle() {
        return ServiceMessages.PolicyServiceEditorPage_tabTitle;
    }

    public String getToolTipText() {
        return "";
    }

    /**
     * Always true; the save check instead asks the block's client canFlipToNextPage.
     */
    public boolean canFinish() {
        return true;
    }

    /**
     * True only for a marker whose location type is ERROR_LOCATION_SERVICE and whose category is
     * SERVICE_CATEGORY_POLICIES; an exception is logged and gives false.
     */
    protected boolean isMarkerForPage(IMarker marker) {
        boolean res = false;
        try {
          Object obj = marker.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR);
          if ((obj!=null) && (obj.equals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE))) {
              if (marker.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR).equals(ConflictMarkerAttributes.SERVICE_CATEGORY_POLICIES)) {
                  res = true;
              }                                                    
          }
        }catch(Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Message Flow markers",e);
            e.printStackTrace();
        }
        return res;
    }
    
	@Override
	public boolean canSave() {
		return block.client.canFlipToNextPage();
	}
	
	@Override
	public void reloadPage() {
		block.client.disableListeners();
		block.client.initControls();
		block.client.enableListeners();
		block.reloadPages();
	}
	
	@Override
	public void disableListeners() {
		block.client.disableListeners();
	}
	
	@Override
	public void enableListeners() {
		block.client.enableListeners();
	}
	
	@Override
	public void initControls() {
		block.client.initControls();
	}
}
