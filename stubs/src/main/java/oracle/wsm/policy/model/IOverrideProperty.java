// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): a property
// value an attachment gives in place of the policy's.
package oracle.wsm.policy.model;

public interface IOverrideProperty {
    String getName();

    String getValue();
}
