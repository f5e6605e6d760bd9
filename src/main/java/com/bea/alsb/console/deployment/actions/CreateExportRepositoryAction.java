/*
 * Builds the starting export selection for the current user. It reads the export info from the
 * config MBean through the user's JMX session and turns it into console project items. These are
 * stored as an ImportExportInfo under session attribute exportInfo, which UpdateExportAction and
 * EnterExportPassphraseAction read later. A failure does not block navigation: it becomes an error
 * status message and the success forward is still taken.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.importexport.ExportInfo;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateExportRepositoryAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		String usersession = JMXHelper.getSessionForCurrentUser();

        try {
			ExportInfo einfo = JMXHelper.getConfigMBean(usersession, request).getExportInfo();
			Collection<ImportExportHelper.ConsoleProjectItemInfo> items = ImportExportHelper.getConsoleExportProjectItemInfo(request, einfo);
			ImportExportInfo consoleInfo = new ImportExportInfo(items, false);
			// Kept in the session, not the request, so the selection survives the
			// UpdateExportAction submits that follow.
			session.setAttribute("exportInfo", consoleInfo);
        } catch (Exception e) {
            // The exception text is folded into the message, and no exportInfo is stored on this
            // path.
            request.setAttribute("statusmessage",
                new StatusMessage(StatusMessage.StatusCode.Error,
									DeploymentText.EXPORT_STATUS_EXCEPTION.get(request, e.toString())));
        }

        return mapping.findForward("success");
    }
}
