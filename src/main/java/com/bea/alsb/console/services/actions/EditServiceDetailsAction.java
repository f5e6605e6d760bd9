/*
 * Handles the submit of a service-details form for a service being edited in the session, then
 * forwards to the next wizard screen. It takes the ServiceObject stored in the session under
 * "object" and applies the name, description and publish settings. It then reshapes the binding,
 * transport and related configuration for the chosen service type: a copy of an existing proxy or
 * business service, abstract XML, mixed, abstract SOAP, transport-typed, or WSDL-based. Errors
 * collect in a ValidationResult. On success, a default endpoint is picked and the finish link is
 * enabled or disabled; on failure, the result is stored under "vrslt" and the action forwards to
 * "error". Private helpers build a routing pipeline for a new proxy, add a default operation
 * selector, and filter OWSM policies when a service is cloned across proxy and business roles.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceException;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceDetailsForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.console.services.model.WsdlObject;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlException;

import weblogic.wsee.wsdl.WsdlException;

public class EditServiceDetailsAction extends Action {
  
  /**
   * The result is one of the forwards "cancel", "finish", "binding", "transport" or "error", or
   * null after a cancel.
   */
  @Override
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
    

    // Check if the cancel button has been pressed.
    if (request.getParameter("cancel") != null) {
      // popRedirect has already written the redirect to the response, so returning null stops
      // Struts from forwarding as well.
      ReturnLocation.popRedirect(request, response);
      return null;
    }

    HttpSession session = request.getSession();

    ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
    if (svcObj == null) { 
      // With no service in the session there is nothing to edit, so the action returns to the list
      // and asks it to re-sort.
      request.setAttribute("refreshSort", "true");
      return mapping.findForward("cancel");
    }
    // Finishing is enabled again only near the end, and only when validation succeeded and the
    // endpoint passes the canFinish test.
    svcObj.setIsFinished(false);  // Disables finishing while the user is in the middle of creating a service.

    EditServiceDetailsForm actionform = (EditServiceDetailsForm)form;

    ValidationResult result = new ValidationResult();

    // This snapshot is taken before setGeneralConfig and the type switch change anything. The WSDL
    // branch reads the previous core entry, endpoint and binding from it.
    ServiceDefinition oldSvcDef = (ServiceDefinition)svcObj.getServiceDefinition().copy();

    setGeneralConfig(svcObj, actionform);
    // The transport page info is cached on the service object, so it is built from the request
    // only on the first submit.
    UIHelper.TransportPageInfo tpInfo = svcObj.getTransportPageInfo();
    if (tpInfo == null) {
      tpInfo = UIHelper.getTransportPageInfo(svcObj, request);
      svcObj.setTransportPageInfo(tpInfo);
    }
    // Act on the service type the user selected.
    String formType = actionform.getServicetype();
    // The integer chooses one of the switch cases below. A value with no matching case only clears
    // the WSDL definitions.
    int typeSelection = ServiceConstants.SvctypeToInt(formType);

    switch(typeSelection) {
      // Copies the named proxy's definition into this service. If this service is a proxy, only
      // the general settings and identity change. If it is a business service, settings that apply
      // only to proxies are stripped.
      case 7: {
        /*
         * Create a new business service that is based on a specified proxy service. 
         */
        boolean createBusService = !svcObj.isProxy();
        String fromService = actionform.getProxyservice();
        ServiceObject copy = ServiceObjectFactory.loadProxy(fromService, request);
        // The selector flag is read from the source proxy before its definition is put on this
        // service. It decides below whether the selector is removed.
        boolean hadOpSelector = copy.hasOpSelector(request);
        svcObj.setServiceDefinition(copy.getServiceDefinition());
        // setGeneralConfig runs again because the definition was just replaced. Otherwise the
        // form's name, description and publish settings would not reach the new definition.
        setGeneralConfig(svcObj,actionform);
        
        if(createBusService) {
          // We are converting an existing Proxy Service into a Business Service
          svcObj.setProxy(false);
          svcObj.getServiceDefinition().setAlertRules(null);
          svcObj.setOperationalDefaults(false);
          if(svcObj.getCoreEntry().isSetLargeMessageSupport()) {
            svcObj.getCoreEntry().unsetLargeMessageSupport();
          }
          // removing security configuration
          if (svcObj.getCoreEntry().isSetSecurity()) {
            svcObj.getCoreEntry().unsetSecurity();
          }
          if (copy.hasOwsmPolicyBindings(request)) {
            this.detachOwsmSecurityPolicies(request, svcObj, copy);
          }
          
          if (hadOpSelector) {
            BindingType binding = svcObj.getBinding();
            if (binding instanceof SoapBindingType && ((SoapBindingType) binding).isSetSelector()) {
              ((SoapBindingType) binding).unsetSelector();
            } else if (binding instanceof XmlBindingType && ((XmlBindingType) binding).isSetSelector()) {
              ((XmlBindingType) binding).unsetSelector();
            }
          }
          // Keep the protocol if it is supported, otherwise fall back to the default endpoint.
          String scheme = svcObj.getTransport().getProviderId();
          svcObj.setTransport(null);
          if(!TransportHelper.isServiceTypeSupported(scheme, svcObj, request)){
            scheme = null;
          }
          EndPointConfiguration busEndPoint = TransportHelper.getDefaultEndpoint(svcObj, scheme, request);
          svcObj.setTransport(busEndPoint);
          
          
          // A business service gets no routing pipeline or transaction settings, so any that came
          // from the proxy are dropped.
          if (svcObj.getServiceDefinition().isSetRouter()) {
            svcObj.getServiceDefinition().unsetRouter();
          }
          if(svcObj.getCoreEntry().isSetTransactions()){
            svcObj.getCoreEntry().unsetTransactions();
          }
        }
        ServiceHelper.changeIdentity(copy.getServiceRef(), svcObj);
        break;
        
      }
      // The reverse of case 7: copies the named business service into this proxy. The proxy gets a
      // route node that points back to that business service.
      case 6: {
        /*
         * Create a new proxy service that is based on a specified business service.
         */
        boolean createProxy = svcObj.isProxy();
        String otherService = actionform.getBusinessservice();
        ServiceObject copy = ServiceObjectFactory.loadBusinessSvc(otherService, request);
        svcObj.setServiceDefinition(copy.getServiceDefinition());
        setGeneralConfig(svcObj,actionform);

        if(createProxy) {
          // We are converting an existing Business Service into a Proxy Service
          svcObj.getServiceDefinition().setAlertRules(null);
          svcObj.setProxy(true);
          svcObj.setOperationalDefaults(false);
          if(svcObj.getCoreEntry().isSetSecurity()) {
            svcObj.getCoreEntry().unsetSecurity();
          }
          // removing security configuration
          if (copy.hasOwsmPolicyBindings(request)) {
            this.detachOwsmSecurityPolicies(request, svcObj, copy);
          }
          // Result caching is dropped from the copied business-service settings, so the new proxy
          // does not carry it over.
          if (svcObj.getCoreEntry().isSetResultCaching()){
            svcObj.getCoreEntry().unsetResultCaching();
          }
          // If the protocol is not supported by the current service, fall back to the default endpoint.
          // If the binding is transport-typed, switch it to abstract XML.
          String scheme = svcObj.getTransport().getProviderId();
          // Unlike case 7, support is checked while the copied transport is still set, and the
          // transport is cleared only afterwards. A transport-typed binding cannot stay once its
          // scheme is unsupported, so it is replaced by abstract XML and the WS policy is reset.
          if(!TransportHelper.isServiceTypeSupported(scheme, svcObj, request)){
            scheme = null;
            if (svcObj.getBinding().getTransportTyped()) {
              BindingType binding = BindingType.Factory.newInstance();
              binding.setType(ServiceTypeChoice.ABSTRACT_XML);
              svcObj.setBinding(binding);
              svcObj.resetWsPolicy();
            }
          }
          svcObj.setTransport(null);
          EndPointConfiguration proxyEndPoint = TransportHelper.getDefaultEndpoint(svcObj, scheme, request);
          svcObj.setTransport(proxyEndPoint);

          // The cast assumes the binding is a SOAP or XML web-service binding whenever
          // hasOpSelector is true. setDefaultSelector then adds a selector of the matching kind.
          if (svcObj.hasOpSelector(request)) {
            this.setDefaultSelector((WebServiceBindingType)svcObj.getBinding());
          }
          // otherService is the business service just copied, so the new proxy's single route node
          // sends messages to it.
          this.buildRouterEntry(svcObj, otherService, request);
        }
        ServiceHelper.changeIdentity(copy.getServiceRef(), svcObj);
        break;
      }
      case 5: {
        // Abstract-XML
        svcObj.setWsdlDefinitions(null);  
        BindingType binding = svcObj.getBinding();
        if (binding == null || !binding.isSetType() || !binding.getType().equals(ServiceTypeChoice.ABSTRACT_XML) || binding.getTransportTyped()) {
          binding = BindingType.Factory.newInstance();
          binding.setType(ServiceTypeChoice.ABSTRACT_XML);
          svcObj.setBinding(binding);
          svcObj.resetWsPolicy();
        }
        break;
      }
      case 3: {
        // Mixed
        svcObj.setWsdlDefinitions(null);  
        BindingType binding = svcObj.getBinding();
        if (binding == null || !binding.isSetType() || !binding.getType().equals(ServiceTypeChoice.MIXED) || binding.getTransportTyped()) {
          binding = MixedBindingType.Factory.newInstance();
          binding.setType(ServiceTypeChoice.MIXED);
          svcObj.setBinding(binding);
          svcObj.resetWsPolicy();
        }
        break;
      }
      case 4: {
        // Abstract-SOAP
        svcObj.setWsdlDefinitions(null);
        BindingType binding = svcObj.getBinding();
        if (binding == null || !binding.isSetType() || !binding.getType().equals(ServiceTypeChoice.ABSTRACT_SOAP) || binding.getTransportTyped()) {
          binding = AnySoapBindingType.Factory.newInstance();
          binding.setType(ServiceTypeChoice.ABSTRACT_SOAP);
          // The value returned by setBinding is kept because the cast below needs the binding the
          // service now holds. When the existing binding was kept, the cast applies to that
          // binding instead.
          binding = svcObj.setBinding(binding);
          svcObj.resetWsPolicy();
        }
        ((AnySoapBindingType)binding).setIsSoap12(actionform.getSoapVersion().equals(ServiceObject.SoapVersion.SOAP_12.toString()));
        // enable custom policy binding by default for this case
        if (!svcObj.getCoreEntry().isSetWsPolicy()) {
          ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS);
          converter.update(svcObj.getServiceDefinition(), converter.createEmptyConfig());
        }
        
        break;
      }
      case 2: {
        // Transport-typed
        svcObj.setWsdlDefinitions(null);
        BindingType binding = svcObj.getBinding();
        // Unlike cases 5, 3 and 4, only the transport-typed flag is checked, whatever the type. A
        // new binding is typed as abstract XML with the flag set.
        if (binding == null || !binding.isSetTransportTyped() || !binding.getTransportTyped()) {
          binding = AnySoapBindingType.Factory.newInstance();
          binding.setTransportTyped(true);
          binding.setType(ServiceTypeChoice.ABSTRACT_XML);
          svcObj.setBinding(binding);
          svcObj.resetWsPolicy();
        }
        break;
      }
      case 1:
        // WSDL based service
        String wsdl = request.getParameter("wsdl");
        WsdlObject wsdlObj = null;
        try {
          wsdlObj = WsdlObject.validateUrl(wsdl,request);
        } 
        catch (ServiceException se) {
          // A failed validation records the message against the "servicetype" field and leaves the
          // switch early. The result then fails, and the action forwards to "error".
          result.addAttrMsg("servicetype", se.getMessage());
          break;
        } 
        catch (Exception e) {
          result.addAttrMsg("servicetype", e.getMessage());
          break;
        }

        svcObj.setWsdlDefinitions(null);
        
        try {
          ServiceObjectFactory.updateFromWsdl(svcObj, wsdlObj);
        } 
        catch (WsdlException we) { 
          // Unlike the validation step, a WsdlException does not stop the branch. The remaining
          // steps still run, but the failed result later sends the action to "error".
          result.addAttrMsg("servicetype", we.getMessage());
        }
        
        // The check uses the pre-edit snapshot. A default empty policy configuration is added only
        // when the previous service had no WS policy and the new binding is SOAP.
        ServiceEntry coreEntry = oldSvcDef.getCoreEntry();
        if (!coreEntry.isSetWsPolicy()) {
          if (svcObj.getBinding().getType() == ServiceTypeChoice.SOAP) {
            // enable policy binding by default for this case
            ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(svcObj.getServiceDefinition());
            converter.update(svcObj.getServiceDefinition(), converter.createEmptyConfig());

          }
        }

        EndPointConfiguration oldEndpoint = oldSvcDef.getEndpointConfig();
        
        // The previous endpoint is put back, so the transport settings survive re-selecting a
        // WSDL. The shared default-endpoint step below then runs with this transport in place.
        if (oldEndpoint != null) {
          svcObj.setTransport(oldEndpoint);
        }
        
        BindingType oldBinding = oldSvcDef.getCoreEntry().getBinding();
        if (oldBinding != null && oldBinding.getType() != null){
          // The WS-I setting is carried over only when the new type matches the old one and WS-I
          // is supported. Both bindings are then treated as SOAP bindings. The new value is true
          // only if the old binding had the flag set and true.
          if(svcObj.getType() == oldBinding.getType().intValue()&& UIHelper.canSupportWSI(svcObj, request)) {
            // Same type, copy the WS-I compliance setting.
            SoapBindingType newSoapBinding = (SoapBindingType)svcObj.getBinding();
            SoapBindingType oldSoapBinding = (SoapBindingType)oldBinding;
            newSoapBinding.setWSICompliant(oldSoapBinding.isSetWSICompliant() && oldSoapBinding.getWSICompliant());
          }
        }
        break;
      default:
        svcObj.setWsdlDefinitions(null);
        break;
    }
    EndPointConfiguration endpoint = null;
    // Get the default endpoint for the service.
    if (result.succeeded()) {
      // first, make sure that some protocols are supported for the service type
      boolean isSupportedByProtocol = false;
      String allProtocols[] = TransportHelper.getAllProtocols(request);
      // The loop stops at the first protocol that supports the service type. If none does, a
      // form-level error is added and no endpoint is set.
      for (String p: allProtocols) {
        if (TransportHelper.isServiceTypeSupported(p, svcObj, request)) {
          isSupportedByProtocol = true;
          break;
        }
      }
      if (isSupportedByProtocol) { 
        endpoint = TransportHelper.getDefaultEndpoint(svcObj, request);
        svcObj.setTransport(endpoint);
        UIHelper.buildProtocolMenu(svcObj.getTransportPageInfo(), svcObj, request);
        // Only the WSDL-based case (selection 1) gets this extra proxy step.
        if (typeSelection == 1) {
          ServiceHelper.setProxyAsActiveIntermediary(request, svcObj);
        }
      } 
      else {
        result.addFormMsg(ServiceText.ERROR_NO_PROTOCOLS.get(request)); 
      }
    }

    // The modified flag is set here but never cleared, so a later unchanged submit keeps an
    // earlier modification.
    if(actionform.isModified()) { // mark the service modified only if the form contents changed
      svcObj.setModified(true);
    }

    if (result.succeeded()) {
      // A validation result left in the session from an earlier failed attempt is removed once
      // this submit passes.
      session.removeAttribute("vrslt");
      // Check if the finish link should be activated.
      boolean canFinish = (endpoint != null) && (endpoint.getProviderId() != null) && (endpoint.getProviderId().equals("local") ||
          (endpoint.sizeOfURIArray() > 0) && endpoint.isSetProviderSpecific());
      svcObj.setIsFinished(canFinish);
      // A request to finish goes to "finish" only when canFinish is true. Otherwise an error is
      // added and the user is sent to the transport screen.
      if (request.getParameter("submit_finish") != null) {
        if (canFinish) {
          return mapping.findForward("finish");
        }
        result.addFormMsg(ServiceText.ERROR_NO_TRANSPORT_CONFIGURED.get(request));
        request.setAttribute("vrslt", result);
        return mapping.findForward("transport"); // Go to the transport screen to finish.
      }
      // Services whose getType() is 3 go to the binding screen next; every other type goes to the
      // transport screen.
      switch (svcObj.getType()) {
        case 3:
          // Go to the binding screen.
          return mapping.findForward("binding");
        default:
          return mapping.findForward("transport");
      }
    } else {
      // Failures are passed to the error page as a request attribute named "vrslt".
      request.setAttribute("vrslt", result);
      return mapping.findForward("error");
    }
  }
  
  
  /**
   * The branch follows svcObj.isProxy() at the time of the call. A proxy takes auto-publish from
   * the form and is never detached from the registry. A business service never auto-publishes and
   * takes the detach setting from the form.
   */
  private void setGeneralConfig(ServiceObject svcObj, EditServiceDetailsForm actionform) {
    svcObj.setServiceName(actionform.getServicename());
    svcObj.setDescription(actionform.getServicedesc());
    
    if (svcObj.isProxy()){ // for proxy service, set autoPublish
      svcObj.setAutoPublish(actionform.getAutoPublish());
      svcObj.setDetachFromRegistry(false);
    }
    else {
      svcObj.setAutoPublish(false);
      svcObj.setDetachFromRegistry(actionform.getDetachFromRegistry());
    }
  }
  
  /**
   * Adds a new router to the service definition with one flow holding one route node. The node's
   * actions are parsed from an XML string that routes to targetBusSvc. A parse failure throws
   * XmlException, which propagates out of execute.
   */
  private void buildRouterEntry( ServiceObject svcObj, String targetBusSvc, HttpServletRequest request ) throws XmlException {
    
    ServiceDefinition svcDef = svcObj.getServiceDefinition();
    RouterType router = svcDef.addNewRouter();
    PipelineFlowType flow = router.addNewFlow();
    RouteNodeType routeNode = flow.addNewRouteNode();
    
    // route node name must be unique, we postfix it with the name of endpoint service.
    routeNode.setName(ServiceConstants.ROUTE_NODE_PREFIX + Ref.getLocalNamePart(targetBusSvc));
  
    String xmlPassThrough = "";
    // The operation element with passThrough="true" is added only when the service has operations.
    // Otherwise the route action holds just its id and the service reference.
    if (svcObj.hasOperations(request)) {
      xmlPassThrough = "<con1:operation passThrough=\"true\"/>";
    }
    
    // Each build gets a fresh action id from StageHelper, which is wrapped in its own namespaced
    // id element.
    String actionId = "<conid1:id xmlns:conid1=\"http://www.bea.com/wli/sb/stages/config\">"
      + StageHelper.generateActionUid() + "</conid1:id>";
    
    String xmlActions = "<con1:route xmlns:con1=\"http://www.bea.com/wli/sb/stages/routing/config\">"
    + actionId
    + "<con1:service ref=\"" + targetBusSvc + "\""
    + " xsi:type=\"ref:BusinessServiceRef\""
    + " xmlns:ref=\"http://www.bea.com/wli/sb/reference\""
    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"/>"
    + xmlPassThrough
    + "</con1:route>";
    // The string becomes the route node's whole action sequence. Any existing actions on this new
    // node are replaced.
    ActionSeqType actions = ActionSeqType.Factory.parse(xmlActions);
    routeNode.setActions(actions);
  }
  
  private void setDefaultSelector(WebServiceBindingType binding) {

    // A SOAP binding gets a SOAP-body selector. Any other type is cast to an XML binding and gets
    // a payload-type selector.
    if (binding.getType().equals(ServiceTypeChoice.SOAP)) {

      SoapSelectorType selector = ((SoapBindingType)binding).addNewSelector();
      selector.setType(SoapSelectorChoice.SOAP_BODY);
    }
    else {
      XmlSelectorType selector = ((XmlBindingType)binding).addNewSelector();
      selector.setType(XmlSelectorChoice.PAYLOAD_TYPE);
    }
  }
  
  /**
   * Detach OWSM policy configuration for the service cloning case
   */
  private void detachOwsmSecurityPolicies(HttpServletRequest request, ServiceObject targetSvcObj, ServiceObject srcSvcObj) throws Exception {
    // Reads the source service's policy configuration and takes its endpoint-scope binding as OWSM
    // policy references. Each policy is then looked up through the policy browser MBean for the
    // current user's session. A null configuration stops the method with an IllegalStateException
    // before any lookup.
    WebServicePolicyConfiguration config = ServiceHelper.getWebServicePolicyConfiguration(request, srcSvcObj.getServiceRef());
    if (config == null) {
      throw new IllegalStateException("expected a ServicePolicyBinding but got " + config);
    }
    PolicyBinding policyBinding = config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    // The cast assumes the endpoint-scope binding holds OWSM references. hasOwsmPolicyBindings is
    // checked before each call to this method.
    OWSMPolicyReferences policyReferences = (OWSMPolicyReferences) policyBinding;
    String sessionId = JMXHelper.getSessionForCurrentUser();
    PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId, request);

    Set<String> policies = policyReferences.getPolicies();
    // iterate over a copy so that policies can be removed from the set
    List<String> tmpList = new ArrayList<String>(policies);
    for (String policyID : tmpList) {
      try {
        PolicyInfo pi = pmMbean.getPolicyByID(WSSProvider.Type.OWSM, policyID);
        // A proxy target keeps policies that attach to SERVER, UNKNOWN or ANY. A business target
        // keeps those that attach to CLIENT, UNKNOWN or ANY. Any other policy is removed. For
        // example, a CLIENT policy is dropped from a proxy.
        if (targetSvcObj.isProxy()) {
          if (!pi.getAttachTo().equals(PolicyInfo.AttachTo.SERVER) && !pi.getAttachTo().equals(PolicyInfo.AttachTo.UNKNOWN) && !pi.getAttachTo().equals(PolicyInfo.AttachTo.ANY)) {
            policies.remove(policyID);
          }
        } else {
          if (!pi.getAttachTo().equals(PolicyInfo.AttachTo.CLIENT) && !pi.getAttachTo().equals(PolicyInfo.AttachTo.UNKNOWN) && !pi.getAttachTo().equals(PolicyInfo.AttachTo.ANY)) {
            policies.remove(policyID);
          }
        }
      } catch (PolicyManagementException re) {
        // policy cannot be looked up: drop it.
        policies.remove(policyID);
      }
    }

    // The removals were made on the set returned by getPolicies. This config is then written into
    // the target definition using the WSM custom-binding converter.
    ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS);
    converter.update(targetSvcObj.getServiceDefinition(), config);

    // The flag records that OWSM policies were filtered during cloning.
    targetSvcObj.setOwsmConfigDropped(true);
  }

}
