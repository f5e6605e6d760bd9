/*
 * Logging action: an expression plus a level and a message, both held as plain strings.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface ILoggingAction extends IXQueryExpressionBaseAction, IExtensionAssignOperationChild {
	
	/**
	 * Level strings; WARN's value is "warning", not "warn", and setLogLevel accepts any String.
	 */
	public static final String DEBUG = "debug";
	public static final String WARN = "warning";
	public static final String INFO = "info";
	public static final String ERROR = "error";

	String getLogLevel();
	String getLogMessage();
	void setLogLevel(String value);
	void setLogMessage(String value);
	
}
