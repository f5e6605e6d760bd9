// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic): an installation of the server on this machine.
package oracle.eclipse.tools.weblogic;

import java.io.File;

public class WebLogicServerInstall {

    private final File location;

    private final WebLogicServerVersion version;

    public WebLogicServerInstall(File location, WebLogicServerVersion version) {
        this.location = location;
        this.version = version;
    }

    /** The server's home folder. */
    public File getLocation() {
        return location;
    }

    public WebLogicServerVersion getVersion() {
        return version;
    }
}
