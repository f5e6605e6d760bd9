package com.bea.wli.sb.security.wss;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.wspolicy.PolicyContent;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A manager of the web-service policies services may have attached: finds policies by id or
 * filter, gives their content, and checks an attachment and the overrides of its properties.
 */
public interface PolicyManager
{
    Collection<PolicyInfo> getPolicies() throws PolicyManagementException;

    Collection<PolicyInfo> getPolicies(List<String> ids) throws PolicyManagementException;

    Collection<PolicyInfo> getPolicies(PolicyFilter filter) throws PolicyManagementException;

    PolicyInfo getPolicyByID(String id) throws PolicyManagementException;

    PolicyContent getPolicyContent(String id) throws PolicyManagementException;

    void getPolicyContent(String id, Writer writer) throws PolicyManagementException;

    boolean policyExists(String policyId);

    boolean isSupportedPolicy(String policyId);

    Collection<PolicyInfo> getCompatibleClientPolicies(Ref svcRef, PolicyFilter filter) throws PolicyManagementException;

    /** The problems of the overrides of policy properties (by property name); empty when there are none. */
    List<ValidationError> validatePolicyOverrides(Map<String, Object> policyProps);

    /** The problems of attaching the policies to the service; empty when there are none. */
    List<ValidationError> validatePolicyAttachment(PolicyFilter filter, Ref svcRef, Set<String> policyIDs)
        throws PolicyManagementException;

    /** One problem found by a validation: its code (may be empty) and message. */
    class ValidationError
    {
        private final String _errorCode;
        private final String _errorMessage;

        public ValidationError(String errorCode, String errorMessage)
        {
            _errorCode = errorCode;
            _errorMessage = errorMessage;
        }

        public String getErrorCode()
        {
            return _errorCode;
        }

        public String getErrorMessage()
        {
            return _errorMessage;
        }

        public String toString()
        {
            return (_errorCode == null || _errorCode.length() == 0 ? "" : _errorCode + ": ") + _errorMessage;
        }
    }
}
