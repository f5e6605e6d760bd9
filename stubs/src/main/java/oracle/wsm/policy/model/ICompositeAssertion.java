// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): an assertion
// made of other assertions.
package oracle.wsm.policy.model;

import java.util.List;

public interface ICompositeAssertion extends IAssertion {
    List<IAssertion> getAssertions();
}
