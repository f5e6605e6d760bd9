// Stand-in for the application server's web-service policy framework error (weblogic.wsee.policy.framework): a
// WS-Policy that cannot be read, resolved or applied.
package weblogic.wsee.policy.framework;

public class PolicyException extends Exception {

    public PolicyException(String message) {
        super(message);
    }

    public PolicyException(String message, Throwable cause) {
        super(message, cause);
    }

    public PolicyException(Throwable cause) {
        super(cause);
    }
}
