package com.bea.alsb.console.resources.wsdl.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for viewing a WSDL resource.
 */
public class ViewWsdlAction extends Action {

	//////////////////////////////////////////////////////////////////////
	//// Constants
	//////////////////////////////////////////////////////////////////////

	private static final String FORWARD_SUCCESS = "success";


	//////////////////////////////////////////////////////////////////////
	//// Public Methods
	//////////////////////////////////////////////////////////////////////

	/**
	 * Method from Action superclass
	 */
	public ActionForward execute(ActionMapping      mapping,
							     ActionForm         form,
								 HttpServletRequest request,
						         HttpServletResponse response)
		throws Exception {

		String        resname = null;
		ResourceObject resObj = null;
        WsdlEntryDocument entryDoc = null;
		StatusMessage status = null;
		HttpSession session = request.getSession();
        
		// The current location is the parent location, indicate as much
		ReturnLocation.pushParentReturnInfo(request);
		
		// The return location is pushed before this block so both catch branches below can pop it
		// and redirect back to the caller.
		try {
            
            boolean bReload = false;
            
            // Check to see if only the resource modification data should be reloaded
			if (request.getParameter("refreshResourceData") == null) {
			    
    			// Get resource name from request parameters
    			resname = request.getParameter("resourcename");
    		    // A missing isviewtext parameter stores null, which removes the attribute from the
    		    // session.
    		    session.setAttribute("isviewtext",request.getParameter("isviewtext"));
    
    			// Recording the modification data on a first view gives the refresh branch below
    			// something to compare against.
    			Ref ref = Ref.makeRef("WSDL", Ref.getNames(resname));
    			// Store resource modification timestamp in session
    			ResourceHelper.setResourceModificationSessionData(ref, request);
			}
			else {
                bReload = true;
                // Get ResourceObject from session
                resObj = (ResourceObject)session.getAttribute("object");
                // With no object in the session this throws, and the generic catch below redirects
                // to the caller.
                resname = resObj.getFullName();
                entryDoc = (WsdlEntryDocument)resObj.getEntry();
			}
            
            // On a refresh the entry from the session is kept unless the resource changed; a first
            // view always fetches the entry.
            if (bReload) {
                // Only retrieve full resource if it's been modified since 
                // the last time it was retrieved and stored in session
                if (ResourceHelper.isResourceModified(
                    "WSDL",resname,request)) {
                    entryDoc = WsdlRepositoryHelper.getEntry(resname, request);
                }
            }
            else {
                entryDoc = WsdlRepositoryHelper.getEntry(resname, request);
            }			
			
		} catch (NotFoundException nfe) {
             // Resource not found
			status = new StatusMessage(StatusMessage.StatusCode.Error,Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
			// This catch must stay ahead of the generic one. The message goes into the session
			// because the redirect ends this request.
			request.getSession().setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
			// Returning null after the redirect keeps Struts from forwarding on a response already
			// sent.
			return null;
		} catch (Exception e) {
			// Redirect to caller upon error
			ReturnLocation.popRedirect(request, response);
			return null;
		} 
        
		// Store ResourceObject in session
		resObj = new ResourceObject(false,resname,entryDoc);
		// The session object is replaced on every successful view, including an unchanged refresh.
		session.setAttribute("object",resObj);

		return mapping.findForward(FORWARD_SUCCESS);
	}
}
