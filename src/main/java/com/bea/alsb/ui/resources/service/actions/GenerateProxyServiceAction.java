/*
 * Turns an existing service into a new proxy service through a wizard that the base generation
 * action opens. When the wizard finishes, the selected resource's type id picks one of two copy
 * paths. Both paths load the existing service, keep a snapshot of the wizard's own settings, take
 * over the loaded definition, reapply the snapshot's general settings, and replace the router with
 * one route node that targets the loaded service. The business-service path also resets the
 * transport, endpoint URI, provider configuration and operation selector, and can clear the outer
 * action's success flag. The parent wizard's finish runs only after a successful copy.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.resources.service.PolicyUtils;
import com.bea.alsb.ui.resources.service.wizard.ProxyServiceWizard;
import com.bea.alsb.ui.resources.service.wizard.ServiceWizard;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.util.XBeanUtils;

import org.apache.xmlbeans.XmlException;

public class GenerateProxyServiceAction extends GenerateServiceAction {
    public GenerateProxyServiceAction() {
        super();
    }
    
    /* (non-Javadoc)
     * @see com.bea.alsb.ui.resources.service.actions.GenerateServiceAction#createWizard()
     */
    @Override
    protected ServiceWizard createWizard() {
        // Each call builds a fresh inner wizard, which reads the enclosing action's ref and writes
        // its success field.
        return new GenerateProxyServiceWizard(); 
    }
    
    private class GenerateProxyServiceWizard extends ProxyServiceWizard {
        /* (non-Javadoc)
         * @see org.eclipse.jface.wizard.Wizard#performFinish()
         */
        public boolean performFinish() {
            boolean result = true;
            String typeId;
            
            typeId=ref.getTypeId();

            // Any type id other than ProxyService, including BusinessService, goes down the
            // business-service path.
            if (typeId.equals("ProxyService")) 
                result=addExistingProxyToModel();
            else
                result=addExistingBizToModel();

            // When the copy fails, the parent finish is skipped, but true is still returned so the
            // wizard dialog closes.
            if(!result)
                return true;
            
            return super.performFinish();
        }
        
        /**
         * Builds the proxy from the business service whose full name matches the selection. The
         * order matters. The snapshot is taken before the definition is replaced, and the
         * transport is reset before the endpoint URI and provider configuration, which read it.
         * Returns false when the user declines the switch to http or when any step throws.
         */
        protected boolean addExistingBizToModel() {
            try {
                Ref existingServiceRef = ResourceUtils.makeRef("BusinessService", 
                        ref.getFullName()); 
                ServiceObject existingWs= ServiceObjectFactory.loadService(existingServiceRef, getResourceContainer());             
                ServiceObject currentWs= new ServiceObject(this._service.getServiceRef(), this._service.getContainer(), 
                        this._service.isProxy()); 
                // The wizard's definition is held as a copy because the next steps replace it, and
                // setGeneralConfig later reads the name, description and publish settings from
                // this snapshot.
                currentWs.setServiceDefinition((ServiceDefinition) XBeanUtils.getCopyOf(this._service.getServiceDefinition()));
                currentWs.setServiceName(this._service.getServiceName());
                
                this._service.setServiceDefinition(existingWs.getServiceDefinition());                
                  
                
                // set the general configuration for the proxy service 
                setGeneralConfig(this._service, currentWs);
               
                // Set proxy service configuration
                this._service.setProxy(true);
                // Turns operational defaults off and removes any security and result-caching
                // settings taken over from the business definition. The isSet checks keep unset
                // from running on absent elements.
                this._service.setOperationalDefaults(false);
                if (this._service.getCoreEntry().isSetSecurity())
                    this._service.getCoreEntry().unsetSecurity();
                
                if (this._service.getCoreEntry().isSetResultCaching())
                    this._service.getCoreEntry().unsetResultCaching();

		// If the service being generated has WS security set, reapply its intermediary role
		if(this._service.hasWebServiceSecurityPolicy())
		  this._service.setWssActiveIntermediary(this._service.isWssActiveIntermediary());

                // get the transport info
                setTransport(this._service);
                // setTransport clears this outer flag when the user declines the switch to http.
                // Stopping here leaves the provider configuration, selector and router unbuilt.
                if(!success)
                    return false;
                
                // Runs after setTransport because it inspects the endpoint that call installed.
                setEndPointURIForNondefaultTransport();
                
                //Set the provider-specific configuration
                setProviderSpecific(this._service);
        
                // Set op dispatch to a default value (SOAP_BODY or PAYLOAD_TYPE) 
                if (this._service.hasOpSelector()) 
                    setDefaultSelector((WebServiceBindingType)this._service.getBinding());
                
                // Build router entry 
                buildRouterEntry(this._service, existingWs.getServiceRef());
                
                // remove OWSM policy attachments from the proxy service
                PolicyUtils.detachOwsmSecurityPolicies(getResourceContainer(),
                		this._service, existingWs);
                
                
            } catch (Exception e) {
                // Any exception aborts the copy. The exception is only logged and success is not
                // changed.
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to update from Business Service ", e);
                return false;
            }
            
            
            return true;
        }
        
        /**
         * Returns an empty string when the service has no transport UI binding. Otherwise it
         * returns the binding's autofill URI with spaces turned into underscores, so "order
         * service" becomes "order_service".
         */
        private String getTransportSpecificUri(ServiceObject service){
            String ret = "";
            TransportUIBinding tuib = service.getTransportUIBinding();
            
            if (tuib != null) {
                ret = Utils.convertToString(tuib.getGenericInfo().getUriAutofill());
                ret=ret.replace(' ','_');
            }
            
            return ret;
        }
        
        /**
         * Adds at most one URI. It does so only for a proxy whose transport has a provider id and
         * no URIs yet, and only when the transport-specific URI is non-empty, so an existing URI
         * is kept.
         */
        private void setEndPointURIForNondefaultTransport(){
            EndPointConfiguration epc = this._service.getTransport();
            // Fill in the EndPointURI when the transport has a provider
            if (epc.getProviderId() != null) {
                // set endpoint URI for a proxy that has none yet
                if (this._service.isProxy() && epc.sizeOfURIArray() == 0) {
                    String endPointURI = getTransportSpecificUri(this._service);
                    // Use the transport specific URI
                    if(endPointURI!=null && !endPointURI.equals("")){
                        epc.addNewURI().setValue(endPointURI);
                    }
                }
            }
        }
        /**
         * Follows the same snapshot-and-replace sequence as the business path, but keeps the
         * loaded proxy's transport, security and caching settings. Only the endpoint URI is
         * recomputed, and the router is rebuilt to route to the loaded proxy.
         */
        protected boolean addExistingProxyToModel() {
            try {
                Ref existingServiceRef = ResourceUtils.makeRef("ProxyService", 
                        ref.getFullName()); 
                ServiceObject existingWs= ServiceObjectFactory.loadService(existingServiceRef, getResourceContainer());             
                ServiceObject currentWs= new ServiceObject(this._service.getServiceRef(), this._service.getContainer(), 
                        this._service.isProxy()); 
                
                currentWs.setServiceDefinition((ServiceDefinition) XBeanUtils.getCopyOf(this._service.getServiceDefinition()));
                currentWs.setServiceName(this._service.getServiceName());
                
                this._service.setServiceDefinition(existingWs.getServiceDefinition());          
                
                // set the general configuration for the proxy service 
                setGeneralConfig(this._service, currentWs);
                
                // Set proxy service configuration
                this._service.setProxy(true);
                // setProxy(true) comes first because getProxyURI checks isProxy before choosing
                // the http form.
                this._service.setProxyEndpointUri(getProxyURI());
                
                // Build router entry 
                buildRouterEntry(this._service, existingWs.getServiceRef());
                            
            } catch (Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", 
                        "Unable to update from Proxy Service ", e);
                e.printStackTrace();
                return false;
            }     
            
            return true;
        }
        /**
         * Method to get the proper proxy URI.
         */
        
        private String getProxyURI(){
            // For an http transport the URI is a path built from the full service name, so
            // "a/Order Proxy" gives "/a/Order_Proxy". A null or other provider id falls back to
            // the transport-specific autofill URI, which may be empty.
            String ret = null;
            EndPointConfiguration epc = this._service.getTransport();
            if (epc.getProviderId() != null && epc.getProviderId().equals("http") &&
                    this._service.isProxy()) {
                String name = this._service.getServiceFullName();
                name=name.replace(' ','_');
                if (this._service.isProxy())
                    ret = "/" + name;
                else
                    ret = "http://"+name;
            } else // non http transport proxy
                ret = getTransportSpecificUri(this._service);
            
            return ret;
        }
        
        /**
         * Build router entry reference
         * @param service
         * @param sRef
         * @throws XmlException
         */
        protected void buildRouterEntry(ServiceObject service, Ref sRef) throws XmlException {
            // Dropping any existing router means the new definition holds exactly one router, with
            // one flow and one route node.
            ServiceDefinition sd = service.getServiceDefinition();
            if (sd.isSetRouter())
                sd.unsetRouter();
            
            RouteNodeType rn;
            
            rn = sd.addNewRouter().addNewFlow().addNewRouteNode();           
            rn.setName(ServiceConstants.ROUTE_NODE_PREFIX + sRef.getLocalName());
            //RouteNode actions
            String op="";
            // Operation pass-through is added only when the service defines operations.
            if(service.hasOperations())
                op="<con1:operation passThrough=\"true\"/>";
            String id = "<conid1:id xmlns:conid1=\"http://www.bea.com/wli/sb/stages/config\">" + 
                StageHelper.generateActionUid() + "</conid1:id>";
            // The route XML is assembled as a string and then parsed. The reference's xsi:type is
            // BusinessServiceRef when the target's type id is BusinessService, and ProxyRef for
            // any other type. A parse failure throws XmlException, and the callers' catch blocks
            // log it and return false.
            rn.setActions(ActionSeqType.Factory.parse("<con1:route xmlns:con1=\"http://www.bea.com/wli/sb/stages/routing/config\">" + 
                    id  + 
                    "<con1:service ref=\"" + sRef.getFullName()+"\"" + 
                    ("BusinessService".equals(sRef.getTypeId())?" xsi:type=\"ref:BusinessServiceRef\"": " xsi:type=\"ref:ProxyRef\"" ) + 
                    " xmlns:ref=\"http://www.bea.com/wli/sb/reference\"" + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"/>" + 
                    op + 
                    "</con1:route>"));           
        }
        
        /**
         * SOAP bindings get a SOAP-body selector. Every other type is cast to XmlBindingType and
         * gets a payload-type selector.
         */
        protected void setDefaultSelector(WebServiceBindingType wsbt) {
            if (wsbt.getType().equals(ServiceTypeChoice.SOAP)) 
                ((SoapBindingType)wsbt).addNewSelector().setType(SoapSelectorChoice.SOAP_BODY);
            else
                ((XmlBindingType)wsbt).addNewSelector().setType(XmlSelectorChoice.PAYLOAD_TYPE);
        }
    }

}
