/*
 * Wraps a plain XML payload in a new Body element of the SOAP envelope namespace and stores it as
 * the body, with no header.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.util.XBeanUtils;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

class XmlVariableValuesContext extends AbstractVariableValuesContext {

  private static final QName SOAP_BODY = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body");

  XmlVariableValuesContext(String operation, XmlObject payload) {
    super(operation, payload);
  }

  @Override
  void preparePayload(XmlObject payload) {
    setBody(createSoapBodyWrapper(payload));
    setHeader(null);
  }

  /**
   * Builds an unsynchronized empty document and opens a Body element at its end. It copies the
   * payload's root element into it, after skipping the document node, along with the document
   * properties. toParent then steps back out of Body, so getObject returns the Body element and
   * not the document.
   */
  private static XmlObject createSoapBodyWrapper(XmlObject payload) {
    XmlObject body = XmlObject.Factory.newInstance(new XmlOptions().setUnsynchronized());

    XmlCursor bodyCursor = body.newCursor();
    try {
      bodyCursor.toEndDoc();
      bodyCursor.beginElement(SOAP_BODY);
      
      XmlCursor payloadCursor = payload.newCursor();
      try {
        if (payloadCursor.isStartdoc()) {
          payloadCursor.toFirstChild();
        }
        XBeanUtils.copyXmlDocProperties(payloadCursor, bodyCursor);
        payloadCursor.copyXml(bodyCursor);
      } finally {
        payloadCursor.dispose();
      }

      bodyCursor.toParent();

      return bodyCursor.getObject();
    } finally {
      bodyCursor.dispose();
    }
  }
  
}
