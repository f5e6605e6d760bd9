package com.bea.wli.sb.util;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Checks of configuration values that report what is wrong as diagnostics.
 */
public final class Assert
{
    private Assert()
    {
    }

    /**
     * Validates an XML value against its schema type; each error becomes a diagnostic of the given
     * severity (its location the XML error's object, when known). Returns whether it is valid.
     */
    public static boolean validateXML(XmlObject xml, Diagnostics diags, Diagnostic.Severity severity)
    {
        if (xml == null)
        {
            return true;
        }
        List<XmlError> errors = new ArrayList<XmlError>();
        if (xml.validate(new XmlOptions().setErrorListener(errors)))
        {
            return true;
        }
        boolean valid = true;
        for (XmlError e : errors)
        {
            if (e.getSeverity() != XmlError.SEVERITY_ERROR)
            {
                continue;
            }
            valid = false;
            Diagnostic.UserSeverity user = severity == Diagnostic.Severity.Valid
                ? Diagnostic.UserSeverity.Warning : Diagnostic.UserSeverity.Error;
            diags.add(new Diagnostic(severity, user, 0, e.getObjectLocation(), e.getMessage(), null));
        }
        return valid;
    }
}
