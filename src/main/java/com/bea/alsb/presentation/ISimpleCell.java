package com.bea.alsb.presentation;

/**
 * Table cell holding either a string or a UI object.
 */
public interface ISimpleCell
{
    SimpleCell.SimpleCellType getType();

    String getString();

    UIObject getUIObject();

    boolean isWrap();

    int getRowspan();

    void setRowspan(int rowSpan);

    boolean isRender();

    void setIsRender(boolean isRender);
}
