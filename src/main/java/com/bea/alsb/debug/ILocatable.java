package com.bea.alsb.debug;

/**
 * An object that sits at a location of the debugged program.
 */
public interface ILocatable {

	ILocation location();
}
