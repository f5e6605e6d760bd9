// Stand-in for the native-format runtime's normalized object (com.tplus.transform.runtime): the
// data object of a whole message, as its message definition parses, creates and persists it.
package com.tplus.transform.runtime;

public class NormalizedObject extends DataObject {

    public NormalizedObject(String name) {
        super(name);
    }
}
