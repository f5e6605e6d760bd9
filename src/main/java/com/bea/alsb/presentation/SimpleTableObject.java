/*
 * Holds headers, a list of SimpleRowObject rows and a width string under type code 10.
 * UIFactory.getStringValues flattens each row into strings, and createSimpleTableObject passes "0"
 * as the width when none is given.
 */
package com.bea.alsb.presentation;

import java.util.List;

public class SimpleTableObject implements UIObject, Constants, ISimpleTableObject
{
    private String[] _headers;
    private List<SimpleRowObject> _rows;
    private String _width;

    public SimpleTableObject(String[] headers, List<SimpleRowObject> rows, String width) {
        _headers = headers;
        _rows = rows;
        _width = width;
    }

    public int getType()
    {
        return 10;
    }

    public String[] getHeaders()
    {
        return _headers;
    }

    public List<SimpleRowObject> getRows()
    {
        return _rows;
    }

    public String getWidth()
    {
        return _width;
    }
}
