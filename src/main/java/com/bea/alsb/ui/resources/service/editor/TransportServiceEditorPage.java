/*
 * Editor tab that hosts the general transport settings of a service. It wraps the shared
 * TransportComposite in an inner subclass that routes dirty state, error messages, the resource
 * container and relayout requests back to this page and its editor. Save and finish checks are
 * delegated to that composite.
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
import com.bea.alsb.ui.resources.service.ServiceMessages;
import com.bea.alsb.ui.resources.service.TransportComposite;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class TransportServiceEditorPage extends ServiceEditorPage{

  public static final String ID = "com.bea.alsb.ui.editors.service.TransportServiceEditorPage";

  private TransportEditorComposite client;

  public TransportServiceEditorPage(FormEditor formEditor, ServiceObject serviceObject) {
    super(formEditor, ID, serviceObject);
  }

  /**
   * Keeps the composite in client, because canFinish and canSave read it. Those two calls
   * therefore need the form to have been created first.
   */
  protected AlsbComposite createClient(Composite formBody) {
    client = new TransportEditorComposite(formBody, service);
    IDEPlugin.setContextHelpID(getPartControl(),"uiServiceEditorTransportConfigPage");
    return client;
  }

  public String getTitle() {
    return ServiceText.TRANSPORT_CONFIGURATION_TITLE.toString();
  }

  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  public String getDescription() {
    return ServiceText.EDIT_SERVICE_TRANSPORT_DESC.toString();
  }

  public String getTabTitle() {
    return ServiceMessages.TransportServiceEditorPage_tabTitle;
  }

  public String getToolTipText() {
    return "";
  }

  public boolean canFinish() {
    return client.canFinish();
  }

  /**
   * No marker is ever mapped to this page.
   */
  protected boolean isMarkerForPage(IMarker marker) {
    return false;
  }

  @Override
  public boolean canSave() {
    return client.canSave();
  }

  /**
   * Adapts TransportComposite to the form editor by sending its callbacks to the enclosing page
   * and its editor.
   */
  private class TransportEditorComposite extends TransportComposite {

    public TransportEditorComposite(Composite parent, ServiceObject service) {
      super(parent, service);
    }

    /**
     * Any widget event marks the editor dirty and then rechecks whether the page can move on.
     */
    public void handleEvent(Event e) {
      setDirty(true);
      canFlipToNextPage();
    }

    protected void setDirty(boolean dirty) {
      TransportServiceEditorPage.this.editor.setDirty(true);
    }

    protected void setErrorMessage(String errorMessage) {
      TransportServiceEditorPage.this.setErrorMessage(errorMessage);
    }

    protected IContainer getResourceContainer() {
      return TransportServiceEditorPage.this.editor.getResourceContainer();
    }

    /**
     * Builds controls with the form toolkit, so widgets match the editor's form styling.
     */
    protected IAlsbControlFactory createControlFactory() {
      return new AlsbEditorControlFactory(toolkit);
    }

    /**
     * Dynamic controls change the content size, so the form is reflowed to update its scroll area.
     */
    protected void layoutDynamicControls() {
      form.reflow(false);
    }

    public boolean canSave() {
      // Saving is allowed only when both the business URI table status and the endpoint status
      // have severity zero. A non-zero severity on either one blocks the save.
      if(!(bizUriTableStatus.getSeverity() != 0 || endpointStatus.getSeverity() != 0)) {
        return true;
      }
      return false;
    }
  }
}
