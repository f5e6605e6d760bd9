/*
 * Provides the editor page for a service's runtime configuration, which shows operation selection
 * settings when the service has an operation selector and SOAP binding settings otherwise. The
 * title, description and tab title are all recomputed from service.hasOpSelector() on each call.
 * createClient builds the inner composite, and that composite forwards widget events, dirty state
 * and error messages to the owning editor and page. When the binding, definition or transport of
 * the service changes, the composite refreshes the form title and section description.
 * isMarkerForPage claims only markers located on the service whose category is operational.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.RuntimeComposite;
import com.bea.alsb.ui.resources.service.ServiceMessages;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Editor page that allows editing of the SOAP binding / operation selection properties
 *
 */
public class RuntimeServiceEditorPage extends ServiceEditorPage { 
  /**
   * Passed to the superclass constructor as this page's identifier.
   */
  public static final String ID = "com.bea.alsb.ui.editors.service.RuntimeServiceEditorPage"; //$NON-NLS-1$

  /**
   * Assigned only in createClient, so canFinish needs createClient to have run first; dispose
   * checks for null because the page may never have been created.
   */
  private RuntimeEditorComposite client;

  // Constructor

  public RuntimeServiceEditorPage(FormEditor editor, ServiceObject service) {
    super(editor, ID, service);
  }

  protected AlsbComposite createClient(Composite parent) {
      client = new RuntimeEditorComposite(parent, service);
      
      // Ties the page's control to its help context, so help requests made from this page open the
      // matching topic.
      IDEPlugin.setContextHelpID(getPartControl(), "uiBizServiceEditorSOAPBindingConfigPage");

      return client;
  }
    
  public String getTitle() {
    // Evaluated on every call rather than cached, so propertyChange can call it again after the
    // service changes and get the current title.
    return service.hasOpSelector() ? ServiceText.OPERATION_SELECTION_CONFIGURATION_TITLE.toString()
    							   : ServiceText.SOAP_BINDING_CONFIGURATION_TITLE.toString();
  }

  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  public String getDescription() {
    if (service.hasOpSelector())
    	return ServiceText.EDIT_PROXY_SELECTOR_DESC.toString();
    	
    return ServiceText.EDIT_SOAP_BINDING_DESC.toString();
  }

  public String getTabTitle() {
	if (service.hasOpSelector())
		return ServiceMessages.RuntimeServiceEditorPage_tabTitleProxy;
		
    return ServiceMessages.RuntimeServiceEditorPage_tabTitleBiz;
  }

  public String getToolTipText() {
    return ""; //$NON-NLS-1$
  }

  /**
   * Relies on the inner composite to decide whether its settings are complete.
   */
  public boolean canFinish() {
      return client.canFinish();
  }

  protected boolean isMarkerForPage(IMarker marker)
  {
      boolean isCorrectLocationType = false;
      try {
          Object o1 = marker.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR);
          // A marker matches only when its location type is the service and its category is
          // operational; if the category attribute is missing, the equals call on null throws and
          // the catch below leaves the result false.
          isCorrectLocationType = o1 != null && o1.equals(ConflictMarkerAttributes.ERROR_LOCATION_SERVICE) && 
                                  marker.getAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR).equals(ConflictMarkerAttributes.SERVICE_CATEGORY_OPERATIONAL);
      } catch (Exception e) {
          // Any failure while reading attributes, such as a marker that no longer exists, is
          // logged, and the page does not claim the marker.
          CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Message Flow markers", e);
          e.printStackTrace();
      }

      return isCorrectLocationType;
  }

  public void dispose() {
      // client stays null if createClient never ran, so the null check avoids a failure when a
      // page that was never shown is closed.
      if (client != null)
          client.dispose();
      super.dispose();
  }

  /////////////////////////////////////////////////////////////////////////
  //
  // Individual controls and listeners
  //
  /////////////////////////////////////////////////////////////////////////
  
  private class RuntimeEditorComposite extends RuntimeComposite {
      public RuntimeEditorComposite(Composite composite, ServiceObject service) {
          super(composite, service);
      }

      /**
       * Any widget event marks the editor dirty and then re-evaluates page completion.
       */
      public void handleEvent(Event e) {
          setDirty(true);
          canFlipToNextPage();
      }

      /**
       * The argument is ignored, so calls with false still mark the owning editor dirty.
       */
      protected void setDirty(boolean dirty) {
          RuntimeServiceEditorPage.this.editor.setDirty(true);
      }

      protected IAlsbControlFactory createControlFactory() {
          // Makes the composite build its controls with the editor's form toolkit.
          return new AlsbEditorControlFactory(toolkit);
      }

      protected void setErrorMessage(String string) {
          RuntimeServiceEditorPage.this.setErrorMessage(string);
      }
      
      public void propertyChange(PropertyChangeEvent event) {
          super.propertyChange(event);

          // Only binding, definition or transport changes trigger a refresh; other property events
          // go only to the superclass handler.
          if (event.getPropertyName().equals("ServiceObject.serviceBinding") ||
        	  event.getPropertyName().equals("ServiceObject.serviceDefinition") ||
        	  event.getPropertyName().equals("ServiceObject.serviceTransport")) {
        	  
        	  // Events can arrive after the page's widgets are gone, and setting text on disposed
        	  // widgets would throw.
        	  if (isDisposed())
        		  return;

              // Update the edit page title and description to match the new configuration
              form.setText(RuntimeServiceEditorPage.this.getTitle());
              section.setDescription(RuntimeServiceEditorPage.this.getDescription());
          }
      }
  }
}
