// Stand-in for the native-format runtime's transform context (com.tplus.transform.runtime):
// named properties handed to each parse, serialize, map or persistence call.
package com.tplus.transform.runtime;

public interface TransformContext {

    void setProperty(String name, Object value);

    Object getProperty(String name);
}
