package com.bea.alsb.presentation;

/**
 * Choice among options (type code 2). Display mode 0 is a drop-down list, 1 radio buttons.
 */
public interface ISelectObject extends UIObject
{
    Option[] getOptions();

    String getSelectedValue();

    void setSelectedValue(String selected);

    int getDisplayMode();

    boolean hasEvent();
}
