// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): a named
// configuration of an assertion: its properties.
package oracle.wsm.policy.model;

import java.util.List;

public interface IConfig {
    String getName();

    List<IProperty> getProperties();
}
