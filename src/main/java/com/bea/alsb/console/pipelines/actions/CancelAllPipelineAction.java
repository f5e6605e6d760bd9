/*
 * Struts action that does nothing but route: it ignores the form, request and response and returns
 * the mapping's forward named "closePipeline".
 */
package com.bea.alsb.console.pipelines.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CancelAllPipelineAction extends Action {
	public CancelAllPipelineAction() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// If that forward is not configured for this mapping, findForward returns null.
		return mapping.findForward("closePipeline");
	}
}
