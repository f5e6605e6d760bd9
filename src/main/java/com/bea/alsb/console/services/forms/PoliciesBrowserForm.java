/*
 * A form for a policy browser that keeps a full list and a searched list of policy name strings,
 * along with three include flags and a predefined-tab switch. reset clears the include flags
 * before Struts fills the form. This means a checkbox that was left unchecked reads as false
 * rather than keeping its old value. getCachedStringList serves the full list only when nothing
 * narrows the view, that is when there is no name filter and all three flags are on. Otherwise it
 * serves the search list.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.wli.config.Ref;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PoliciesBrowserForm extends ResourceSummaryForm {

    public List<String> getSearchStringList() {
        return searchStringList;
    }

    public void setSearchStringList(List<String> searchStringList) {
        this.searchStringList = searchStringList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    /**
     * Browsers do not submit unchecked checkboxes, so the flags are cleared here and only the
     * boxes that were submitted turn back on. Fields not touched here keep their values.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        includeBEAWsspPolicies = false;
        includeRMPolicies = false;
        includeWssp12Policies = false;
    }

    /**
     * Delegates to the inherited search ref list. No separate full ref list is kept.
     */
    public List<Ref> getCachedRefList() {
        return getSearchRefList();
    }

    public List<String> getCachedStringList() {
        // The full list is used only when Utils.nullify yields null for the name and all three
        // include flags are true. Turning off any one flag, for example RM policies, selects the
        // search list instead.
        return ((Utils.nullify(this.getSrname()) == null) && (this.isIncludeBEAWsspPolicies() && this.isIncludeRMPolicies() && this.isIncludeWssp12Policies())) ?
                getStringList() : getSearchStringList();
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    private String policyType = null;

    public boolean isPredefinedPoliciesTabEnabled() {
        return predefinedPoliciesTabEnabled;
    }

    public void setPredefinedPoliciesTabEnabled(boolean predefinedPoliciesTabEnabled) {
        this.predefinedPoliciesTabEnabled = predefinedPoliciesTabEnabled;
    }

    public boolean isIncludeRMPolicies() {
        return includeRMPolicies;
    }

    public void setIncludeRMPolicies(boolean includeRMPolicies) {
        this.includeRMPolicies = includeRMPolicies;
    }


    public boolean isIncludeWssp12Policies() {
        return includeWssp12Policies;
    }

    public void setIncludeWssp12Policies(boolean includeWssp12Policies) {
        this.includeWssp12Policies = includeWssp12Policies;
    }


    public boolean isIncludeBEAWsspPolicies() {
        return includeBEAWsspPolicies;
    }

    public void setIncludeBEAWsspPolicies(boolean includeBEAWsspPolicies) {
        this.includeBEAWsspPolicies = includeBEAWsspPolicies;
    }

    private boolean predefinedPoliciesTabEnabled = false;

    /**
     * The include flags start true, so a form that has not yet been reset includes every policy
     * kind.
     */
    private boolean includeRMPolicies = true;
    private boolean includeWssp12Policies = true;
    private boolean includeBEAWsspPolicies = true;

    private List<String> stringList;
    private List<String> searchStringList;

}
