/*
 * Struts action that handles every submit from the proxy server edit page. Host-list operations
 * (add, delete one, delete selected, edit, update, cancel update) change the ServerInfo list held
 * by the ProxyServerForm, store the form in the session under actionform and forward to stay, so
 * pending changes survive the redisplay without being persisted. Editing a host takes two
 * requests: editHost records the entry's index on the form and updateHost writes the new values
 * back at that index. Only save turns the form into a ProxyServerConfig, stores it and redirects
 * to the return location; cancel discards the form and redirects.
 */
package com.bea.alsb.console.proxyserver.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.ServerInfo;
import com.bea.alsb.console.proxyserver.forms.ProxyServerForm;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;
import com.bea.wli.sb.resources.proxyserver.ProxyServerModel;
import com.bea.wli.sb.resources.proxyserver.ServerImpl;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Save edits to a proxy server.
 */
public final class SubmitEditProxyServerAction extends Action
{
  private static final String FORWARD_ERROR = "error";
  private static final String FORWARD_STAY  = "stay";


  /**
   * Process the specified HTTP request, and create the corresponding HTTP
   * response (or forward to another web component that will create it).
   * Return an <code>ActionForward</code> instance describing where and how
   * control should be forwarded, or <code>null</code> if the response has
   * already been completed.
   */
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
  {
    // Checked first, so cancel wins over any other button parameter sent with it; removing
    // actionform discards all unsaved host edits.
    if (request.getParameter("cancel") != null) {
      HttpSession session = request.getSession();
      session.removeAttribute("actionform");
      ReturnLocation.popRedirect(request, response);
      return null;
    }
    else if (request.getParameter("addHost") != null)
    {
      return addHost (mapping, form, request, response);
    }
    else if (request.getParameter("deleteHosts") != null)
    {
      // deleteHosts is tested before deleteHost, so if both parameters arrive only the bulk
      // removal runs.
      return deleteHosts (mapping, form, request, response);
    }
    else if (request.getParameter("deleteHost") != null)
    {
      return deleteHost (mapping, form, request, response);
    }
    else if (request.getParameter("editHost") != null)
    {
      return editHost(mapping, form, request, response);
    }
    else if (request.getParameter("updateHost") != null)
    {
      return updateHost(mapping, form, request, response);
    }
    else if (request.getParameter("cancelUpdateHost") != null)
    {
      return cancelUpdateHost(mapping, form, request, response);
    }
    else if (request.getParameter("save") != null)
    {
      return save(mapping, form, request, response);
    }

    // No recognized button parameter was sent.
    return mapping.findForward(FORWARD_ERROR);
  }


  private ActionForward addHost (ActionMapping mapping,
                                 ActionForm inputForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;
    session.setAttribute ("actionform", proxyServerForm);

    List<ServerInfo> serverInfoList=new ArrayList<ServerInfo>();
    try
    {
      if (proxyServerForm.getServerInfoList() != null)
        serverInfoList = proxyServerForm.getServerInfoList();

      // Host and port are kept as raw strings; the port is only parsed when save builds the server
      // list.
      ServerInfo serverInfo=new ServerInfo(request.getParameter("paramHost"),request.getParameter("paramPort"));
      // Appends to the form's own list in place, so the change lives in the session-stored form
      // until save.
      serverInfoList.add(serverInfo);

      proxyServerForm.setDefault();
      proxyServerForm.setModified(true);
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }


  private ActionForward deleteHost (ActionMapping mapping,
                                    ActionForm inputForm,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;
    session.setAttribute ("actionform", proxyServerForm);

    List<ServerInfo> serverInfoList=new ArrayList<ServerInfo>();
    try
    {
      if (proxyServerForm.getServerInfoList() != null)
        serverInfoList = proxyServerForm.getServerInfoList();

      // -1 is passed as the default, and any index outside 0..size-1 leaves the list and the
      // modified flag unchanged, e.g. index 3 in a three-entry list.
      int i = Utils.intValue(request, "deleteHost", -1);
      if (i>=0 && i<serverInfoList.size())
      {
        serverInfoList.remove(i);
        proxyServerForm.setModified(true);
      }
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }


  private ActionForward deleteHosts (ActionMapping mapping,
                                     ActionForm inputForm,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;
    session.setAttribute ("actionform", proxyServerForm);

    List<ServerInfo> serverInfoList = new ArrayList<ServerInfo>();
    try
    {
      if (proxyServerForm.getServerInfoList() != null)
        serverInfoList = proxyServerForm.getServerInfoList();
      String[] hostParams = request.getParameterValues("hostParams");
      if (hostParams != null)
      {
        // Each selected host name removes every entry with that host, so duplicates go together:
        // hosts [a, b, a] with hostParams [a] leave [b]. Removing through the iterator avoids a
        // ConcurrentModificationException.
        for (int i = 0; i < hostParams.length; i++)
        {
          String hostName = hostParams[i];
          for (Iterator<ServerInfo> it = serverInfoList.iterator(); it.hasNext();)
          {
            ServerInfo serverInfo = it.next();
            // Exact, case-sensitive match on the host only; the port is not compared.
            if (serverInfo.getHost().equals(hostName))
            {
              it.remove();
              proxyServerForm.setModified(true);
            }
          }
        }
      }
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }

  private ActionForward editHost (ActionMapping mapping,
                                    ActionForm inputForm,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;
    List<ServerInfo> serverInfoList=new ArrayList<ServerInfo>();
    try
    {
      if (proxyServerForm.getServerInfoList() != null)
        serverInfoList = proxyServerForm.getServerInfoList();
      int i = Utils.intValue(request, "editHost", -1);
      // An out-of-range index leaves the form unchanged, so no update is started.
      if (i>=0 && i<serverInfoList.size())
      {
        ServerInfo info = serverInfoList.get(i);
        proxyServerForm.setParamHost(info.getHost());
        proxyServerForm.setParamPort(info.getPort());
        proxyServerForm.setUpdatingHost(true);
        // Stored so that updateHost knows which entry the edited paramHost and paramPort belong
        // to.
        proxyServerForm.setHostIndex(i);
      }
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }

  private ActionForward updateHost (ActionMapping mapping,
                                    ActionForm inputForm,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;

    List<ServerInfo> serverInfoList=new ArrayList<ServerInfo>();
    try
    {
      String  newHost, newPort;
      String oldHost, oldPort;
      if (proxyServerForm.getServerInfoList() != null)
        serverInfoList = proxyServerForm.getServerInfoList();
      // Index stored by editHost; if it does not name an entry, get throws and the catch forwards
      // to error.
      int index = proxyServerForm.getHostIndex();
      ServerInfo info = serverInfoList.get(index);
      newHost=request.getParameter("paramHost");
      newPort=request.getParameter("paramPort");
      oldHost=info.getHost();
      oldPort=info.getPort();
      // The entry is changed in place and the form marked modified only when a value differs; a
      // missing paramHost or paramPort throws here and forwards to error.
      if (newHost.equals(oldHost)==false)
      {
          info.setHost(newHost);
          proxyServerForm.setModified(true);
      }
      if (newPort.equals(oldPort)==false)
      {
          info.setPort(newPort);
          proxyServerForm.setModified(true);
      }

      proxyServerForm.setDefault();
      proxyServerForm.setUpdatingHost(false);
      // Clearing the index and updatingHost ends the edit, so a second updateHost without a new
      // editHost fails at get.
      proxyServerForm.setHostIndex(-1);
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }

  private ActionForward cancelUpdateHost (ActionMapping mapping,
                                    ActionForm inputForm,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm proxyServerForm = (ProxyServerForm)inputForm;
    try
    {
      // Ends an edit started by editHost without touching the host list.
      proxyServerForm.setDefault();
      proxyServerForm.setUpdatingHost(false);
      proxyServerForm.setHostIndex(-1);
      session.setAttribute ("actionform", inputForm);
      return mapping.findForward (FORWARD_STAY);
    }
    catch (Exception ex)
    {
      return mapping.findForward (FORWARD_ERROR);
    }
  }


  private ActionForward save (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    ProxyServerForm thisForm = (ProxyServerForm)form;
    session.setAttribute ("actionform", thisForm);

    StatusMessage statusMessage;
    // Placeholder used in the not-found message if reading the name from the form throws.
    String proxyServerName = "<unknown>";
    try
    {
      proxyServerName        = thisForm.getName();
      Ref ref                = Refs.makeProxyServerRef(proxyServerName);
      // True only when the form was marked new, as the add path does; otherwise the existing
      // resource is fetched, and one that no longer exists raises NotFoundException.
      boolean createProxyServer = thisForm.isNew();
      List<ServerInfo> serverInfoList = new ArrayList<ServerInfo>();
      if (thisForm.getServerInfoList() != null)
        serverInfoList = thisForm.getServerInfoList();

      // Get handle to resource.
      ProxyServerConfig handle;
      if (createProxyServer) {
        handle = ProxyServerHelper.createProxyServerHandle (proxyServerName, request);
      }
      else {
        handle = ProxyServerHelper.getProxyServerHandle (ref, request);
      }

      // Apply updates to proxy server.
      String username = null;
      String password = null;

      handle.setRef(Refs.makeProxyServerRef(proxyServerName));
      handle.setDescription(thisForm.getDesc());

      // The server list is replaced as a whole from the form, so hosts deleted on the page
      // disappear from the saved resource.
      List<ProxyServerModel.Server> serverList=new ArrayList<ProxyServerModel.Server>();
      for (ServerInfo info : serverInfoList)
      {
          // A port that nullify turns into null is stored as -1; any other value must parse as an
          // int, e.g. "8080" gives 8080 while "abc" throws NumberFormatException into the generic
          // catch.
          String ports = Utils.nullify(info.getPort());
          serverList.add(new ServerImpl(info.getHost(), ports==null ? -1 : Integer.parseInt(ports)));
      }
      handle.setServers(serverList);

      // A null user clears stored credentials; a user whose password was not changed leaves the
      // stored credentials untouched, so a new username alone is not applied.
      if ((username=thisForm.getUser()) == null)
      {
        handle.clearProxyUsernamePassword();
      }
      else
      {
        if (thisForm.isPasswordChanged())
        {
          password=thisForm.getPassword();
          handle.setProxyUsernamePassword(username, password);
        }
      }
      // Persists the handle; the success message and redirect are set up only after this returns.
      ProxyServerHelper.saveProxyServer (request, handle);

      String msg = null;
      if (createProxyServer)
        msg = ProxyServerText.MSG_CREATE_SUCCESS.get (request, proxyServerName);
      else
        msg = ProxyServerText.MSG_EDIT_SUCCESS.get (request, proxyServerName);

      // Delete edit form, set status message, and redirect back to referrer.
      statusMessage = new StatusMessage (StatusMessage.StatusCode.Success, msg);
      session.setAttribute ("statusmessage", statusMessage);
      // Removed only on success; on the error forward the form stays in the session so the user
      // can correct it and resubmit.
      session.removeAttribute ("actionform");

      ReturnLocation.popRedirect (request, response);
      return null;
    }
    catch (Exception ex)
    {
      // Exact class match: the resource no longer exists, so the message goes in the session and
      // the user is redirected back as on success.
      if (ex.getClass().equals(NotFoundException.class))
      {
        String msg = ProxyServerText.MSG_UPDATE_NOT_FOUND.get (request, proxyServerName);
        statusMessage = new StatusMessage (StatusMessage.StatusCode.Error, msg);
        session.setAttribute ("statusmessage", statusMessage);
        ReturnLocation.popRedirect(request, response);
        return null;
      }

      // Other failures show the exception's own message on the error page through a request
      // attribute, keeping actionform in the session.
      StatusMessage sm=new StatusMessage (StatusMessage.StatusCode.Error, ex.getMessage());
      request.setAttribute ("statusmessage", sm);
      return mapping.findForward (FORWARD_ERROR);
    }
  }


  private List<ServerInfo> updateServers(HttpServletRequest request, List<ServerInfo> serverInfoList)
  {
    for (int i=0; i<serverInfoList.size(); i++)
    {
       String host = StrutsUtils.getReqStrValue(request, "host"+i);
       String port = StrutsUtils.getReqStrValue(request, "port"+i);
       ServerInfo info=serverInfoList.get(i);
       
       if (info.getHost().equals(host)==false || info.getPort().equals(port))
       {
           info=new ServerInfo(host, port);
           serverInfoList.set(i, info);
       }
    }
    return serverInfoList;
  }
}
