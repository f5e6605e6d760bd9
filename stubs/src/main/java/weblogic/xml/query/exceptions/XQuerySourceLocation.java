// Stand-in for the application server's XQuery engine source location (weblogic.xml.query.exceptions): a line
// and a column of a query text, 1-based.
package weblogic.xml.query.exceptions;

public class XQuerySourceLocation {

    private final int line;
    private final int column;

    public XQuerySourceLocation(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public int line() {
        return line;
    }

    public int column() {
        return column;
    }
}
