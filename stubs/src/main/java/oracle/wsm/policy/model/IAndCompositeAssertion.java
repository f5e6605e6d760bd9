// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): all of its
// assertions apply (wsp:All).
package oracle.wsm.policy.model;

public interface IAndCompositeAssertion extends ICompositeAssertion {
}
