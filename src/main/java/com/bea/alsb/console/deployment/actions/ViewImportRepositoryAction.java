/*
 * Creates the import selection state on first view. It reads the uploaded jar through the config
 * MBean with the current user's session and wraps the jar's items in an ImportExportInfo stored as
 * "importInfo". An existing object is left untouched, so the edits UpdateImportRepositoryAction
 * makes persist between requests.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewImportRepositoryAction extends Action {
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        String usersession = JMXHelper.getSessionForCurrentUser();

        HttpSession session = request.getSession();

        if (session.getAttribute("importInfo") == null) {
            ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);
            UploadedJarInfo jarInfo = mbean.getUploadedJarInfo();

            Collection items = ImportExportHelper.getConsoleProjectItemInfo(jarInfo);
            ImportExportInfo consoleInfo =
                    new ImportExportInfo(items, true, true, true, true, true, true);

            // A project-level jar always turns including dependencies off. Other jars turn it off
            // only when the jar reports no support, and otherwise keep the constructor's setting.
            if (jarInfo.isProjectLevelExport()) {
                consoleInfo.setProjectLevelResources(true);
                consoleInfo.setSupportsIncludeDependencies(false);
                consoleInfo.setIncludeDependencies(false);
            }
            else {
                // UpdateImportRepositoryAction reads this flag to decide whether a checked
                // resource's dependency on a sensitive resource requires a passphrase.
                consoleInfo.setProjectLevelResources(false);

                if (!jarInfo.supportsIncludeDependencies()) {
                    consoleInfo.setSupportsIncludeDependencies(false);
                    consoleInfo.setIncludeDependencies(false);
                }
            }

            session.setAttribute("importInfo", consoleInfo);
        }

        return mapping.findForward("success");
    }
}
