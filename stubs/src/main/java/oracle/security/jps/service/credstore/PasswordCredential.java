// Stand-in for the platform security's credential store (oracle.security.jps.service.credstore): a user
// name and password kept under a map and key.
package oracle.security.jps.service.credstore;

import java.io.Serializable;

public class PasswordCredential implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final char[] password;

    public PasswordCredential(String name, char[] password) {
        this.name = name;
        this.password = password.clone();
    }

    public String getName() {
        return name;
    }

    public char[] getPassword() {
        return password.clone();
    }
}
