// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): an assertion
// of the policy manager's own, with its configurable bindings.
package oracle.wsm.policy.model;

public interface ISimpleOracleAssertion extends ISimpleAssertion {
    boolean isEnforced();

    /** The configurations of the assertion; null when it has none. */
    IAssertionBindings getBindings();
}
