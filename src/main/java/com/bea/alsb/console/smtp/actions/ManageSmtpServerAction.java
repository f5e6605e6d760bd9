/*
 * Struts action that sends one SMTP server console request to add, view, edit or default-server
 * selection, depending on which request parameter is present. Each path leaves its data for the
 * forwarded page under the session key "smtp_server_object" or in request attributes
 * ("actionform", "list", "statusmessage"). The submit action later reads the same session object.
 * The return location is recorded before dispatch so that error paths can redirect back with
 * popRedirect.
 */
package com.bea.alsb.console.smtp.actions;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerObject;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.smtp.forms.SmtpServerForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageSmtpServerAction extends Action {

    // Forward string constants
    public  static final String FORWARD_ADD             = "add";
    public  static final String FORWARD_EDIT            = "edit";
    public  static final String FORWARD_VIEW            = "view";
    public  static final String FORWARD_CANCEL          = "cancel";
    public  static final String FORWARD_SAVE            = "save";
    public  static final String FORWARD_SUCCESS         = "success";
    public  static final String FORWARD_SELECT_DEFAULT  = "select_default";

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        
        // Must run before any branch, because view's error handling pops this return information
        // to redirect.
        ReturnLocation.pushParentReturnInfo(request);
       
        // Parameters are tested in a fixed order, so a request carrying both "add" and "edit" is
        // treated as add. If none is present, null is returned and no forward is taken.
        if (request.getParameter(FORWARD_ADD)  != null) {
            return add(mapping, request);
        } else if (request.getParameter(FORWARD_VIEW) != null  ||
        	request.getParameter("refreshResourceData") != null) {
            return view(mapping, request,response);
        } else if (request.getParameter(FORWARD_EDIT) != null) {
            return edit(mapping, request);
        } else if (request.getParameter(FORWARD_SELECT_DEFAULT) != null) {
            return selectDefault(mapping, request);
        }
        return null;
    }



    // Action implementations ----------------------------------------------------

    private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        StatusMessage message = null;
        String providerName = null;

        SmtpServerObject         provider = null;
        HttpSession              session = request.getSession();

        try {

            // Two modes. With "view", the name comes from the "resourcename" parameter and the
            // server is always fetched. With "refreshResourceData", the object already in session
            // supplies the name and is fetched again only if the resource was modified.
            boolean bReload = false;
            if (request.getParameter(FORWARD_VIEW) != null) {
                providerName = request.getParameter("resourcename");
                Ref resourceRef = Ref.makeRef("SMTPServer", Ref.getNames(providerName));
                // Records the resource ref in the session so that a later refresh can ask
                // isResourceModified about it.
                ResourceHelper.setResourceModificationSessionData(
                resourceRef, request);
            }
            else {
            	bReload = true;
            	provider = (SmtpServerObject)session.getAttribute("smtp_server_object");
        		providerName = provider.getFullName();
            }
            
            // first do the get call ...
            if (bReload) {
                if (ResourceHelper.isResourceModified("SMTPServer", 
                			providerName, request)) {
                    provider  = SmtpServerHelper.getSmtpServer(request, providerName);
                }                        
            } else {
                provider  = SmtpServerHelper.getSmtpServer(request,providerName);
            }
            
            // ..and after that, put it into session
            session.setAttribute("smtp_server_object", provider);
            return mapping.findForward(FORWARD_VIEW);
        } 
        catch (NotFoundException nfe) {
            message = new StatusMessage(StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request,providerName));
            request.getSession().setAttribute("statusmessage", message);
            ReturnLocation.popRedirect(request, response);
            return null;
        } 
        catch (Exception ex) {
            message = new StatusMessage(StatusCode.Error, SmtpServerText.ERROR_EDIT_FAILURE.get(request));
            session.setAttribute("statusmessage", message);
            ReturnLocation.popRedirect(request, response);
            return null;
        }        
    }
    
    /**
     * Starts a new server with an empty entry and a blank form. The submit action later reads this
     * session object to choose between create and update.
     */
    private ActionForward add(ActionMapping mapping, HttpServletRequest request) {

        HttpSession        session = request.getSession();

        SmtpServerObject server = new SmtpServerObject();
        SmtpServerEntry entry = SmtpServerEntry.Factory.newInstance();
        server.setEntry(entry);

        session.setAttribute("smtp_server_object", server);

        SmtpServerForm form = new SmtpServerForm();
        request.setAttribute("actionform", form);

        return mapping.findForward(FORWARD_ADD);
    }

    private ActionForward edit(ActionMapping mapping, HttpServletRequest request) {

        StatusMessage message           = null;
        String serverName = request.getParameter("resourcename");
        String localName = "";

        try {
            HttpSession        session = request.getSession();
            // The local name is computed first so the not-found message can name the server. If
            // this line itself throws, the message uses the initial value.
            localName = Ref.makeRef("SMTPServer", Ref.getNames(serverName)).getLocalName();

            SmtpServerObject server = SmtpServerHelper.getSmtpServer(request, serverName);
            session.setAttribute("smtp_server_object", server);

            // The form is prefilled from the fetched server and exposed as "actionform" for the
            // edit page.
            SmtpServerForm form = new SmtpServerForm(server);
            request.setAttribute("actionform", form);
            return mapping.findForward(FORWARD_EDIT);
        } catch (Exception ex) {

            // Only an exception of exactly the NotFoundException class gets the not-found message;
            // subclasses and other failures get the generic edit error. The message goes into the
            // request here, since a forward follows rather than a redirect.
            if (ex.getClass().equals(NotFoundException.class)) {
                message = new StatusMessage(StatusCode.Error,
                    SmtpServerText.MSG_UPDATE_NOT_FOUND.get(request, localName));
            } else {
                message = new StatusMessage(StatusCode.Error,
                    SmtpServerText.ERROR_EDIT_FAILURE.get(request));
            }

            request.setAttribute("statusmessage", message);

            return mapping.findForward(FORWARD_CANCEL);
        }
    }

    private ActionForward selectDefault(ActionMapping mapping,
                                        HttpServletRequest request)
                                        {

      StatusMessage message           = null;

      try
      {
          // Builds (local name, full name) pairs for a drop-down in the order the helper returns
          // them, without sorting. Any failure yields a warning and the "success" forward.
          List<Ref> refs = SmtpServerHelper.getSmtpServers(request);

          List<ObjectPair> serverList = new ArrayList<ObjectPair>();
          for (Ref ref : refs) {
              serverList.add(new ObjectPair(ref.getLocalName(),
                      ref.getFullName()));
          }

          request.setAttribute("list", serverList);

          return mapping.findForward(FORWARD_SELECT_DEFAULT);
      }
      catch (Exception ex)
      {
          message = new StatusMessage(StatusCode.Warning,
                  SmtpServerText.MSG_NO_SERVERS_AVAILABLE.get(request));
          request.setAttribute("statusmessage", message);
          return mapping.findForward(FORWARD_SUCCESS);
      }
    }
}
