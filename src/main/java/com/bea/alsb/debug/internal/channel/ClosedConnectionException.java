package com.bea.alsb.debug.internal.channel;

import com.bea.alsb.debug.internal.Messages;

import java.io.IOException;

/**
 * Thrown when a connection is used after it has been closed.
 */
public class ClosedConnectionException extends IOException {

	public ClosedConnectionException() {
		super(Messages.CHANNEL_CLOSED_CONNECTION.get());
	}
}
