/*
 * Uploads the jar chosen on the import form to the config MBean and prepares the console's import
 * choices from it. An upload error becomes a message on the file field. Otherwise the uploaded jar
 * info becomes console items in an ImportExportInfo, whose flags depend on whether the jar is a
 * project-level export. That info is stored in session attribute importInfo for
 * EnterImportPassphraseAction, and any later failure becomes a status message with the error
 * forward.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.deployment.forms.ImportRepositoryForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.component.NotFoundException;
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

public class LoadImportFileAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		String usersession = JMXHelper.getSessionForCurrentUser();
		HttpSession session = request.getSession();
		ImportRepositoryForm iform = (ImportRepositoryForm) form;
		ValidationResult result = new ValidationResult();

        try {
			ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);

			// The inner try reports a bad file against the file field, while the outer handlers
			// report other errors as a status message.
			try {
				mbean.uploadJarFile(iform.getFile().getFileData());
			}
			catch (Exception e) {
				// File is invalid
				result.addAttrMsg("file",
							DeploymentText.LABEL_INVALID_FILE.get(request, e.toString()));
				request.setAttribute("vrslt", result);
				return mapping.findForward("error");
			}

			if (!result.succeeded()) {
				request.setAttribute("vrslt", result);
				return mapping.findForward("error");
			}

			try {
				UploadedJarInfo jarInfo = mbean.getUploadedJarInfo();
				Collection items = ImportExportHelper.getConsoleProjectItemInfo(jarInfo);
				// Every boolean argument starts as true; the checks below then set project-level
				// mode and the dependency flags from the jar.
				ImportExportInfo consoleInfo = new ImportExportInfo(items, true, true, true, true, true, true);

				// A project-level jar always has dependency support and inclusion cleared; a
				// resource jar has them cleared only when it reports no support.
				if (jarInfo.isProjectLevelExport()) {
					consoleInfo.setProjectLevelResources(true);
					consoleInfo.setSupportsIncludeDependencies(false);
					consoleInfo.setIncludeDependencies(false);
				}
				else {
					consoleInfo.setProjectLevelResources(false);
					if (!jarInfo.supportsIncludeDependencies()) {
						consoleInfo.setSupportsIncludeDependencies(false);
						consoleInfo.setIncludeDependencies(false);
					}
				}

				// Stored only on success, so an error leaves any earlier importInfo untouched.
				session.setAttribute("importInfo", consoleInfo);

				return mapping.findForward("success");
			}
			catch (NotFoundException ne) {
				request.setAttribute("statusmessage",
					new StatusMessage(StatusMessage.StatusCode.Error,
						DeploymentText.IMPORT_STATUS_EXCEPTION.get(request, ne.toString())));
				return mapping.findForward("error");
			}
        } catch (Exception e) {
            request.setAttribute("statusmessage",
                new StatusMessage(StatusMessage.StatusCode.Error,
									DeploymentText.IMPORT_STATUS_EXCEPTION.get(request, e.toString())));
			return mapping.findForward("error");
        }
    }
}
