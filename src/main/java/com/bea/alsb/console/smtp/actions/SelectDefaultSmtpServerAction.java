/*
 * Loads all SMTP server refs, sorts them, and stores (local name, full name) pairs in the session
 * under "list" for the default-server page, then forwards "success". Any failure instead puts a
 * warning in the request and forwards "error".
 */
package com.bea.alsb.console.smtp.actions;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectDefaultSmtpServerAction extends Action {

  // Forward string constants
  public static final String FORWARD_SUCCESS = "success";
  public static final String FORWARD_ERROR = "error";

  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
                               

      StatusMessage message = null;
      try {
          // first fill in the names for the drop down box
          List<Ref> refs = SmtpServerHelper.getSmtpServers(request);
          // Sorting here fixes the drop-down order to the Ref ordering.
          Ref.sort(refs);

          List<ObjectPair> serverList = new ArrayList<ObjectPair>();
          for (Ref ref : refs) {
              serverList.add(new ObjectPair(ref.getLocalName(),
                      ref.getFullName()));
          }

          // Stored in the session rather than the request, so the list stays available to later
          // requests in the same session.
          request.getSession().setAttribute("list", serverList);
      } catch (Exception ex) {
          // Any exception, not only an empty result, is reported as no servers being available.
          message = new StatusMessage(StatusCode.Warning,
                  SmtpServerText.MSG_NO_SERVERS_AVAILABLE.get(request));
          request.setAttribute("statusmessage", message);
          return mapping.findForward(FORWARD_ERROR);
      }

      return mapping.findForward(FORWARD_SUCCESS);
  }
}
