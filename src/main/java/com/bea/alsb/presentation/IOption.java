package com.bea.alsb.presentation;

/**
 * One choice of a select: the submitted value and the text shown for it.
 */
public interface IOption
{
    String getValue();

    String getFormattedValue();

    String getType();
}
