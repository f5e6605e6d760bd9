// Stand-in for the application server's management utilities (weblogic.management.utils): thrown by a
// management operation of a security provider's MBean: the thing named is not there.
package weblogic.management.utils;

public class NotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public NotFoundException(String message) {
        super(message);
    }

    public NotFoundException(Throwable cause) {
        super(cause);
    }

    public NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
