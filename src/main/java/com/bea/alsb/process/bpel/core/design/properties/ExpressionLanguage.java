/*
 * Maps expression-language namespace URIs to constants and back. fromURIString returns null for
 * null input and ERROR for any unknown string, while toURIString gives null for ERROR, so only
 * JAVA, XQUERY and XPATH round-trip.
 */
package com.bea.alsb.process.bpel.core.design.properties;

public enum ExpressionLanguage
{
    JAVA,
    XQUERY,
    XPATH,
    ERROR;

    public static final ExpressionLanguage DEFAULT_EXPRESSION_LANGUAGE = XQUERY;

    public static final String JAVA_NS_URI = "http://jcp.org/java";

    public static final String XQUERY_NS_URI = "http://www.w3.org/TR/xquery/";

    public static final String XPATH_NS_URI = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0";

    /**
     * Matching is exact and case-sensitive, so the XQUERY URI without its trailing slash yields
     * ERROR.
     */
    public static ExpressionLanguage fromURIString(String str)
    {
        if (str == null)
            return null;

        if (str.equals(JAVA_NS_URI))
            return JAVA;

        if (str.equals(XQUERY_NS_URI))
            return XQUERY;

        if (str.equals(XPATH_NS_URI))
            return XPATH;

        return ERROR;
    }

    public String toURIString()
    {
        switch (this) {
            case JAVA:
                return JAVA_NS_URI;
            case XQUERY:
                return XQUERY_NS_URI;
            case XPATH:
                return XPATH_NS_URI;
            case ERROR:
            default:
                return null;
        }
    }
}
