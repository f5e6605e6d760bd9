package com.bea.wli.sb.resources.wadl;

import javax.xml.namespace.QName;

/**
 * The names of the WADL extensions that tie a REST resource to the operations of a WSDL (the
 * operation of a method, the expression of a parameter, the WSDL fault of a response), and the
 * texts of the WADL validation.
 */
public final class Constants
{
    private Constants()
    {
    }

    public static final String WADL_NS = "http://wadl.dev.java.net/2009/02";
    public static final String SOA_NS = "http://www.oracle.com/soa/rest";

    /** The operation name of a method. */
    public static final QName QNAME_NAME = new QName(SOA_NS, "name");
    /** The WSDL operation a method stands for. */
    public static final QName QNAME_WSDL_OPERATION = new QName(SOA_NS, "wsdlOperation");
    /** Where in the request message the value of a parameter goes. */
    public static final QName QNAME_PARAM_EXPR = new QName(SOA_NS, "expression");
    /** The WSDL fault a response stands for. */
    public static final QName QNAME_WSDL_FAULT_NAME = new QName(SOA_NS, "wsdlFaultName");

    public static final WadlText VALIDATION_REST_PREFIX = new WadlText("VALIDATION_REST_PREFIX");
    public static final WadlText VALIDATION_EXCEPTION = new WadlText("VALIDATION_EXCEPTION");
    public static final WadlText VALIDATION_ONLY_ONE_RESOURCES = new WadlText("VALIDATION_ONLY_ONE_RESOURCES");
    public static final WadlText VALIDATION_MISSING_RESOURCE_PATH = new WadlText("VALIDATION_MISSING_RESOURCE_PATH");
    public static final WadlText VALIDATION_MISSING_SOA_EXTENSIONS = new WadlText("VALIDATION_MISSING_SOA_EXTENSIONS");
    public static final WadlText VALIDATION_DUPLICATE_OPERATION = new WadlText("VALIDATION_DUPLICATE_OPERATION");
    public static final WadlText VALIDATION_REQUEST_REQUIRED = new WadlText("VALIDATION_REQUEST_REQUIRED");
    public static final WadlText VALIDATION_UNKNOWN_PARAM_STYLE = new WadlText("VALIDATION_UNKNOWN_PARAM_STYLE");
    public static final WadlText VALIDATION_UNSUPPORTED_PARAM_STYLE = new WadlText("VALIDATION_UNSUPPORTED_PARAM_STYLE");
    public static final WadlText VALIDATION_MISSING_PARAM_TYPE = new WadlText("VALIDATION_MISSING_PARAM_TYPE");
    public static final WadlText VALIDATION_UNSUPPORTED_PARAM_TYPE = new WadlText("VALIDATION_UNSUPPORTED_PARAM_TYPE");
    public static final WadlText VALIDATION_DEFAULTS_ONLY_FOR_QUERY_PARAMS = new WadlText("VALIDATION_DEFAULTS_ONLY_FOR_QUERY_PARAMS");
    public static final WadlText VALIDATION_MISSING_MEDIA_TYPE = new WadlText("VALIDATION_MISSING_MEDIA_TYPE");
    public static final WadlText VALIDATION_UNSUPPORTED_MEDIA_TYPE = new WadlText("VALIDATION_UNSUPPORTED_MEDIA_TYPE");
    public static final WadlText VALIDATION_MAYNOT_HAVE_ELEMENT = new WadlText("VALIDATION_MAYNOT_HAVE_ELEMENT");
    public static final WadlText VALIDATION_MULTIPLE_RESPONSE_WITH_STATUS_CODE = new WadlText("VALIDATION_MULTIPLE_RESPONSE_WITH_STATUS_CODE");
    public static final WadlText VALIDATION_UNKNOWN_OPERATION = new WadlText("VALIDATION_UNKNOWN_OPERATION");
}
