/*
 * Holds a multi-line text field's text, column count, row count and read-only flag under type code
 * 7, which UIFactory reads and writes as plain text. HintTextAreaObject extends it and overrides
 * the type code.
 */
package com.bea.alsb.presentation;

public class TextAreaObject implements UIObject, Constants, ITextAreaObject
{
    private String _value;
    private int    _cols;
    private int    _numRows;
    private boolean _readOnly;

    /**
     * getNumCols returns cols; UIFactory.createTextArea passes its size argument here.
     */
    public TextAreaObject(String value, int cols, int numRows, boolean readOnly)
    {
        _value   = value;
        _cols    = cols;
        _numRows = numRows;
        _readOnly = readOnly;
    }

    public int getType()
    {
        return 7;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String theValue)
    {
        _value = theValue;
    }

    public int getNumCols()
    {
        return _cols;
    }

    public int getNumRows()
    {
        return _numRows;
    }

    public boolean getReadOnly()
    {
        return _readOnly;
    }

}
