/*
 * Loads the router information for one named service and the list of all proxy service references.
 * Both are put in request attributes, "object" and "objectlist", for the binding view page, which
 * is always reached through the success forward.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.wli.config.Ref;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewBindingAction extends Action
{
  
  public ActionForward execute( ActionMapping mapping, 
                                  ActionForm form, 
                                  HttpServletRequest request, 
                                  HttpServletResponse response ) throws Exception
  { 
   
     // get the name parameter
    String sName = request.getParameter( "servicename" );
    // The name comes from a request parameter, or from a request attribute when another action
    // forwarded here and set it.
    if ( sName == null )
      sName = (String) request.getAttribute( "servicename" );

    // retrieve the object
    RouterInfo ri = RouterHelper.instance().getRouterInfo( sName, request, response );
    // The requested name is set on the loaded object so the page shows the name it was asked for.
    ri.setServiceName( sName );
    request.setAttribute( "object", ri );
    
    // get a list of proxy services
    List<Ref> proxies = ServiceHelper.getProxyServiceRefs( null, null, request ); // null to ignore filtering
    request.setAttribute( "objectlist", proxies );

    return mapping.findForward( "success" );
  }
  
}
