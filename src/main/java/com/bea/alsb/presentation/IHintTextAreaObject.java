package com.bea.alsb.presentation;

/**
 * Text area with a hint (type code 11).
 */
public interface IHintTextAreaObject extends ITextAreaObject
{
    String getHint();

    void setHint(String hint);
}
