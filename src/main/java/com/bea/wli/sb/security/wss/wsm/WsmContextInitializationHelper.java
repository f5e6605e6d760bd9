/*
 * Supplies the domain, server and service-type names used in WSM patterns and DMS paths. Each call
 * asks PlatformFactory whether it runs in server mode; if so, it reads the live domain
 * configuration, otherwise it returns fixed offline values.
 */
package com.bea.wli.sb.security.wss.wsm;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;

public class WsmContextInitializationHelper {
    public static String getDomainName() {
        if (PlatformFactory.get().isServerMode()) {
            return PlatformFactory.get().getDomainConfiguration().getDomainName();
        } else {
            return "OSB";
        }
    }

    public static String getServerName() {
        if (PlatformFactory.get().isServerMode()) {
            return PlatformFactory.get().getDomainConfiguration().getThisServer().getName();
        } else {
            return "Offline";
        }
    }

    /**
     * Maps ProxyService to PROXY and BusinessService to BIZ; any other type id throws
     * IllegalArgumentException with no message.
     */
    public static String getOSBServiceType(Ref serviceRef) {
        if (serviceRef.getTypeId().equals("ProxyService")) {
            return "PROXY";
        } else if (serviceRef.getTypeId().equals("BusinessService")) {
            return "BIZ";
        }
        throw new IllegalArgumentException();
    }

    /**
     * Yields the same /domain/server string as joining getDomainName and getServerName, for
     * example /OSB/Offline outside server mode.
     */
    public static String getTopologyRoot() {
        if (PlatformFactory.get().isServerMode()) {
            String domainName =
                PlatformFactory.get().getDomainConfiguration().getDomainName();
            String serverName =
                PlatformFactory.get().getDomainConfiguration().getThisServer().getName();
            return "/" + domainName + "/" + serverName;
        } else {
            return "/OSB/Offline";
        }
    }
}
