/*
 * Struts action that resets proxy server editing state before showing the list of all proxy
 * servers: it drops the cached view handle and any edit form from the session, so a later view or
 * edit starts fresh, then forwards to success.
 */
package com.bea.alsb.console.proxyserver.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ViewAllProxyServersAction extends Action
{
  private static final String FORWARD_SUCCESS = "success";


  public ActionForward execute( ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response )
  {
    // Delete the edit form.
    request.getSession().removeAttribute("proxy_server_handle");
    request.getSession().removeAttribute("actionform");

    // Display list of proxy servers.
    return mapping.findForward(FORWARD_SUCCESS);
  }
}
