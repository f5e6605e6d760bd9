// Stand-in for the SOA infrastructure's message API (oracle.soa.api.message): the payload of a
// message, its parts by name in the order they were put.
package oracle.soa.api.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class Payload<T> {
    private final Map<String, T> data = new LinkedHashMap<String, T>();

    /** The payload's own map: changes to it change the payload. */
    public Map<String, T> getData() {
        return data;
    }
}
