// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): a policy: its
// name and id, category, what it attaches to, status, version and assertions.
package oracle.wsm.policy.model;

import java.util.List;
import java.util.Locale;

public interface IPolicy {
    enum STATUS { enabled, disabled }

    /** The policy's name (e.g. "wss_username_token_service_policy"). */
    String getPolicyName();

    /** The policy's id (its wsu:Id, else its name). */
    String getPolicyId();

    String getDisplayName();

    String getDisplayName(Locale locale);

    String getDescription(Locale locale);

    /** The category (security, wsrm, addressing, mtom, management). */
    String getCategory();

    /** What the policy attaches to (binding.server, binding.client, component, generic). */
    String getAttachTo();

    List<String> getValidAttachToValues();

    int getSubjectCount();

    IVersionInfo getVersionInfo();

    STATUS getStatus();

    boolean isEnabled();

    List<IAssertion> getAssertions();
}
