// Stand-in for the platform security's credential store (com.oracle.jps:type=JpsCredentialStore): password
// credentials kept in memory by map and key for the life of the process.
package oracle.security.jps.service.credstore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JpsCredentialStore implements JpsCredentialStoreMBean {
    public static final String OBJECT_NAME = "com.oracle.jps:type=JpsCredentialStore";

    private final Map<String, PasswordCredential> credentials = new ConcurrentHashMap<String, PasswordCredential>();

    private static String id(String map, String key) {
        return map + "\u0000" + key;
    }

    public boolean containsCredential(String map, String key) {
        return key != null && credentials.containsKey(id(map, key));
    }

    public PasswordCredential getCredential(String map, String key) {
        PasswordCredential c = key == null ? null : credentials.get(id(map, key));
        if (c == null) {
            throw new IllegalArgumentException("No credential " + key + " in the map " + map);
        }
        return c;
    }

    public void setCredential(String map, String key, String user, String password) {
        credentials.put(id(map, key), new PasswordCredential(user, password.toCharArray()));
    }

    public void deleteCredential(String map, String key) {
        credentials.remove(id(map, key));
    }
}
