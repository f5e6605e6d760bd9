/*
 * Entry point for managing one XSLT resource: it pushes the parent return location, then
 * dispatches on which request parameter is present. add, edit and editrefs each prepare the
 * session 'object' ResourceObject that the wizard and reference-editing actions later read. edit
 * also sets the session 'edit' flag, which add removes. Failures and requests matching no branch
 * pop the return stack and redirect, returning null.
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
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

public class ManageResourceAction extends Action {
	private static final String FORWARD_ADD = "add";
	private static final String FORWARD_EDIT = "edit";
	private static final String FORWARD_EDIT_REFS = "editrefs";
	private static final String FORWARD_VIEW = "view";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Push the return stack
		ReturnLocation.pushParentReturnInfo(request);
		
		// The checks run in the order add, view or refreshResourceData, edit, editrefs, so a
		// request carrying several of these parameters is handled by the first match only.
		if (request.getParameter("add") != null)
    	{
			   return add(mapping, request);       
        }
        else
        if (request.getParameter("view") != null || request.getParameter("refreshResourceData") != null)
        {   
		   return view(mapping);
        }
        else
        if (request.getParameter("edit") != null) 
        {
           return edit(mapping, request, response);  
        }
        else
        if (request.getParameter("editrefs") != null) 
        {
            return editRefs(mapping, request, response);          
        }
		
        // Pop the return stack if we get here
        ReturnLocation.popRedirect(request, response);
		return null;
  }

  /**
   * The object is flagged as new and given the parent location from the request, which later makes
   * step 2 call createEntry instead of updateEntry.
   */
  private ActionForward add(ActionMapping mapping, HttpServletRequest request) 
  {    
      HttpSession session = request.getSession();  
      // Clears any edit flag left in the session by an earlier edit.
      session.removeAttribute("edit"); 
         
      String parentLocation = request.getParameter("parentLocation");       
      ResourceObject resObj  = new ResourceObject(true, parentLocation, null, null);
      session.setAttribute("object", resObj); 
      return mapping.findForward(FORWARD_ADD); 
  }   
  
   private ActionForward view(ActionMapping mapping) 
   {
      return mapping.findForward(FORWARD_VIEW);
   }     
  
   private ActionForward edit(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) 
   throws Exception
   {
       StatusMessage status = null;
       String resFullName = request.getParameter("resourcename");
       HttpSession session = request.getSession();
       String localName = "";
       try  {
          // The local name is taken before the lookup so the not-found message can name the
          // resource.
          localName = Ref.getLocalNamePart(resFullName);
          XsltEntryDocument entry = XsltHelper.getEntry(resFullName, request);         
          ResourceObject resObj = new ResourceObject(false, resFullName, entry);
          session.setAttribute("edit", Boolean.TRUE);     
          session.setAttribute("object", resObj);
          return mapping.findForward(FORWARD_EDIT);
       }
       catch(NotFoundException nfe)
       {  
           status = new StatusMessage(StatusMessage.StatusCode.Error, 
                   Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, localName));              
       }
       catch(Exception e)
       {       
           // Other failures give a generic error without the exception text; in either case the
           // status goes into the session because a redirect follows.
           status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));             
       }
       
       session.setAttribute("statusmessage", status);            
       ReturnLocation.popRedirect(request, response);
       return null;
   }   

   private ActionForward editRefs(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) 
   throws Exception
   {
       String resname = request.getParameter("resourcename");

       try  {
           XsltEntryDocument entry = XsltHelper.getEntry(resname, request);
           ResourceObject resObj = new ResourceObject(false, resname, entry);
           HttpSession session = request.getSession();  
           session.setAttribute("object", resObj); 
           return mapping.findForward(FORWARD_EDIT_REFS);
       }
       catch(Exception e)
       {
           ReturnLocation.popRedirect(request, response);          
           return null;
       }
   }

}
