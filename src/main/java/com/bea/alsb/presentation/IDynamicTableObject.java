package com.bea.alsb.presentation;

import java.util.List;

/**
 * Table of string rows whose cells are edited by text boxes or drop-down selects (type code 4).
 */
public interface IDynamicTableObject extends UIObject
{
    String[] getHeaders();

    UIObject[] getObjects();

    List<String[]> getRows();
}
