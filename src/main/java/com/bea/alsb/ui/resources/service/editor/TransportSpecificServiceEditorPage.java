/*
 * Editor tab for the settings of one service's transport provider, whose title and tab label
 * follow the current provider id. An inner TransportSpecificComposite subclass tracks the resource
 * container's server, listening for server start and stop and for a change of server, and it
 * rebinds its listeners when the container or server changes. The page listens to the synchronizer
 * and reloads its controls and validation after a sync run. dispose detaches the container, server
 * and synchronizer listeners that were added during construction.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.service.TransportSpecificComposite;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EndPointConfiguration;

import java.beans.PropertyChangeEvent;
import java.util.Locale;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;

public class TransportSpecificServiceEditorPage extends ServiceEditorPage {

  public static final String ID = "com.bea.alsb.ui.editors.service.TransportSpecificServiceEditorPage";

  private TransportSpecificEditorComposite client;
  private ServiceEditor serviceEditor;

  /**
   * Holds the last error reported by the composite, so resetErrorMessage can show it again.
   */
  String error = null;

  public TransportSpecificServiceEditorPage(FormEditor formEditor, ServiceObject serviceObject) {
    super(formEditor, ID, serviceObject);
    serviceEditor = (ServiceEditor) formEditor;
    // Registered when the page is built and removed in dispose.
    AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
  }

  protected AlsbComposite createClient(Composite formBody) {
    client = new TransportSpecificEditorComposite(formBody, service);
    // Scrolling can leave parts of the form unpainted or mis-sized, so each scroll bar selection
    // posts a full relayout and reflow to the display queue.
    form.getVerticalBar().addListener (SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        Display.getCurrent().asyncExec(new Runnable() {

          public void run() {
            form.layout(true, true);
            form.reflow(true);
          }
        });
      }

    });
    return client;
  }

  public String getTitle() {
    EndPointConfiguration configuration = service.getTransport();
    String transportProviderId = "";
    // With no transport configured, an empty provider id is formatted into the title.
    if (configuration != null) {
      transportProviderId = configuration.getProviderId().toUpperCase();
    }
    return ServiceText.TRANSPORT_SPECIFIC_CONFIGURATION_TITLE.get(Locale.getDefault(), new Object[]{transportProviderId});
  }

  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  public String getDescription() {
    return ServiceText.EDIT_SERVICE_TRANSPORT_SPECIFIC_DESC.toString();
  }

  public String getTabTitle() {


    // Finds the transport extension whose simple id matches the service's transport id and uses
    // its label. If nothing matches, the tab title is empty.
    IConfigurationElement[] configElements =
      Platform.getExtensionRegistry().getConfigurationElementsFor("com.bea.alsb.core.transports");
    for(IConfigurationElement config : configElements) {
      if(config.getName().equals("transport")) {
        String id = config.getDeclaringExtension().getSimpleIdentifier();
        if(service.getTransportId().equals(id)) {
          return config.getDeclaringExtension().getLabel();
        }
      }
    }

    return "";
  }

  public String getToolTipText() {
    return "";
  }

  public boolean canFinish() {
    return client.canFinish();
  }

  protected boolean isMarkerForPage(IMarker marker) {
    return false;
  }

  @Override
  public void dispose() {
    // client exists only after createClient, so every listener removal is guarded for a page whose
    // form was never built.
    if (client != null) {
      if (client.container != null) {
        client.container.removePropertyListener("SERVER_PROPERTY",client);
      }
      client.removeServerListener();
    }
    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    super.dispose();
  }

  @Override
  public boolean canSave() {
    // Saving uses the same check as finishing.
    return client.canFinish();
  }

  public void resetErrorMessage() {
    setErrorMessage(error);
  }

  public void reloadPage()
  {
    // Validation of the transport specific settings is refreshed only here,
    // i.e. when the ServiceObject reports a change.
    if ((mainControl == null) || (mainControl.isDisposed()))
    {
      return;
    }
    super.reloadPage();
    client.getValidationError();
    client.updateControlValues(true, false);
    // An error status after reload marks the editor dirty.
    if (client.getStatus().getSeverity() == IStatus.ERROR)
    {
      editor.setDirty(true);
    }
  }

  private class TransportSpecificEditorComposite extends TransportSpecificComposite {

    IServerListener serverListener = null;

    public TransportSpecificEditorComposite(Composite parent, ServiceObject service) {
      super(parent, service);

      // Updates the provider id before the listeners are attached, so the controls start with the
      // current transport.
      updateProviderId();

      if(container != null) {
        container.addPropertyListener("SERVER_PROPERTY",this);
      }

      // The listener must exist before handleServerChange, because addServerListener registers
      // this instance on the server.
      serverListener = new IServerListener() {
        public void serverChanged(ServerEvent event) {
          // Only state-change events are handled, and of those only the started and stopped
          // states. Other events are ignored.
          if ((event.getKind() & ServerEvent.STATE_CHANGE) == ServerEvent.STATE_CHANGE) {
            if(event.getState() == IServer.STATE_STARTED) {
              serverStarted(event.getServer());
            }
            else if(event.getState() == IServer.STATE_STOPPED) {
              serverStopped(event.getServer());
            }
          }
        }
      };
      handleServerChange();
    }

    public void handleEvent(Event e) {
      setDirty(true);
      canFlipToNextPage();
    }

    protected void setDirty(boolean dirty) {
      TransportSpecificServiceEditorPage.this.editor.setDirty(true);
    }

    protected void setErrorMessage(String errorMessage) {
      TransportSpecificServiceEditorPage.this.error = errorMessage;
      TransportSpecificServiceEditorPage.this.setErrorMessage(errorMessage);
    }

    protected IContainer getResourceContainer() {
      return TransportSpecificServiceEditorPage.this.editor.getResourceContainer();
    }

    protected IAlsbControlFactory createControlFactory() {
      return new AlsbEditorControlFactory(toolkit);
    }

    public void performDynamicUpdate() {
      super.performDynamicUpdate();
      Utils.addLastFocusListeners(TransportSpecificServiceEditorPage.this, this);
    }
    
    protected void layoutDynamicControls() {
      if(!getTitle().equals(form.getText())) {
        form.setText(getTitle());
        serviceEditor.updateTabTitle(TransportSpecificServiceEditorPage.this, getTabTitle());
      }

      Display.getCurrent().asyncExec(new Runnable() {

        public void run() {
          form.layout(true, true);
          form.reflow(true);
        }
      });
    }

    protected EndPointConfiguration getConfiguration() {
      return service.getTransport();
    }

    protected void setConfiguration(Object value) {
      if(value != null) {
        service.getTransport().setProviderSpecific((XmlObject)value);
      }
    }

    public void propertyChange(PropertyChangeEvent evt) {
      super.propertyChange(evt);
      // A change of transport or service definition refreshes the provider id. For a definition
      // change this happens only when a service appears or its endpoint provider id differs from
      // the old one.
      if (evt.getPropertyName() == "ServiceObject.serviceTransport") {
        updateProviderId();
      }
      else if(evt.getPropertyName() == "ServiceObject.serviceDefinition") {
        ServiceDefinition oldService = ((ServiceDefinition)evt.getOldValue());
        ServiceDefinition newService = ((ServiceDefinition)evt.getNewValue());
        if(oldService == null && newService != null) {
          // A new service was created...
          updateProviderId();
        }
        else if(!oldService.getEndpointConfig().getProviderId().equals(newService.getEndpointConfig().getProviderId())) {
          // The new service has a different transport Id than the old!
          updateProviderId();
        }
      }
      else if(evt.getPropertyName().equals("SERVER_PROPERTY")) {
        IAlsbServer oldServer = (IAlsbServer) evt.getOldValue();
        IAlsbServer newServer = (IAlsbServer) evt.getNewValue();
        // Rebinds only when the server really changed. For example, old null and new S passes the
        // second test, while old S and new S fails both tests.
        if ((oldServer != null && !oldServer.equals(newServer)) || (newServer != null && !newServer.equals(oldServer))) {
          handleServerChange();
          resetContext();

        }
      }
    }

    /**
     * The listener is removed before currentServer is reassigned, because after that the old
     * server could no longer be reached to remove it.
     */
    public void handleServerChange() {
      removeServerListener();

      if(container != null) {
        currentServer = container.getServer();

        addServerListener();
      }
    }

    public void addServerListener() {
      if(currentServer != null) {
        currentServer.getServer().addServerListener(serverListener);
      }
    }

    public void removeServerListener() {
      if(currentServer != null) {
        currentServer.getServer().removeServerListener(serverListener);
      }
    }

    private void updateProviderId()
    {
      try {
        updateProviderId(service.getTransport().getProviderId());
        // Inside the constructor, the outer client field is not yet assigned, so the help context
        // is refreshed only on later calls while the page is live.
        if((client != null) &&(!client.isDisposed())) {
          setHelpContextId(getPartControl());
        }
      }
      catch (Exception e) {
        CommonPlugin.logError("com.bea.alsb.ui","Unable to update selected Transport",e);
        e.printStackTrace();
      }
    }

    protected Composite createAdvancedControlsArea(Composite parent) {
        // Turns off border drawing and attaches the area to all four edges of the parent (0% to
        // 100%) with margins of 1 and 2 pixels, so it fills the parent.
        Composite advancedComposite = controlFactory.createComposite(parent, SWT.NONE);
        advancedComposite.setData("FormWidgetFactory.drawBorder", Boolean.FALSE);

        FormLayout advancedLayout = new FormLayout();
        advancedLayout.marginWidth = 1;
        advancedLayout.marginHeight = 2;
        advancedComposite.setLayout(advancedLayout);

        FormData data = new FormData();
        data.top = new FormAttachment(0, 0);
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        data.bottom = new FormAttachment(100, 0);
        advancedComposite.setLayoutData(data);

        return advancedComposite;
    }

    public void handleLocationChange() {
      IContainer newContainer = getResourceContainer();

      // Does nothing when the container is unchanged. Otherwise the property listener moves from
      // the old container to the new one, which must not be null, and the server binding is
      // rebuilt.
      if (container == newContainer) {
        return;
      }

      if (container != null) {
        container.removePropertyListener("SERVER_PROPERTY",
            this);
      }

      container = newContainer;

      container.addPropertyListener("SERVER_PROPERTY",this);

      handleServerChange();
    }

    public String getContextId() {
      // Builds a help context id from the provider id and the service kind. For example, provider
      // "http" on a proxy gives "tpHTTPTransportProxyService", and on a business service it gives
      // "tpHTTPTransportBizService".
      StringBuffer contextId = new StringBuffer();
      contextId.append("tp");
      contextId.append(getProviderId().toUpperCase());
      contextId.append("Transport");
      if (service.isProxy())
      {
        contextId.append("Proxy");
      }
      else
      {
        contextId.append("Biz");
      }
      contextId.append("Service");
      return contextId.toString();
    }
  }
}
