/*
 * Handles the list page for all XML resources: a search stores a name and path filter in the
 * session, a delete removes the selected resources, and any other request clears the stored
 * filter. Every branch then forwards to "success".
 */
package com.bea.alsb.console.resources.xml.actions;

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

public class ViewAllXmlsAction extends Action {

	  public ViewAllXmlsAction() { }


	  public ActionForward execute(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response)
	    throws Exception {

	    HttpSession session = request.getSession();
	    // Search values are trimmed, and a missing parameter leaves that filter part null.
	    Filter filter = new Filter();

	    if (request.getParameter("search") != null) {
	      filter.setName(request.getParameter("srname")!=null?request.getParameter("srname").trim():null);
	      filter.setPath(request.getParameter("srpath")!=null?request.getParameter("srpath").trim():null);

	      // Kept in the session so that the list page can apply it on later requests.
	      session.setAttribute("OBJECT_SEARCH_FILTER",filter);
	    } else if (request.getParameter("delete")!=null) {
	      // The search filter in the session is left as it is when deleting.
	      ProjectsHelper.deleteResources(request);
	    } else {
	      // A plain visit resets the list to show every resource.
	      Utils.removeObjectSearchFilter(request);
	    }
	    
	    
	    return mapping.findForward("success");
	  }

	}
