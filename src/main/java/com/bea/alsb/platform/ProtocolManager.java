/*
 * Resolves and caches a Protocol per URL scheme, with one cache per manager. getProtocol checks
 * the cache, then searches packages from the oracle.osb.protocols.package system property, the
 * constructor's custom packages and the default package, loading the first class named
 * package.SCHEMEProtocol through its no-argument constructor.
 */
package com.bea.alsb.platform;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ProtocolManager {
    public static final String PROTOCOL_PACKAGE_PROPERTY = "oracle.osb.protocols.package";
    public static final String DEFAULT_PACKAGE = "com.bea.alsb.platform.protocols";

    public String customPackages = null;

    private static final Object protocolsLock = new Object();
    /**
     * Hashtable rejects null keys and values, so a null scheme or protocol throws
     * NullPointerException.
     */
    private final Hashtable<String, Protocol> protocols;

    public ProtocolManager() {
        protocols = new Hashtable<String, Protocol>();
    }

    public ProtocolManager(String packages) {
        customPackages = packages;
        protocols = new Hashtable<String, Protocol>();
    }

    public boolean hasProtocol(String protocol) {
        return protocols.containsKey(protocol);
    }

    /**
     * Overrides any loaded handler; returns the one replaced, or null.
     */
    public Protocol setProtocol(String scheme, Protocol protocol) {
        return protocols.put(scheme, protocol);
    }

    public Protocol getProtocol(String scheme) {
        Protocol protocol = protocols.get(scheme);
        if (null != protocol) {
            return protocol;
        }
        String packagePrefixList = "";

        packagePrefixList = AccessController.doPrivileged(new ProtocolManager.GetPropertyAction(PROTOCOL_PACKAGE_PROPERTY, ""));
        if (packagePrefixList != "") {
            packagePrefixList = packagePrefixList + '|';
        }
        if ((null != customPackages) && (customPackages != "")) {
            packagePrefixList += customPackages + '|';
        }
        // Example: property "a|b", no custom packages, scheme "jms" tries a.JMSProtocol, then
        // b.JMSProtocol, then com.bea.alsb.platform.protocols.JMSProtocol, stopping at the first
        // that loads.
        packagePrefixList = packagePrefixList + DEFAULT_PACKAGE;

        // Look for a class named <package>.<SCHEME>Protocol in each package
        StringTokenizer packagePrefixIter = new StringTokenizer(packagePrefixList, "|");

        while (protocol == null && packagePrefixIter.hasMoreTokens()) {
            String packagePrefix = packagePrefixIter.nextToken().trim();

            // A missing class, or one not implementing Protocol or lacking a no-argument
            // constructor, is ignored and the next package is tried; if none works, null is
            // returned and nothing is cached.
            try {
                String clsName = packagePrefix + "." + scheme.toUpperCase() + "Protocol";
                Class cls = null;

                try {
                    // Falls back to the system class loader when this class's loader misses.
                    cls = Class.forName(clsName);
                } catch (ClassNotFoundException e) {
                    ClassLoader cl = ClassLoader.getSystemClassLoader();

                    if (cl != null) {
                        cls = cl.loadClass(clsName);
                    }
                }

                if (cls != null) {
                    protocol = (Protocol) cls.newInstance();
                }
            } catch (Exception e) {
                // Ignore exceptions
            }
        }

        // Loading runs outside the lock, so racing threads may each build a handler; this re-check
        // keeps the first cached one.
        synchronized (protocolsLock) {
            Protocol handler2 = protocols.get(scheme);

            if (handler2 != null) {
                protocol = handler2;
            } else if (protocol != null) {
                protocols.put(scheme, protocol);
            }
        }

        return protocol;
    }

    static final class GetPropertyAction implements PrivilegedAction<String> {
        private final String propertyName;
        private final String defaultValue;

        public GetPropertyAction(String propertyName, String defaultValue) {
            this.propertyName = propertyName;
            this.defaultValue = defaultValue;
        }

        public String run() {
            String p = System.getProperty(propertyName);

            return null == p ? defaultValue : p;
        }
    }
}
