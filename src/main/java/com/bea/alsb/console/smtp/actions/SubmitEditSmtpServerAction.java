/*
 * Saves the SMTP server form. It builds a fresh SmtpServerEntry from the submitted fields, then
 * either creates a server or updates the one held in the session under "smtp_server_object", which
 * an earlier add or edit request placed there. On success it clears that session object, stores
 * the message in the session and redirects to the recorded return location. Cancel redirects
 * without saving.
 */
package com.bea.alsb.console.smtp.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerObject;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.smtp.forms.SmtpServerForm;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitEditSmtpServerAction extends Action {

  // Forward string constants
  public static final String FORWARD_SUCCESS = "success";
  public static final String FORWARD_ERROR   = "error";
  public static final String FORWARD_CANCEL  = "cancel";

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {

      // handle cancel
      if (request.getParameter(FORWARD_CANCEL) != null) {
          // Returning null after popRedirect tells Struts that the response is already handled.
          ReturnLocation.popRedirect(request, response);
          return null;
      }

      // save
      if (request.getParameter("save") != null) {
          return save(mapping, form, request, response);
      }
      // A request with neither "cancel" nor "save" goes straight to the error forward.
      return mapping.findForward(FORWARD_ERROR);
  }

  // Action implementations ----------------------------------------------------

  public ActionForward save(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) throws Exception {

      StatusMessage message = null;

      HttpSession           session  = request.getSession();
      SmtpServerObject      server   = (SmtpServerObject) session.getAttribute("smtp_server_object");
     SmtpServerForm        inputForm = (SmtpServerForm) form;

      try {
          // Every field is copied from the form. From the stored entry, only the user name is
          // read, for the comparison below.
          SmtpServerEntry entry = SmtpServerEntry.Factory.newInstance();
          entry.setDescription(inputForm.getDesc());
          entry.setUsername(inputForm.getUser());
          entry.setServerURL(inputForm.getUrl());
          // The port text is parsed as a long, e.g. "25" becomes 25. Non-numeric or missing text
          // throws NumberFormatException, which lands in the generic catch and shows its message.
          entry.setPortNumber(Long.parseLong(inputForm.getPort()));
          // A new or changed user name comes with the password that validation required of it.
          String storedUser = ((SmtpServerEntry) server.getEntry()).getUsername();
          // The password is sent when the form flags it as changed or when the user name differs
          // from the stored one. E.g. stored "a" and submitted "b" sends it even without the
          // changed flag. A null submitted user never passes the second test.
          if (inputForm.isPasswordChanged()
                  || (inputForm.getUser() != null && !inputForm.getUser().equals(storedUser))) {
              entry.setPassword(inputForm.getPassword());
          } else {
              // an unchanged password is sent as empty
              entry.setPassword("");
          }

          // Create uses the name typed into the form; update uses the full name of the session
          // object.
          if (server.isNew()) {
              SmtpServerHelper.createSmtpServer(request,
                      inputForm.getName(), entry);

              message = new StatusMessage(StatusCode.Success,
                  SmtpServerText.MSG_CREATE_SUCCESS.get(request,inputForm.getName()));
          } else {
              SmtpServerHelper.updateSmtpServer(request,
                      server.getFullName(), entry);

              message = new StatusMessage(StatusCode.Success,
                  SmtpServerText.MSG_EDIT_SUCCESS.get(request, server.getName()));
          }

          // Removed only on success, so after an error forward the session object is still there
          // for a retry.
          session.removeAttribute("smtp_server_object");

          session.setAttribute("statusmessage", message);
          ReturnLocation.popRedirect(request, response);
          return null;
      } 
      catch (Exception ex) {

          // Exact-class test: only NotFoundException redirects back with a session message. Other
          // errors stay on the form with the exception text as a request message.
          if (ex.getClass().equals(NotFoundException.class)) {
              
              message = new StatusMessage(StatusCode.Error,
                  SmtpServerText.MSG_UPDATE_NOT_FOUND.get(request,server.getName()));

              session.setAttribute("statusmessage", message);
              ReturnLocation.popRedirect(request, response);
              return null;
          } else {

              message = new StatusMessage(StatusCode.Error, ex.getMessage());
              request.setAttribute("statusmessage", message);
              return mapping.findForward(FORWARD_ERROR);
          }
      }
  }

}
