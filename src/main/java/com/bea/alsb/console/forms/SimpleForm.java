/*
 * Generic Struts form bean that carries an uploaded file together with a location name. It
 * performs no validation of its own.
 */
package com.bea.alsb.console.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class SimpleForm extends ActionForm {
    protected FormFile file = null;
    protected String fullLocationName;

    public FormFile getFile() {
        return file;
    }

    public void setFile(FormFile file) {
        this.file = file;
    }

    public String getFullLocationName() {
        return fullLocationName;
    }

    public void setFullLocationName(String fullLocationName) {
        this.fullLocationName = fullLocationName;
    }

    /**
     * This always returns null, so Struts accepts a missing or empty upload here. Any such check
     * falls to the code that reads the form.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return null;
    }
}
