/*
 * Forwards straight to success without reading the request, the form or the session; the import
 * state is created later by LoadImportFileAction.
 */
package com.bea.alsb.console.deployment.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateImportRepositoryAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        ActionMapping fmapping = mapping;

        // Nothing is validated here, so the forward is unconditional.
        return fmapping.findForward("success");
    }
}
