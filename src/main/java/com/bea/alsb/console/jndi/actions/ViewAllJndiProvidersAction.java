/*
 * Applies or clears the provider list's search filter, then always forwards to "success". When
 * "search" is present, a new Filter holding the nullified name and URL parameters is stored in the
 * session under "OBJECT_SEARCH_FILTER", replacing any earlier one. Otherwise Utils removes the
 * stored filter.
 */
package com.bea.alsb.console.jndi.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manages actions to view all JNDI provider resources.
 */
public class ViewAllJndiProvidersAction extends Action {

    //Local navigation page path
    public static final String FORWARD_SUCCESS = "success";

    /**
     * Stores or clears the JNDI provider search filter in the session.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        HttpSession session = request.getSession();

        Filter filter = new Filter();
        if (request.getParameter("search") != null) {
        	String srName = Utils.nullify(request.getParameter("srname"));
        	filter.setName(srName != null ? srName : null); 
        	
        	String srUrl = Utils.nullify(request.getParameter("srurl"));
        	filter.setUrl(srUrl != null ? srUrl : null); 
        	
        	// A fresh Filter is stored on each search, so a criterion left blank this time does
        	// not carry over from the previous search.
        	session.setAttribute("OBJECT_SEARCH_FILTER", filter);
        } else {
        	Utils.removeObjectSearchFilter(request);
        }
        return mapping.findForward(FORWARD_SUCCESS);
    }
}
