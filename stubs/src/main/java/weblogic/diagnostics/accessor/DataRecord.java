// Stand-in for the application server's diagnostic data record (weblogic.diagnostics.accessor): one
// row of an archive, its column values in the order of the archive's columns.
package weblogic.diagnostics.accessor;

import java.io.Serializable;

public class DataRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Object[] values;

    public DataRecord(Object[] values) {
        this.values = values;
    }

    public Object[] getValues() {
        return values;
    }

    public Object get(int index) {
        return values[index];
    }
}
