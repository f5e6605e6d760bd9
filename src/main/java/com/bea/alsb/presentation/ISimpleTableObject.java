package com.bea.alsb.presentation;

import java.util.List;

/**
 * Read-only table of simple rows (type code 10).
 */
public interface ISimpleTableObject extends UIObject
{
    String[] getHeaders();

    List getRows();

    String getWidth();
}
