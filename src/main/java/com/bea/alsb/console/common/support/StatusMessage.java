package com.bea.alsb.console.common.support;

public class StatusMessage {
	public static enum StatusCode {Error, Warning, Normal, Success}
	
	private StatusCode _code;
	private String _message;
	
	/**
	 * The code must not be null; the message may be.
	 */
	public StatusMessage(StatusCode code, String message)
	{		
		if (code == null) {
			throw new IllegalArgumentException("the status code is null");
		}
		_code = code;
		_message = message;
	}
	
	/**
	 * Copies both fields as they are. A null argument throws NullPointerException.
	 */
	public StatusMessage(StatusMessage message)
	{
		_code = message.getCode();
		_message = message.getMessage();
	}
	
	public StatusCode getCode() { return _code; }
	
	/**
	 * Returns the string message -- may return null should the data have been manually set to do so.
	 * @return String the mesage.
	 */
	public String getMessage() { return _message; }
}
