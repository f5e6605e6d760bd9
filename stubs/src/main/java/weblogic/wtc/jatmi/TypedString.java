// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a STRING buffer.
package weblogic.wtc.jatmi;

/**
 * Null text, here or in setValue, becomes empty.
 */
public class TypedString implements TypedBuffer {
    private String text;

    public TypedString() {
        this("");
    }

    public TypedString(String text) {
        this.text = text == null ? "" : text;
    }

    public String getType() {
        return "STRING";
    }

    public String getSubtype() {
        return null;
    }

    public void setValue(String text) {
        this.text = text == null ? "" : text;
    }

    public String toString() {
        return text;
    }
}
