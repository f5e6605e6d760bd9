package com.bea.wli.sb.resources;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.util.Locale;

/**
 * Base of the validators of resource values, with the checks every resource type shares.
 */
public class ResourceValidator
{
    /**
     * Adds a diagnostic that blocks creation when the name is not a valid local name of a
     * resource.
     */
    public static void validateName(String name, Diagnostics diags, Locale locale)
    {
        StringBuilder reason = new StringBuilder();
        if (!Ref.validateResourceLocalNamePart(reason, name, locale))
        {
            diags.add(Diagnostic.mkCannotCreate(0, null,
                ResourceText.INVALID_RESOURCE_NAME.get(locale, name, reason.toString()), null));
        }
    }
}
