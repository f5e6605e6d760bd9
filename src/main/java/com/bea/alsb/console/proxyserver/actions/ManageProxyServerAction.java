/*
 * Struts action that prepares the view, add and edit pages for one proxy server, picking the
 * handler from whichever request parameter is present. The view path loads a ProxyServerConfig
 * handle and keeps it in the session under proxy_server_handle, so a later refresh can reuse it.
 * The add and edit paths put a ProxyServerForm in the session under actionform, where the submit
 * action reads it. Every request first records its return location, which the error paths pop to
 * redirect the browser back.
 */
package com.bea.alsb.console.proxyserver.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.proxyserver.Constants;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.forms.ProxyServerForm;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * View/Add/Edit a proxy server.
 */
public final class ManageProxyServerAction extends Action
{
  /**
   * Forward names looked up in this action's Struts mapping; cancel is used when the edit page
   * cannot be prepared.
   */
  private static final String FORWARD_ADD    = "add";
  private static final String FORWARD_EDIT   = "edit";
  private static final String FORWARD_VIEW   = "view";
  private static final String FORWARD_CANCEL = "cancel";

  
  /**
   * Route request to the handler associated with the specified form action.
   */
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
  {
    // Pushed before dispatch so that a later ReturnLocation.popRedirect, here or in the submit
    // action, sends the user back to the page that opened this one.
    ReturnLocation.pushParentReturnInfo(request);
    if (request.getParameter("add") != null) {
      return add (mapping, request);
    }
    else if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null) {
      // A refresh request (refreshResourceData without view) also lands in view, which then
      // reloads from the session handle instead of the resourcename parameter.
      return view (mapping, request, response);
    }
    else if (request.getParameter("edit") != null) {
      return edit (mapping, request);
    }
    
    // None of add, view, refreshResourceData or edit was sent; returning null tells Struts that no
    // forward follows.
    return null;
  }


  private ActionForward view (ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
  {
    StatusMessage statusMessage;
    HttpSession session=request.getSession();
    String fullname=null;
    try {
      // True only for the refresh case, since execute routes here when either view or
      // refreshResourceData is present.
      boolean bReload=request.getParameter("view")==null;
      ProxyServerConfig handle;
      if (bReload==false)
      {
        fullname=request.getParameter("resourcename");
        Ref ref = ProxyServerHelper.fullnameToProxyServerRef (fullname);
        // Recorded before loading so that isResourceModified on a later refresh can tell whether
        // the resource changed since this view.
        ResourceHelper.setResourceModificationSessionData(ref, request);
        handle=ProxyServerHelper.getProxyServerHandle(ref, request);
      }
      else
      {
        // Relies on an earlier view having stored the handle; if none is there, the dereference
        // below throws and the generic catch reports an edit failure.
        handle=(ProxyServerConfig)session.getAttribute("proxy_server_handle");
        fullname=handle.getRef().getFullName();
        // Refetches only when the resource changed since it was recorded; otherwise the cached
        // handle is shown again.
        if (ResourceHelper.isResourceModified("ProxyServer", fullname, request))
          handle=ProxyServerHelper.getProxyServerHandle(handle.getRef(), request);
      }
      session.setAttribute ("proxy_server_handle", handle);
      return mapping.findForward (FORWARD_VIEW);
    }
    catch (NotFoundException nfe)
    {
      // Both failure paths store the message in the session, not the request, because popRedirect
      // makes the browser send a new request that would not carry request attributes.
      statusMessage=new StatusMessage(StatusMessage.StatusCode.Error, Constants.PROXY_SERVER_NOT_FOUND.get(request, fullname));
      request.getSession().setAttribute("statusmessage", statusMessage);
      ReturnLocation.popRedirect(request, response);
      return null;
    }
    catch (Exception ex)
    {
      statusMessage = new StatusMessage (StatusMessage.StatusCode.Error, ProxyServerText.ERROR_EDIT_FAILURE.get(request));
      session.setAttribute ("statusmessage", statusMessage);
      ReturnLocation.popRedirect(request, response);
      return null;
    }
  }
  
  
  private ActionForward add (ActionMapping mapping, HttpServletRequest request)
  {
    HttpSession session = request.getSession();

    // Drops any handle left from an earlier view so it is not kept alongside the new, empty form.
    session.removeAttribute("proxy_server_handle");
    ProxyServerForm proxyServerForm = new ProxyServerForm();
    // save in SubmitEditProxyServerAction reads this flag to create a new resource instead of
    // fetching an existing one.
    proxyServerForm.setNew(true);
    session.setAttribute("actionform", proxyServerForm);
    return mapping.findForward(FORWARD_ADD);
  }
  
  
  private ActionForward edit (ActionMapping mapping, HttpServletRequest request)
  {
    StatusMessage statusMessage;
    String fullname = request.getParameter("resourcename");
    try {
      HttpSession session = request.getSession();

      Ref ref = ProxyServerHelper.fullnameToProxyServerRef (fullname);
      ProxyServerConfig handle = ProxyServerHelper.getProxyServerHandle (ref, request);

      // The form is seeded from the stored configuration, so the edit page starts from its current
      // values.
      ProxyServerForm proxyServerForm = new ProxyServerForm (handle);
      session.setAttribute("actionform", proxyServerForm);
    }
    catch (Exception ex)
    {
      // Exact class comparison, so a subclass of NotFoundException gets the generic edit-failure
      // message.
      if (ex.getClass ().equals (NotFoundException.class))
        statusMessage = new StatusMessage (StatusMessage.StatusCode.Error, ProxyServerText.MSG_UPDATE_NOT_FOUND.get(request, fullname));
      else
        statusMessage = new StatusMessage (StatusMessage.StatusCode.Error, ProxyServerText.ERROR_EDIT_FAILURE.get(request));

      // Set on the request rather than the session because the cancel forward stays within this
      // same request.
      request.setAttribute ("statusmessage", statusMessage);
      return mapping.findForward (FORWARD_CANCEL);
    }

    return mapping.findForward (FORWARD_EDIT);
  }

}
