// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic): server versions and the WTP runtime type of each.
package oracle.eclipse.tools.weblogic;

import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

public final class WebLogicServerVersion {

    public static final WebLogicServerVersion VERSION_10_3_6 = new WebLogicServerVersion("10.3.6");

    private final String version;

    private WebLogicServerVersion(String version) {
        this.version = version;
    }

    public static WebLogicServerVersion convert(String version) {
        return VERSION_10_3_6.version.equals(version) ? VERSION_10_3_6 : new WebLogicServerVersion(version);
    }

    public String getVersionString() {
        return version;
    }

    /** Compares the versions part by part, as numbers. */
    public int compareTo(WebLogicServerVersion other) {
        String[] a = version.split("\\.");
        String[] b = other.version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** The runtime type "oracle.weblogic.runtime.<major><minor>", e.g. ...runtime.103 for 10.3.6. */
    public IRuntimeType getRuntimeType() {
        String[] parts = version.split("\\.");
        String id = "oracle.weblogic.runtime." + parts[0] + (parts.length > 1 ? parts[1] : "");
        IRuntimeType type = ServerCore.findRuntimeType(id);
        if (type == null) {
            throw new IllegalStateException("no server runtime type " + id);
        }
        return type;
    }
}
