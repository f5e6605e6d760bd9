/*
 * A TextAreaObject that also carries a hint string and reports type code 11 instead of 7, so
 * UIFactory reads its text through the hint-text-area branch.
 */
package com.bea.alsb.presentation;

public class HintTextAreaObject extends TextAreaObject implements IHintTextAreaObject
{
    private String _hint;

    public HintTextAreaObject(String value, String hintValue, int size, int numRows, boolean readOnly)
    {
        super(value, size, numRows, readOnly);
        _hint  = hintValue;
    }

    public int getType()
    {
        return 11;
    }

    public String getHint()
    {
        return _hint;
    }

    public void setHint(String moreHints)
    {
        _hint = moreHints;
    }
}
