/*
 * Prepares the policy browser form for display and fills its search results. Each request reads
 * three policy-family flags and a policy type, which defaults to PolicyReference, and keeps the
 * predefined-tab flag in the session. A nonblank sort URL redirects at once and skips everything
 * else. On the "entry" mapping a fresh form is built, seeded with references or predefined policy
 * names and stored in the session. A Filter built from the form's name, path and flags then
 * selects the search results for the chosen type.
 */
package com.bea.alsb.console.security.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.forms.PoliciesBrowserForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PoliciesBrowserAction extends Action {

    /**
     * Name of the mapping forward used by the only non-redirect return; it must match a forward
     * defined for this action.
     */
    private static final String FORWARD_FINISH = "finish";
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
        HttpSession session = request.getSession();

        // get the action parameter
        String param = mapping.getParameter();
        String name = null;
        boolean wssp12Policies = false;
        boolean beaPolicies = false;
        boolean rmPolicies = false;
        PoliciesBrowserForm sForm = (PoliciesBrowserForm)form;
        name=sForm.getSrname();
        // A flag becomes true when the parameter is present at all, whatever its value, so
        // "includeRMPolicies=" with an empty value still counts.
        if(request.getParameter("includeWssp12Policies") != null) {
            wssp12Policies = true;
        }
        if(request.getParameter("includeBEAWsspPolicies") != null) {
            beaPolicies = true;
        }
         if(request.getParameter("includeRMPolicies") != null) {
            rmPolicies = true;
        }
        // Written back so the bound form reflects this request; the entry branch copies the same
        // locals onto its new form.
        sForm.setIncludeWssp12Policies(wssp12Policies);
        sForm.setIncludeBEAWsspPolicies(beaPolicies);
        sForm.setIncludeRMPolicies(rmPolicies);
        
        String pType = request.getParameter("policyType");
        // Only an exact match with the PolicyReference string selects reference browsing below;
        // any other value takes the predefined-list branches.
        if(pType == null){
        	pType = ServiceHelper.PolicyType.PolicyReference.toString();
        }
        
        // Get the flag which enables/disables the "Predefined Policies" tab.
        // Falls back to the value kept in the session, defaulting to "false".
        String enablePredefinedPoliciesTab = Utils.nullify(request.getParameter("enablePredefinedPoliciesTab"));
        // With no usable request value, the session value is reused, so the flag persists across
        // requests until a request supplies a new one.
        if (enablePredefinedPoliciesTab == null) {
            enablePredefinedPoliciesTab = 
                    (String) session.getAttribute("enablePredefinedPoliciesTab");
            if (enablePredefinedPoliciesTab == null) {
                enablePredefinedPoliciesTab = "false";
            }
            
            session.setAttribute("enablePredefinedPoliciesTab", enablePredefinedPoliciesTab);
        } else {
            session.setAttribute("enablePredefinedPoliciesTab", enablePredefinedPoliciesTab);
        }
        
        /*
         * if the sort ajax request occurs, issue a redirect using the sort url
         */
        String sortUrl=StrutsUtils.getReqStrValue(request,"sortLinkUrl");
        // A blank or whitespace-only sortLinkUrl is ignored; otherwise execute returns null
        // because the response is already a redirect and no forward may follow.
        if(sortUrl!=null && sortUrl.trim().length()>0){
        	Utils.safeRedirect(request,response,sortUrl);
        	return null;
        }
        // On entry a new form replaces the bound one, so only the flags, policy type and srname
        // carry over and srpath starts at its default.
        if ("entry".equals(param)) {
        	sForm = new PoliciesBrowserForm();
        	sForm.setIncludeWssp12Policies(wssp12Policies);
        	sForm.setIncludeBEAWsspPolicies(beaPolicies);
        	sForm.setIncludeRMPolicies(rmPolicies);
        	sForm.setPolicyType(pType);
        	sForm.setSrname(name);
       	  	sForm.setPolicyType(pType);
       	  	if (pType.equals(ServiceHelper.PolicyType.PolicyReference.toString())){
       	  		String id = request.getParameter("console.support.browser.id");
	            BrowserFilter filter = (BrowserFilter)session.getAttribute("console.support.browserfilter");
	            List<Ref> refs = null;
	            // References come from the session's browser filter for this id; they fall back to
	            // SecurityHelper when the filter or id is missing or the filter returns null.
	            if (filter != null && id != null) {
	                refs = filter.getReferences(id);
	            }
	            if (refs == null) {
	                refs = SecurityHelper.getPolicyRefs(request);
	            }
	            sForm.setBrowserId(id);
	            sForm.setRefList(refs);
	            
	            String selectedResource = 
	                    request.getParameter("selectedResource");
	            
	            // A whitespace-only value is ignored; otherwise the trimmed value becomes the
	            // resource name and the session marker is set.
	            if (selectedResource != null && selectedResource.trim().length() != 0) {
	                session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
	                sForm.setResourcename(selectedResource.trim());
	            }
       	  	} else {
           	  	ServiceObject so = (ServiceObject)request.getSession().getAttribute("object");
           	  
           	  	sForm.setStringList(SecurityHelper.getPredefinedPolicyList(request));
       	  	}
       	  	// Later steps in this call fill the search fields of this same stored form.
       	  	session.setAttribute("PoliciesBrowserForm", sForm);
       	}
		// srviewall clears name and path and turns on all three families, so for example
		// srname=foo with srviewall searches with an empty name.
		if (request.getParameter("srviewall") != null) {
			sForm.setSrname("");
			sForm.setSrpath("");
		  	sForm.setIncludeBEAWsspPolicies(true);
		  	sForm.setIncludeRMPolicies(true);
		  	sForm.setIncludeWssp12Policies(true);
		} 
		
		
			// Runs for every non-redirect request, entry or not, and reads the form state after
			// the adjustments above.
			Filter filter = new Filter();
			filter.setName(sForm.getSrname());
			filter.setPath(sForm.getSrpath());
			filter.setIncludeBEAWsspPolicies(sForm.isIncludeBEAWsspPolicies());
			filter.setIncludeRMPolicies(sForm.isIncludeRMPolicies());
			filter.setIncludeWssp12Policies(sForm.isIncludeWssp12Policies());

			if (pType.equals(ServiceHelper.PolicyType.PolicyReference.toString())){
				sForm.setSearchRefList(SecurityHelper.getPolicyRefs(request,filter));
			} else {
				List<String> list = null;
				// A failed predefined lookup is logged and shown as an empty list, while the
				// reference lookup above lets exceptions leave execute.
				try {
					list = SecurityHelper.getPredefinedPolicyList(request,filter);
				} catch (Exception exc) {
					Utils.debug(exc);
					list = new ArrayList<String>();
				}
				sForm.setSearchStringList(list);
			}

        return mapping.findForward(FORWARD_FINISH);
    }
}
