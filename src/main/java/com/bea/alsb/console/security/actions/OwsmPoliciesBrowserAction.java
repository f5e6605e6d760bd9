/*
 * Drives the OWSM policy browser. A sort-link redirect takes priority over everything else. An
 * entry mapping builds a fresh form holding the full policy list for the chosen type and stores it
 * in the session. A search fills a separate filtered list from the name and category, and view-all
 * clears those two fields. Every path except the sort redirect ends at the finish forward.
 */
package com.bea.alsb.console.security.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.services.forms.OwsmPoliciesBrowserForm;
import com.bea.alsb.console.struts.StrutsUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for OWSM Policies Browser.
 */
public class OwsmPoliciesBrowserAction extends Action {

    /** Forward Finish string */
    private static final String FORWARD_FINISH = "finish";

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        // The mapping parameter identifies the entry request that starts a new browse.
        String param = mapping.getParameter();
        OwsmPoliciesBrowserForm sForm = (OwsmPoliciesBrowserForm) form;
        String name = sForm.getSrname();
        String category = sForm.getSrcategory();
        String policyType = sForm.getPolicyType();
        
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        
        // A non-blank sort URL takes priority over every other parameter and is followed by a
        // redirect.
        if(sortUrl != null && sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            
            return null;
        }
        
        if ("entry".equals(param)) {
            // Values read from the submitted form are copied into the new one, and the later steps
            // of this request use the new form.
            sForm = new OwsmPoliciesBrowserForm();
            sForm.setSrname(name);
            sForm.setSrcategory(category);
            sForm.setPolicyType(policyType);
            // Passed a null filter, unlike the search below.
            sForm.setPolicyList(SecurityHelper.getOwsmPolicyList(request, null, policyType));
            session.setAttribute("OwsmPoliciesBrowserForm", sForm);
        }

        Filter filter = new Filter();
        if (request.getParameter("search") != null) {
            filter.setName(sForm.getSrname());
            filter.setCategory(sForm.getSrcategory());
            
            // Filtered results go into a separate list, leaving the full list built on entry
            // unchanged.
            sForm.setSearchPolicyList(SecurityHelper.getOwsmPolicyList(request, filter, policyType));
        }
        if (request.getParameter("srviewall") != null) {
            // Only the search fields are cleared; neither policy list is changed here.
            sForm.setSrname("");
            sForm.setSrcategory("");

        }
        return mapping.findForward(FORWARD_FINISH);
    }
}
