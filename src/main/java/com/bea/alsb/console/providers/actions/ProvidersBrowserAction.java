/*
 * Backs the provider chooser portlet. A non-blank sortLinkUrl redirects immediately. An "entry"
 * mapping builds a new ResourceSummaryForm whose refs come from the session BrowserFilter, falling
 * back to ProviderHelper, and stores it in the session. Then a "search" parameter runs a name/path
 * search into the form's search list, and "srviewall" clears those criteria.
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.providers.ProviderHelper;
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

/**
 * This action provides backing for the provider chooser portlet
 *
 */
public class ProvidersBrowserAction extends Action {




    private static final String FORWARD_FINISH = "finish";

    public ActionForward execute( ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception         {

        HttpSession session = request.getSession();
        // The mapping's configured parameter; "entry" marks a fresh opening of the chooser.
        final String fw = mapping.getParameter();

		
        ResourceSummaryForm sForm = (ResourceSummaryForm) form;
        
		String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
	        // Returning null after the redirect skips the forward and every form update below.
	        if(sortUrl != null && sortUrl.trim().length() > 0) 
			{
	                Utils.safeRedirect(request, response, sortUrl);
	                return null;
	        }
		
		
        //A fresh entry builds a new form from the request and session data.
        if("entry".equals(fw)) {

            List<Ref> refs = null;


            //Create a new empty form object for this entry
            sForm = new ResourceSummaryForm();


            String id = request.getParameter("console.support.browser.id");



            final BrowserFilter filter = (BrowserFilter) session.getAttribute("console.support.browserfilter");

            // The filter is used only when both the id and the session filter exist.
            if(id != null && filter != null) {
                refs = filter.getReferences(id);
            }

            // Also covers a filter that returns null for this id, so refList falls back to every
            // provider ref from ProviderHelper.
            if (refs == null) {
                refs = ProviderHelper.getProviderRefs(request);
            }

            sForm.setBrowserId(id);
            sForm.setRefList(refs);


            String selectedResource = request.getParameter("selectedResource");
            // The trimmed selection becomes the form's resourcename, and the session flag requests
            // page preselection.
            if(selectedResource != null && selectedResource.trim().length() != 0) {
                //Mark this page to be preselected..
                session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
                sForm.setResourcename(selectedResource.trim());
            }


            session.setAttribute("ProvidersBrowserForm", sForm);
        }



        Filter filter = new Filter();
		
		 if(request.getParameter("search") != null) {
			 
				// Outside "entry", sForm is the form Struts supplied, so the search uses criteria
				// bound from the request.
				filter.setName(sForm.getSrname());
				filter.setPath(sForm.getSrpath());
				List<Ref> refs = new ArrayList<Ref>(); 
				
				// Starts from an empty list, so a failed search stores an empty result instead of
				// null.
				try{
					refs = ProviderHelper.getProviderRefs(request,filter);
					
				}
				catch(Exception ex){
					// a failed search leaves the result list empty
				}
				sForm.setSearchRefList(refs);				
				
			}
		 // Checked after the search, so a request carrying both parameters searches with the old
		 // criteria and then clears them.
		 if(request.getParameter("srviewall") != null) {
				sForm.setSrname("");
				sForm.setSrpath("");
		}


        return  ( mapping.findForward(FORWARD_FINISH));
    }




}
