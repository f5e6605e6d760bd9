/*
 * Groups ExpandableRowObject rows with a checkbox description string under type code 9.
 * UIFactory's getStringValue, getStringValues and setValue have no case for 9 and throw
 * IllegalStateException for it.
 */
package com.bea.alsb.presentation;

import java.util.List;

public class ExpandableTableObject implements UIObject, Constants, IExpandableTableObject
{
    private List<ExpandableRowObject> _rows;
    private String _checkboxDescription;

    public ExpandableTableObject(List<ExpandableRowObject> rows, String checkboxDescription) {
        _rows = rows;
        _checkboxDescription = checkboxDescription;
    }

    public int getType()
    {
        return 9;
    }

    public List<ExpandableRowObject> getRows() {
        return _rows;
    }

    public String getCheckboxDescription()
    {
        return _checkboxDescription;
    }
}
