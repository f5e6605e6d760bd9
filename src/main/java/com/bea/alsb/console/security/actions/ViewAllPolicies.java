/*
 * Handles three modes of the all-policies view and always forwards to "success". A search stores a
 * name and path filter in the session, a delete removes resources, and any other request clears
 * the stored filter.
 */
package com.bea.alsb.console.security.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.ProjectsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewAllPolicies extends Action {
	
	
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
  
	  HttpSession session = request.getSession();
	  Filter filter = new Filter();
	  
	  //handle ObjectSearch
	  if(request.getParameter("search")!= null){
			// Each value is trimmed when present and left null when absent.
			filter.setName(((request.getParameter("srname")!= null) ? request
					.getParameter("srname").trim() : null));
			filter.setPath(((request.getParameter("srpath")!= null) ? request
					.getParameter("srpath").trim() : null));
			// The filter stays in the session until a request with neither search nor delete
			// removes it.
			session.setAttribute("OBJECT_SEARCH_FILTER", filter);
		} else if(request.getParameter("delete") != null ){
			ProjectsHelper.deleteResources(request);
		}else{
			Utils.removeObjectSearchFilter(request);
		}
	  
    return mapping.findForward("success");
  }
}
