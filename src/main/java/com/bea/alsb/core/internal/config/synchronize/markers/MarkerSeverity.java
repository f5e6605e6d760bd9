/*
 * Ties each severity level to the workspace marker severity code that AbstractMarker writes and
 * MarkerUtils compares.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import org.eclipse.core.resources.IMarker;

public enum MarkerSeverity
{
	error(IMarker.SEVERITY_ERROR),
	warning(IMarker.SEVERITY_WARNING),
	info(IMarker.SEVERITY_INFO);
	
	private int _code;
	
	private MarkerSeverity(int code)
	{
		_code = code;
 	}
	
	public int getCode()
	{
		return _code;
	}
}
