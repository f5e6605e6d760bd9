// Stand-in for the web-service policy manager's policy parser (oracle.wsm.policy.parser): a policy
// that cannot be written out.
package oracle.wsm.policy.parser;

public class PolicySerializationFailedException extends Exception {
    private static final long serialVersionUID = 1L;

    public PolicySerializationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
