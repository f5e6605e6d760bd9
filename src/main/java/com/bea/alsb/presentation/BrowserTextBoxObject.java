/*
 * Holds the state of a text box paired with a resource browser: its text, display size, a type id,
 * an event flag and an optional ResourceQuery. UIFactory reads and writes its text under type code
 * 6, and its shorter builders default the size to 40 and the query to null.
 */
package com.bea.alsb.presentation;

import com.bea.wli.config.resource.ResourceQuery;

import java.io.Serializable;

public class BrowserTextBoxObject implements Constants, IBrowserTextBoxObject, Serializable
{
    private String         _value;
    private int            _size;
    private String         _typeId;
    private boolean        _hasEvent;
    private ResourceQuery  _resourceQuery;

    public BrowserTextBoxObject(String value, int size, String typeId, boolean hasEvent, ResourceQuery resourceQuery)
    {
        _value = value;
        _size = size;
        _typeId = typeId;
        _hasEvent = hasEvent;
        _resourceQuery = resourceQuery;
    }

    public int getType()
    {
        return 6;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String theValue)
    {
        _value = theValue;
    }

    public int getSize()
    {
        return _size;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    public boolean hasEvent()
    {
        return _hasEvent;
    }

    /**
     * Null when the object is built through any UIFactory.createBrowserTextBox overload that takes
     * no query.
     */
    public ResourceQuery getResourceQuery() {
        return _resourceQuery;
    }
}
