/*
 * Struts form bean that carries an uploaded configuration file. Its validate method rejects a
 * request with no upload or with an upload of zero bytes. It has no bypass for navigation
 * parameters.
 */
package com.bea.alsb.console.deployment.forms;

import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Action form to hold deployment configuration import form
 *
 */
public class ImportRepositoryForm extends ActionForm {
    protected FormFile file = null;

    public FormFile getFile() {
        return file;
    }

    public void setFile(final FormFile file) {
        this.file = file;
    }

    public ActionErrors validate(final ActionMapping actionMapping, final HttpServletRequest request) {
         // A fresh error collection is built on every call, so errors from an earlier request
         // never carry over.
         final ConsoleActionErrors errors = new ConsoleActionErrors();
         validateFile(errors, request);
        return errors.isEmpty() ? null : errors;
    }

    private void validateFile(final ConsoleActionErrors errors, final HttpServletRequest request) {
        // The null check comes first, so getFileSize is only called on an actual upload. Both an
        // absent file and a zero-byte file produce the same LABEL_EMPTY_FILE message on the "file"
        // attribute.
        if (file == null || file.getFileSize() == 0) {
            errors.addAttrMsg("file", DeploymentText.LABEL_EMPTY_FILE.get(request));
        }
    }
}
