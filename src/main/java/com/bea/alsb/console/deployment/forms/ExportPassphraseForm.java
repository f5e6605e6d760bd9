/*
 * Struts form bean that holds an export passphrase and its confirmation, and checks them only when
 * the export is to be protected. validate skips all checks if the request carries a "previous" or
 * "cancel" parameter. Otherwise it runs validatePassphrase only when the exportWithProtection
 * parameter equals "true". On either failure both fields are cleared, so the form no longer
 * carries the rejected values.
 */
package com.bea.alsb.console.deployment.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ExportPassphraseForm extends ActionForm {
    private String passphrase = null;
    private String confirmPassphrase = null;

    public void resetFields() {
        passphrase = null;
        confirmPassphrase = null;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getConfirmPassphrase() {
        return confirmPassphrase;
    }

    public void setConfirmPassphrase(String confirmPassphrase) {
        this.confirmPassphrase = confirmPassphrase;
    }

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
        if (request.getParameter("previous") != null || request.getParameter("cancel") != null) {
            return null;
        }
        ConsoleActionErrors errors = new ConsoleActionErrors();
        String protectExported = request.getParameter("exportWithProtection");
        // A missing parameter (null) counts as false, and the test is case-sensitive, so a value
        // such as "TRUE" also skips the passphrase checks.
        boolean requiresProtection = "true".equals(protectExported);
        if (requiresProtection) {
            validatePassphrase(errors, request);
        }
        // Returning null rather than an empty collection tells Struts that validation passed.
        return errors.isEmpty() ? null : errors;
    }

    private void validatePassphrase(ConsoleActionErrors errors, HttpServletRequest request) {
        // A passphrase that Utils.nullify maps to null is reported as empty, and the return below
        // skips the mismatch check so only one message is added.
        if (Utils.nullify(passphrase) == null) {
            errors.addAttrMsg("passphrase", DeploymentText.ERROR_PASSPHRASE_EMPTY.get(request));
            passphrase = null;
            confirmPassphrase = null;
            return;
        }
        // The passphrase is non-null here, so a null confirmation counts as a mismatch: "abc"
        // against null adds ERROR_PASSPHRASE_MISMATCH.
        if (!passphrase.equals(confirmPassphrase)) {
            errors.addAttrMsg("passphrase", DeploymentText.ERROR_PASSPHRASE_MISMATCH.get(request));
            passphrase = null;
            confirmPassphrase = null;
            return;
        }
    }
}
