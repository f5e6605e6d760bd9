// Stand-in for the platform security's credential store (com.oracle.jps:type=JpsCredentialStore): password
// credentials kept in memory by map and key for the life of the process; it starts with those of the file
// "credentials.properties" in the web-service policy manager's home (the folder the system property
// "oracle.wsm.home" names), "key=user:password" a line, in the policy manager's map "oracle.wsm.security".
package oracle.security.jps.service.credstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class JpsCredentialStore implements JpsCredentialStoreMBean {
    public static final String OBJECT_NAME = "com.oracle.jps:type=JpsCredentialStore";

    private final Map<String, PasswordCredential> credentials = new ConcurrentHashMap<String, PasswordCredential>();

    public JpsCredentialStore() throws IOException {
        String home = System.getProperty("oracle.wsm.home");
        File f = home == null ? null : new File(home, "credentials.properties");
        if (f != null && f.isFile()) {
            Properties p = new Properties();
            InputStream in = new FileInputStream(f);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            for (String key : p.stringPropertyNames()) {
                String value = p.getProperty(key);
                int colon = value.indexOf(':');
                if (colon < 0) {
                    throw new IOException(f + ": the value of " + key + " is not user:password");
                }
                setCredential("oracle.wsm.security", key, value.substring(0, colon), value.substring(colon + 1));
            }
        }
    }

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
