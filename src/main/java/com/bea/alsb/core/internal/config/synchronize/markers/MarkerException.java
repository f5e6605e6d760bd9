/*
 * Exception that carries one or more markers for whoever catches it to apply or report.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import java.util.ArrayList;
import java.util.List;

public class MarkerException extends Exception
{
	private List<AbstractMarker> _markers;
	
	public MarkerException(final AbstractMarker marker)
	{
		assert(marker != null);
		_markers = new ArrayList<AbstractMarker>();
		_markers.add(marker);
	}
	
	public MarkerException(final List<AbstractMarker> list)
	{
		assert(list != null);
		// The given list is kept, not copied, so later changes to it show through getMarkers.
		_markers = list;
	}
	
	public List<AbstractMarker> getMarkers()
	{
		return _markers;
	}
}
