// Stand-in for the portal's security management (com.bea.p13n.security.management.authentication):
// the authentication providers of the server's realm. The stand-in realm has one, its default
// authenticator (users and groups in the realm file of the container's login).
package com.bea.p13n.security.management.authentication;

import java.util.Collections;
import java.util.List;

import com.bea.p13n.security.management.ProviderMgmtException;

import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;
import weblogic.security.service.SecurityServiceManager;

public final class AtnSecurityMgmtHelper {
    private static final String VERSION = "1.0";

    private AtnSecurityMgmtHelper() {
    }

    /** The realm's authentication providers, in the order they authenticate. */
    public static List<AtnProviderDescription> getProviders() {
        return Collections.singletonList(getDefaultProvider());
    }

    public static AtnProviderDescription getDefaultProvider() {
        return new AtnProviderDescription(DefaultAuthenticatorImpl.getInstance(), VERSION,
                AtnProviderDescription.READ_WRITE);
    }

    /** The name that tells a provider from the others: its display name and version. */
    public static String getProviderUniqueName(String displayName, String version) {
        return displayName + "_" + version;
    }

    public static AtnProviderDescription findProviderByUniqueName(String uniqueName) {
        for (AtnProviderDescription d : getProviders()) {
            if (getProviderUniqueName(d.getDisplayName(), d.getVersion()).equals(uniqueName)) {
                return d;
            }
        }
        throw new ProviderMgmtException("No authentication provider " + uniqueName);
    }

    /**
     * Whether the group may be deleted: not when the realm's role policies grant it (the console's
     * roles).
     */
    public static boolean isDeletableGroup(String providerDisplayName, String group) {
        return !SecurityServiceManager.getPolicyRoles().contains(group);
    }
}
