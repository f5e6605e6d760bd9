// Stand-in for the application server's domain directory layout (weblogic.management): where a
// server keeps its files under the domain's root directory.
package weblogic.management;

import java.io.File;

import weblogic.management.provider.ManagementService;

public final class DomainDir {
    private DomainDir() {
    }

    /** The data directory of the named server: {@code <root>/servers/<server>/data}. */
    public static String getDataDirForServer(String serverName) {
        String root = ManagementService.getRuntimeAccess(null).getDomain().getRootDirectory();
        return root + File.separator + "servers" + File.separator + serverName + File.separator + "data";
    }
}
