// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server): the administrator's credentials of a server.
package oracle.eclipse.tools.weblogic.server;

public class CredentialInfo {

    private final String username;

    private final String password;

    public CredentialInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
