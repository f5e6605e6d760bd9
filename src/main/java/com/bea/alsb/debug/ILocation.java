package com.bea.alsb.debug;

import java.util.Map;

/**
 * A place in a debugged program: the model it belongs to, the resource it lies in and the
 * attributes that pin it down inside that resource.
 */
public interface ILocation {

	String modelID();

	Ref ref();

	Map<String, String> attributes();
}
