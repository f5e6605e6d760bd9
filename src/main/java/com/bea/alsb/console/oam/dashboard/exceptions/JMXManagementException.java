/*
 * Signals a failure while managing through JMX MBeans; each constructor passes its arguments
 * unchanged to BaseConsoleException, so the cause snapshots, message-id fields and non-null-cause
 * requirement behave exactly as they do there.
 */
package com.bea.alsb.console.oam.dashboard.exceptions;

/**
 * Exception raised when an error occurs during management via MBeans (JMX).
 */
public class JMXManagementException extends BaseConsoleException {
	
	public JMXManagementException() {
		super();
	}

	public JMXManagementException(String message) {
		super(message);
	}

	public JMXManagementException(String message, Throwable cause) {
		super(message, cause);
	}

	public JMXManagementException(Throwable cause) {
		super(cause);
	}
	
	public JMXManagementException(final Throwable arg_throwable, final String arg_messageId, final String arg_localizerClazzName) {
		super(arg_throwable, arg_messageId, arg_localizerClazzName);
	}		
}
