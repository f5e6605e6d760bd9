/*
 * Hands a message flow editor component from the console over to its diagnostic location page.
 * When the destination parameter is "MessageFlowConflict", the component is fetched by its guid
 * and bound to the current user's session. It is then stored in the HTTP session, and the browser
 * is redirected to the location URL. Every other outcome forwards to "error".
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.sb.tooling.console.editor.MessageFlowComponent;
import oracle.sb.tooling.console.editor.MessageFlowEditorContext;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An action invoked by LWPF console.
 *
 */
public class LwpfConsoleEntryAction extends Action {

  public ActionForward execute(ActionMapping mapping,
      ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // Exceptions from the helper are caught here, and their message reaches the error page as the
    // "errorMessage" attribute.
    try {
      String dest = request.getParameter("destination");
      if ("MessageFlowConflict".equals(dest)) {
          sendToMessageFlowPage(request,response) ;
          // Null is returned only when a redirect has committed the response; otherwise control
          // falls through to the error forward.
          if (response.isCommitted()) return null;
      }
    } catch(Exception ex) {
      request.setAttribute("errorMessage", ex.getMessage());
    }
    return mapping.findForward("error");
  }

  private void sendToMessageFlowPage(HttpServletRequest request,
          HttpServletResponse response) throws Exception {
      String uid = request.getParameter("paramMsgFlowEditorGuid");
      if (uid != null) {
          MessageFlowComponent comp = MessageFlowEditorContext.getInstance().
                  removeMessageFlowComponent(uid);
          JMXHelper.setSessionForCurrentUser(comp.getSessionName());
          request.getSession().setAttribute("MESSAGE_FLOW_COMPONENT_EDITOR_CONTEXT", comp);
          // Only router diagnostic locations lead to a redirect; any other location leaves the
          // response uncommitted, so execute returns "error".
          if (comp.getLocation() instanceof RouterDiagnosticLocation) {
              RouterDiagnosticLocation loc = (RouterDiagnosticLocation)comp.getLocation();
              String url = PipelinesUIHelper.getDiagnosticLocationUrl(request,comp.getRef(),loc,-1,null);
              Utils.safeRedirect(request, response,url);
          }
      }
  }
}
