/*
 * Builds the shared steps for putting OWSM policies into a service WSDL. It turns a service's
 * endpoint-scope policy bindings into OWSM policy references, fills an OWSM initialization context
 * from the service ref and WSDL port, and converts WSDLs between the WebLogic Wsee model and the
 * WSDL4J model through Wsdl4JUtils. Subclasses choose how to combine these steps: the offline
 * manager copies the Wsee WSDL, strips the port's WS-Security policy extensions, converts it to
 * WSDL4J, lets an engine from createNewPolicyServer add policies, and converts the result back.
 * Instances keep no fields of their own, so one instance can serve any number of services.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.alsb.security.owsm.sdkadapter.Wsdl4JUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.security.wss.IPolicyContext;
import com.bea.wli.sb.security.wss.wsm.ResourcePatternHelper;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.wspolicy.IPolicyServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.wsm.agent.handler.WSMEngineInvoker;
import oracle.wsm.common.sdk.IMessageContext;
import oracle.wsm.common.sdk.WSMInitializationContext;
import oracle.wsm.policy.model.IOverrideProperty;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.impl.OverrideProperty;
import oracle.wsm.policy.model.impl.PolicyReference;
import oracle.wsm.policy.util.ResourcePattern;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Manages advertisement of policies to wsdl.
 */
public abstract class AbstractPolicyAdvertisementManager {

  /**
   * Debug logger shared by every subclass; the offline manager logs the inlining failures it
   * swallows through it.
   */
  protected static final DebugLogger _debug = ALSBDebug.getWssDebugLogger();

  /**
   * Default WS-Policy and WS-SecurityPolicy version strings; the sets below pair WS-SecurityPolicy
   * 1.1 only with WS-Policy 1.2.
   */
  protected static final String DEFAULT_WSP_VERSION = "1.2";
  protected static final String DEFAULT_WSSP_VERSION = "1.1";

  /**
   * Allowed versions: WS-Policy 1.2 pairs with WS-SecurityPolicy 1.1, and 1.5 pairs with 1.2 or
   * 1.3; VALID_WSSP_VERSIONS holds the union, here 1.1, 1.2 and 1.3.
   */
  protected static final Set<String> VALID_WSP_VERSIONS = new HashSet<String>();
  protected static final Set<String> VALID_WSSP_VERSIONS = new HashSet<String>();
  protected static final Set<String> VALID_WSSP_VERSIONS_WSP1_2 = new HashSet<String>();
  protected static final Set<String> VALID_WSSP_VERSIONS_WSP1_5 = new HashSet<String>();


  static {
    VALID_WSP_VERSIONS.add("1.2");
    VALID_WSP_VERSIONS.add("1.5");

    VALID_WSSP_VERSIONS_WSP1_2.add("1.1");

    VALID_WSSP_VERSIONS_WSP1_5.add("1.2");
    VALID_WSSP_VERSIONS_WSP1_5.add("1.3");

    // The union copies the per-version sets as they are at this point, so it has to come after
    // they are filled; anything added to them later would not show up in the union.
    VALID_WSSP_VERSIONS.addAll(VALID_WSSP_VERSIONS_WSP1_2);
    VALID_WSSP_VERSIONS.addAll(VALID_WSSP_VERSIONS_WSP1_5);
  }

  /**
   * Used to create new IPolicyContext.
   * Implementors can redefine this method if they need to use different IPolicyContext implementation
   * @param serviceRef used to initialize new policy context
   * @return OWSMWssPolicyContext
   */
  public OWSMWssPolicyContext createNewOWSMWssPolicyContext(Ref serviceRef) {
    // The endpoint address is the service's full name, and isServer is always true, so the agent
    // type is service whatever kind of ref is passed.
    return new OWSMWssPolicyContext(serviceRef.getFullName(),true);
  }

  /**
   * Used to create new PolicyServer. Implementors can redefine this method if they need to use different or modified IPolicyServer.
   *
   * @return IPolicyServer
   */
  public IPolicyServer createNewPolicyServer() {
    // Each call creates a new engine invoker that has not been initialized; the offline manager
    // calls initAdvertisementEngine on it before it advertises.
    WSMEngineInvoker wsmEngineInvoker = new WSMEngineInvoker();
    return new OWSMPolicyServer(wsmEngineInvoker);
  }

  /**
   * Reads only the binding at the service-endpoint scope and makes one reference per policy ID,
   * copying each binding property into an override as a key and string value. For example, {A ->
   * {k=v}, B -> {}} gives two references, A with override k=v and B with an empty override set.
   * The list follows the map's key iteration order.
   */
  protected List<IPolicyReference> getPolicyRefs(WebServicePolicyConfiguration policyConfig) {
    List<IPolicyReference> policyRefs = new ArrayList<IPolicyReference>();
    PolicyBinding policyBinding = policyConfig.getServicePolicyBindings().get(ServiceEndpointPolicyScope.getInstance());
    Map<String, Set<PolicyBindingProperty>> policyBindings = policyBinding.getPolicyPropertiesForAllIds();
    Set<String> policyIds = policyBindings.keySet();
    for (String policyId : policyIds) {
      Set<PolicyBindingProperty> props = policyBindings.get(policyId);
      // Each policy gets its own new set, so overrides never carry over from one reference to the
      // next.
      Set<IOverrideProperty> overrideProperties = new HashSet<IOverrideProperty>();
      for (PolicyBindingProperty policyBindingProperty : props) {
        overrideProperties.add(new OverrideProperty(policyBindingProperty.getKey(),
                policyBindingProperty.getStringValue()));
      }
      IPolicyReference policyRef = new PolicyReference(policyId);
      policyRef.setOverrideProperties(overrideProperties);
      policyRefs.add(policyRef);
    }
    return policyRefs;
  }

  /**
   * Fills the context the advertisement engine needs. The type id "ProxyService" sets the service
   * agent type and any other type id sets client. The context also receives the ref's full name as
   * the endpoint address, the given references, the resource pattern for the ref and port, and the
   * QName of the port's service.
   */
  protected void initWSMEngineInvoker(WSMInitializationContext wsmInitializationContext, Ref serviceRef, WsdlPort port, List<IPolicyReference> policyRefs) {
    if (serviceRef.getTypeId().equals("ProxyService")) {
      wsmInitializationContext.setAgentType(IMessageContext.AgentTypeEnum.service);
    } else {
      wsmInitializationContext.setAgentType(IMessageContext.AgentTypeEnum.client);
    }
    wsmInitializationContext.setEndPointAddress(serviceRef.getFullName());
    wsmInitializationContext.setPolicyReferences(policyRefs);
    wsmInitializationContext.setResourcePattern(getResourcePattern(serviceRef, port));
    wsmInitializationContext.setServiceQName(port.getService().getName());
  }

  protected void registerSerializers(Definition wsdlDef) {
    Wsdl4JUtils.registerSerializers(wsdlDef);
  }

  protected Definition getWSDLinWSDL4jFormat(WsdlDefinitions wsdl) throws IOException, WsdlException, WSDLException {
    return Wsdl4JUtils.getWSDLinWSDL4jFormat(wsdl);
  }

  protected WsdlDefinitions getWSDLinWseeFormat(Definition wsdl, String systemId) throws IOException, WsdlException, WSDLException, PolicyException {
    return Wsdl4JUtils.getWSDLinWseeFormat(wsdl, systemId);
  }

  protected WsdlDefinitions getWsdlDefCopy(WsdlDefinitions wsdl) throws IOException, WsdlException {
    return Wsdl4JUtils.getWsdlDefCopy(wsdl);
  }

  /**
   * The offline manager calls this only on a copy of the WSDL, so the caller's definitions keep
   * their extensions.
   */
  protected void removeWSSPolicyExtentions(WsdlDefinitions wsdlDefs, QName wsdlPort) throws PolicyException {
    Wsdl4JUtils.removeWSSPolicyExtentions(wsdlDefs, wsdlPort);
  }

  /**
   * Passes removePolicyExt unchanged to Wsdl4JUtils; the default manager passes false.
   */
  public Definition wseeWSDL2WSDL4J(WsdlDefinitions wsdl, WsdlPort port, boolean removePolicyExt) throws PolicyException, IOException, WsdlException, WSDLException {
    return Wsdl4JUtils.convertWseeWsdl2Wsdl4J(wsdl, port, removePolicyExt);
  }

  // Represents an IPolicyContext backed by an OWSM initialization context.
  protected static class OWSMWssPolicyContext implements IPolicyContext {
    /**
     * A new OWSM context for each policy context; the constructor sets its agent type and endpoint
     * address once.
     */
    private final WSMInitializationContext _nativeCtx = new WSMInitializationContext();

    public OWSMWssPolicyContext(String endPointAddress, boolean isServer) {
      if (isServer) {
        _nativeCtx.setAgentType(IMessageContext.AgentTypeEnum.service);
      } else {
        _nativeCtx.setAgentType(IMessageContext.AgentTypeEnum.client);
      }
      _nativeCtx.setEndPointAddress(endPointAddress);
    }

  }

  /**
   * Used by initWSMEngineInvoker; ResourcePatternHelper derives the pattern from the service ref
   * and port.
   */
  private ResourcePattern getResourcePattern(Ref serviceRef, WsdlPort port) {
    return ResourcePatternHelper.getInstance().getResourcePatternForAdvertisement(serviceRef, port);
  }
}
