/*
 * Holds a select control's options, its selected value, a display mode and an event flag under
 * type code 2. The selected value is a plain string that no method here compares with the options.
 * DynamicTableObject accepts a select as a cell editor only when its display mode is 0.
 */
package com.bea.alsb.presentation;

public class SelectObject implements UIObject, Constants, ISelectObject
{
    private Option [] _options;
    private String _selected;
    private int _displayMode;
    private boolean _hasEvent;

    public SelectObject(Option[] options, String selected, int displayMode, boolean hasEvent) {
        _options = options;
        _selected = selected;
        _displayMode = displayMode;
        _hasEvent = hasEvent;
    }

    public int getType()
    {
        return 2;
    }

    public Option[] getOptions()
    {
        return _options;
    }

    public String getSelectedValue()
    {
        return _selected;
    }

    public void setSelectedValue(String selected) {
        _selected = selected;
    }

    public int getDisplayMode() {
        return _displayMode;
    }

    public boolean hasEvent() {
        return _hasEvent;
    }
}
