/*
 * Holds the seven type strings that DMSNounHelper passes to Noun.create, one for each level of the
 * topology path from project context down to port name, and exposes each through a static getter.
 */
package com.bea.wli.sb.security.wss.wsm;

public class OSBDMSEndpointNameHelper {
    /**
     * Each value is a lowercase label used as the noun type, never as a segment of the path
     * itself.
     */
    private static String _OSBContextNounType = "osb_context";
    private static String _OSBServiceTypeNounType = "osb_service_type";
    private static String _OSBServicePathNounType = "osb_service_path";
    private static String _OSBServicesNounType = "osb_services";
    private static String _OSBServiceNameNounType = "osb_service_name";
    private static String _OSBPortsNounType = "osb_ports";
    private static String _OSBPortNameNounType = "osb_port_name";
    
    public static String getOSBContextNounType() {
        return _OSBContextNounType;
    }

    public static String getOSBServiceTypeNounType() {
        return _OSBServiceTypeNounType;
    }

    public static String getOSBServicePathNounType() {
        return _OSBServicePathNounType;
    }

    public static String getOSBServicesNounType() {
        return _OSBServicesNounType;
    }

    public static String getOSBServiceNameNounType() {
        return _OSBServiceNameNounType;
    }

    public static String getOSBPortsNounType() {
        return _OSBPortsNounType;
    }

    public static String getOSBPortNameNounType() {
        return _OSBPortNameNounType;
    }
}
