package com.bea.alsb.presentation;

import java.util.List;

/**
 * Table of expandable rows (type code 9).
 */
public interface IExpandableTableObject extends UIObject
{
    List getRows();

    String getCheckboxDescription();
}
