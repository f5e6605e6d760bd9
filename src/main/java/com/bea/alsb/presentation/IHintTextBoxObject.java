package com.bea.alsb.presentation;

/**
 * Text box with a hint (type code 8).
 */
public interface IHintTextBoxObject extends ITextBoxObject
{
    String getHint();

    void setHint(String hint);
}
