// Stand-in for the application server's XQuery engine error (weblogic.xml.query.exceptions): a compile or
// evaluation error of an XQuery, with where it is in the query text.
package weblogic.xml.query.exceptions;

public class XQueryException extends Exception {

    private final XQuerySourceLocation sourceLocation;

    public XQueryException(String message) {
        this(message, null, null);
    }

    public XQueryException(String message, Throwable cause) {
        this(message, null, cause);
    }

    public XQueryException(String message, XQuerySourceLocation sourceLocation, Throwable cause) {
        super(message, cause);
        this.sourceLocation = sourceLocation;
    }

    /** Where the error is in the query text, or null. */
    public XQuerySourceLocation getSourceLocation() {
        return sourceLocation;
    }
}
