/*
 * Severity names; their declaration order drives ordinal-based sorting, Error first, Trace last.
 */
package com.bea.alsb.console.dashboard;

public enum SeverityTypes {
	Error,
	Notice,
	Info,
	Emergency,
	Alert,
	Unknown,
	Overloaded,
	OK,
	Normal,
	Warning,
	Minor,
	Major,
	Critical,
	Fatal,
	Debug,
	Trace
}
