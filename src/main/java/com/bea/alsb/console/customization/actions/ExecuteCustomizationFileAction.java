package com.bea.alsb.console.customization.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.forms.SelectCustomizationFileForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action for handling the Execute button on the page for viewing the
 * Customization File. Executes the Customization File.
 * 
 */

public class ExecuteCustomizationFileAction extends Action
{
  
  public static final String FORWARD_CANCEL             = "selectcustomizationfile";
  public static final String FORWARD_SUCCESS            = "success";
  public static final String FORWARD_ERROR              = "error";
  public static final String FORWARD_VIEW               = "viewcustomizationfile";
  
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
      throws Exception
  {
    try
    {
      // The form must carry an uploaded file. A null file throws here, and the catch block below
      // turns that into the error forward.
      SelectCustomizationFileForm theForm = (SelectCustomizationFileForm)form;
      
      // get the file name from the form, needed later for the status message
      String fileName = theForm.getFile().getFileName();
      
      // get the sessionSpecific flag from the request;
      // if set, we'll add it as an attribute
      boolean bModifiedInSession = request.getParameter("sessionSpecific") != null;
      // The flag goes back onto the request so the next page keeps session-specific mode.
      if (bModifiedInSession)
      {
        request.setAttribute("sessionSpecific", "true");
      }
      
      // get the url to redirect to after this request is processed;
      String forwardToUrl = request.getParameter("sortLinkUrl");
      // A non-empty sortLinkUrl wins over every button. Returning null tells Struts the response
      // is already done, so no forward is processed.
      if (forwardToUrl != null && ! forwardToUrl.equals(""))
      {
        // Redirect to the queried page.
        Utils.safeRedirect(request, response, forwardToUrl);
        // we just did a redirect, so return null and let
        // Struts do nothing more after the action is executed.
        return null;
      }
      // Buttons are checked in this order: execute, then cancel, then the table customizer. A
      // request that matches none of them falls through to the success forward with no status
      // message.
      if (request.getParameter("execute") != null)
      {
        processExecute(request);
        String message = CustomizationText.MSG_EXECUTE_CUSTOMIZATION_SUCCESSFUL.get(request,fileName);
        StatusMessage status = new StatusMessage (StatusMessage.StatusCode.Success, message);
        request.setAttribute("statusmessage", status);
      }
      else if (request.getParameter("cancel") != null)
      {
        // Send back to select file page
        return mapping.findForward(FORWARD_CANCEL);
      }
      else if (Utils.isSubmittedByTableCustomizer(request))
      {
        // table customizer does not do a redirect, it just does a submit,
        // so we need to return to the viewcustomizationfile page      
        return mapping.findForward(FORWARD_VIEW);
      }

    }
    catch (Exception ex)
    {
      // Any failure here, including one thrown by customize, sends the user to the error forward
      // with the exception message as status.
      Utils.debug(ex);
      StatusMessage status = new StatusMessage (StatusMessage.StatusCode.Error, ex.getMessage());
      request.setAttribute("statusmessage", status);
      return mapping.findForward(FORWARD_ERROR);
    }
    return mapping.findForward(FORWARD_SUCCESS);
  }
  
  /**
   * Calls customize() on the ConfigMBean with the customizations stored in
   * the user's HTTP session
   * 
   * @param request
   */
  public void processExecute(HttpServletRequest request) throws Exception
  {
    // Passes to customize whatever the session holds under "customization_list", null included.
    // The list is not checked or copied first.
    HttpSession session = request.getSession(); 
    List<Customization> customizations = (List<Customization>)session.getAttribute("customization_list");
    ConfigMBean mbean = JMXHelper.getConfigMBean(request);
    mbean.customize(customizations);
  }
}
