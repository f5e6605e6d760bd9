/*
 * Loads an XSLT entry for viewing and stores it in the session as a fresh ResourceObject under
 * 'object'. A normal request fetches by the 'resourcename' parameter and records modification
 * session data for the resource. A refresh reuses the session object and re-fetches only when
 * ResourceHelper reports the resource modified. A missing resource redirects back with a session
 * status message, and other failures go to the error forward.
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewXsltAction extends Action {
	private static final String FORWARD_ERROR = "error";
	private static final String FORWARD_SUCCESS = "success";	

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception {

       String resname = null;
       ResourceObject resObj = null;
       XsltEntryDocument entryDoc = null;
       StatusMessage status = null;
       HttpSession session = request.getSession();
    
       try  {    
           boolean bReload = false;
           if (request.getParameter("refreshResourceData") == null)
           {
               resname = request.getParameter("resourcename");
               // The isviewtext parameter is copied into the session as is, including null when it
               // is absent.
               session.setAttribute("isviewtext", request.getParameter("isviewtext"));
               Ref ref = Ref.makeRef("XSLT", Ref.getNames(resname));  
               // Modification session data is recorded only on a normal load, never on a refresh.
               ResourceHelper.setResourceModificationSessionData(ref, request);
           }
           else
           {
               bReload = true;
               // A refresh requires a ResourceObject already in the session; without one this line
               // throws and the error forward is used.
               resObj = (ResourceObject)session.getAttribute("object");
               resname = resObj.getFullName();
               entryDoc = (XsltEntryDocument)resObj.getEntry();
           }
           
           if(bReload){
               // When the resource is unmodified, the entry cached in the session object is reused
               // instead of being fetched again.
               if (ResourceHelper.isResourceModified("XSLT", resname, request))
               {
                   entryDoc = XsltHelper.getEntry(resname, request);
               }
            }
           else
           {
               entryDoc = XsltHelper.getEntry(resname, request);
           }
           
       } catch(NotFoundException nfe) {
           status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
           request.getSession().setAttribute("statusmessage", status);
           ReturnLocation.popRedirect(request, response);
           return null;
       } catch(Exception e) {
           return mapping.findForward(FORWARD_ERROR);
       }        
       
       // Even on a refresh, the session object is replaced with a new, non-new ResourceObject
       // wrapping the current entry.
       resObj  = new ResourceObject(false, resname, entryDoc);
       session.setAttribute("object", resObj);
       return mapping.findForward(FORWARD_SUCCESS);
    }      
   
}
