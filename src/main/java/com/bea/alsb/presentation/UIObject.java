/*
 * Exposes the integer type code that UIFactory switches on to choose a cast and a string
 * conversion.
 */
package com.bea.alsb.presentation;

public interface UIObject
{
    int getType();
}
