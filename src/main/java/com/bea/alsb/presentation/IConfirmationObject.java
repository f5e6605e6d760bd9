package com.bea.alsb.presentation;

/**
 * Yes/no confirmation prompt (type code 5).
 */
public interface IConfirmationObject extends UIObject
{
    String getMessage();

    boolean isConfirmed();

    void setConfirmed(boolean confirmed);
}
