/*
 * Loads one XML resource for the view page and stores it as a non-new ResourceObject in the
 * "object" session attribute. On a first visit the name comes from the "resourcename" parameter
 * and the resource's modification data is recorded. On a refresh the name and entry come from the
 * session object, and the entry is read again only if ResourceHelper reports that the resource has
 * changed. A missing resource gives an error message and a redirect back; any other failure
 * redirects back with no message.
 */
package com.bea.alsb.console.resources.xml.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.XmlHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XmlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewXmlAction extends Action {
  private final static String FORWARD_SUCCESS = "success";

  public ViewXmlAction() { }

  @SuppressWarnings({"ThrowableInstanceNeverThrown"})
  public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
    throws Exception {

    String resname = null;
    XmlEntryDocument entryDoc = null;

    HttpSession session = request.getSession();
    // Pushed before loading so that the redirects on failure, and later pages, return to the
    // caller.
    ReturnLocation.pushParentReturnInfo(request);
    try {
      boolean bReload = false;
      // With no refresh flag, this is a first visit and the name must come from the request.
      if (request.getParameter("refreshResourceData") == null) {
        resname = request.getParameter("resourcename");
        // initialize resource status data
        Ref ref = Ref.makeRef("XML", Ref.getNames(resname));
        // Records the resource's current state so that later refreshes can test
        // isResourceModified.
        ResourceHelper.setResourceModificationSessionData(ref,request);
      } else {
        bReload = true;
        // On refresh this depends on an earlier visit having stored "object" in the session.
        ResourceObject resObj = (ResourceObject) session.getAttribute("object");
        resname = resObj.getFullName();
        entryDoc = (XmlEntryDocument) resObj.getEntry();
      }
      if (bReload) {
        // If nothing changed, the entry from the session object is reused as it is.
        if (ResourceHelper.isResourceModified("XML",resname, request)) {
          entryDoc = XmlHelper.getEntry(resname,request);
        }
      } else {
        entryDoc = XmlHelper.getEntry(resname,request);
      }
    } catch (NotFoundException nfe) {
      StatusMessage status = new StatusMessage(
              StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
      request.getSession().setAttribute("statusmessage",status);
      ReturnLocation.popRedirect(request, response);
      return null;
    } catch (Exception e) {
      ReturnLocation.popRedirect(request, response);
      return null;
    }

    // Built again on every successful path, replacing whatever object the session held.
    ResourceObject resObj = new ResourceObject(false,resname,entryDoc);
    session.setAttribute("object", resObj);
    return mapping.findForward(FORWARD_SUCCESS);
  }
}
