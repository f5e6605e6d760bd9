/*
 * Saves edited dependency references for the XSLT resource held in the session under 'object'. The
 * form writes its values through updateDependencies into the dependencies element of that
 * resource's entry, and that same dependencies object is then passed to XsltHelper.updateEntry.
 * Success or failure is reported through a 'statusmessage' request attribute together with the
 * finish or error forward.
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.resources.xslt.forms.EditXsltRefsForm;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXsltRefsAction extends Action{
    private static final String FORWARD_FINISH = "finish";
    private static final String FORWARD_ERROR = "error";
    
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        
        HttpSession session = request.getSession();

        // Cancel returns before the session object is read, so nothing is saved and no status
        // message is set.
        if(request.getParameter("cancel") != null) {            
            return mapping.findForward(FORWARD_FINISH);
        }
        
        // A prior request, such as ManageResourceAction's editrefs branch, must have stored the
        // ResourceObject; without it this line throws.
        ResourceObject    resObj   = (ResourceObject)session.getAttribute("object"); 
        XsltEntryDocument entryDoc = (XsltEntryDocument)resObj.getEntry();
        XsltDependenciesType dependencies = entryDoc.getXsltEntry().getDependencies();
        EditXsltRefsForm xsltform = (EditXsltRefsForm)form;       
        xsltform.updateDependencies(dependencies);
        
        try {
            entryDoc = XsltHelper.updateEntry(resObj.getFullName(), dependencies, request); 
            // The success message names the resource by its full name.
            String msg = Constants.TEXT_XSLT_REF_STATUS_OK.get(request, resObj.getFullName());
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
            request.setAttribute("statusmessage", status);        
            return mapping.findForward(FORWARD_FINISH);
        } catch (Exception e) {
            String msg = Constants.TEXT_UNEXPECTED_ERROR.get(request, e.getMessage());
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);  
            return mapping.findForward(FORWARD_ERROR);
        }      
    }   

}
