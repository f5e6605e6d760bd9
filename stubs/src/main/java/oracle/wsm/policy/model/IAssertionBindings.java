// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): the
// configurations of an assertion.
package oracle.wsm.policy.model;

import java.util.List;

public interface IAssertionBindings {
    List<IConfig> getConfigs();
}
