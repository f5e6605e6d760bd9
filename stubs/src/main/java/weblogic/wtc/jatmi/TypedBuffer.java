// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a typed buffer, the
// unit of data of a Tuxedo call.
package weblogic.wtc.jatmi;

public interface TypedBuffer {
    /** The buffer type, e.g. "STRING", "CARRAY", "XML". */
    String getType();

    /** The buffer subtype; null for types without one. */
    String getSubtype();
}
