/*
 * First step of the XSLT add/edit wizard: copies the submitted form values into the session's
 * ResourceObject and forwards to the next step without saving anything. Cancel pops the return
 * stack and redirects, returning null so Struts writes no further response.
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.forms.XsltEditForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXsltTransformStep1Action extends Action {
    private static final String FORWARD_FINISH = "finish";
    
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        
        if(request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }
    
        HttpSession session = request.getSession();
        ResourceObject resObj = (ResourceObject)session.getAttribute("object"); 
        XsltEditForm xsltform = (XsltEditForm)form;

        // Changes made here live only in the session object until step 2 creates or updates the
        // entry.
        xsltform.updateResourceObject(resObj);    
       
        // Hand this request on to the next wizard step as the multipart request
        request.setAttribute("multipart_request", request);                  
        return mapping.findForward(FORWARD_FINISH);
    }    
   
}
