/*
 * Value object holding the host and port of the debug server. Equality and hash code both compare
 * the host (null allowed) and the port, so equal properties can share a map key.
 */
package com.bea.alsb.debug.client;

/**
 * Names the debug server to connect to: its host and port.
 */
public class ALSBDebuggerProperties {

	private String _host;
	private int _port;

	public ALSBDebuggerProperties(String host, int port) {
		_host = host;
		_port = port;
	}

	public String host() {
		return _host;
	}

	public int port() {
		return _port;
	}

	@Override
	public int hashCode() {
		// For example, a null host with port 7001 hashes to 7001.
		return (_host == null ? 0 : _host.hashCode()) * 31 + _port;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ALSBDebuggerProperties) {
			ALSBDebuggerProperties props = (ALSBDebuggerProperties) obj;
			return _port == props._port && (_host == null ? props._host == null : _host.equals(props._host));
		}
		return false;
	}

	@Override
	public String toString() {
		return "host:" + _host + " port:" + _port;
	}
}
