/*
 * Hosts the edit form for one transport provider. It builds a transport UI context, fetches that
 * provider's UI binding from the transport service, and hands edit-page creation, validation and
 * configuration extraction to the binding. Context and binding are rebuilt according to whether
 * the container's server is running, with a JMX connector added when it is. Each path that
 * replaces the binding clears editFields before refreshing, and initCustomFields asks the binding
 * for a new page only while editFields is null.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ITransportService;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.beans.PropertyChangeEvent;
import java.util.Locale;
import java.util.Map;

import javax.management.remote.JMXConnector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.server.core.IServer;

public abstract class CustomTransportComposite extends CustomAbstractResourceSpecificComposite {
    /**
     * Also used as the plugin id of the OK status set in updateProviderId.
     */
    public static final String ID = "com.bea.alsb.ui.svcconfig.TransportSpecificComposite";

    protected ITransportService transportService;

    protected TransportUIContext uiCtx;

    protected TransportUIBinding binding;
    
    protected BindingTypeInfo bindingInfo;
    
    protected String providerId;

    protected boolean isProxy;

    protected Map<String, Object> contextProperties;

    public IContainer container;

    /**
     * Stays null when there is no resource container, which sends resetContext down the
     * stopped-server path.
     */
    protected IAlsbServer currentServer = null;

    /**
     * Fields are assigned before resetContext because it reads providerId, isProxy,
     * contextProperties and currentServer. A failure there is logged and construction still
     * completes.
     */
    protected CustomTransportComposite(final Composite parent, String providerId, boolean isProxy, Map<String, Object> contextProperties, BindingTypeInfo bindingInfo) {
        super(parent, SWT.NONE);

        this.providerId = providerId;
        this.isProxy = isProxy;
        this.contextProperties = contextProperties;
        this.bindingInfo = bindingInfo;

        transportService = AlsbCore.getTransportService();
        
        container = getResourceContainer();        
        if (container != null)
            currentServer = container.getServer();

        try {
            resetContext();
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load " + providerId + " transport", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void initCustomFields() {
        try {
            // The edit page is fetched only when editFields is null, so it is reused until a
            // binding change clears it; map is emptied first.
            if (editFields == null) {
                this.map.clear();
                this.editFields = binding.getEditPage(getConfiguration(), bindingInfo);
            }
        } catch (Exception e) {
        }
    }

    protected abstract EndPointConfiguration getConfiguration();

    @Override
    protected UIError[] validateMainForm(EditField[] editFields) {
        // The cast succeeds only if the array's runtime type is TransportEditField[], not merely
        // if its elements are TransportEditField.
        return binding.validateMainForm((TransportEditField[]) editFields);
    }

    @Override
    protected UIError[] validateProviderSpecificForm(EditField[] editFields) {
        return binding.validateProviderSpecificForm((TransportEditField[]) editFields);
    }

    @Override
    protected Object getProviderSpecificConfiguration(EditField[] fields) throws Exception {
        return binding.getProviderSpecificConfiguration((TransportEditField[]) fields);
    }
    
    /**
     * Fetches a new binding with the current context, clears editFields to force a new page, and
     * resets status to OK. The form is refreshed only when mainComposite exists and is not
     * disposed.
     */
    public void updateProviderId(String newProviderId, BindingTypeInfo bindingInfo) {
        try {            
            providerId = newProviderId;
            binding = transportService.getTransportUIBinding(providerId, uiCtx, getResourceContainer());
            this.bindingInfo = bindingInfo;
            editFields = null;
            status = new Status(IStatus.OK, ID, IStatus.OK, "", null);
            if (mainComposite != null && !mainComposite.isDisposed()) {
                performDynamicUpdate();
                getValidationError();
                updateControlValues(true, false);
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load " + newProviderId + " transport binding", e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getProviderId() {
        return providerId;
    }

    /**
     * Builds a fresh context each time, so earlier entries such as the JMX connector are dropped.
     * Every entry of contextProperties is copied in, and a null map adds nothing.
     */
    protected void createContext() {
        uiCtx = new TransportUIContext();
        uiCtx.setIsProxy(isProxy);
        uiCtx.setLocale(Locale.getDefault());

        if (contextProperties != null) {
            for (Map.Entry<String, Object> entry : contextProperties.entrySet())
                uiCtx.put(entry.getKey(), entry.getValue());
        }
    }

    protected void resetContext() {
        if (currentServer != null && ServerUtils.isRunning(currentServer))
            serverStarted(null);
        else
            serverStopped(null);
    }

    protected void serverStarted(IServer server) {
        try {
            createContext();
            ClientMBeanService clientService = new ClientMBeanService(currentServer);
            // Stored under JMXCONNECTOR so it is present in the context passed to
            // getTransportUIBinding below.
            JMXConnector connector = clientService.getJMXConnector();
            uiCtx.put("JMXCONNECTOR", connector);

            // With no provider id the context is still rebuilt, but the binding is left as it was.
            if (providerId != null) {
                binding = transportService.getTransportUIBinding(providerId, uiCtx, getResourceContainer());
                // The binding is replaced at once, but the form refresh is queued with asyncExec
                // to run later on the display thread.
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        editFields = null;
                        performDynamicUpdate();
                        getValidationError();
                        updateControlValues(true, false);
                    }
                });
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load " + providerId + " transport", e);
            e.printStackTrace();
        }
    }

    /**
     * Same as serverStarted, but without a JMX connector in the context.
     */
    protected void serverStopped(IServer server) {
        try {
            createContext();

            if (providerId != null) {
                binding = transportService.getTransportUIBinding(providerId, uiCtx, getResourceContainer());
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        editFields = null;
                        performDynamicUpdate();
                        getValidationError();
                        updateControlValues(true, false);
                    }
                });
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load " + providerId + " transport", e);
            e.printStackTrace();
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
    }

    protected String getAttributeName() {
        return "transport";
    }

    protected String getExtensionPoint() {
        return "com.bea.alsb.core.transports";
    }
}
