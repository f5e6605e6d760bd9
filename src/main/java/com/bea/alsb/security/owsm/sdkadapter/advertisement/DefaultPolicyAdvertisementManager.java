/*
 * Singleton manager that does no policy work. inlinePolicies returns the WSDL it is given
 * unchanged, and getOwsmSvcWsdl only converts the port's Wsee WSDL to WSDL4J without removing
 * policy extensions. The ref, policy configuration, isOraWsdl and props arguments are never read.
 */
package com.bea.alsb.security.owsm.sdkadapter.advertisement;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;

import java.io.IOException;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;

public class DefaultPolicyAdvertisementManager extends AbstractPolicyAdvertisementManager {

  /**
   * Created eagerly at class load; with the constructor private, getInstance returns this same
   * instance on every call.
   */
  private static final DefaultPolicyAdvertisementManager _me = new DefaultPolicyAdvertisementManager();

  private DefaultPolicyAdvertisementManager() {
  }

  public static DefaultPolicyAdvertisementManager getInstance() {
    return _me;
  }

  public WsdlDefinitions inlinePolicies(Ref serviceRef, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration policyConfig) {
    return wsdl;
  }

  public Definition getOwsmSvcWsdl(Ref ref, WsdlDefinitions wsdl, WsdlPort port, WebServicePolicyConfiguration policyConfig, boolean isOraWsdl, Map props)
    throws PolicyAdvertisementException {
    // The four checked conversion exceptions are each wrapped in PolicyAdvertisementException so
    // callers handle a single type; unchecked exceptions pass through without wrapping.
    try {
      return wseeWSDL2WSDL4J(wsdl, port, false);
    } catch (PolicyException e) {
      throw new PolicyAdvertisementException(e);
    } catch (IOException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WsdlException e) {
      throw new PolicyAdvertisementException(e);
    } catch (WSDLException e) {
      throw new PolicyAdvertisementException(e);
    }
  }

}
