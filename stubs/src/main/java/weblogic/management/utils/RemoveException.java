// Stand-in for the application server's management utilities (weblogic.management.utils): thrown by a
// management operation (of a security provider's MBean, e.g. a policy editor).
package weblogic.management.utils;

public class RemoveException extends Exception {
    private static final long serialVersionUID = 1L;

    public RemoveException(String message) {
        super(message);
    }

    public RemoveException(Throwable cause) {
        super(cause);
    }

    public RemoveException(String message, Throwable cause) {
        super(message, cause);
    }
}
