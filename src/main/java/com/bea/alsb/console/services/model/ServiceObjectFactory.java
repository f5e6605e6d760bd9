package com.bea.alsb.console.services.model;

import com.bea.alsb.console.services.ServiceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;

/**
 * <code>ServiceObjectFactory</code> is an object factory class that
 * handles the loading up of the service based on its type.
 */

public class ServiceObjectFactory
{
  /**
   * Update the service definition from the body of the WSDL definition.
   * 
   * @param service
   *        The ServiceObject to update.
   * @param wsdlLocator
   *        A WsdlObject specifying which port, binding, etc. to import.
   * @throws WsdlException
   *         If the service definition cannot be updated from the WSDL.
   */
  public static void updateFromWsdl(ServiceObject service, WsdlObject wsdlLocator)
    throws WsdlException
  {
    // Get service and WSDL definitions
    ServiceDefinition svcDef = service.getServiceDefinition();
    // Stays null when the WSDL lookup throws IllegalStateException, and the service definition is
    // then updated with null definitions.
    WsdlDefinitions wsdlDefs = null;

    // Load the definitions
    try
    {
      // Only IllegalStateException is caught here; a WsdlException from the lookup goes to the
      // caller before the service is touched.
      wsdlDefs = ServiceHelper.getWsdlDefinitions(wsdlLocator._ref);
    }
    catch (IllegalStateException ise)
    {
      // Continue without the WSDL definitions
    }
    // Set before the update, so the service keeps the new, possibly null, definitions even if
    // updateServiceDefinition then throws.
    service.setWsdlDefinitions(wsdlDefs);

    // Now update the service definition
    svcDef = ServiceHelper.updateServiceDefinition(svcDef, wsdlDefs, wsdlLocator._ref, wsdlLocator._namespace,
      wsdlLocator._name, wsdlLocator._type == WsdlObject.PORT);

    // Save the updated definition back to the ServiceObject
    service.setServiceDefinition(svcDef);
  }

  
  /**
   * Refreshes the service definition from the WSDL that a self-describing transport provides, and
   * stores the result back on the service.
   */
  public static void updateFromTransportWsdl(ServiceObject service, HttpServletRequest request)
    throws WsdlException, UpdateException
  {
    // Get service and transport
    ServiceDefinition svcDef = service.getServiceDefinition();
    // The service's transport UI binding must be a SelfDescribedTransportUIBinding; any other
    // binding ends in a ClassCastException here.
    SelfDescribedTransportUIBinding transportUiBinding =
      (SelfDescribedTransportUIBinding) service.getTransportUIBinding(request);
    WsdlDescription wsdlDesc;

    // Get WSDL from transport
    try
    {
      SelfDescribedBindingTypeInfo info = transportUiBinding.getBindingInfo();
      wsdlDesc = info.getWsdlDescription();
    }
    catch (IOException ioe)
    {
      // IO and transport failures are wrapped in UpdateException with the cause kept, so callers
      // handle a single failure type.
      throw new UpdateException("WSDL update from transport provider failed.", ioe);
    }
    catch (TransportException te)
    {
      throw new UpdateException("WSDL update from transport provider failed.", te);
    }

    // Resolve to WsdlDefinitions
    WsdlDefinitions definitions = service.getWsdlDefinitions(request);

    // Get updated service definition
    svcDef = ServiceHelper.updateServiceDefinition(svcDef, definitions, wsdlDesc);

    // Save the updated definition back to the ServiceObject
    service.setServiceDefinition(svcDef);
  }

  
  /**
   * Create a ServiceObject from a proxy service.
   * 
   * @param svcname
   *        The name of the service to load up.
   * @param request
   *        The HttpServletRequest for JMX session information.
   * @return ServiceObject containing the data from the AquaLogic layer.
   * @throws NotFoundException
   *         If the service is not found.
   */
  public static ServiceObject loadProxy(String svcname, HttpServletRequest request)
    throws NotFoundException
  {
    // Get the service definition
    Ref serviceref = ServiceHelper.createProxyRef(svcname);
    ServiceDefinition def = ServiceHelper.getServiceDefinition(serviceref, request);
    // The request goes to the ServiceObject as well as to the definition lookup.
    ServiceObject service = new ServiceObject(serviceref, def, request);

    // We have the object, create the ServiceObject
    return service;
  }
  
  /**
   * Same as loadProxy, except that getServiceDefinition is called with an extra null third
   * argument.
   */
  public static ServiceObject loadProxyFromCore(String svcname, HttpServletRequest request)
    throws NotFoundException
  {
    // Get the service definition
    Ref serviceref = ServiceHelper.createProxyRef(svcname);
    ServiceDefinition def = ServiceHelper.getServiceDefinition(serviceref, request, null);
    ServiceObject service = new ServiceObject(serviceref, def, request);

    // We have the object, create the ServiceObject
    return service;
  }

  /**
   * Create a ServiceObject from a business service.
   * 
   * @param svcname
   *        The name of the service to load up.
   * @param request
   *        The HttpServletRequest for JMX session information.
   * @return ServiceObject containing the data from the AquaLogic layer.
   * @throws NotFoundException
   *         If the service is not found.
   */
  public static ServiceObject loadBusinessSvc(String svcname, HttpServletRequest request)
    throws NotFoundException
  {
    // Get the service definition
    Ref serviceref = ServiceHelper.createBusinessSvcRef(svcname);
    ServiceDefinition def = ServiceHelper.getServiceDefinition(serviceref, request);
    ServiceObject service = new ServiceObject(serviceref, def, request);

    // We have the object, create the ServiceObject
    return service;
  }
  
  /**
   * Same as loadBusinessSvc, except that getServiceDefinition is called with an extra null third
   * argument.
   */
  public static ServiceObject loadBusinessSvcFromCore(String svcname, HttpServletRequest request)
    throws NotFoundException
  {
    // Get the service definition
    Ref serviceref = ServiceHelper.createBusinessSvcRef(svcname);
    ServiceDefinition def = ServiceHelper.getServiceDefinition(serviceref, request, null);
    ServiceObject service = new ServiceObject(serviceref, def, request);

    // We have the object, create the ServiceObject
    return service;
  }
}
