package com.bea.wli.sb.transports.util;

import com.bea.wli.sb.transports.ui.TransportUIError;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks of the fields of transport configuration pages.
 */
public final class UIBindingUtils
{
    private UIBindingUtils()
    {
    }

    /** Whether the text is a timeout in seconds: a whole number from 0 (no limit) to 32767. */
    public static boolean isValidTimeout(String timeout)
    {
        if (timeout == null)
        {
            return false;
        }
        try
        {
            return Short.parseShort(timeout.trim()) >= 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /** Adds the error of the field to the list (made when null); the list. */
    public static List<TransportUIError> addError(String field, String message, List<TransportUIError> errors)
    {
        if (errors == null)
        {
            errors = new ArrayList<TransportUIError>();
        }
        errors.add(new TransportUIError(field, message));
        return errors;
    }
}
