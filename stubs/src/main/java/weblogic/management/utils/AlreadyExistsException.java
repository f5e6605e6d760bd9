// Stand-in for the application server's management utilities (weblogic.management.utils): thrown by a
// management operation (of a security provider's MBean, e.g. a policy editor).
package weblogic.management.utils;

public class AlreadyExistsException extends Exception {
    private static final long serialVersionUID = 1L;

    public AlreadyExistsException(String message) {
        super(message);
    }

    public AlreadyExistsException(Throwable cause) {
        super(cause);
    }

    public AlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
