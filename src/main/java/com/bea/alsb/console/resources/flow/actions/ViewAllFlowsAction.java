/*
 * Handles the flow list page. Search stores a name and path filter in the session, delete removes
 * the selected resources, and any other request clears the stored filter. Every branch then
 * forwards to "success".
 */
package com.bea.alsb.console.resources.flow.actions;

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

public class ViewAllFlowsAction extends Action
{
	public ViewAllFlowsAction()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public ActionForward execute(ActionMapping mapping,
		ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
        final HttpSession session = request.getSession();
        
		final Filter filter = new Filter();
		if( request.getParameter("search") != null )
		{
            // Values are trimmed. A missing parameter leaves that filter field null.
            filter.setName( request.getParameter("srname") != null ? request.getParameter("srname").trim() : null );
            filter.setPath( request.getParameter("srpath") != null ? request.getParameter("srpath").trim() : null );
            // Kept in the session so the filter applies to later list requests until a plain
            // request removes it.
            session.setAttribute( "OBJECT_SEARCH_FILTER", filter );
		}
		else if( request.getParameter("delete") != null ) {
			ProjectsHelper.deleteResources(request);
		} else {
			// Reached neither by search nor by delete, so a plain visit shows the list unfiltered.
			Utils.removeObjectSearchFilter(request);
		}
		return mapping.findForward( "success" );
	}
}
