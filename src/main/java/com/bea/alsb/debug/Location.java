/*
 * Holds one point in a debugged model as a model ID, a Ref and string attributes. The attribute
 * map is exposed only through a read-only view. equals matches any ILocation whose three parts are
 * equal, and toString renders the parts for display.
 */
package com.bea.alsb.debug;

import java.util.Collections;
import java.util.Map;

public class Location implements ILocation {

	//
	// Fields
	//
	
	private String _modelID;
	private Ref _ref;
	private Map<String,String> _attributes;
	
	
	//
	// Constructor
	//
	
	public Location(String modelID, Ref ref, Map<String,String> attributes) {
		_modelID = modelID;
		_ref = ref;
		// The read-only view wraps the caller's map rather than copying it, so later changes to
		// that map still show through; a null map throws here.
		_attributes = Collections.unmodifiableMap(attributes);
	}

	
	public Ref ref() {
		return _ref;
	}

	public Map<String, String> attributes() {
		return _attributes;
	}

	public String modelID() {
		return _modelID;
	}

	@Override
	public int hashCode() {
		// Leaving out the model ID still agrees with equals, since equal locations always have
		// equal attributes and refs.
		return _attributes.hashCode() ^ _ref.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		
		if (obj == this) {
			return true;
		}
		if (obj instanceof ILocation) {
			ILocation loc = (ILocation) obj;
			return _modelID.equals(loc.modelID()) && _ref.equals(loc.ref()) && _attributes.equals(loc.attributes());
		}
		return false;
	}

	@Override
	public String toString() {
		
		StringBuilder strbuf = new StringBuilder();
		strbuf.append("Location: model = ").append(_modelID);
		strbuf.append("  ref = ").append(_ref.type()).append(" ").append(_ref.name());
		strbuf.append("  attributes:");
		for (Map.Entry<String, String> entry : _attributes.entrySet()) {
			strbuf.append(" <").append(entry.getKey()).append('=').append(entry.getValue()).append('>');
		}
		
		return strbuf.toString();
	}
}
