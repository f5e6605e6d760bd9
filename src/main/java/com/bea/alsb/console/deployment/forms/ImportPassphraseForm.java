/*
 * Struts form bean that holds the passphrase used on import. validate always requires a non-empty
 * passphrase unless the request carries a "previous" or "cancel" parameter. A rejected passphrase
 * is cleared from the form. Unlike the export form, it has no confirmation field and no condition
 * about protection.
 */
package com.bea.alsb.console.deployment.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ImportPassphraseForm extends ActionForm {
    private String passphrase = null;

    public void resetFields() {
        passphrase = null;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
        // Either navigation parameter bypasses validation completely, so going back or cancelling
        // with an empty field produces no error.
        if (request.getParameter("previous") != null || request.getParameter("cancel") != null) {
            return null;
        }
        ConsoleActionErrors errors = new ConsoleActionErrors();
        validatePassphrase(errors, request);
        return errors.isEmpty() ? null : errors;
    }

    private void validatePassphrase(ConsoleActionErrors errors, HttpServletRequest request) {
        // The empty message is attached to the "passphrase" attribute, which is the same key the
        // export form uses.
        if (Utils.nullify(passphrase) == null) {
            errors.addAttrMsg("passphrase", DeploymentText.ERROR_PASSPHRASE_EMPTY.get(request));
            passphrase = null;
            return;
        }
    }
}
