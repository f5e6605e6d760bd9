// Stand-in for the web-service policy manager's API (oracle.wsm.policymanager): the queries of the
// policies of its repository, and the validation of attachments.
package oracle.wsm.policymanager;

import java.util.List;
import java.util.Map;

import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.IPolicySubject;
import oracle.wsm.policy.validation.IValidationError;

public interface IQueryService {
    /** Every policy (of the version given, or the latest when null). */
    List<IPolicy> getPolicies(String version) throws PolicyManagerException;

    /** The policies of the category (every policy when null). */
    List<IPolicy> getPoliciesByCategory(String version, String category) throws PolicyManagerException;

    List<IPolicy> getPoliciesByCategoryAndAttachTo(String version, String category, List<String> attachTo)
        throws PolicyManagerException;

    List<IPolicy> getPoliciesByAttachTo(String version, List<String> attachTo) throws PolicyManagerException;

    /** The policy of that name; null when there is none. */
    IPolicy getPolicy(String name) throws PolicyManagerException;

    /** The errors of the policies referenced for each subject (an empty list when none). */
    Map<IPolicySubject, List<IValidationError>> validatePolicySubjects(Map<IPolicySubject, List<IPolicyReference>> subjects)
        throws PolicyManagerException;
}
