package com.bea.alsb.presentation;

/**
 * File upload field (type code 12): the raw bytes, and the edited text when the text area shows.
 */
public interface IFileBrowserObject extends UIObject
{
    byte[] getValue();

    void setValue(byte[] value);

    String getStringValue();

    void setStringValue(String value);

    int getSize();

    boolean getHideTextArea();

    int getRowSize();

    int getColumnSize();

    boolean hasEvent();
}
