/*
 * Generates a business service from an existing service through the business service wizard. The
 * wizard's service is first seeded with the definition of the existing resource named by the
 * action's ref. A proxy source is loaded as a proxy service and then stripped of settings a
 * business service does not take. Any other source is loaded as a business service and its
 * definition is taken over. Both paths snapshot the wizard's service before replacing its
 * definition, so the inherited setGeneralConfig receives both the new and the earlier values.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.resources.service.PolicyUtils;
import com.bea.alsb.ui.resources.service.wizard.BusinessServiceWizard;
import com.bea.alsb.ui.resources.service.wizard.ServiceWizard;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.util.XBeanUtils;

public class GenerateBusinessServiceAction extends GenerateServiceAction {
	
	@Override
	protected ServiceWizard createWizard() {
		return new GenerateBusinessServiceWizard();
	}

	private class GenerateBusinessServiceWizard extends BusinessServiceWizard {

		public GenerateBusinessServiceWizard() {
			super();
		}

		@Override
		public boolean performFinish() {
			boolean doNext = true;
			// Any type id other than ProxyService is treated as a business service.
			if (GenerateBusinessServiceAction.this.ref.getTypeId().equals("ProxyService")) {
				doNext = addExistingProxyToModel();
			} else {
				doNext = addExistingBizToModel();
			}
			// When seeding fails, finish returns true without running the inherited finish, so the
			// wizard closes without it.
			if (!doNext) {
				return true;
			}
			return super.performFinish();
		}

		protected boolean addExistingBizToModel() {
			try {
				ServiceObject serviceCurrent = ServiceObjectFactory
						.loadService(ResourceUtils.makeRef(
								"BusinessService",
								GenerateBusinessServiceAction.this.ref.getFullName()),
								getResourceContainer());
				
				// The snapshot is built before _service takes the loaded definition, so it keeps
				// the wizard's earlier reference, container, kind, definition and name.
				ServiceObject serviceOrg = new ServiceObject(_service.getServiceRef(),
						_service.getContainer(), _service.isProxy());
				serviceOrg
						.setServiceDefinition(
								(ServiceDefinition) XBeanUtils
										.getCopyOf(_service.getServiceDefinition()), false);
				serviceOrg.setServiceName(_service.getServiceName());

				// copy the biz behavior to the new service
                _service.setServiceDefinition(serviceCurrent.getServiceDefinition(), false);
				
				
				// copy new service  -- name/desc
				GenerateBusinessServiceAction.this.setGeneralConfig(_service, serviceOrg);
				_service.setProxy(false);
				return true;
			} catch (Exception ex) {
				CommonPlugin.logError("com.bea.alsb.ui",
						"Unable to update from Business Service ", ex);
				return false;
			}
		}

		protected boolean addExistingProxyToModel() {
			try {
				ServiceObject serviceCurrent = ServiceObjectFactory
						.loadService(ResourceUtils.makeRef(
								"ProxyService",
								GenerateBusinessServiceAction.this.ref.getFullName()),
								getResourceContainer());
				// Read from the loaded proxy before its definition moves into _service and is
				// changed below.
				boolean hasOpSelector = serviceCurrent.hasOpSelector();
				ServiceObject serviceOrg = new ServiceObject(_service.getServiceRef(),
						_service.getContainer(), _service.isProxy());
				serviceOrg
						.setServiceDefinition((ServiceDefinition) XBeanUtils.getCopyOf(_service
								.getServiceDefinition()));
				serviceOrg.setServiceName(_service.getServiceName());

				// copy the proxy behavior to the new service
				_service.setServiceDefinition(serviceCurrent.getServiceDefinition());
				// copy new service  -- name/desc
				GenerateBusinessServiceAction.this.setGeneralConfig(_service, serviceOrg);
				_service.setProxy(false);
				_service.setProvider(null);
				_service.setOperationalDefaults(false);
				
				// remove the elements that business service doesn't have or
                // are not appropriate
				if (_service.getCoreEntry().isSetLargeMessageSupport())
					_service.getCoreEntry().unsetLargeMessageSupport();
				if (_service.getCoreEntry().isSetSecurity())
					_service.getCoreEntry().unsetSecurity();
				// Only a selector on a SOAP or XML binding is removed; other binding types are
				// left as they are.
				if (hasOpSelector) {
                    // remove op selector if any
					BindingType binding = _service.getBinding();
					if ((binding instanceof SoapBindingType) && (((SoapBindingType) binding).isSetSelector())) {
						((SoapBindingType) binding).unsetSelector();
					} else if ((binding instanceof XmlBindingType)
									&& (((XmlBindingType) binding).isSetSelector())) {
						((XmlBindingType) binding).unsetSelector();
					}
					
				}

				GenerateBusinessServiceAction.this.setTransport(_service);
				// setTransport reports failure through the inherited success flag; false here
				// makes performFinish skip the inherited finish.
				if (!GenerateBusinessServiceAction.this.success) {
					return false;
				}
				GenerateBusinessServiceAction.this.setProviderSpecific(_service);
				
				_service.removeTransactionFlags();
				if (_service.getServiceDefinition().isSetRouter()) {
					_service.getServiceDefinition().unsetRouter();	
				}
				// Receives both the seeded service and the loaded proxy.
				PolicyUtils.detachOwsmSecurityPolicies(getResourceContainer(), _service, serviceCurrent);
				
				return true;
			} catch (Exception ex) {
				CommonPlugin.logError("com.bea.alsb.ui",
						"Unable to update from Proxy Service ", ex);
				return false;
			}
		}
	}

}
