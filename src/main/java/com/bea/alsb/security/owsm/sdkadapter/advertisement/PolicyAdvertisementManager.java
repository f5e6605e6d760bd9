/*
 * Inlines OWSM web-service policy assertions into a service's WSDL so the WSDL can be published.
 * Each public entry point converts the WSEE WSDL to a WSDL4J definition, checks the requested
 * policy-version properties and gathers the policy references. It then initializes an OWSM
 * advertisement engine that writes either Oracle-format or standard policy markup into the
 * definition. After that pass, standard output may gain an MTOM policy, business services get the
 * endpoint reference from their raw WSDL, and serializers are registered. The inlinePolicies
 * overloads wrap getAdvertisedWsdl and convert the result back to WSEE form under the original
 * WSDL name.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.alsb.security.owsm.sdkadapter.Wsdl4JUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.messages.OwsmAdapterLogger;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.runtime.resources.RuntimeEffectiveWSPolicy;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;
import com.bea.wli.sb.wspolicy.IPolicyServer;
import com.bea.wli.sb.wspolicy.PolicyMetadata;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;

import oracle.j2ee.ws.wsdl.extensions.addressing.EndpointReference;
import oracle.wsm.agent.handler.WSMEngineInvoker;
import oracle.wsm.common.sdk.WSMAdvertisementContext;
import oracle.wsm.common.sdk.WSMInitializationContext;
import oracle.wsm.policy.model.IPolicyReference;

import weblogic.wsee.policy.deployment.PolicyWsdlExtension;
import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;

public class PolicyAdvertisementManager extends AbstractPolicyAdvertisementManager {
  /**
   * Eagerly created single instance; with the private constructor, getInstance is the only way to
   * reach the manager, and it keeps no per-call state.
   */
  private static final PolicyAdvertisementManager _me = new PolicyAdvertisementManager();
  
  private PolicyAdvertisementManager() {}
  
  public static PolicyAdvertisementManager getInstance() { return _me;
  }
  

  public WsdlDefinitions inlinePolicies(WsdlDefinitions wsdl, WsdlPort port, RuntimeEffectiveWSPolicy effPolicy)
    throws PolicyAdvertisementException
  {
    try
    {
      // An empty props map means no wsp/wssp version overrides and no identity suppression from
      // properties, and false selects standard rather than Oracle policy markup.
      Definition policyInlinedWsdl = getAdvertisedWsdl(wsdl, port, effPolicy, false, new HashMap());
      return getWSDLinWseeFormat(policyInlinedWsdl, wsdl.getName());
    } catch (IOException e) { throw new PolicyAdvertisementException(
        e);
    } catch (WsdlException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WSDLException e) {
      throw new PolicyAdvertisementException(e);
    } catch (PolicyException e) {
      throw new PolicyAdvertisementException(e);
    }
  }
  

  public WsdlDefinitions inlinePolicies(Ref serviceRef, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration wspolicyConfig)
    throws PolicyAdvertisementException
  {
    try
    {
      // Same flow as the runtime-policy overload, but the policy references come from the
      // configured WebServicePolicyConfiguration rather than from a runtime policy server.
      Definition policyInlinedWsdl = getAdvertisedWsdl(serviceRef, wsdl, port, wspolicyConfig, false, new HashMap());
      
      return getWSDLinWseeFormat(policyInlinedWsdl, wsdl.getName());
    } catch (IOException e) { throw new PolicyAdvertisementException(
        e);
    } catch (WsdlException e) {
      throw new PolicyAdvertisementException(e);
    } catch (PolicyException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WSDLException e) {
      throw new PolicyAdvertisementException(e);
    }
  }
  
  public Definition getAdvertisedWsdl(WsdlDefinitions wsdl, WsdlPort port, RuntimeEffectiveWSPolicy effPolicy, boolean isOraWsdl, Map props)
    throws PolicyAdvertisementException
  {
    try
    {
      // Runs before any conversion so that a bad version request fails fast; props must be
      // non-null because it is read directly.
      validateVersionParams(props, isOraWsdl);
      
      Definition wsdl4jDef = wseeWSDL2WSDL4J(wsdl, port, true);
      
      Ref serviceRef = effPolicy.getServiceRef();
      IPolicyServer ps = effPolicy.getRuntimeWSPolicy().getPolicyServer();
      
      // A non-OWSM policy server cannot be advertised through the OWSM engine: an Oracle-format
      // request just gets the converted WSDL back, while a standard request is rejected.
      if (!(ps instanceof OWSMPolicyServer)) {
        if (isOraWsdl) {
          return wsdl4jDef;
        }
        throw new PolicyAdvertisementException("Service not configured with OWSM policies");
      }
      
      PolicyMetadata policyMD = effPolicy.getRuntimeWSPolicy().getServiceEffectivePolicy();
      
      WSMEngineInvoker engineInvoker = new WSMEngineInvoker();
      
      // Relies on an OWSM policy server always producing an OWSMNormalizedPolicy, which carries
      // the references the engine needs.
      OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)policyMD.getPolicy();
      List<IPolicyReference> policyRefs = policy.getPolicyReferences();
      
      return invokeAdvertiser(serviceRef, engineInvoker, wsdl4jDef, port, policyRefs, isOraWsdl, props);

    }
    catch (PolicyException e)
    {
      throw new PolicyAdvertisementException(e);
    } catch (IOException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WsdlException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WSDLException e) {
      throw new PolicyAdvertisementException(e);
    }
  }
  

  public Definition getAdvertisedWsdl(Ref serviceRef, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration policyConfig, boolean isOraWsdl, Map props)
    throws PolicyAdvertisementException
  {
    try
    {
      validateVersionParams(props, isOraWsdl);
      
      Definition def = wseeWSDL2WSDL4J(wsdl, port, true);
      
      WSMEngineInvoker wsmEngineInvoker = new WSMEngineInvoker();
      List<IPolicyReference> policyRefs = getPolicyRefs(policyConfig);
      
      return invokeAdvertiser(serviceRef, wsmEngineInvoker, def, port, policyRefs, isOraWsdl, props);
    }
    catch (Exception e)
    {
      throw new PolicyAdvertisementException(e);
    }
  }
  
  private Definition invokeAdvertiser(Ref serviceRef, WSMEngineInvoker wsmEngineInvoker, Definition def, WsdlPort port, List<IPolicyReference> policyRefs, boolean isOraWsdl, Map props)
    throws PolicyAdvertisementException
  {
    try
    {
      // With no references the converted definition is returned as is, which also skips the MTOM,
      // endpoint-reference and serializer steps below.
      if ((policyRefs == null) || (policyRefs.size() == 0))
        return def;
      String wspVersion = (String)props.get("wsp");
      String wsspVersion = (String)props.get("wssp");
      WSMInitializationContext initData = new WSMInitializationContext();
      
      // The engine must be initialized with the service, port and references before any advertise
      // call on the same invoker.
      initWSMEngineInvoker(initData, serviceRef, port, policyRefs);
      wsmEngineInvoker.initAdvertisementEngine(initData);
      WSMAdvertisementContext advertismentContext = new WSMAdvertisementContext();
      if (wspVersion != null)
        advertismentContext.setProperty("wsp", wspVersion);
      if (wsspVersion != null)
        advertismentContext.setProperty("wssp", wsspVersion);
      // parseBoolean yields false for a missing key or any text other than a case-insensitive
      // true, so only an explicit true suppresses identity here.
      boolean ignoreIdentityAdv = Boolean.parseBoolean((String)props.get("wsm.dont.advertise.identity"));
      if (ignoreIdentityAdv)
      {
        advertismentContext.setProperty("wsm.dont.advertise.identity", "true");
      } else if (serviceRef.getTypeId().equals("BusinessService"))
      {
        advertismentContext.setProperty("wsm.dont.advertise.identity", "true");
      }
      // The engine reads and replaces the definition through the context, so the result must be
      // read back from the context afterwards.
      advertismentContext.setWsdlDefinition(def);
      if (isOraWsdl)
      {
        wsmEngineInvoker.advertiseOracleWSPolicies(advertismentContext);
      }
      else
      {
        wsmEngineInvoker.advertiseStandardWSPolicies(advertismentContext);
      }
      
      Definition wsdlDef = advertismentContext.getWsdlDefinition();
      if (!isOraWsdl)
      {
        // MTOM policy is only added to standard-format output; Oracle-format output is left as the
        // engine produced it.
        wsdlDef = addMtomPolicy(wsdlDef, serviceRef);
      }
      
      // Runs for both formats; it returns immediately for anything other than a business service.
      replaceIdExtnForBizSvcs(serviceRef, wsdlDef, port);
      

      registerSerializers(wsdlDef);
      
      return wsdlDef; } catch (Exception ex) {
      throw new PolicyAdvertisementException(ex);
    }
  }
  
  /**
   * Rules checked in order: Oracle format accepts neither override, wssp must be a known version,
   * and wsp must be a known version. If both are given, wsp 1.2 and 1.5 each restrict the allowed
   * wssp set. For example, isOraWsdl true with wsp 1.2 fails at the first check before any set
   * lookup.
   */
  private void validateVersionParams(Map props, boolean isOraWsdl)
    throws PolicyAdvertisementException
  {
    String wspVersion = (String)props.get("wsp");
    String wsspVersion = (String)props.get("wssp");
    
    if ((isOraWsdl) && ((wspVersion != null) || (wsspVersion != null))) {
      PolicyAdvertisementException e = new PolicyAdvertisementException(OwsmAdapterLogger.illegalParamsforOraWsdlLoggable().getMessage());
      throw e;
    }
    
    // wssp is validated on its own first, so an unknown wssp is reported even when wsp is also
    // wrong.
    if ((wsspVersion != null) && 
      (!VALID_WSSP_VERSIONS.contains(wsspVersion))) {
      PolicyAdvertisementException e = new PolicyAdvertisementException(OwsmAdapterLogger.invalidPolicyVersionErrLoggable("wssp", wsspVersion, VALID_WSSP_VERSIONS.toString()).getMessage());
      throw e;
    }
    if (wspVersion != null) {
      if (!VALID_WSP_VERSIONS.contains(wspVersion))
      {
        PolicyAdvertisementException e = new PolicyAdvertisementException(OwsmAdapterLogger.invalidPolicyVersionErrLoggable("wsp", wspVersion, VALID_WSP_VERSIONS.toString()).getMessage());
        throw e;
      }if (wsspVersion != null) {
        // Only the 1.2 and 1.5 wsp values have a combination check; any other accepted wsp value
        // allows any accepted wssp.
        if ((wspVersion.equals("1.2")) && 
          (!VALID_WSSP_VERSIONS_WSP1_2.contains(wsspVersion))) {
          PolicyAdvertisementException e = new PolicyAdvertisementException(OwsmAdapterLogger.invalidWsspVersionForWSPLoggable(wspVersion, wsspVersion, VALID_WSSP_VERSIONS_WSP1_2.toString()).getMessage());
          throw e;
        }
        if ((wspVersion.equals("1.5")) && 
          (!VALID_WSSP_VERSIONS_WSP1_5.contains(wsspVersion))) {
          PolicyAdvertisementException e = new PolicyAdvertisementException(OwsmAdapterLogger.invalidWsspVersionForWSPLoggable(wspVersion, wsspVersion, VALID_WSSP_VERSIONS_WSP1_5.toString()).getMessage());
          throw e;
        }
      }
    }
  }
  
  /**
   * For business services with a concrete port binding, takes the endpoint reference declared on
   * the port in the service's raw WSDL and adds it to the same port in the advertised definition.
   */
  private void replaceIdExtnForBizSvcs(Ref svcRef, Definition effWsdlDef, WsdlPort wsdlPort)
    throws NotFoundException, WsdlException, IOException, PolicyException, WSDLException
  {
    if (!svcRef.getTypeId().equals("BusinessService"))
      return;
    ServiceDefinition svcDef = (ServiceDefinition)CommonServiceRepository.getRepositoryFor(svcRef).getEntry(svcRef, true);
    // Abstract SOAP bindings have no concrete port to carry an endpoint reference, so nothing is
    // copied.
    if (svcDef.getCoreEntry().getBinding().getType() == ServiceTypeChoice.ABSTRACT_SOAP)
    {
      return;
    }
    // Any binding that is not abstract SOAP is treated as a WSDL-based web service binding here.
    WebServiceBindingType bindingType = (WebServiceBindingType)svcDef.getCoreEntry().getBinding();
    if (!bindingType.isSetPort())
      return;
    WsdlDefinitions wseeWsdl = WsdlDefinitionHelper.getWsdlDefinitions(svcRef, svcDef);
    // Converted with false rather than the true used for the advertised definition, so the
    // reference is read from the raw WSDL.
    Definition rawWsdlDef = Wsdl4JUtils.convertWseeWsdl2Wsdl4J(wseeWsdl, wsdlPort, false);
    
    EndpointReference rawWsdlEndPointRef = null;
    
    // Service and port are matched by the advertised port's service QName and port local name, so
    // both definitions must use the same names.
    Service service = rawWsdlDef.getService(wsdlPort.getService().getName());
    Port port = service.getPort(wsdlPort.getName().getLocalPart());
    
    List<ExtensibilityElement> extensibleElems = port.getExtensibilityElements();
    if (extensibleElems != null) {
      for (ExtensibilityElement extensibilityElement : extensibleElems) {
        // The loop keeps overwriting, so if several endpoint references exist the last one in the
        // list wins.
        if ((extensibilityElement instanceof EndpointReference)) {
          rawWsdlEndPointRef = (EndpointReference)extensibilityElement;
        }
      }
    }
    // Without a reference in the raw WSDL the advertised port is left untouched.
    if (rawWsdlEndPointRef == null)
    {
      return;
    }
    // Copy the endpoint reference of the raw business service WSDL into the effective WSDL port
    Service effWsdlService = effWsdlDef.getService(wsdlPort.getService().getName());
    Port effWsdlport = effWsdlService.getPort(wsdlPort.getName().getLocalPart());
    List<ExtensibilityElement> effWsdlExtnElems = effWsdlport.getExtensibilityElements();
    if (effWsdlExtnElems != null) {
      ((List) effWsdlExtnElems).add(rawWsdlEndPointRef);
    }
  }
  
  /**
   * Adds a standard MTOM policy and a binding reference to it when the proxy has XOP/MTOM enabled
   * and the binding does not already reference an MTOM policy.
   */
  private Definition addMtomPolicy(Definition wsdl4j, Ref serviceRef)
  {
    try
    {
      ServiceDefinition svcDef = (ServiceDefinition)ProxyServiceRepository.get().getEntry(serviceRef, true);
      // MTOM missing or disabled in the service configuration leaves the WSDL unchanged.
      if ((!svcDef.getCoreEntry().isSetXopMtom()) || (!svcDef.getCoreEntry().getXopMtom().getIsEnabled())) {
        return wsdl4j;
      }
      
      BindingType bt = svcDef.getCoreEntry().getBinding();
      if (bt == null) {
        return wsdl4j;
      }
      
      // The EffectiveWSDLDTD helpers work on WSEE types, so the definition is converted without a
      // name and converted back at the end.
      WsdlDefinitions wsdlWsee = Wsdl4JUtils.getWSDLinWseeFormat(wsdl4j, null);
      WsdlPort port = EffectiveWSDLDTD.getPort(wsdlWsee, bt);
      WsdlBinding binding = port.getBinding();
      
      Map<PolicyWsdlExtension, List<String>> mtomExtns = EffectiveWSDLDTD.getMTOMPolicyExtensions(wsdlWsee);
      List<URI> policyIds = EffectiveWSDLDTD.getMtomPolicyExtensionIDs(mtomExtns);
      // An existing MTOM policy reference on the binding means nothing needs adding.
      boolean alreadyHasMtomPolicyRef = EffectiveWSDLDTD.hasMtomPolicyRefs(binding, policyIds);
      if (alreadyHasMtomPolicyRef) {
        return wsdl4j;
      }
      
      boolean hasStandardMTOMPolicyExtn = EffectiveWSDLDTD.hasStandardMTOMPolicyExtension(wsdlWsee);
      boolean hasUsePolicyExtn = EffectiveWSDLDTD.hasUsingPolicyExtension(wsdlWsee);
      
      // If a standard MTOM extension is already present but unreferenced, nothing is added and
      // only the round-tripped WSDL is returned.
      if (!hasStandardMTOMPolicyExtn)
      {
        // The standard policy is initialized before it is inserted, and the binding reference is
        // added last so that it points at an extension already in the WSDL.
        EffectiveWSDLDTD.initStdMtomPolicy();
        EffectiveWSDLDTD.putMTOMPolicyExtn(wsdlWsee, hasUsePolicyExtn);
        EffectiveWSDLDTD.putMtomPolicyRef(binding);
      }
      
      return Wsdl4JUtils.getWSDLinWSDL4jFormat(wsdlWsee);

    }
    catch (Exception e)
    {
      // Any failure here is absorbed and the advertised WSDL is returned without MTOM policy
      // rather than failing the whole advertisement.
      return wsdl4j;
    }
  }
}
