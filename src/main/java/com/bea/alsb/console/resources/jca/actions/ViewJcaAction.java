package com.bea.alsb.console.resources.jca.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.JcaEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows one JCA entry. On a refresh it fetches the entry from the repository only if the entry has
 * changed.
 */
public class ViewJcaAction extends Action {

  private static final String FORWARD_SUCCESS = "success";

  public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request,HttpServletResponse response)
          throws Exception{

    String resname = null;
    ResourceObject resObj = null;
    JcaEntryDocument entryDoc = null;
    StatusMessage status = null;
    HttpSession session = request.getSession();

    // push parent return info handles return from view to parent resource,
    // used by 'Finish' button on view page
    ReturnLocation.pushParentReturnInfo (request);

    try {
      boolean bReload = false;
      // First visit: records the modification state so later refreshes can detect changes made
      // since.
      if ( request.getParameter ("refreshResourceData") == null) {
        // First time for this view. Need to record current concurrency
        // state. Any other queries in this use ignore this
        resname = request.getParameter("resourcename");
        Ref ref = Ref.makeRef("JCA", Ref.getNames(resname));
        // records resource modification data in session
        ResourceHelper.setResourceModificationSessionData (ref, request);
      }
      else {
        // happens when 'view' button used on popup prompter. In this case
        // 1. don't need to reset last mod session data and
        // 2. do need to check has change occurred on resource
        bReload = true;

        // sneaky bit, just use existng object. quickest way and ok as
        // resource will just be replaced
        resObj = (ResourceObject)session.getAttribute ("object");
        // The refresh path needs a session "object" left by an earlier view.
        resname = resObj.getFullName();
        entryDoc = (JcaEntryDocument)resObj.getEntry();
      }

      // performance enhancement to avoid 2 lookups on interactive page
      // cases - happens when selecting from popup prompter panel and
      // hitting 'view' button. The test on resource mod catches case that
      // change has occurred since this view last refreshed
      if (bReload) {
        // Unmodified resources reuse the entry already in the session, which avoids a second
        // lookup.
        if (ResourceHelper.isResourceModified ("JCA",resname,request)) {
          entryDoc = JcaRepositoryHelper.getEntry(resname,request);
        }
      }
      else 
        entryDoc = JcaRepositoryHelper.getEntry(resname,request);
    }
    catch (NotFoundException nfe) {
        status = new StatusMessage (StatusCode.Error,
                       Constants.TEXT_RESOURCE_NOT_FOUND.get (request, Utils.encodeHTML(resname)));

        // Session, because the redirect starts a new request.
        request.getSession().setAttribute("statusmessage", status);
        ReturnLocation.popRedirect(request,response);
        return null;
    }
    catch(Exception e) {
      // didn't work correctly, just use back facility to return
      ReturnLocation.popRedirect(request,response);
      // Other failures return without any status message.
      return null;
    }

    // Always replaces the session object, even when the entry was reused.
    resObj = new ResourceObject (false, resname, entryDoc);
    session.setAttribute ("object", resObj);
    return mapping.findForward(FORWARD_SUCCESS);
  }

}
