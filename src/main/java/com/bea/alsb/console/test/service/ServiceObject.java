/*
 * Extends the default test object with what a service test page needs beyond the configuration.
 * This covers transport metadata and header names, an operation selector, per-operation SOAPAction
 * values and a SOAP 1.2 flag, all supplied by the constructor. Type, transport scheme and request
 * definition are read from the configuration on each call. That configuration must be a
 * ServiceConfigurationType, since those getters cast it.
 */
package com.bea.alsb.console.test.service;

import com.bea.alsb.console.test.model.DefaultTestObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.test.config.BaseSvcCfgType;
import com.bea.wli.sb.test.config.ServiceConfigurationType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.SchemaProperty;

public class ServiceObject extends DefaultTestObject
{
  private LinkedHashMap<String, SchemaProperty> _metadata;
  private List<String>                          _headers;
  private String                                _selectorName;
  private Map<String, String>                   _selectorMap;
  private Map<String, String>                   _soapActionMap;
  private boolean                               _isSoap12;

  public ServiceObject(Ref ref,
                       ServiceConfigurationType svcType,
                       LinkedHashMap<String, SchemaProperty> transportMetadata,
                       List<String> transportHeaders,
                       String selectorName,
                       Map<String, String> selectorMap,
                       Map<String, String> soapActionMap,
                       boolean isSoap12)
  {
    super(ref, svcType);

    _metadata = transportMetadata;
    _headers = transportHeaders;
    _selectorName = selectorName;
    _selectorMap = selectorMap;
    _soapActionMap = soapActionMap;
    _isSoap12 = isSoap12;
  }

  public boolean isProxy()
  {
    // True only when the reference's type id is exactly "ProxyService"; any other type id gives
    // false.
    return "ProxyService".equals(_ref.getTypeId());
  }

  /** The kind of the service's binding, by the type of its configuration. */
  public Binding.Type getBindingType()
  {
    // Codes 1 to 5 map to SOAP, XML, messaging, any-SOAP and any-XML in that order; every other
    // code, e.g. 0 or 6, falls to REST.
    switch (getType())
    {
      case 1:
        return Binding.Type.SOAP;
      case 2:
        return Binding.Type.XML;
      case 3:
        return Binding.Type.MESSAGING;
      case 4:
        return Binding.Type.ANY_SOAP;
      case 5:
        return Binding.Type.ANY_XML;
      default:
        return Binding.Type.REST;
    }
  }

  public int getType()
  {
    ServiceConfigurationType svcType = (ServiceConfigurationType) getConfiguration();
    return svcType.getType().intValue();
  }

  public boolean isSoap12()
  {
    return _isSoap12;
  }

  public String getTransportScheme()
  {
    ServiceConfigurationType svcType = (ServiceConfigurationType) getConfiguration();
    return svcType.getTransport();
  }

  public LinkedHashMap<String, SchemaProperty> getTransportMetadata()
  {
    return _metadata;
  }

  public List<String> getTransportHeaders()
  {
    return _headers;
  }

  public String getSelectorName()
  {
    return _selectorName;
  }

  public String getSelectorValue(String operation)
  {
    // When built by ServiceObjectFactory, this map exists exactly when a selector name does, so
    // check getSelectorName first; an unmapped operation returns null.
    return _selectorMap.get(operation);
  }

  public String getSoapAction(String operation)
  {
    // The factory builds this map only for type 1 services, so for other types it is null; an
    // operation without a SOAPAction in the WSDL returns null.
    return _soapActionMap.get(operation);
  }

  public BaseSvcCfgType getRequestDefinition()
  {
    ServiceConfigurationType svcType = (ServiceConfigurationType) getConfiguration();
    return svcType.getService();
  }
}
