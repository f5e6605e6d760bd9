package com.bea.alsb.presentation;

/**
 * One row of a simple table.
 */
public interface ISimpleRowObject
{
    ISimpleCell[] getCells();
}
