// Stand-in for the application server's keystore names (weblogic.security.utils): where the demo
// identity keystore of the domain's servers lies.
package weblogic.security.utils;

import java.io.File;

import weblogic.management.provider.ManagementService;

public final class KeyStoreConstants {
    private KeyStoreConstants() {
    }

    /** The demo identity keystore: {@code <domain root>/security/DemoIdentity.jks}. */
    public static String getDemoIdentityKeyStoreFileName() {
        String root = ManagementService.getRuntimeAccess(null).getDomain().getRootDirectory();
        return root + File.separator + "security" + File.separator + "DemoIdentity.jks";
    }
}
