/*
 * Gathers the constants used when reading SOA Direct callback data and WS-Addressing headers. The
 * callback defaults for protocol and context factory are read from the platform JNDI service when
 * the class is first loaded. The three addressing namespaces come from the soa-api
 * WSAddressingVersion values. The one method picks the endpoint reference child name that fits a
 * given addressing namespace.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.platform.PlatformFactory;

import javax.xml.namespace.QName;

import oracle.soa.api.constants.WSAddressingVersion;

public class SOAAddressingUtil {

    /**
     * Evaluated once during class initialization, so the platform must be available before this
     * class is first used.
     */
    public static final String CALLBACK_DEFAULT_PROTOCOL = PlatformFactory.get().getJNDIService().getNativeProcotol();
    public static final String CALLBACK_DEFAULT_CONTEXT_FACTORY = PlatformFactory.get().getJNDIService().getDefaultInitialContextFactory();
    public static final String CALLBACK_DEFAULT_SECURITY_CREDENTIALS = "";
    public static final String CALLBACK_DEFAULT_SECURITY_PRINCIPAL = "";
    public static final String CALLBACK_DEFAULT_SECURITY_AUTHENTICATION = "simple";

    public static final String SOADIRECT_NS = "http://xmlns.oracle.com/soa/direct";
    /**
     * Both names share the SOA Direct namespace and carry the "osoa" prefix.
     */
    public static final QName SOADIRECT_CALLBACK = new QName(SOADIRECT_NS, "callback", "osoa");
    public static final QName SOADIRECT_CALLBACK_PROPERTY = new QName(SOADIRECT_NS, "property", "osoa");

    public static final String SOADIRECT_CONNECTION_FACTORY = "connection-factory";
    public static final String SOADIRECT_PROPERTY_VALUE = "value";
    public static final String SOADIRECT_PROPERTY_NAME = "name";

    /**
     * Each namespace string is the toString of a WSAddressingVersion constant;
     * SOADataHandler.getWsaNs compares headers against these.
     */
    public static final String WSA_NS_AUGUST_2005 = WSAddressingVersion.August2005.toString();
    public static final String WSA_NS_AUGUST_2004 = WSAddressingVersion.August2004.toString();
    public static final String WSA_NS_MARCH_2003 = WSAddressingVersion.March2003.toString();

    public static final String WSA_DEFAULT_PREFIX = "wsa";
    public static final String WSA_REPLY_TO_NAME = "ReplyTo";
    public static final String WSA_FAULT_TO_NAME = "FaultTo";
    public static final String WSA_ADDRESS_NAME = "Address";
    public static final String WSA_REFERENCE_PARAMETERS = "ReferenceParameters";
    public static final String WSA_REFERENCE_PROPERTIES = "ReferenceProperties";
    public static final String WSA_MSG_ID_NAME = "MessageID";
    public static final String WSA_RELATES_TO_NAME = "RelatesTo";

    /**
     * Only the March 2003 namespace gets "ReferenceProperties"; August 2004, August 2005 or any
     * other string gets "ReferenceParameters". A null ns throws NullPointerException.
     */
    public static String getReferenceNameForWSAVersion(String ns) {
        return (ns.equals(WSA_NS_MARCH_2003)) ? WSA_REFERENCE_PROPERTIES : WSA_REFERENCE_PARAMETERS;
    }

}
