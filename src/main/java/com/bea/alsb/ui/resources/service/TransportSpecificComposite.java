/*
 * Base composite for the transport-specific part of a service editor: it builds its edit fields
 * from the service's transport UI binding, validates them and hands back the provider
 * configuration. A shared contextProperties map carries a JMX connector under the key JMXCONNECTOR
 * while the container's server runs. resetContext, serverStarted and serverStopped add or remove
 * that connector and pass the map to the service. Through Display.asyncExec they then null
 * editFields and rerun performDynamicUpdate, getValidationError and updateControlValues.
 * initCustomFields rebuilds editFields only when they are null, so nulling them is what forces a
 * rebuild; subclasses supply the endpoint configuration through getConfiguration.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ITransportService;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.resources.common.custom.CustomAbstractResourceSpecificComposite;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.util.XBeanUtils;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.management.remote.JMXConnector;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.server.core.IServer;

/**
 * Abstract class for transport specific field composites
 */
public abstract class TransportSpecificComposite extends CustomAbstractResourceSpecificComposite {

    /**
     * Used as the plugin ID of the Status that updateProviderId sets.
     */
    public static final String ID = "com.bea.alsb.ui.svcconfig.TransportSpecificComposite";


    protected ServiceObject service;
    protected ITransportService transportService;
    /**
     * Passed to the service's transport UI binding; it holds the JMXCONNECTOR entry only while a
     * server connection exists.
     */
    protected Map<String, Object> contextProperties;
    /**
     * Stays null when there is no resource container, and resetContext then treats the server as
     * stopped.
     */
    protected IAlsbServer currentServer = null;
    public IContainer container;

    protected TransportSpecificComposite(Composite parent, ServiceObject service) {
        super(parent, SWT.NONE);

        this.service = service;
        // Registers this composite so that propertyChange hears changes to the service.
        service.addListener(this);
        this.contextProperties = new HashMap<String, Object>();
        this.transportService = AlsbCore.getTransportService();
        this.container = this.getResourceContainer();

        if (container!=null) {
        	this.currentServer = container.getServer();
        }
        
        
        // The initial context is loaded during construction; a failure is logged and the composite
        // is still built, with no connector in the context.
        try {
            resetContext();
        }
        catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui",
                    "Unable to load " + service.getTransportId() + " transport", e);
            e.printStackTrace();
        }
    }


    protected void initCustomFields() {
        try {
            // Fields already loaded (e.g. by resetContext) are kept so that
            // user edits are not lost.
            if (editFields == null) {
                map.clear();

                EndPointConfiguration ec = getConfiguration();

                // A null configuration or a null provider ID yields an empty field array instead
                // of asking the binding for an edit page.
                if (ec != null && ec.getProviderId() != null) {
					editFields = (EditField[]) (Object[]) service.getTransportUIBinding().getEditPage(ec,
							service.getTransportBindingInfo());
				} else {
					editFields = new EditField[0];
				}
			}
		} catch (Exception e) {
			// Errors are logged and turned into the generic field error message; editFields may
			// stay null, so the next call tries again.
			CommonPlugin.logError("com.bea.alsb.ui.resources.service", "An error occured while initializing transport fields", e);

			setErrorMessage(ServiceMessages.TransportSpecificComposite_Transport_Fields_Error_message);
		}
	}

    /**
     * Validates the main edit fields (e.g. provider).
     */
    protected UIError[] validateMainForm(EditField[] fields) {
        return service.validateMainForm();
    }


    /**
     * Validates only the transport specific fields.
     */
    protected UIError[] validateProviderSpecificForm(EditField[] fields) {
        TransportUIBinding uiBinding = service.getTransportUIBinding();
        // Without a UI binding there is nothing to validate, and an empty array is returned.
        Object[] errors = new UIError[0];

        if (uiBinding != null) {
            errors = uiBinding.validateProviderSpecificForm((TransportEditField[]) fields);

            /*
			 * If no errors then server may have updated the WSDL and we
			 * want to update the client side ServiceDefinition too.
			 */
			if (service.isTransportTyped() && (errors == null || errors.length == 0)) {
				try {
					// The old definition is copied before updateFromTransportWsdl replaces the
					// service's definition, so the old binding can still be read afterwards.
					ServiceDefinition oldSvcDef = (ServiceDefinition) XBeanUtils.getCopyOf(service
							.getServiceDefinition());
					ServiceObjectFactory.updateFromTransportWsdl(service);

					BindingType oldBinding = oldSvcDef.getCoreEntry().getBinding();

					/*
					 * Only the WS-I compliance setting of the old SOAP
					 * binding is carried over.
					 */
					if (oldBinding != null && oldBinding.getType() != null
							&& service.getType() == oldBinding.getType().intValue()) {
						if (service.canSupportWSI()) {
							SoapBindingType newSoapBinding = (SoapBindingType) service.getBinding();
							SoapBindingType oldSoapBinding = (SoapBindingType) oldBinding;
							// Example: an old binding with WSICompliant unset gives false even if
							// the new binding had it set, while an old binding set to true gives
							// true.
							newSoapBinding.setWSICompliant((oldSoapBinding.isSetWSICompliant() && oldSoapBinding
									.getWSICompliant()));
						}
					}
				} catch (Exception ex) {
					// A failure while refreshing from the WSDL shows an error message, but the
					// validation result is still returned.
					setErrorMessage(ServiceText.ERROR_UNEXPECTED.get(Locale.getDefault(), new Object[] { ex
							.getMessage() }));
				}
			}
        }

        return (UIError[]) errors;
    }


    protected Object getProviderSpecificConfiguration(EditField[] fields) throws Exception {
        // Null is returned when there are no fields, so the binding is never asked for a
        // configuration built from an empty array.
        if (fields != null && fields.length > 0) {
            return service.getTransportUIBinding().getProviderSpecificConfiguration(
              (TransportEditField[])fields);
        }

        return null;
    }

    /**
     * Called when a control with the MODIFY style is changed.
     *
     * @param fieldName The fieldName set on the control that was changed.
     * @throws Exception
     */
    public void updateDynamicControls(String fieldName) throws Exception {
        try {
            // Allow the binding to update the edit fields.
            map.clear();
            editFields = (EditField[])(Object[])service.getTransportUIBinding()
              .updateEditPage((TransportEditField[])editFields, fieldName);
            performDynamicUpdate();
        }
        catch (Exception e) {
            String errMsg = "Unable to update " + service.getTransportId() + " transport";
            Throwable cause = e;

            // Proxy-wrapped failures are unwrapped through UndeclaredThrowableException and
            // InvocationTargetException, so the log and the dialog show the binding's own error;
            // the original exception is still rethrown to the caller.
            if (e instanceof UndeclaredThrowableException) {
                UndeclaredThrowableException ute = (UndeclaredThrowableException)e;
                cause = ute.getCause();

                if (cause instanceof InvocationTargetException) {
                    cause = ((InvocationTargetException)cause).getTargetException();
                }
            }

            CommonPlugin.logError("com.bea.alsb.ui", errMsg, cause);
            MessageDialog.openError(getShell(),
              "Error updating transport", errMsg + " " + cause.getMessage() );
            throw e;
        }
    }


    public void updateProviderId(String newProviderId) {
        try {
            // Clear this and updateControlValues will reevaluate the fields.
            editFields = null;
            service.setTransportUIContextProperties(contextProperties);
            // Resets the composite status to OK so that an error from the previous provider does
            // not carry over.
            status = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, Status.OK, "", null);

            // The refresh runs only while the main composite exists and is not disposed; otherwise
            // only the context and the status are updated.
            if (mainComposite != null && !mainComposite.isDisposed()) {
                performDynamicUpdate();
                getValidationError();
                updateControlValues(true, false);
            }
        }
        catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui",
                    "Unable to load " + newProviderId + " transport binding", e);
            e.printStackTrace();
        }
    }

    /**
     * Resets the context properties based on the current server state.
     * This will fire off the control updates to reflect the new state.
     */
    protected void resetContext() {
        // A composite without a server counts as stopped, so serverStopped runs.
        boolean isStarted =
          (currentServer != null) && ServerUtils.isRunning(currentServer);

        if (isStarted) {
            this.serverStarted(null);
        }
        else {
            this.serverStopped(null);
        }
    }


    protected void serverStarted(IServer server) {
        try {
            JMXConnector conn = new ClientMBeanService(currentServer).getJMXConnector();
            contextProperties.put("JMXCONNECTOR", conn);

            // Without a transport ID the connector is only stored locally, and the fields are not
            // refreshed.
            if (service.getTransportId() != null) {
                service.setTransportUIContextProperties(contextProperties);
                //fields need to be re-initialized so controls can be updated.

                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        editFields = null;

                        //fire off the update to the UI fields.
                        performDynamicUpdate();
                        getValidationError();
                        updateControlValues(true,false);
                    }
                });
            }
        }
        catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui",
                    "Unable to connect to the server for " + service.getTransportId() + " transport", e);
            e.printStackTrace();
            // If no connector can be obtained, the composite falls back to the stopped state, so
            // no stale connector stays in the context.
            this.serverStopped(server);
        }
    }


    protected void serverStopped(IServer server) {
        try {
            // With the connector removed, the binding receives a context that has no server
            // connection.
            contextProperties.remove("JMXCONNECTOR");

            if (service.getTransportId() != null) {
                service.setTransportUIContextProperties(contextProperties);
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        editFields = null;

                        //fire off the update to the UI fields.
                        performDynamicUpdate();
                        getValidationError();
                        updateControlValues(true,false);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see com.bea.alsb.ui.resources.common.custom.CustomAbstractResourceSpecificComposite#getAttributeName()
     */
    protected String getAttributeName() {
        return "transport";
    }

    protected String getExtensionPoint() {
        return "com.bea.alsb.core.transports";
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The URI is used as the default value on the control so we need to trap this
        // during transitions if the user has not specified a value.
        if ((evt.getPropertyName().equals("ServiceObject.serviceUri")) ||
            (evt.getPropertyName().equals("ServiceObject.serviceNotifyAll"))) {
            
            // Uses the same deferred rebuild as serverStarted, so the fields pick up the changed
            // URI or notify setting.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    editFields = null;
                    //fire off the update to the UI fields.
                    performDynamicUpdate();
                    getValidationError();
                    updateControlValues(true,false);
                }
            });
        }
    }
    
    /**
     * Reports the service's transport ID as the provider whose fields this composite loads.
     */
    protected String getProviderId() {
    	return service.getTransportId();	
    }


    /**
     * Supplies the endpoint configuration that initCustomFields builds fields from; a null return,
     * or one without a provider ID, gives no fields.
     */
    protected abstract EndPointConfiguration getConfiguration();
}
