// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): the failure of a
// policy's enforcement (a message that does not meet the policy).
package oracle.wsm.common.sdk;

public class WSMException extends Exception {
    private static final long serialVersionUID = 1L;

    public WSMException(String message) {
        super(message);
    }

    public WSMException(String message, Throwable cause) {
        super(message, cause);
    }
}
