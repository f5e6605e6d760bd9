// Stand-in for the native-format runtime's data object section (com.tplus.transform.runtime): an
// ordered list of data objects (repeating fields of a message, rows of a query).
package com.tplus.transform.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataObjectSection implements Iterable<DataObject> {

    private final List<DataObject> elements = new ArrayList<DataObject>();

    public int size() {
        return elements.size();
    }

    public DataObject get(int index) {
        return elements.get(index);
    }

    public void add(DataObject element) {
        elements.add(element);
    }

    public Iterator<DataObject> iterator() {
        return elements.iterator();
    }
}
