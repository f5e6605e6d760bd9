// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.preferences): the repository
// connection preferences of the workspace (instance scope, node "oracle.eclipse.tools.oer": url, user,
// password, projectId).
package oracle.eclipse.tools.oer.preferences;

import oracle.eclipse.tools.oer.api.ConnectionConfiguration;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public final class OERPreferences {

    public static final String NODE = "oracle.eclipse.tools.oer";

    private static final OERPreferences INSTANCE = new OERPreferences();

    private OERPreferences() {
    }

    public static OERPreferences get() {
        return INSTANCE;
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        IEclipsePreferences node = InstanceScope.INSTANCE.getNode(NODE);
        return new ConnectionConfiguration(node.get("url", ""), node.get("user", ""), node.get("password", ""),
            node.getLong("projectId", -1));
    }
}
