/*
 * Namespace URIs for WSDL and for the BPEL 2.0 process, partner link type and variable property
 * vocabularies, used when creating elements.
 */
package com.bea.alsb.process.bpel.core.operations;

public class XMLNamespaces {
	public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
	public static final String PLT_NS = "http://docs.oasis-open.org/wsbpel/2.0/plnktype";
	public static final String BPEL_NS = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
	public static final String VARPROP_NS = "http://docs.oasis-open.org/wsbpel/2.0/varprop";
}
