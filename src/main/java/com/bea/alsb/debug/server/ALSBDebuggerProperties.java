/*
 * Holds the debugger's port. Two property objects are equal exactly when their ports match, and
 * the port itself is the hash code, so equal objects hash alike.
 */
package com.bea.alsb.debug.server;

public class ALSBDebuggerProperties {
    
	private int _port;

    public ALSBDebuggerProperties(int port) {
    	_port = port;
    }
    
    public int port() {
    	return _port;
    }
    
    @Override
    public int hashCode() {
    	return _port;
    }
    
    @Override
    public boolean equals(Object obj) {
    	if(obj == this) {
    		return true;
    	}
    	else if(obj instanceof ALSBDebuggerProperties) {
    		ALSBDebuggerProperties props = (ALSBDebuggerProperties)obj;
    		return _port == props._port;
    	}
    	return false;
    }
    
    @Override
    public String toString() {
    	// Port 7001 prints as port:7001.
    	return "port:" + _port;
    }    
}
