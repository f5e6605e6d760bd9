// Stand-in for the application server's XQuery engine (weblogic.xml.query): the settings of
// reading XML into tokens.
package weblogic.xml.query.xdbc;

public class Context {
    private boolean whitespaceHandling;

    /** When set, text of whitespace only between elements is dropped. */
    public void setWhitespaceHandling(boolean dropWhitespace) {
        this.whitespaceHandling = dropWhitespace;
    }

    public boolean getWhitespaceHandling() {
        return whitespaceHandling;
    }
}
