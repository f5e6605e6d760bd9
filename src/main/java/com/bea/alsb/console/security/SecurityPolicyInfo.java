/*
 * Immutable holder for a policy's id and policy text, with the form validation used when creating
 * or editing one. Both validate methods share one routine: the create path checks that the id is
 * present and not already used by an existing policy, while the edit path adds no messages.
 */
package com.bea.alsb.console.security;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.wli.config.Ref;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class SecurityPolicyInfo {

    private final String _policyId;
    private final String _policy;
    
    public SecurityPolicyInfo(String policyId, String policy) {
        this._policy = policy;
        this._policyId = policyId;
    }
    
    public String getPolicyId() {
        return _policyId;
    }
    
    public ValidationResult validateForCreate(HttpServletRequest request) throws Exception {
        return validate(request, true);
    }

    public ValidationResult validateForEdit(HttpServletRequest request) throws Exception {
        return validate(request, false);
    }
    
    /**
     * Errors are collected in the returned ValidationResult rather than thrown; exceptions from
     * the existence lookup reach the caller.
     */
    private ValidationResult validate(HttpServletRequest request, boolean isAdd) throws Exception {
        
        // check for required values
        Locale loc = request.getLocale();
        ValidationResult vr = new ValidationResult();
        Ref ref = SecurityHelper.getSecurityPolicyRef(_policyId);
        if (isAdd) {
            // Trimming makes a blank id count as missing; only a non-blank id is checked for
            // existence, and both errors are keyed to the "policyid" field.
            if (_policyId == null || _policyId.trim().length() == 0) {
                vr.addAttrMsg("policyid", SecurityText.FORM_ERR_MISSING_POLICY_ID.get(loc));
            } else if (SecurityHelper.policyExists(ref, request)) {
                vr.addAttrMsg("policyid", SecurityText.FORM_ERR_POLICY_EXISTS.get(loc));
            }
        }
        return vr;
    }
    
    public String getPolicy() {
        return _policy;
    }
}
