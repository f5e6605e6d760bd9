// Stand-in for the web-service policy manager's validation (oracle.wsm.policy.validation): an error
// found in the policies attached to a subject.
package oracle.wsm.policy.validation;

public interface IValidationError {
    String getErrorCode();

    String getErrorMessage();
}
