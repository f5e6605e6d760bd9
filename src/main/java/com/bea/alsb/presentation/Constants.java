package com.bea.alsb.presentation;

/**
 * Marker shared by the UI objects and their factory. The type codes themselves are the ints each
 * object's getType returns (0 text box ... 12 file browser), which UIFactory dispatches on.
 */
public interface Constants
{
}
