/*
 * Shared base for the service creation wizards. init builds one ServiceObject, setName and
 * setLocation keep it updated, and save writes it to a stream. init must run before the other
 * methods, because they all use _service. The subclass's proxy flag is stored and passed to every
 * ServiceObject created here.
 */
package com.bea.alsb.ui.resources.service.wizard;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.TransportEditField;

import java.io.OutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public abstract class ServiceWizard extends AlsbWizard {

    private boolean _isProxy;

	protected ServiceObject _service;

	public ServiceWizard(boolean isProxy) {
	    _isProxy = isProxy;
	}

	public void setName(String name) {
		super.setName(name);
		_service.setServiceName(name);
		
		// The first endpoint URI is removed and a default endpoint is built from the service after
		// it has been renamed; every call to setName repeats this.
		_service.removeEndpointUri(0);
		_service.setTransport(TransportHelper.getDefaultEndpoint(_service, null));
		
		EndPointConfiguration transport = _service.getTransport();
		// Provider-specific settings are filled in only when the default endpoint has none, by
		// building the transport's edit fields and turning them into a configuration. A
		// TransportException is logged, and the endpoint is left without those settings.
		if (!transport.isSetProviderSpecific()) {
			try {
				TransportEditField[] providerSpecificConfiguration = _service.getTransportUIBinding().getEditPage(transport, _service.getTransportBindingInfo());
				transport.setProviderSpecific(_service.getTransportUIBinding().getProviderSpecificConfiguration(providerSpecificConfiguration));
			} catch (TransportException e) {
				CommonPlugin.logError("com.bea.alsb.ui.resources.service", "Error loading transport specific config", e);
			}
		}
	}
	
	public void setLocation(IContainer newLocation) {
		super.setLocation(newLocation);
		try {
			_service.setLocation(metaService.getRef(newLocation));
			_service.setContainer(metaService.getContainer(newLocation));
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.ui", "Error updating service location", e);
			e.printStackTrace();
		}
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench,selection);
		try {
		    // With no location, the service starts without a reference or container; in both cases
		    // it then gets an abstract XML binding.
		    if (location == null) {
		        _service = new ServiceObject(null, null, _isProxy);
		    } else {
		        _service = new ServiceObject(metaService.getRef(location), metaService.getContainer(location), _isProxy);
		    }
		    BindingType abstractBinding = BindingType.Factory.newInstance();
		    abstractBinding.setType(ServiceTypeChoice.ABSTRACT_XML);
		    _service.setBinding(abstractBinding);
		} catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Invalid Resource", e);
            e.printStackTrace();
            // If construction failed, a bare service with an abstract XML binding is made so later
            // calls still have an object. An object created before the failure is kept as it is.
            if (_service == null) {
                try {
                    _service = new ServiceObject(null, null, _isProxy);
                    BindingType abstractBinding = BindingType.Factory.newInstance();
                    abstractBinding.setType(ServiceTypeChoice.ABSTRACT_XML);
                    _service.setBinding(abstractBinding);
                } catch (Exception e2) {
                    CommonPlugin.logError("com.bea.alsb.ui", "Invalid Resource", e2);
                }
            }
        }
	}

    protected void save(OutputStream stream) throws Exception {
        _service.save(stream);
    }


}
