/*
 * Singleton manager that rewrites a service WSDL so it carries the OWSM policies bound at the
 * service-endpoint scope. getOwsmSvcWsdl works on a copy. It strips the port's WS-Security policy
 * extensions, converts the copy to WSDL4J, sets up a new OWSM engine from the ref, port and policy
 * references, and has the engine add standard WS-Policy content. inlinePolicies wraps this and
 * converts the result back to the Wsee model under the original WSDL's name. It returns its input
 * unchanged when there are no references or when any step throws.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;

import oracle.wsm.agent.handler.WSMEngineInvoker;
import oracle.wsm.common.sdk.WSMAdvertisementContext;
import oracle.wsm.common.sdk.WSMInitializationContext;
import oracle.wsm.policy.model.IPolicyReference;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

public class OfflinePolicyAdvertisementManager extends AbstractPolicyAdvertisementManager {

  private static final OfflinePolicyAdvertisementManager _me = new OfflinePolicyAdvertisementManager();

  private OfflinePolicyAdvertisementManager() {
  }

  public static OfflinePolicyAdvertisementManager getInstance() {
    return _me;
  }

  public WsdlDefinitions inlinePolicies(Ref serviceRef, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration policyConfig) {
    try {
      List<IPolicyReference> policyRefs = getPolicyRefs(policyConfig);
      // With no bound policies, the conversion round trip is skipped and the caller's object is
      // returned as is.
      if (policyRefs == null || policyRefs.size() == 0 ) {
        return wsdl;
      }
      Definition def = getOwsmSvcWsdl(serviceRef, wsdl, port, policyConfig, false,
        new HashMap());
      // The original WSDL's name is passed as the system id of the rebuilt Wsee definitions.
      wsdl = getWSDLinWseeFormat(def,wsdl.getName());
    } catch (Throwable t) {
      // Log at debug level and ignore the error
      _debug.debug("Error when inlining OWSM Policies in offline mode. Ignoring the error.", t);
    }
    return wsdl;
  }

  public Definition getOwsmSvcWsdl(Ref serviceRef, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration policyConfig, boolean isOraWsdl, Map props)
    throws PolicyAdvertisementException {
    try {
      // Stripping extensions changes the definitions it works on, so it runs on a copy to leave
      // the caller's WSDL untouched.
      WsdlDefinitions wsdlClone = getWsdlDefCopy(wsdl);
      removeWSSPolicyExtentions(wsdlClone, port.getName());

      Definition def = getWSDLinWSDL4jFormat(wsdlClone);

      List<IPolicyReference> policyRefs = getPolicyRefs(policyConfig);
      // Even without policy references, the result has the port's WS-Security policy extensions
      // already removed.
      if (policyRefs == null || policyRefs.size() == 0 ) {
        return def;
      }

      // The cast expects createNewPolicyServer to return an OWSMPolicyServer; an override that
      // returns another type throws ClassCastException, which is wrapped below.
      OWSMPolicyServer owsmPolicyServer = (OWSMPolicyServer)createNewPolicyServer();
      WSMEngineInvoker wsmEngineInvoker = owsmPolicyServer.getPolicyServer();

      WSMInitializationContext initData = new WSMInitializationContext();
      initWSMEngineInvoker(initData, serviceRef, port, policyRefs);

      // The engine has to be initialized with the service's context before
      // advertiseStandardWSPolicies is called on it.
      wsmEngineInvoker.initAdvertisementEngine(initData);

      WSMAdvertisementContext advertismentContext = new WSMAdvertisementContext();
      advertismentContext.setProperty("wsm.dont.advertise.identity", "true");
      advertismentContext.setWsdlDefinition(def);
      wsmEngineInvoker.advertiseStandardWSPolicies(advertismentContext);
      // The definition is read back from the context, not taken from def, because the engine may
      // have replaced it.
      Definition wsdlDef = advertismentContext.getWsdlDefinition();
      registerSerializers(wsdlDef);
      return wsdlDef;
    } catch (Throwable t) {
      // Catches any Throwable, errors included, and rethrows it as the one checked exception this
      // method declares.
      throw new PolicyAdvertisementException(t);
    }
  }

}
