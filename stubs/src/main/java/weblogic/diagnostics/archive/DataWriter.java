// Stand-in for the application server's archive writer interface (weblogic.diagnostics.archive).
package weblogic.diagnostics.archive;

import java.util.Collection;

public interface DataWriter {
    /** Appends the records; a record without a record id gets the next one. */
    void writeData(Collection records) throws Exception;
}
