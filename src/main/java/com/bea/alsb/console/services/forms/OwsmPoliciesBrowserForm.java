/*
 * A summary-page form that holds two lists of policy objects, a full one and a search result, plus
 * the selected policy type. getCachedPolicyList returns the full list when both the name and
 * category filters are empty, and the search list otherwise.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.services.model.PolicyObject;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class OwsmPoliciesBrowserForm extends ResourceSummaryForm {

    public List<PolicyObject> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<PolicyObject> policyList) {
        this.policyList = policyList;
    }

    public List<PolicyObject> getSearchPolicyList() {
        return searchPolicyList;
    }

    public void setSearchPolicyList(List<PolicyObject> searchPolicyList) {
        this.searchPolicyList = searchPolicyList;
    }

    /**
     * Clears nothing, so the lists and the policy type keep whatever they already hold when Struts
     * repopulates the form.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    }

    public List<PolicyObject> getCachedPolicyList() {
        // The full list is returned only when Utils.nullify yields null for both the name and
        // category filters. Any filter value switches to the search list.
        return ((Utils.nullify(this.getSrname()) == null) && (Utils.nullify(this.getSrcategory()) == null)) ? getPolicyList() : getSearchPolicyList();
    }

    private List<PolicyObject> policyList;
    private List<PolicyObject> searchPolicyList;

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    private String policyType;

}
