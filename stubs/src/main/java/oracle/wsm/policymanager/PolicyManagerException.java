// Stand-in for the web-service policy manager's API (oracle.wsm.policymanager): a failed request to
// the policy manager.
package oracle.wsm.policymanager;

public class PolicyManagerException extends Exception {
    private static final long serialVersionUID = 1L;

    public PolicyManagerException(String message) {
        super(message);
    }

    public PolicyManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
