package com.bea.alsb.debug.internal.channel;

import java.io.IOException;

/**
 * A packet connection between the debugger client and the debugger server.
 */
public interface IConnection {

	boolean isOpen();

	void close() throws IOException;

	/**
	 * Blocks until a whole packet (its length header included) has been read; an empty array
	 * means the other end closed the connection.
	 */
	byte[] readPacket() throws IOException;

	void writePacket(byte[] packet) throws IOException;
}
