/*
 * Service reference that points at a flow through its config Ref and converts to and from the XML
 * endpoint reference form. toXmlServiceReference builds an endpoint document holding the flow's
 * full name on first use and caches it. parse reads such a document back into a FLOW Ref and keeps
 * the given XML as the cached form, so a parsed reference returns its input unchanged.
 */
package com.bea.alsb.flow.messaging.serviceref;

import com.bea.alsb.bpel.serviceref.FlowEndpointReferenceDocument;
import com.bea.alsb.bpel.serviceref.FlowEndpointReferenceType;
import com.bea.alsb.bpel.serviceref.FlowType;
import com.bea.alsb.flow.Text;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.utils.messaging.serviceref.ServiceReferenceUtils;
import com.bea.wli.config.Ref;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

public class FlowServiceReference
  implements ServiceReference
{
  public static final String SVC_REF_NAMESPACE = "http://www.bea.com/alsb/bpel/serviceref";
  /**
   * The scheme and namespace hold the same value; NAME is the endpoint reference element in that
   * namespace.
   */
  public static final String SVC_REF_SCHEME    = "http://www.bea.com/alsb/bpel/serviceref";
  public static final QName  NAME              = new QName(SVC_REF_NAMESPACE, "FlowEndpointReference");

  private Ref _flow;
  /**
   * Cached XML form, built on the first toXmlServiceReference call or set by parse, and never
   * rebuilt once set.
   */
  private XmlServiceReference _xmlSvcRef;

  public FlowServiceReference(Ref ref)
  {
    _flow = ref;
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

  public Ref getFlowRef()
  {
    return _flow;
  }

  public XmlServiceReference toXmlServiceReference()
  {
    if (_xmlSvcRef == null) {
      FlowEndpointReferenceDocument eprDoc =
        FlowEndpointReferenceDocument.Factory.newInstance();
      FlowEndpointReferenceType epr = eprDoc.addNewFlowEndpointReference();
      FlowType svcType = epr.addNewFlow();
      // Only the full name is stored; the FLOW type is implied, and parse restores it.
      svcType.setRef(_flow.getFullName());
      ServiceRefType svcRef = ServiceReferenceUtils.createServiceRef(eprDoc);
      svcRef.setReferenceScheme(getReferenceScheme());
      _xmlSvcRef = new XmlServiceReference(svcRef);
    }
    return _xmlSvcRef;
  }

  public static FlowServiceReference parse(XmlServiceReference xmlSvcRef)
    throws UnsupportedReferenceException
  {
    XmlObject xmlEPR = xmlSvcRef.getEndpointReference();
    FlowEndpointReferenceType svcEPR;
    try {
      // An endpoint reference that is already the typed object is used directly. Anything else is
      // parsed against the flow endpoint schema type, and a failure there or in the cast becomes
      // an invalid-XML error.
      if (!(xmlEPR instanceof FlowEndpointReferenceType))
        xmlEPR = ServiceReferenceUtils.parse(xmlEPR, FlowEndpointReferenceType.type);
      svcEPR = (FlowEndpointReferenceType) xmlEPR;
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_XML.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }
        
    Ref ref;
    // A separate try means a missing flow element or an unparsable name is reported as an invalid
    // endpoint, not as invalid XML.
    try {
      FlowType flow = svcEPR.getFlow();
      String fullname = flow.getRef();
      // Splits the full name into name parts under the FLOW type id, the same way
      // FlowServiceReferenceFactory and ServiceReferenceServiceImpl build flow Refs.
      ref = Ref.makeRef("FLOW", Ref.getNames(fullname));
    } catch (Exception e) {
      String msg = Text.SVCREF_INVALID_EPR.toString(new Object[] {e.getMessage()});
      throw new UnsupportedReferenceException(msg, e);
    }

    FlowServiceReference flowSvcRef = new FlowServiceReference(ref);
    flowSvcRef._xmlSvcRef = xmlSvcRef;
    return flowSvcRef;
  }
}
