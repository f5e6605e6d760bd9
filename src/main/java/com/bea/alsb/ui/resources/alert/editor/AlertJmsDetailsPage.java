/*
 * Shows and edits the JMS settings of one alert action chosen in the master block of an alert
 * editor. `selectionChanged` stores the selected action, or null, in `action`, and `update` pushes
 * it into the inner composite and sets the section texts. The inner composite reads its endpoint
 * settings back out of that same `action` field. It reports edits to the owning editor and sends
 * validation messages to the master block's client. `createClient` must run before `update`,
 * `getMainControl` or `getErrorMessage`, since it is the only place `dynamicComposite` is
 * assigned.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.alert.AlertJmsComposite;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.common.custom.CustomTransportComposite;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.jms.JmsActionProviderConfiguration;
import com.bea.wli.sb.transports.EndPointConfiguration;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;

public class AlertJmsDetailsPage extends AlsbDetailsPage implements IAlertDetailsPage {
	// Alert to JMS contents.
    private AlertJmsEditorComposite dynamicComposite;
    /**
     * Selected action, or null unless exactly one element is selected; the inner composite's
     * `getConfiguration` reads it.
     */
    BaseActionType action;
    /**
     * Kept with its concrete type so the inner composite can reach its client for table errors and
     * messages.
     */
    AlertMasterBlock localBlock;
    
    public AlertJmsDetailsPage(AlsbEditor editor, AlertMasterBlock block) {
        super(editor, block);
        localBlock = block;
    }
    
    protected Composite createClient(Composite parent) {
    	dynamicComposite = new AlertJmsEditorComposite(parent);  
        return dynamicComposite;
    }

    /**
     * The action may be null here, and the composite is given it as is.
     */
    protected void update()  {
    	dynamicComposite.setAction(action);
    	
    	section.setText(DestinationsText.LABEL_ALERT_TO_JMS_DESTINATIONS.toString());
	    section.setDescription(DestinationsText.TOOLTIP_DESTINATION_TARGET.toString());
    }

    
    public void selectionChanged(IFormPart part, ISelection selection) {
        // The cast assumes the master part always sends a structured selection. An empty or
        // multi-element selection clears the action instead of keeping the last one.
        IStructuredSelection ss = (IStructuredSelection)selection;        
        if (ss.size() == 1) {
            action = (BaseActionType)ss.getFirstElement();
        } else {
            action = null;
        }
        update();
    }
    
    public CustomTransportComposite getMainControl() {
    	return dynamicComposite;
    }
    
    public String getErrorMessage() {
    	return dynamicComposite.getValidationError();
    }

	public BaseActionType getAction() {
		return action;
	}        
    
    /**
     * Alert to JMS Queue transport details panel. 
     */   
    protected class AlertJmsEditorComposite extends AlertJmsComposite {        

        public AlertJmsEditorComposite(Composite parent) {
            super(parent);
        }
                
        /**
         * Every event from a control is treated as an edit: the editor becomes dirty and page
         * completion is re-checked.
         */
        public void handleEvent(Event event) {
    		setDirty(true);
    		canFlipToNextPage();
        }    
       
        /**
         * The editor is marked dirty with true, whatever value is passed in.
         */
        protected void setDirty(boolean dirty) {
            editor.setDirty(true);
        }
        
        protected IContainer getResourceContainer() {
        	return editor.getResourceContainer();
        }
               
        protected String getContextId() {
            return "";
        }

        protected IAlsbControlFactory createControlFactory() {
            return new AlsbEditorControlFactory(toolkit);
        }
        
        protected void layoutDynamicControls() {
            
        }
        
        /**
         * Table error markers are refreshed before the message is shown, so the table and the
         * message area stay in step.
         */
        protected void setErrorMessage(String errorMessage) {
        	localBlock.client.updateTableErrors();
        	localBlock.client.setErrorMessage(errorMessage);        	
        }        

        @Override
        public void propertyChange(PropertyChangeEvent evt) {            
        }

		@Override
		protected EndPointConfiguration getConfiguration() {
			// Returns null in three cases: no action is selected, the action has no JMS provider
			// configuration, or that configuration has no transport endpoint. Otherwise the
			// endpoint's inner config is unwrapped and cast to `EndPointConfiguration`.
			if (action != null && ((JmsActionProviderConfiguration) action.getConfig()) != null
					&& (((JmsActionProviderConfiguration) action.getConfig()).getTransportEndPointConfig() != null)) {
				return (EndPointConfiguration) (((JmsActionProviderConfiguration) action.getConfig())
						.getTransportEndPointConfig().getConfig());
			} else {
				return null;
			}
		}
		
        /**
         * Creates the bottom set of controls that provide advanced settings for the endpoint.
         */
        protected Composite createAdvancedControlsArea(Composite parent) {
            // The area is attached to the top and stretched from 0% to 100% of the parent's width.
            // It holds only a divider row.
            Composite exposedManagedArea = controlFactory.createComposite(parent, SWT.NONE);
            exposedManagedArea.setLayout(new FormLayout());
            FormData exposedLayoutData = new FormData();
            exposedLayoutData.top = new FormAttachment(0, 0);
            exposedLayoutData.left = new FormAttachment(0,0);
            exposedLayoutData.right = new FormAttachment(100,0);
            exposedManagedArea.setLayoutData(exposedLayoutData);

            insertGridDividerRow(exposedManagedArea, null);
            return exposedManagedArea;
        }

        public void performDynamicUpdate() {            
        	super.performDynamicUpdate();
            // Focus listeners are added again on the editor's active page after the base class has
            // rebuilt the dynamic controls.
            Utils.addLastFocusListeners((AlsbEditorPage) editor.getActivePageInstance(), this);
        } 
        
        public void updateControlValues(boolean fromControl, boolean toControl) {
        	// After the values are synced, each registered listener receives `handleEvent(null)`,
        	// so listeners must accept a null event.
        	super.updateControlValues(fromControl,toControl);
        	// The raw cast lets `eventListeners` be iterated as `IDetailsPageEventListener`; any
        	// element of another type would fail at run time.
        	for (IDetailsPageEventListener listener : (List<IDetailsPageEventListener>) (List) eventListeners) {
        		listener.handleEvent(null);
        	}  	
        }          
    }
}
