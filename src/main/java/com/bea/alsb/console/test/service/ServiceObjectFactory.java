/*
 * Builds a ServiceObject by gathering two sets of data. From the transport provider for the
 * configured scheme it takes the request metadata fields and the header names a test may set. From
 * the service's binding it takes the SOAP 1.2 flag, per-operation SOAPAction values and, for
 * proxies only, the operation selector. create works in that order, then appends the selector name
 * to the header list so the test page offers it as an input. SOAPAction values come from the
 * service's WSDL, read inside the current user's configuration session.
 */
package com.bea.alsb.console.test.service;

import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.model.ITestObjectFactory;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.stages.transform.TransformFactory;
import com.bea.wli.sb.test.config.ConfigurationType;
import com.bea.wli.sb.test.config.ServiceConfigurationType;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;

public class ServiceObjectFactory implements ITestObjectFactory
{
  /**
   * Annotation attribute on a header element whose boolean value decides whether non-proxy tests
   * may set that header.
   */
  private static QName QNAME_OUTBOUND_WRITE = new QName("http://www.bea.com/wli/sb/transports", "outboundWrite");

  public ITestObject create(Ref ref, ConfigurationType config, HttpServletRequest request) throws Exception
  {
    String selectorName = null;
    Map<String, String> selectorMap = null;
    Map<String, String> soapActionMap = null;
    boolean isSoap12 = false;

    ServiceConfigurationType svcType = (ServiceConfigurationType) config;

    // Proxy services are inbound; this decides both which headers are offered and whether a
    // selector is looked up.
    boolean isInbound = "ProxyService".equals(ref.getTypeId());
    LinkedHashMap<String, SchemaProperty> metadata = getTransportMetadata(svcType.getTransport());
    List<String> headers = getTransportHeaders(svcType.getTransport(), isInbound);

    ServiceDefinition svcDef = ServiceHelper.getServiceDefinition(ref, request);

    // get soap1.2 flag and soap-action map for soap and any-soap binding types
    if (svcType.getType().intValue() == 1)
    {
      // For type 1 the SOAPAction map is filled from the WSDL, and isSoap12 is true only when the
      // flag is set and true.
      SoapBindingType binding = (SoapBindingType) svcDef.getCoreEntry().getBinding();
      soapActionMap = new HashMap<String, String>();
      getSoapActionMap(ref, binding, soapActionMap);
      isSoap12 = binding.isSetIsSoap12() && binding.getIsSoap12();
    }
    else if (svcType.getType().intValue() == 4)
    {
      // For type 4 only the SOAP 1.2 flag is read; soapActionMap stays null.
      AnySoapBindingType binding = (AnySoapBindingType) svcDef.getCoreEntry().getBinding();
      isSoap12 = binding.isSetIsSoap12() && binding.getIsSoap12();
    }

    // the selector name and map are only retrieved for proxy services
    if (isInbound)
    {
      // Selector data is read only for proxies of type 1 or 2; other types leave selectorName and
      // selectorMap null.
      switch (svcType.getType().intValue())
      {
        case 1:
          SoapBindingType binding = (SoapBindingType) svcDef.getCoreEntry().getBinding();
          if (binding.isSetSelector())
          {
            SoapSelectorType selector = binding.getSelector();

            // Selector type 1 names a locator and lists explicit operation-to-value mappings; type
            // 5 names SOAPAction and reuses the map built above, e.g. selector SOAPAction with
            // {getQuote -> urn:quote}. Other selector types leave no selector.
            switch (selector.getType().intValue())
            {
              case 1 :
                selectorName = selector.getLocator();
                selectorMap = new HashMap<String, String>();
                // If two mappings name the same operation, the later one wins.
                for (SoapSelectorType.Mapping mapping : selector.getMappingArray())
                  selectorMap.put(mapping.getOperation(), mapping.getValue());
                break;

              case 5 :
                selectorName = "SOAPAction";
                selectorMap = soapActionMap;
                break;
            }
          }
          break;

        case 2:
          XmlBindingType binding2 = (XmlBindingType) svcDef.getCoreEntry().getBinding();
          if (binding2.isSetSelector())
          {
            XmlSelectorType selector = binding2.getSelector();
            // Only XML selector type 1 is used; any other type leaves no selector.
            if (selector.getType().intValue() == 1)
            {
              selectorName = selector.getLocator();
              selectorMap = new HashMap<String, String>();
              for (XmlSelectorType.Mapping mapping : selector.getMappingArray())
                selectorMap.put(mapping.getOperation(), mapping.getValue());
            }
          }
          break;
      }
    }

    // if we have a selector name and it is not in the list of headers then add
    // it
    if (selectorName != null && headers.contains(selectorName) == false)
      headers.add(selectorName);

    // The header list is changed before construction, so the selector header appears at most once,
    // and last when it is added, e.g. [X] with selector SOAPAction becomes [X, SOAPAction].
    return new ServiceObject(ref, svcType, metadata, headers, selectorName, selectorMap, soapActionMap, isSoap12);
  }

  //=================================
  // PRIVATE

  private LinkedHashMap<String, SchemaProperty> getTransportMetadata(String scheme) throws Exception
  {
    LinkedHashMap<String, SchemaProperty> metadata = new LinkedHashMap<String, SchemaProperty>();

    // "encoding" is always the first key, with no schema property, ahead of any provider fields;
    // the LinkedHashMap keeps this insertion order.
    metadata.put("encoding", null);

    TransportProvider provider = TransportHelper.getSessionedTransportProvider(scheme);

    SchemaType schemaType = provider.getRequestMetaDataSchemaType();
    // A provider without a request metadata schema yields only the encoding entry.
    if (schemaType == null)
    {
      return metadata;
    }

    for (SchemaProperty prop : schemaType.getElementProperties())
    {
      String ns = prop.getName().getNamespaceURI();
      // Only elements in the schema type's own namespace are kept, keyed by local name.
      if (ns != null && ns.equals(schemaType.getName().getNamespaceURI()))
      {
        metadata.put(prop.getName().getLocalPart(), prop);
      }
    }

    return metadata;
  }

  private static List<String> getTransportHeaders(String scheme, boolean isInbound) throws Exception
  {
    List<String> headers = new ArrayList<String>();

    TransportProvider provider = TransportHelper.getSessionedTransportProvider(scheme);

    SchemaType schemaType = provider.getRequestHeadersSchemaType();
    // Returns an empty list when the provider has no request headers schema or its content model
    // has no particle children.
    if (schemaType == null)
    {
      return headers;
    }

    headers = new ArrayList<String>();

    SchemaParticle[] children = schemaType.getContentModel().getParticleChildren();
    if (children == null)
    {
      return headers;
    }

    for (SchemaParticle child : children)
    {
      SchemaType type = child.getType();
      // Only simple-typed child elements become headers, named by local part; proxies get all of
      // them, other services only those the annotation permits.
      if (type.isSimpleType())
      {
        if (isInbound || isOutboundTransportHeaderAccessAllowed(child))
        {
          headers.add(child.getName().getLocalPart());
        }
      }
    }

    return headers;
  }

  private void getSoapActionMap(Ref ref, SoapBindingType binding, Map<String, String> map)
    throws Exception
  {
    WsdlDefinitions wsdlDefs;
    String session = JMXHelper.getSessionForCurrentUser();

    // The WSDL is looked up within the current user's session, and leaveSession in finally ends
    // that scope even if the lookup throws.
    CallContext.enterSession(session);

    try
    {
      wsdlDefs = TransformFactory.getServiceWsdl(ref);
    }
    finally
    {
      CallContext.leaveSession();
    }

    WsdlBinding wsdlBinding;
    // An explicit binding QName is looked up directly; otherwise the binding is taken from the
    // configured WSDL port.
    if (binding.isSetBinding())
    {
      QualifiedNameType qnameType = binding.getBinding();
      QName qname = new QName(qnameType.getNamespace(), qnameType.getName());
      wsdlBinding = wsdlDefs.getBindings().get(qname);
    }
    else
    {
      QualifiedNameType qnameType = binding.getPort();
      QName qname = new QName(qnameType.getNamespace(), qnameType.getName());
      WsdlPort port = wsdlDefs.getPorts().get(qname);
      wsdlBinding = port.getBinding();
    }

    WsdlBindingOperation[] operations = WsdlDefinitionHelper.getWsdlOperations(wsdlBinding);

    for (WsdlBindingOperation op : operations)
    {
      // Operations with no SOAP operation or no SOAPAction are left out, so the map holds only
      // operations that declare one, keyed by local name.
      SoapBindingOperation soapOp = WsdlDefinitionHelper.getSoapOperation(op, binding.getIsSoap12());
      if (soapOp != null && soapOp.getSoapAction() != null)
        map.put(op.getName().getLocalPart(), soapOp.getSoapAction());
    }
  }

  private static boolean isOutboundTransportHeaderAccessAllowed(SchemaParticle child)
  {
    // Non-local elements are refused. A local element with no annotation or no outboundWrite
    // attribute is allowed. Otherwise the attribute decides: "true" in any case allows, and any
    // other value, e.g. "false" or "no", refuses.
    if (!(child instanceof SchemaLocalElement))
    {
      return false;
    }

    SchemaAnnotation annotation = ((SchemaLocalElement) child).getAnnotation();

    if (annotation != null)
    {
      SchemaAnnotation.Attribute[] attribs = annotation.getAttributes();

      if (attribs != null)
      {
        for (SchemaAnnotation.Attribute attrib : attribs)
        {
          if (QNAME_OUTBOUND_WRITE.equals(attrib.getName()))
          {
            return Boolean.parseBoolean(attrib.getValue());
          }
        }
      }
    }

    return true;
  }
}
