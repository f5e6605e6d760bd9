/*
 * Imports the already-uploaded jar with the passphrase the user typed. It takes the jar's default
 * import plan from the config MBean, applies the choices kept in session attribute importInfo,
 * sets the passphrase and runs the import. Result items go to session attribute result and a
 * status message goes to the request, both for the finish page that FinishImportAction handles. A
 * wrong passphrase returns to the entry page instead of finishing.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.deployment.forms.ImportPassphraseForm;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.security.encryption.PBE_Exception;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EnterImportPassphraseAction extends Action {

    public ActionForward execute(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response) throws Exception {
		String usersession = JMXHelper.getSessionForCurrentUser();
		HttpSession session = request.getSession();

		if (request.getParameter("previous") != null) {
        	return mapping.findForward("previous");
		}

		if (request.getParameter("cancel") != null) {
			// Cancel clears the import choices that LoadImportFileAction stored.
			session.removeAttribute("importInfo");
        	return mapping.findForward("cancel");
		}

		ImportPassphraseForm passphraseForm = (ImportPassphraseForm) session.getAttribute("passphraseForm");

		if (passphraseForm == null) {
			passphraseForm = new ImportPassphraseForm();
			session.setAttribute("passphraseForm", passphraseForm);
		}

		StatusMessage status = null;
		Collection resultItems = null;
		ImportExportInfo consoleInfo = (ImportExportInfo) session.getAttribute("importInfo");

		try {
			ConfigMBean mbean = JMXHelper.getConfigMBean(usersession, request);
			ImportPlan plan = mbean.getUploadedJarInfo().getDefaultImportPlan();
			// The plan is updated with the console choices and given the passphrase before
			// importUploaded receives it.
			plan = ImportExportHelper.updateImportPlan(plan, consoleInfo);
			plan.setPassphrase(passphraseForm.getPassphrase());

			ImportResult result = mbean.importUploaded(plan);
			// When the result is null, both resultItems and status stay null, so the finish page
			// gets neither items nor a message.
			if (result != null) {
				resultItems = ImportExportHelper.getImportResultItems(request, result);
				status = ImportExportHelper.getImportStatus(request, result);
			}
		}
		catch (PBE_Exception ee) {
			// Bad passphrase entered, send message and allow re-entry of passphrase
			ValidationResult result = new ValidationResult();
            result.addAttrMsg("passphrase",
                              DeploymentText.IMPORT_INVALID_PASSPHRASE.get(request));

            // The message is attached to the passphrase attribute, and the error forward is used
            // instead of finish; importInfo stays in the session so the user can retry.
            request.setAttribute("vrslt", result);
			return mapping.findForward("error");
		}
		catch (Exception e) {
			// Any other failure still goes to finish, with resultItems left null.
			status = new StatusMessage(StatusMessage.StatusCode.Error, DeploymentText.IMPORT_STATUS_EXCEPTION.get(request, e.toString()));
		}

		session.setAttribute("result", resultItems);
        request.setAttribute("statusmessage", status);
        return mapping.findForward("finish");
    }
}
