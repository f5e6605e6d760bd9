// Stand-in for the application server's management utilities (weblogic.management.utils): thrown by a
// management operation (of a security provider's MBean, e.g. a policy editor).
package weblogic.management.utils;

public class CreateException extends Exception {
    private static final long serialVersionUID = 1L;

    public CreateException(String message) {
        super(message);
    }

    public CreateException(Throwable cause) {
        super(cause);
    }

    public CreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
