// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): an XML buffer, the
// document as text.
package weblogic.wtc.jatmi;

public class TypedXML implements TypedBuffer {
    private final String xml;

    public TypedXML(String xml) {
        this.xml = xml == null ? "" : xml;
    }

    public String getType() {
        return "XML";
    }

    public String getSubtype() {
        return null;
    }

    public String toString() {
        return xml;
    }
}
