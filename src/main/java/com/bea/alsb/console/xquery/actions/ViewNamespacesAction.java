/*
 * Copies the namespace_type request parameter into a request attribute of the same name and
 * forwards to "success", where the forwarded page can read it.
 */
package com.bea.alsb.console.xquery.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewNamespacesAction extends Action {

    /*
     * Params: namespace_type
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String nsType = request.getParameter("namespace_type");
        // Set even when the parameter is absent, which leaves the attribute null.
        request.setAttribute("namespace_type", nsType);

        
        return mapping.findForward("success");
    }

}
