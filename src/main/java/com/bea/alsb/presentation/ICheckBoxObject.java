/*
 * Check box contract: the submitted value, a checked state that can be read and set, and a
 * hasEvent flag.
 */
package com.bea.alsb.presentation;

/**
 * Check box (type code 1).
 */
public interface ICheckBoxObject extends UIObject
{
    String getValue();

    boolean ischecked();

    void setChecked(boolean checked);

    boolean hasEvent();
}
