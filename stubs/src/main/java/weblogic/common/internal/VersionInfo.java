// Stand-in for the application server's version information (weblogic.common.internal): the
// packages of the running program that name their implementation in their manifests.
package weblogic.common.internal;

import java.util.ArrayList;
import java.util.List;

public class VersionInfo {
    VersionInfo() {
    }

    /**
     * The packages with an implementation title, each title once; with a {@code titlePrefix} only
     * those whose title starts with it.
     */
    @SuppressWarnings("deprecation")
    public static PackageInfo[] getPackageInfos(String titlePrefix) {
        List<PackageInfo> result = new ArrayList<PackageInfo>();
        List<String> seen = new ArrayList<String>();
        for (Package p : Package.getPackages()) {
            String title = p.getImplementationTitle();
            if (title == null || seen.contains(title)) {
                continue;
            }
            if (titlePrefix == null || title.startsWith(titlePrefix)) {
                seen.add(title);
                result.add(new PackageInfo(title, p.getImplementationVersion()));
            }
        }
        return result.toArray(new PackageInfo[result.size()]);
    }
}
