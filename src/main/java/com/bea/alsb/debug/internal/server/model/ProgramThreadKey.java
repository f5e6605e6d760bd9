package com.bea.alsb.debug.internal.server.model;

/**
 * Program thread key.
 * <p>
 * Identifies a program thread by a unique integer id.
 * 
 */
public class ProgramThreadKey {
    /** Internal counter */
    private static int _UID = 1;
    
    /** Unique id for this key. Immutable. */
    private final int _ID;
    
    /** Default id generator. */
    public ProgramThreadKey() {
        _ID = uniqID();
    }

    /** Creates a key with a given internal id. */
    public ProgramThreadKey(int id) {
        // This id is not drawn from the counter, so it can equal the id of a generated key. Such
        // keys then compare equal.
        _ID = id;
    }

    /** Internal id. */
    public int id() {
        return _ID;
    }

    /** Synchronized uniq id generator. */
    private static synchronized int uniqID() {
        // Synchronized so concurrent constructors never get the same id. Ids start at 1; past
        // Integer.MAX_VALUE the int wraps to negative values.
        return _UID++;
    }
    
    @Override
    public int hashCode() {
        return _ID;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProgramThreadKey) {
        	// Equality and hash depend only on the id, so new ProgramThreadKey(5) finds the map
        	// entry of a generated key with id 5.
        	return (_ID == ((ProgramThreadKey) obj)._ID);
        }
        return false;
    }
    
    @Override
    public String toString() {
        return "thread:" + _ID;
    }
}
