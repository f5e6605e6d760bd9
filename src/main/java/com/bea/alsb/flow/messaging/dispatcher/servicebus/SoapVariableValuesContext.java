/*
 * Splits a SOAP envelope payload into its Body and Header elements and passes each to the base
 * context through setBody and setHeader. The soap12 flag chooses the SOAP 1.2 or 1.1 element
 * names, and an element that is absent is stored as null.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.ws.codec.internal.runtime.soap.SoapConstants;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

class SoapVariableValuesContext extends AbstractVariableValuesContext {

  private final boolean soap12;

  SoapVariableValuesContext(String operation, boolean soap12, XmlObject payload) {
    super(operation, payload);
    this.soap12 = soap12;
  }

  @Override
  void preparePayload(XmlObject payload) {
    XmlCursor cursor = payload.newCursor();
    try {
      // A document cursor starts before the root, so it is moved onto the envelope element, whose
      // children the two lookups below search.
      if (cursor.isStartdoc()) {
        cursor.toFirstChild();
      }
      setBody(getBody(cursor));
      setHeader(getHeader(cursor));
    } finally {
      cursor.dispose();
    }
  }

  private XmlObject getBody(XmlCursor cursor) {
    QName bodyElement = soap12 ? SoapConstants.SOAP12_BODY_NAME : SoapConstants.SOAP11_BODY_NAME;

    // push and pop put the cursor back on the envelope, so getHeader searches from the same place
    // even though getBody moved the cursor.
    cursor.push();
    try {
      if (!cursor.toChild(bodyElement)) {
        return null;
      }
      return cursor.getObject();
    } finally {
      cursor.pop();
    }
  }

  private XmlObject getHeader(XmlCursor cursor) {
    QName headerElement = soap12 ? SoapConstants.SOAP12_HEADER_NAME : SoapConstants.SOAP11_HEADER_NAME;

    cursor.push();
    try {
      if (!cursor.toChild(headerElement)) {
        return null;
      }
      return cursor.getObject();
    } finally {
      cursor.pop();
    }
  }

}
