/*
 * Final step of the XSLT add/edit wizard: persists the session's ResourceObject through
 * XsltHelper, creating the entry when the object is new and updating it otherwise. A save that
 * succeeds but that XsltHelper then judges invalid is reported as a warning rather than an error.
 * Errors are shown on the error forward. Success, warnings and a vanished resource are stored in
 * the session, followed by a redirect to the popped return location.
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXsltTransformStep2Action extends Action {
    private static final String FORWARD_BACK = "back";
    private static final String FORWARD_ERROR = "error";
   
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        HttpServletRequest request, HttpServletResponse response)
        throws Exception {

       StatusMessage status = null;

       // When step 1 forwarded here, it stored its own request under this attribute, and
       // parameters such as cancel and back are then read from that object.
       if(request.getAttribute("multipart_request") != null)
           request = (HttpServletRequest)request.getAttribute("multipart_request");
      
       // see if this is a cancel request from the wizard
       if(request.getParameter("cancel") != null) {
           ReturnLocation.popRedirect(request, response);
           return null;
       }   
 
       if(request.getParameter("back") != null) {
           return mapping.findForward(FORWARD_BACK);
       }
       
       HttpSession session = request.getSession();
       ResourceObject resObj = (ResourceObject)session.getAttribute("object"); 
       XsltEntryDocument entryDoc = (XsltEntryDocument)resObj.getEntry();
       boolean bMoveToOrigin = false;
       
       // isNew decides between createEntry and updateEntry; ManageResourceAction's add branch
       // builds such a new object.
       if(resObj.isNew()) {
           try  { 
               XsltHelper.createEntry(resObj.getFullName(), entryDoc, request);     
               // Validity is checked after saving, so the entry is stored even when it is invalid,
               // and that case ends as a Warning status.
               if (XsltHelper.isValid(resObj.getFullName(), request)) {  
                   String msg = Constants.XSLT_ADD_SUCCESS.get(request, resObj.getName());
                   status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
               } else {                   
                   String msg = Constants.XSLT_ADD_SUCCESS_DEP.get(request, resObj.getName());
                   status = new StatusMessage(StatusMessage.StatusCode.Warning, msg);               
               }
           } catch(Exception e) {
               status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
           }
       } else {
           try {    
              XsltHelper.updateEntry(resObj.getFullName(), entryDoc, request); 
               if (XsltHelper.isValid(resObj.getFullName(), request)) { 
                   String msg = Constants.XSLT_UPDATE_SUCCESS.get(request, resObj.getName());
                   status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
               } else {
                   String msg = Constants.XSLT_UPDATE_SUCCESS_DEP.get(request, resObj.getName());
                   status = new StatusMessage(StatusMessage.StatusCode.Warning, msg);
               }
           } catch (NotFoundException nfe) {
               status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, resObj.getName())); 
               bMoveToOrigin = true;
           } catch (Exception e) {
               status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
           }
       }

       // This is set for every outcome of the save, before branching to the error page or the
       // redirect.
       request.getSession().setAttribute("closepopup", "yes");

       // errors other than a missing resource stay on the error page
       if(null != status && status.getCode() == StatusMessage.StatusCode.Error && !bMoveToOrigin) {
           // Request scope is enough here because the error page is reached by forward; the other
           // branch stores the status in the session so it survives the redirect.
           request.setAttribute("statusmessage", status);           
           return mapping.findForward(FORWARD_ERROR);
       } else {
           session.setAttribute("statusmessage", status);  
           ReturnLocation.popRedirect(request, response);
           return null;
       } 
       
   }        
 
}
