/*
 * Drives the proxy service list page: marks the listing as proxy, then handles one of three cases.
 * A search stores a name and path filter in the session, a delete bulk-removes the selected
 * resources, and any other request clears the session search filter so the full list shows. The
 * success forward is always returned.
 */
package com.bea.alsb.console.services.actions;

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

public class ViewProxyServicesAction extends Action
{

  public ActionForward execute( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Exception
  {

    HttpSession session = request.getSession();
    // "true" tells the list page, which this action shares with the business service list, to show
    // proxy services.
    request.setAttribute( "isproxy", "true" );
    Filter filter = new Filter();

    // check for search request. 
    if ( request.getParameter( "search" ) != null )
    {
      // Name and path are trimmed; an absent parameter leaves that criterion null.
      filter.setName( request.getParameter( "srname" ) != null ? request.getParameter( "srname" ).trim() : null);
      filter.setPath( request.getParameter( "srpath" ) != null ? request.getParameter( "srpath" ).trim() : null );

      // The filter is kept in the session, so later views of the list stay filtered until a plain
      // visit clears it.
      session.setAttribute( "OBJECT_SEARCH_FILTER", filter );
    }
    // check for delete services request
    else if ( request.getParameter( "delete" ) != null )
    {
      // Perform the bulk delete operation
      ProjectsHelper.deleteResources( request );
    }
    else 
    {
      // A plain visit with neither search nor delete drops any earlier filter.
      Utils.removeObjectSearchFilter(request);
    }
    return mapping.findForward( "success" );
  }


}
