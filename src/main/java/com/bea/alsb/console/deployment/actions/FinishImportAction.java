/*
 * Handles the buttons on the import finish page. Import another clears the stored choices and
 * results and restarts the import. A non-blank sortLinkUrl is followed by a redirect. Anything
 * else takes the success forward.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FinishImportAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();

		if (request.getParameter("importAnother") != null) {
			// Both attributes are removed so the next import does not show the previous jar's
			// choices or outcome.
			session.removeAttribute("importInfo");
			session.removeAttribute("result");
        	return mapping.findForward("importAnother");
		}
		else if (request.getParameter("sortLinkUrl") != null && request.getParameter("sortLinkUrl").trim().length() > 0) {
        	String url = request.getParameter("sortLinkUrl");
			Utils.safeRedirect(request, response, url);
			return null;
		}

        return mapping.findForward("success");
    }
}
