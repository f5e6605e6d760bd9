// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic): what a plug-in adds to the
// runtime components of a server installation (a server runtime's facet components).
package oracle.eclipse.tools.weblogic;

import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public abstract class RuntimeComponentProvider {

    /** The components the installation has; null when none. */
    public abstract List<IRuntimeComponent> getRuntimeComponents(WebLogicServerInstall install);
}
