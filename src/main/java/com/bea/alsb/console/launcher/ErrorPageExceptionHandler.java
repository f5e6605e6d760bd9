package com.bea.alsb.console.launcher;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.config.ExceptionConfig;

/**
 * The Struts modules' handler of an action's exception: goes to the module's error page with the
 * exception where a JSP error page finds it ({@code javax.servlet.jsp.jspException}), as the server
 * hands it to error pages.
 */
public class ErrorPageExceptionHandler extends ExceptionHandler {

    private static final String JSP_EXCEPTION = "javax.servlet.jsp.jspException";

    public ActionForward execute(Exception ex, ExceptionConfig ae, ActionMapping mapping, ActionForm formInstance,
                                 HttpServletRequest request, HttpServletResponse response) throws ServletException {
        request.setAttribute(JSP_EXCEPTION, ex);
        return super.execute(ex, ae, mapping, formInstance, request, response);
    }
}
