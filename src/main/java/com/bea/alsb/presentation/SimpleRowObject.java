/*
 * Wraps one SimpleTableObject row's cells; UIFactory turns it into a string array of the same
 * length.
 */
package com.bea.alsb.presentation;

public class SimpleRowObject implements ISimpleRowObject
{
    private SimpleCell[] _cells;

    public SimpleRowObject(SimpleCell[] cells)
    {
        _cells = cells;
    }

    public SimpleCell[] getCells()
    {
        return _cells;
    }
}
