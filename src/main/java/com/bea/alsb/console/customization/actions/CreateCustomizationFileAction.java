/*
 * Struts action that starts building a customization file. It first clears any leftover status
 * message, then gathers every resource reference through CustomizationHelper.getAllRefs and turns
 * them into project-grouped rows with CustomizationUIHelper.getConsoleRefInfo. It stores a new
 * CustomizationFileInfo over those rows in the session under "customizationFileInfo" for the
 * following page.
 */
package com.bea.alsb.console.customization.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.customization.CustomizationFileInfo;
import com.bea.alsb.console.customization.CustomizationHelper;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.customization.CustomizationUIHelper;
import com.bea.wli.config.Ref;

import java.util.Collection;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateCustomizationFileAction extends Action
{

  public CreateCustomizationFileAction()
  {
  }

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception
  {
    HttpSession session = request.getSession();
    // At most one stale message is removed: the session-scoped one wins, and the request-scoped
    // one is cleared only when the session held none.
    if(session.getAttribute("statusmessage") != null)
    {
      session.removeAttribute("statusmessage");
    }
    else if(request.getAttribute("statusmessage") != null)
    {
      request.removeAttribute("statusmessage");
    }

    try
    {
      Set<Ref> refs = CustomizationHelper.getAllRefs(request);
      Collection<CustomizationUIHelper.CustomizationRefInfo> items = CustomizationUIHelper.getConsoleRefInfo(request, refs);
      
      CustomizationFileInfo fileInfo = new CustomizationFileInfo(items, false);
      session.setAttribute("customizationFileInfo", fileInfo);
    }
    catch (Exception e)
    {
      // On failure the session keeps whatever file info it held before, and the error is reported
      // through a request-scoped status message.
      request.setAttribute("statusmessage",
                           new StatusMessage(StatusMessage.StatusCode.Error,
        CustomizationText.CREATE_CUSTOMIZATION_STATUS_EXCEPTION.get(request, e.toString())));
    }
    // Forwards to "success" even after an error, so the page can show the status message.
    return mapping.findForward("success");    
  }
}
