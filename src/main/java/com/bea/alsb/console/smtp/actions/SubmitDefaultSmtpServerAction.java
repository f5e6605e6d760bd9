/*
 * Makes the server named by the "default_server" parameter the default SMTP server and reports the
 * outcome through a "statusmessage" request attribute. A "cancel" parameter goes to the "cancel"
 * forward before anything else is read.
 */
package com.bea.alsb.console.smtp.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitDefaultSmtpServerAction extends Action {

  // Forward string constants
  public static final String FORWARD_SUCCESS = "success";
  public static final String FORWARD_CANCEL = "cancel";
  public static final String FORWARD_ERROR  = "error";




  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {

    if (request.getParameter(FORWARD_CANCEL) != null) {
          return mapping.findForward(FORWARD_CANCEL);
      }

      StatusMessage message = null;
      // Treated as a full name: Ref.getNames splits it into the name parts of an "SMTPServer" ref.
      String        fullName = request.getParameter("default_server");
      // Holds the local name once the ref is built, so both messages can name the server. If
      // building the ref fails, the error message uses this initial value.
      String        serverLocalName = "";

      try {
          Ref ref =
              Ref.makeRef("SMTPServer", Ref.getNames(fullName));
          serverLocalName = ref.getLocalName();
          SmtpServerHelper.selectDefaultServer(request, ref);
          
          message = new StatusMessage(StatusCode.Success, 
            SmtpServerText.MSG_DEFAULT_SELECT_SUCCESS.get(request,serverLocalName));
          request.setAttribute("statusmessage", message);
          
      } catch (Exception ex) {
          // Any failure, including one from selectDefaultServer, forwards to "error" instead of
          // "success".
          message = new StatusMessage(StatusCode.Error, 
            SmtpServerText.ERROR_SELECTING_DEFAULT.get(request,serverLocalName));
          request.setAttribute("statusmessage", message);
          return mapping.findForward(FORWARD_ERROR);
      }

      return mapping.findForward(FORWARD_SUCCESS);
  }
}
