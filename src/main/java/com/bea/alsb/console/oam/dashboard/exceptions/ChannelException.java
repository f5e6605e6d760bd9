package com.bea.alsb.console.oam.dashboard.exceptions;

/**
 * Exception raised when a dashboard channel cannot read its source (the alert log, the services'
 * statistics).
 */
public class ChannelException extends BaseConsoleException {

	public ChannelException(Throwable cause) {
		super(cause);
	}
}
