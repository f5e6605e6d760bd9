/*
 * Supplies button height and top offset values for laying out buttons.
 */
package com.bea.alsb.ui.common;

public interface IAlsbControlUtils {
    public int getButtonHeight();
    public int getButtonTopOffset();
}
