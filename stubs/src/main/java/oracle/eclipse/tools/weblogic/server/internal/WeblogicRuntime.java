// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server.internal): the delegate
// of its 10.3 runtime type, which keeps nothing of its own (the server delegate holds the installation).
package oracle.eclipse.tools.weblogic.server.internal;

import org.eclipse.wst.server.core.model.RuntimeDelegate;

public class WeblogicRuntime extends RuntimeDelegate
{
}
