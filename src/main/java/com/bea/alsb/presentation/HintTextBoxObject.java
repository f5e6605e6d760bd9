/*
 * A TextBoxObject that is always editable and carries a hint string; it reports type code 8, which
 * UIFactory.getStringValue reads but UIFactory.setValue rejects.
 */
package com.bea.alsb.presentation;

public class HintTextBoxObject extends TextBoxObject implements IHintTextBoxObject
{
    private String _theHint;

    public HintTextBoxObject(String value, String hintValue, int size)
    {
        super(value, size, false);
        _theHint  = hintValue;
    }

    public int getType()
    {
        return 8;
    }

    public void setHint(String moreHints)
    {
        _theHint = moreHints;
    }

    public String getHint()
    {
        return _theHint;
    }
}
