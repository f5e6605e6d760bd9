/*
 * Runs the export after the passphrase page that UpdateExportAction forwards to when the selection
 * holds sensitive data. It takes the refs from session attribute exportitems, the mode from
 * exportInfo and the passphrase from passphraseForm, then calls the project or resource export on
 * the config MBean. Non-empty bytes are put in the session and the user is redirected to the
 * download path. Previous and cancel return before any export, and every failure or empty result
 * ends on the previous forward with a status message.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.deployment.forms.ExportPassphraseForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.importexport.EncryptionScope;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EnterExportPassphraseAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		String usersession = JMXHelper.getSessionForCurrentUser();

		// Checked before anything else, so going back never triggers an export.
		if (request.getParameter("previous") != null) {
        	return mapping.findForward("previous");
		}

		if (request.getParameter("cancel") != null) {
			// Cancel drops both the selection and the chosen refs, so the next export starts from
			// fresh state.
			session.removeAttribute("exportInfo");
			session.removeAttribute("exportitems");
        	return mapping.findForward("cancel");
		}

		// UpdateExportAction stores a new form here before forwarding; if it is missing, an empty
		// one is created so getPassphrase below has something to read.
		ExportPassphraseForm passphraseForm = (ExportPassphraseForm) session.getAttribute("passphraseForm");

		if (passphraseForm == null) {
			passphraseForm = new ExportPassphraseForm();
			session.setAttribute("passphraseForm", passphraseForm);
		}

		List refs = (ArrayList) session.getAttribute("exportitems");
		ImportExportInfo consoleInfo = (ImportExportInfo) session.getAttribute("exportInfo");
		byte[] bytes = new byte[0];
		StatusMessage status = null;

		try {
			// Only the exact string true turns protection on; an absent or different value exports
			// with no encryption and a null passphrase.
			if ("true".equals(request.getParameter("exportWithProtection"))) {
				if (consoleInfo.isProjectLevelResources()) {
					bytes = JMXHelper.getConfigMBean(usersession, request).exportProjects(refs, passphraseForm.getPassphrase());
				}
				else {
					// For resource exports, the dependency flag comes from the stored info and
					// only sensitive data is encrypted.
					bytes = JMXHelper.getConfigMBean(usersession, request).export(refs,
							consoleInfo.isIncludeDependencies(),
							EncryptionScope.EncryptSensitiveDataOnly,
							passphraseForm.getPassphrase());
				}
			}
			else {
				if (consoleInfo.isProjectLevelResources()) {
					bytes = JMXHelper.getConfigMBean(usersession, request).exportProjects(refs, null);
				}
				else {
					bytes = JMXHelper.getConfigMBean(usersession, request).export(refs, consoleInfo.isIncludeDependencies(), EncryptionScope.NoEncryption, null);
				}
			}

			// A null or zero-length result counts as nothing exported and falls through to the
			// not-found message.
			if (bytes != null && bytes.length > 0) {
				session.setAttribute("exportData", bytes);
				session.setAttribute("exportFilename", "sbconfig.jar");
				session.setAttribute("closepopup", "yes");
				Utils.safeRedirect(request, response, request.getContextPath() + "/DownloadServlet");
				// Returning null tells Struts the redirect has already produced the response.
				return null;
			}
			status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_NOT_FOUND_EXCEPTION.get(request));
		}
		catch (NotFoundException ne) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_NOT_FOUND_EXCEPTION.get(request));
		}
		catch (Exception e) {
			status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.EXPORT_STATUS_EXCEPTION.get(request, e.toString()));
		}

		session.setAttribute("closepopup", "yes");
		if (status != null) {
			request.setAttribute("statusmessage", status);
		}

		return mapping.findForward("previous");
    }
}
