/*
 * Two server states, Active and Inactive, with no further data.
 */
package com.bea.alsb.console.dashboard;

public enum ServerStates {
	Active,
	Inactive
}
