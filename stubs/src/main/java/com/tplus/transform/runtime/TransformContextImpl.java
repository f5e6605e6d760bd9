// Stand-in for the native-format runtime's transform context (com.tplus.transform.runtime).
package com.tplus.transform.runtime;

import java.util.HashMap;
import java.util.Map;

public class TransformContextImpl implements TransformContext {

    private final Map<String, Object> properties = new HashMap<String, Object>();

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }
}
