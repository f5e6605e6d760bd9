/*
 * Names and media types for building and reading SOAP 1.1 and SOAP 1.2 envelopes. Each version has
 * its own set of envelope, body, header and fault QNames, and there are also names for the
 * xml:lang and xsi:type attributes. Everything here is a static field with no other state; for
 * example, SoapRpcCodec reads XSI_TYPE_QNAME from here when it adds xsi:type to encoded parts.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import javax.xml.namespace.QName;

public class SoapConstants {
	/**
	 * SOAP 1.1 messages travel as text/xml and SOAP 1.2 messages as application/soap+xml, so the
	 * media type alone tells the two versions apart.
	 */
	public static final String CONTENT_TYPE_11                = "text/xml";
	public static final String CONTENT_TYPE_12                = "application/soap+xml";
	/**
	 * Name of the media type parameter in which SOAP 1.2 carries the action, in place of the
	 * separate SOAPAction header used by SOAP 1.1.
	 */
	public static final String CONTENT_TYPE_12_ACTION         = "action";
	
    public static final String SOAP11_NAMESPACE               = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * The soap-env prefix only guides serialization: QName.equals compares just the namespace and
     * local part, so elements written under any prefix still match these names.
     */
    public static final QName  SOAP11_ENV_NAME                = new QName(SOAP11_NAMESPACE, "Envelope"  , "soap-env");
    public static final QName  SOAP11_BODY_NAME               = new QName(SOAP11_NAMESPACE, "Body"      , "soap-env");
    public static final QName  SOAP11_HEADER_NAME             = new QName(SOAP11_NAMESPACE, "Header"    , "soap-env");
    public static final QName  SOAP11_FAULT_NAME              = new QName(SOAP11_NAMESPACE, "Fault"     , "soap-env");
    /**
     * SOAP 1.1 fault children are unqualified, so these three names carry no namespace, unlike the
     * SOAP 1.2 fault names below.
     */
    public static final QName  SOAP11_FAULT_CODE_NAME         = new QName("faultcode");
    public static final QName  SOAP11_FAULT_STRING_NAME       = new QName("faultstring");
    public static final QName  SOAP11_FAULT_DETAILS_NAME      = new QName("detail");
    public static final String SOAP11_FAULTCODE_SERVER        = "Server";
    /**
     * Server is the SOAP 1.1 fault code for errors on the receiving side; the Receiver fields
     * below are its SOAP 1.2 counterpart.
     */
    public static final QName  SOAP11_FAULTCODE_SERVER_QNAME  = new QName(SOAP11_NAMESPACE, "Server", "soap-env"); 

    public static final String SOAP12_NAMESPACE               = "http://www.w3.org/2003/05/soap-envelope";
    public static final QName  SOAP12_ENV_NAME                = new QName(SOAP12_NAMESPACE, "Envelope" , "soap-env");
    public static final QName  SOAP12_BODY_NAME               = new QName(SOAP12_NAMESPACE, "Body"     , "soap-env");
    public static final QName  SOAP12_HEADER_NAME             = new QName(SOAP12_NAMESPACE, "Header"   , "soap-env");
    public static final QName  SOAP12_FAULT_NAME              = new QName(SOAP12_NAMESPACE, "Fault"    , "soap-env");
    public static final QName  SOAP12_FAULT_CODE_NAME         = new QName(SOAP12_NAMESPACE, "Code"     , "soap-env");
    public static final QName  SOAP12_FAULT_VALUE_NAME        = new QName(SOAP12_NAMESPACE, "Value"    , "soap-env");
    public static final QName  SOAP12_FAULT_SUBCODE_NAME      = new QName(SOAP12_NAMESPACE, "Subcode"  , "soap-env");
    public static final QName  SOAP12_FAULT_REASON_NAME       = new QName(SOAP12_NAMESPACE, "Reason"   , "soap-env");
    public static final QName  SOAP12_FAULT_TEXT_NAME         = new QName(SOAP12_NAMESPACE, "Text"     , "soap-env");
    public static final QName  SOAP12_FAULT_DETAIL_NAME       = new QName(SOAP12_NAMESPACE, "Detail"   , "soap-env");
    public static final String SOAP12_FAULTCODE_SERVER        = "Receiver";
    public static final QName  SOAP12_FAULTCODE_SERVER_QNAME  = new QName(SOAP12_NAMESPACE, "Receiver", "soap-env"); 
    
    /**
     * The xml prefix and its namespace are fixed by the XML namespaces standard, so this attribute
     * name can be used without declaring the prefix.
     */
    public static final QName  XML_LANG_NAME                  = new QName("http://www.w3.org/XML/1998/namespace", "lang", "xml");
    public static String XML_LANG_US_EN                       = "en-US";
    
	/**
	 * The value is the XML Schema instance namespace, from which XSI_TYPE_QNAME below builds the
	 * xsi:type attribute name.
	 */
	public static final String WSI_NS                         = "http://www.w3.org/2001/XMLSchema-instance";
    public static final QName  XSI_TYPE_QNAME                 = new QName(WSI_NS, "type", "xsi");
}
