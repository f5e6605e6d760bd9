/*
 * Holds a file chooser's content as raw bytes and, optionally, as edited text, plus a size, row
 * and column counts for its text area and an event flag. UIFactory.getStringValue reads it under
 * type code 12. When the text area is hidden, it turns the bytes into a String with the platform
 * default charset. Otherwise it returns the string value.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

public class FileBrowserObject implements Constants, IFileBrowserObject, Serializable
{
    private byte[]  _value;
    /**
     * Only the seven-argument constructor or setStringValue fills this; the six-argument one
     * leaves it null, so with non-null bytes and the text area shown, getStringValue returns null.
     */
    private String  _stringValue;
    private int     _size;
    private boolean _hideTextArea = false;
    private int     _rowSize;
    private int     _columnSize;
    private boolean _hasEvent;

    public FileBrowserObject(byte[] value, int size, boolean hideTextArea, int rowSize, int columnSize, boolean hasEvent) {
        _value = value;
        _size = size;
        _hideTextArea = hideTextArea;
        _rowSize = rowSize;
        _columnSize = columnSize;
        _hasEvent = hasEvent;
    }

    public FileBrowserObject(byte[] value, String stringValue, int size, boolean hideTextArea, int rowSize, int columnSize, boolean hasEvent) {
        this(value, size, hideTextArea, rowSize, columnSize, hasEvent);
        _stringValue = stringValue;
    }

    public int getType()
    {
        return 12;
    }

    public byte[] getValue()
    {
        return _value;
    }

    public void setValue(byte[] newValue)
    {
        _value = newValue;
    }

    public String getStringValue()
    {
        return _stringValue;
    }

    public void setStringValue(String newValue)
    {
        _stringValue = newValue;
    }

    public int getSize()
    {
        return _size;
    }

    public boolean getHideTextArea()
    {
        return _hideTextArea;
    }

    public int getRowSize()
    {
        return _rowSize;
    }

    public int getColumnSize()
    {
        return _columnSize;
    }

    public boolean hasEvent()
    {
        return _hasEvent;
    }
}
