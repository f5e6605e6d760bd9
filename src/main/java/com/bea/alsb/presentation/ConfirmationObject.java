/*
 * Holds a confirmation message and whether it was accepted, under type code 5;
 * UIFactory.getStringValue reports it as "true" or "false", while UIFactory.setValue throws for
 * it.
 */
package com.bea.alsb.presentation;

public class ConfirmationObject implements UIObject, Constants, IConfirmationObject
{
    private String _message;
    private boolean _confirmed;

    public ConfirmationObject(String message, boolean confirmed) {
        _message = message;
        _confirmed = confirmed;
    }

    public int getType()
    {
        return 5;
    }

    public String getMessage() {
        return _message;
    }

    public boolean isConfirmed() {
        return _confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        _confirmed = confirmed;
    }
}
