/*
 * Base checked exception for the console that, when given a cause, records that cause's message
 * and printed stack trace as strings at construction time through ExceptionHelper, so callers can
 * read them later from the two getters without walking the cause chain. The message-id and
 * localizer-class constructors store those two keys alongside; the two-string form records no
 * cause and sets both snapshots to empty strings rather than null.
 */
package com.bea.alsb.console.oam.dashboard.exceptions;

/**
 * <code>BaseConsoleException</code> provides a common base for all exception classes.
 */
public class BaseConsoleException extends Exception {
	protected Throwable nestedException;
	protected String messageId;
	protected String localizerClassName;
	protected String message;
	protected String originalExceptionMessage;
	protected String orignalExceptionStackTraceAsString;

	/**
	 * The constructors without a cause leave the snapshot fields null, unlike the two-string form
	 * further down.
	 */
	public BaseConsoleException() {
		super();
	}

	public BaseConsoleException(String message) {
		super(message);
	}

	public BaseConsoleException(String message, Throwable cause) {
		super(message, cause);
		this.nestedException = cause;
		// The message snapshot falls back to the cause's class name when its message is null or
		// blank. A null cause makes these helper calls throw NullPointerException, so every
		// cause-taking constructor needs a non-null cause.
		this.originalExceptionMessage = ExceptionHelper.generateExceptionMessage(cause);
		this.orignalExceptionStackTraceAsString = ExceptionHelper.generateExceptionStackTrace(cause);
	}

	public BaseConsoleException(Throwable cause) {
		super(cause);
		this.nestedException = cause;
		this.originalExceptionMessage = ExceptionHelper.generateExceptionMessage(cause);
		this.orignalExceptionStackTraceAsString = ExceptionHelper.generateExceptionStackTrace(cause);
	}

	public BaseConsoleException(final Throwable arg_throwable, final String arg_messageId, final String arg_localizerClazzName) {
		super(arg_throwable);
		this.messageId = arg_messageId;
		this.localizerClassName = arg_localizerClazzName;
		this.nestedException = arg_throwable;
		this.originalExceptionMessage = ExceptionHelper.generateExceptionMessage(arg_throwable);
		this.orignalExceptionStackTraceAsString = ExceptionHelper.generateExceptionStackTrace(arg_throwable);
	}

	public BaseConsoleException(final String arg_messageId, final String arg_localizerClazzName) {
		// The exception's own message is empty here, so getMessage returns an empty string; the id
		// survives only in messageId.
		super("");
		this.messageId = arg_messageId;
		this.localizerClassName = arg_localizerClazzName;
		this.originalExceptionMessage = "";
		this.orignalExceptionStackTraceAsString = "";
	}

	public String getMessage() {
		return super.getMessage();
	}

	public String getOriginalExceptionStackTrace() {
		return this.orignalExceptionStackTraceAsString;
	}

	public String getOriginalExceptionMessage() {
		return this.originalExceptionMessage;
	}
}
