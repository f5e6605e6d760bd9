/*
 * Dispatches security policy management requests according to which parameter is present, checking
 * add, then view or refresh, then edit. Add stores a fresh policy object in the session and
 * forwards to the add page. View loads the policy entry by name; refresh reuses the session object
 * and reloads it only if the resource was modified. Edit loads the entry and flags the session as
 * editing. All three leave the object under ws_policy_object, which the Step 1 action reads back.
 * Load failures put an error status in the session and redirect to the previous location, as does
 * a request that matches none of the parameters.
 */
package com.bea.alsb.console.security.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.security.Constants;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of Strut's {@link org.apache.struts.action.Action} 
 * for Managing Security Policy(s) (Add, View, Edit).
 */
public class ManageSecurityPoliciesAction extends Action {
    public ManageSecurityPoliciesAction() {
        super();
     }

     public ActionForward execute(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
             throws Exception {
         StatusMessage status = null;
         HttpSession session;
         session = request.getSession();
         // Pushed on every request before branching, including requests that end in a forward
         // rather than a redirect here.
         ReturnLocation.pushParentReturnInfo(request);
         
         if (request.getParameter("add") != null) {
             // Clears the edit flag a previous edit may have set, so it does not carry into this
             // add.
             session.removeAttribute("edit");
             String parentLocation = request.getParameter("parentLocation");
             ResourceObject resObj =
                 new ResourceObject(true, parentLocation, null, null);
                 session.setAttribute("ws_policy_object", resObj);
                 return mapping.findForward("add");
         } else if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null) {
             String policyName = null;
             
             WsPolicyEntryDocument entryDoc = null;
             ResourceObject resObj = null;
             try {
                 boolean bReload = false;
                 // A plain view resolves the name from the request, while a refresh reuses the
                 // object already in the session.
                 if (request.getParameter("refreshResourceData") == null) {
                     policyName = request.getParameter("resourcename");
                     // resourcename takes precedence, and policyid is the fallback when
                     // resourcename is absent.
                     if (policyName == null)
                         policyName = request.getParameter("policyid");
                     Ref ref = Ref.makeRef("Policy", Ref.getNames(policyName));
                     // Called only on a plain view, before the entry is loaded; the refresh branch
                     // relies on isResourceModified instead.
                     ResourceHelper.setResourceModificationSessionData(ref, request);
                 } else {
                     bReload = true;
                     // back from op screens, let's re-check resource to see if it is modified                
                     resObj =
                         (ResourceObject) request.getSession().getAttribute("ws_policy_object");
                     // The session object must exist on refresh, since its name and current entry
                     // are the starting point.
                     policyName = resObj.getFullName();
                     entryDoc = (WsPolicyEntryDocument) resObj.getEntry();
                 }
                 // if came back from operation screens, check if resource has been modified 
                 // and reload data as necessary
                 if (bReload) {                    
                     // If the resource is unchanged, the entry from the session object is kept and
                     // only rewrapped below.
                     if (ResourceHelper.isResourceModified("Policy", policyName, request))
                         entryDoc = SecurityHelper.getPolicyEntry(policyName, request);
                                         
                 } else {
                     entryDoc = SecurityHelper.getPolicyEntry(policyName, request);
                 }
                 
             } catch (NotFoundException nfe) {
                 // Only NotFoundException is caught here, and any other failure propagates out of
                 // execute. The name may still be null if resolution failed, so it is encoded only
                 // when present.
                 status =
                         new StatusMessage(StatusMessage.StatusCode.Error,
                                           Constants.TEXT_RESOURCE_NOT_FOUND.get(request,
                                                                       policyName == null ? null : Utils.encodeHTML(policyName)));
                 request.getSession().setAttribute("statusmessage", status); 
                 ReturnLocation.popRedirect(request, response);
                 return null;
             }             
            
             // A new object is built even when nothing was reloaded, so the view page always
             // receives a non-new object holding the current entry.
             resObj =
                     new ResourceObject(false, policyName, entryDoc);
             request.getSession().setAttribute("ws_policy_object", resObj);
             return mapping.findForward("view");
        } 
         else if (request.getParameter("edit") != null) {
             String policyName = request.getParameter("resourcename");
             // Starts empty so the not-found message can still be built if the failure happens
             // before the local part is taken.
             String localName = "";
                           
             try {
                 // Only the local part of the name appears in the not-found message.
                 localName = Ref.getLocalNamePart(policyName);                                              
                 
                 WsPolicyEntryDocument entryDoc = SecurityHelper.getPolicyEntry(policyName, request);                                                           
                 
                 ResourceObject resObj =
                     new ResourceObject(false, policyName, entryDoc);
                 // Marks the session as editing; the add branch removes this flag.
                 session.setAttribute("edit", Boolean.TRUE); 
                 session.setAttribute("ws_policy_object", resObj); 
                 return mapping.findForward("edit");
             } catch (NotFoundException e1) {
                 status =
                         new StatusMessage(StatusMessage.StatusCode.Error,
                                           Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,
                                                                              Utils.encodeHTML(localName)));
             } catch (Exception e2) {
                 // Any other failure gets a generic message that does not include the exception
                 // text.
                 status =
                         new StatusMessage(StatusMessage.StatusCode.Error,
                                           Constants.TEXT_UNEXPECTED_ERROR.get(request));
             }
             // The status goes in the session so it survives the redirect below.
             session.setAttribute("statusmessage", status);
         } 
         // Reached after an edit failure, or when none of the known parameters was sent.
         ReturnLocation.popRedirect(request, response);
         return null;
    }
    

}
