// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): an assertion
// holding a nested policy of assertions.
package oracle.wsm.policy.model;

import java.util.List;

public interface INestedAssertion extends IAssertion {
    List<IAssertion> getAssertions();
}
