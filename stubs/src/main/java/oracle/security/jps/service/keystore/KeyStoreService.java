// Stand-in for the platform security's keystore service (oracle.security.jps.service.keystore): the
// keystore configuration of the web-service policy manager (location, keystore.type,
// keystore.pass.csf.key...), read from the file "keystore.properties" in the policy manager's home (the
// folder the system property "oracle.wsm.home" names); empty when there is none.
package oracle.security.jps.service.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class KeyStoreService {
    public Map<String, String> getProperties() throws Exception {
        Map<String, String> result = new TreeMap<String, String>();
        String home = System.getProperty("oracle.wsm.home");
        File f = home == null ? null : new File(home, "keystore.properties");
        if (f != null && f.isFile()) {
            Properties p = new Properties();
            InputStream in = new FileInputStream(f);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            for (String name : p.stringPropertyNames()) {
                result.put(name, p.getProperty(name));
            }
        }
        return result;
    }
}
