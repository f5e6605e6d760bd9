/*
 * Value object naming a configuration resource by type and name. Equality and hash code both
 * compare the two strings and treat null as a value of its own, so a Ref can serve as a hash map
 * key.
 */
package com.bea.alsb.debug;

/**
 * A resource of the configuration, named by its type id and full name.
 */
public class Ref {

	private String _type;
	private String _name;

	public Ref(String type, String name) {
		_type = type;
		_name = name;
	}

	public String type() {
		return _type;
	}

	public String name() {
		return _name;
	}

	@Override
	public int hashCode() {
		// A null part hashes as 0, so Ref(null, null) hashes to 0 and equals any other Ref(null,
		// null).
		return (_type == null ? 0 : _type.hashCode()) * 31 + (_name == null ? 0 : _name.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Ref) {
			Ref ref = (Ref) obj;
			return equal(_type, ref._type) && equal(_name, ref._name);
		}
		return false;
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return _type + " " + _name;
	}
}
