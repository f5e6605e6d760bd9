package com.bea.alsb.presentation;

import java.io.Serializable;

/**
 * A validation error of a form: the name of the field it belongs to (null for the whole form) and
 * its message. A confirmation error asks the user to confirm instead of failing: the form adds a
 * confirmation field under the error's name.
 */
public class UIError implements Serializable
{
    private String _name;
    private String _message;
    private boolean _confirmation;

    public UIError(String name, String message)
    {
        this(name, message, false);
    }

    public UIError(String name, String message, boolean confirmation)
    {
        _name = name;
        _message = message;
        _confirmation = confirmation;
    }

    public String getName()
    {
        return _name;
    }

    public String getMessage()
    {
        return _message;
    }

    public boolean isConfirmation()
    {
        return _confirmation;
    }
}
