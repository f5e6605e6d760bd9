/*
 * Maps the one extension element soapFault to its XMLBeans schema type. Any other element QName
 * yields null or false.
 */
package com.bea.alsb.process.bpel.core.design;

import com.bea.bpel.extensions.SoapFaultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class FlowSchemaTypes
{
    public static final QName SOAP_FAULT_ELEMENT_QNAME =  new QName("http://www.bea.com/bpel/extensions","soapFault");

    public static SchemaType getSchemaTypeForElement(QName qName)
    {
        // Both methods call equals on qName, so a null argument throws NullPointerException.
        if(qName.equals(SOAP_FAULT_ELEMENT_QNAME))
        {
            return SoapFaultDocument.Factory.newInstance().schemaType();
        }
        return null;
    }

    public static boolean isFlowSchemaElement(QName qName)
    {
        if(qName.equals(SOAP_FAULT_ELEMENT_QNAME))
        {
            return true;
        }
        return false;
    }
}
