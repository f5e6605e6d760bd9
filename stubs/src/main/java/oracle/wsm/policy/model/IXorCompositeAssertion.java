// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): exactly one of
// its assertions applies (wsp:ExactlyOne).
package oracle.wsm.policy.model;

public interface IXorCompositeAssertion extends ICompositeAssertion {
}
