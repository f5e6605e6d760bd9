// Stands in for the application server's web-service runtime: a satellite holding a plain property map.
package oracle.j2ee.ws.common.disi;

import java.util.HashMap;
import java.util.Map;

public class MapPropertySet {
    private final Map<String, Object> properties;

    public MapPropertySet(Map<String, Object> properties) {
        this.properties = properties != null ? properties : new HashMap<String, Object>();
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
