/*
 * Serves the upgrade page for an export jar in two passes. A request without the do parameter only
 * shows the page. A submit upgrades the uploaded bytes through the config service, puts the result
 * in the session and redirects to the download servlet. Any failure stays on the page, with a
 * message under the file field.
 */
package com.bea.alsb.console.deployment.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.deployment.Constants;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.forms.ImportRepositoryForm;
import com.bea.wli.config.impl.ConfigJars;
import com.bea.wli.sb.ALSBConfigService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the page of the upgrade of an export jar; when it is submitted ("do"), upgrades the jar the
 * user gave to the current version and hands it back to download, as an export does.
 */
public class UpgradeExportJarAction extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // Any value of do, even an empty one, counts as a submit; only its absence shows the bare
        // page.
        if (request.getParameter("do") == null) {
            return mapping.findForward("success");
        }
        ImportRepositoryForm iform = (ImportRepositoryForm) form;
        ValidationResult result = new ValidationResult();
        // A missing form, a missing upload and a zero-byte upload all get the same empty-file
        // message and never reach the upgrade.
        if (iform == null || iform.getFile() == null || iform.getFile().getFileSize() == 0) {
            result.addAttrMsg("file", DeploymentText.LABEL_EMPTY_FILE.get(request));
            // The page reads its messages from the vrslt attribute, so the error shows only if
            // this is set before forwarding.
            request.setAttribute("vrslt", result);
            return mapping.findForward("success");
        }
        byte[] bytes;
        try {
            bytes = ConfigJars.upgrade(ALSBConfigService.get().getConfigService(), iform.getFile().getFileData());
        }
        catch (Exception e) {
            // Any failure of the upgrade, not only a malformed jar, lands here and is shown with
            // the exception's text.
            result.addAttrMsg("file", DeploymentText.LABEL_INVALID_FILE.get(request, e.toString()));
            request.setAttribute("vrslt", result);
            return mapping.findForward("success");
        }
        HttpSession session = request.getSession();
        session.setAttribute(Constants.PARAM_EXPORT_DATA, bytes);
        // The uploaded file's name is kept, so the download offers the upgraded jar under the name
        // the user gave it.
        session.setAttribute(Constants.PARAM_EXPORT_FILENAME, iform.getFile().getFileName());
        Utils.safeRedirect(request, response, request.getContextPath() + "/DownloadServlet");
        // Null tells Struts the redirect has already answered the request, so no forward runs.
        return null;
    }
}
