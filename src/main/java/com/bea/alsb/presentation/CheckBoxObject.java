/*
 * Holds a checkbox's value string, checked state and event flag under type code 1;
 * UIFactory.getStringValue reports the checked state as "true" or "false", not the value string.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

public class CheckBoxObject implements UIObject, Constants, ICheckBoxObject, Serializable
{
    private String _value;
    private boolean _checked;
    private boolean _hasEvent;

    public CheckBoxObject(String value, boolean checked, boolean hasEvent) {
        _value = value;
        _checked = checked;
        _hasEvent = hasEvent;
    }

    public int getType()
    {
        return 1;
    }

    public String getValue()
    {
        return _value;
    }

    public boolean ischecked()
    {
        return _checked;
    }

    /**
     * UIFactory.setValue calls this with true for any non-null string, including "false".
     */
    public void setChecked(boolean newValue)
    {
        _checked = newValue;
    }

    public boolean hasEvent()
    {
        return _hasEvent;
    }
}
