/*
 * Struts form bean for uploading a customization file, with a flag that selects session-specific
 * mode instead. Validation rejects a missing file name, a stream that cannot be opened and a
 * zero-size file, and it attaches each message to the file field.
 */
package com.bea.alsb.console.customization.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class SelectCustomizationFileForm extends ActionForm {
    protected FormFile file = null;
    protected boolean sessionSpecific = false;

    public FormFile getFile() {
        return file;
    }

    public void setFile(FormFile file) {
        this.file = file;
    }

    public boolean getSessionSpecific() {
        return sessionSpecific;
    }

    public void setSessionSpecific(boolean sessionSpecific) {
        this.sessionSpecific = sessionSpecific;
    }

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
        ConsoleActionErrors errors = new ConsoleActionErrors();
        validateFile(errors, request);
        // Returns null rather than an empty collection when there are no errors.
        return errors.isEmpty() ? null : errors;
    }

    private void validateFile(ConsoleActionErrors errors, HttpServletRequest request) {
        try {
            // throws FileNotFoundException
            if (Utils.nullify(file.getFileName()) == null) {
                errors.addAttrMsg("file",
                        CustomizationText.MSG_FILE_NOT_SPECIFIED.get(request));
            } else {
                // Opening and closing the stream checks that the upload can be read; a
                // FileNotFoundException here leads to the not-found message.
                InputStream in = file.getInputStream();
                if (in != null) {
                    in.close();
                }
                // False when no stream came back, so the empty-file check applies only to a file
                // that opened.
                if ((in instanceof InputStream) && (file.getFileSize() == 0)) {
                    errors.addAttrMsg("file", CustomizationText.MSG_FILE_IS_EMPTY.get(request));
                }
            }
        } catch (FileNotFoundException notFound) {
            errors.addAttrMsg("file", CustomizationText.MSG_FILE_NOT_FOUND.get(request, file.getFileName()));
        } catch (Exception ex) {
            // Any other failure reports its own exception message on the file field.
            errors.addAttrMsg("file", ex.getMessage());
        }
    }

    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        // Cleared before the form is filled so that an unchecked box, which the browser does not
        // submit, reads as false.
        sessionSpecific = false;
    }
}
