// Stand-in for the portal's security management (com.bea.p13n.security.management.authentication):
// the description of one authentication provider of the realm.
package com.bea.p13n.security.management.authentication;

import weblogic.management.security.authentication.AuthenticationProviderMBean;

public class AtnProviderDescription {
    /** The provider can list users and groups but not change them. */
    public static final int READ_ONLY = 1;
    /** The provider can list and change users and groups. */
    public static final int READ_WRITE = 2;

    private final AuthenticationProviderMBean provider;
    private final String version;
    private final int capability;

    public AtnProviderDescription(AuthenticationProviderMBean provider, String version, int capability) {
        this.provider = provider;
        this.version = version;
        this.capability = capability;
    }

    public String getDisplayName() {
        return provider.getName();
    }

    public String getVersion() {
        return version;
    }

    /** {@link #READ_ONLY} or {@link #READ_WRITE}. */
    public int getProviderMgmtCapability() {
        return capability;
    }

    public AuthenticationProviderMBean getProviderMBean() {
        return provider;
    }
}
