/*
 * Sets status 200 and forwards to the "success" mapping. It reads nothing from the request and
 * sets no attributes, so the target page decides what is shown.
 */
package com.bea.alsb.console.xquery.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewXQueryFunctionsAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

    	response.setStatus(HttpServletResponse.SC_OK);
        return mapping.findForward("success");
    }

}
