// Stand-in for the application server's management utilities (weblogic.management.utils): a
// management operation (of a security provider's MBean) refused a parameter; the cause is the
// nested exception.
package weblogic.management.utils;

public class InvalidParameterException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidParameterException(String message) {
        super(message);
    }

    public InvalidParameterException(String message, Throwable cause) {
        super(message, cause);
    }

    public Throwable getNestedException() {
        return getCause();
    }
}
