/*
 * Builds the export selection state once per session. On the first request it reads the config
 * MBean's export info, converts it into console item entries and stores them as "exportInfo".
 * Later requests reuse the stored object, so the selection survives page reloads.
 */
package com.bea.alsb.console.deployment.actions;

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

public class ViewExportRepositoryAction extends Action {
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        HttpSession session = request.getSession();

        if (session.getAttribute("exportInfo") == null) {
            // A null user session is passed here, whereas the import actions pass the current
            // user's session.
            ExportInfo einfo = JMXHelper.getConfigMBean(null, request).getExportInfo();

            Collection<ImportExportHelper.ConsoleProjectItemInfo> items =
                    ImportExportHelper.getConsoleExportProjectItemInfo(request, einfo);

            ImportExportInfo consoleInfo = new ImportExportInfo(items, false);
            session.setAttribute("exportInfo", consoleInfo);
        }

        return mapping.findForward("success");
    }
}
