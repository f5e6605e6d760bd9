/*
 * Lists marker type ids; the same id both creates markers and later finds them again.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

public enum MarkerType
{
	conflict("com.bea.alsb.core.markers.conflict"),
	synchronizer("com.bea.alsb.core.markers.synchronizer");

	private String _id;
	
	private MarkerType(String id)
	{
		_id = id;
	}
	
	public String getId()
	{
		return _id;
	}
}
