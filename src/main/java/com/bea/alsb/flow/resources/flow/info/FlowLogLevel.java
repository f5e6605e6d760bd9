package com.bea.alsb.flow.resources.flow.info;

/**
 * Enumeration of supported Log levels.
 */
public enum FlowLogLevel {

	/** disabled */
	disabled,

	/** error */
	error,

	/** warning */
	warning,

	/** info */
	info,

	/** debug */
	debug;

	public static FlowLogLevel get(String value) {
		// Null maps to debug, the most verbose level. Unknown names make valueOf throw
		// IllegalArgumentException.
		return value == null ? debug : valueOf(value);
	}

	/**
	 * Checks if logging is enabled.
	 * 
	 * @param level
	 *            log level
	 * @return true, if is log enabled
	 */
	public boolean isLogEnabled(FlowLogLevel level) {

		assert level != null;

		/* Logging is enabled only if neither level is disabled and the level is covered by the hierarchy of log levels. */
		if (this != disabled && level != disabled) {
			// Declaration order is the severity hierarchy, so reordering the constants changes
			// results. For example, warning enables error and warning but not info.
			return level.ordinal() <= this.ordinal();
		}

		return false;
	}
}
