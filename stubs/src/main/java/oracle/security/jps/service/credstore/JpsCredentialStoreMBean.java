// Stand-in for the platform security's credential store MBean (com.oracle.jps:type=JpsCredentialStore):
// the operations callers make on it.
package oracle.security.jps.service.credstore;

public interface JpsCredentialStoreMBean {
    boolean containsCredential(String map, String key);

    PasswordCredential getCredential(String map, String key);

    void setCredential(String map, String key, String user, String password);

    void deleteCredential(String map, String key);
}
