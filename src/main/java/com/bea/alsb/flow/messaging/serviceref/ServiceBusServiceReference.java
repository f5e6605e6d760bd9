/*
 * Service reference to a proxy or business service that converts to and from the XML endpoint
 * reference form. The XML form records the service's full name and an isProxy flag.
 * toXmlServiceReference builds it once and caches it, and parse restores a Ref whose type follows
 * the flag, caching the given XML. It follows the same pattern as FlowServiceReference, apart from
 * the element names and the proxy flag.
 */
package com.bea.alsb.flow.messaging.serviceref;

import com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument;
import com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType;
import com.bea.alsb.bpel.serviceref.ServiceType;
import com.bea.alsb.flow.Text;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.utils.messaging.serviceref.ServiceReferenceUtils;
import com.bea.wli.config.Ref;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

public class ServiceBusServiceReference
  implements ServiceReference
{
  public static final String SVC_REF_NAMESPACE = "http://www.bea.com/alsb/bpel/serviceref";
  public static final String SVC_REF_SCHEME    = "http://www.bea.com/alsb/bpel/serviceref";
  /**
   * Scheme and namespace share one value, the same one FlowServiceReference uses; only the element
   * name tells the two reference kinds apart.
   */
  public static final QName  NAME              = new QName(SVC_REF_NAMESPACE, "ServiceBusEndpointReference");

  private Ref _service;
  private XmlServiceReference _xmlSvcRef;

  public ServiceBusServiceReference(Ref ref)
  {
    _service = ref;
  }

  public String getReferenceScheme()
  {
    return SVC_REF_SCHEME;
  }

  public String getNamespace()
  {
    return SVC_REF_NAMESPACE;
  }

  public QName getName()
  {
    return NAME;
  }

  public Ref getServiceRef()
  {
    return _service;
  }

  public XmlServiceReference toXmlServiceReference()
  {
    if (_xmlSvcRef == null) {
      ServiceBusEndpointReferenceDocument eprDoc =
        ServiceBusEndpointReferenceDocument.Factory.newInstance();
      ServiceBusEndpointReferenceType epr = eprDoc.addNewServiceBusEndpointReference();
      ServiceType svcType = epr.addNewService();
      svcType.setRef(_service.getFullName());
      // True only when the Ref's type id is ProxyService; any other type, such as BusinessService,
      // is written as false.
      svcType.setIsProxy("ProxyService".equals(_service.getTypeId()));
      ServiceRefType svcRef = ServiceReferenceUtils.createServiceRef(eprDoc);
      svcRef.setReferenceScheme(getReferenceScheme());
      _xmlSvcRef = new XmlServiceReference(svcRef);
    }
    return _xmlSvcRef;
  }

  public static ServiceBusServiceReference parse(XmlServiceReference xmlSvcRef)
    throws UnsupportedReferenceException
  {
    XmlObject xmlEPR = xmlSvcRef.getEndpointReference();
    ServiceBusEndpointReferenceType svcEPR;
    try {
      // Typed endpoint objects are used as they are; anything else is parsed against the service
      // bus endpoint schema type, and failures are reported as invalid XML.
      if (!(xmlEPR instanceof ServiceBusEndpointReferenceType))
        xmlEPR = ServiceReferenceUtils.parse(xmlEPR, ServiceBusEndpointReferenceType.type);
      svcEPR = (ServiceBusEndpointReferenceType) xmlEPR;
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_XML.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }
        
    Ref ref;
    try {
      // A missing service element or a bad name ends in the catch below and is reported as an
      // invalid endpoint.
      ServiceType service = svcEPR.getService();
      // isProxy=true when isSetIsProxy=false
      boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
      String fullname = service.getRef();
      ref = isProxy ? Ref.makeRef("ProxyService", Ref.getNames(fullname))
                    : Ref.makeRef("BusinessService", Ref.getNames(fullname));
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_EPR.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }

    ServiceBusServiceReference flowSvcRef = new ServiceBusServiceReference(ref);
    // Keeping the parsed XML avoids rebuilding it. A rebuilt form would differ from input that
    // omitted isProxy, because toXmlServiceReference always sets the flag.
    flowSvcRef._xmlSvcRef = xmlSvcRef;
    return flowSvcRef;
  }
}
