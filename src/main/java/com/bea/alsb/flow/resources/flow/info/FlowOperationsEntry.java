/*
 * Holds a flow's tracing flag, logging flag and log level. It is built from the operations config
 * with defaults for absent logging settings, from explicit values, or empty and filled through
 * setters. equals and hashCode compare the three fields with nulls allowed, so entries act as
 * values.
 */
package com.bea.alsb.flow.resources.flow.info;

import com.bea.alsb.flow.resources.config.LogLevels;
import com.bea.alsb.flow.resources.config.OperationsType;

import java.io.Serializable;

/**
 * Flow Operations entry
 */
public class FlowOperationsEntry implements Serializable {

	private static final long serialVersionUID = 7311162001174712806L;

	private Boolean         		 tracingEnabled;
	private Boolean         		 loggingEnabled;
	private LogLevels.Enum  		 loggingLevel;

	/** Default values */
	public static final boolean TRACING_ENABLED_DEFAULT    = false;
	public static final boolean LOGGING_ENABLED_DEFAULT    = true;
	public static final LogLevels.Enum LOG_SEVERITY_LEVEL_DEFAULT = LogLevels.DEBUG;

	public FlowOperationsEntry(OperationsType operations) {

		assert(operations != null);

		// Tracing is copied as the config returns it; no default is substituted here.
		Boolean tracingEnabled = operations.getTracingEnabled();
		// Logging starts enabled at DEBUG level, and each setting is replaced only when the config
		// explicitly sets it, e.g. a logging element with only a level keeps logging enabled.
		Boolean loggingEnabled = true;
		LogLevels.Enum loggingLevel = LOG_SEVERITY_LEVEL_DEFAULT;

		if (operations.isSetLogging()) {
			OperationsType.Logging logging = operations.getLogging();

			if (logging.isSetIsEnabled()) {
				loggingEnabled = logging.getIsEnabled();
			}
			if (logging.isSetLevel()) {
				loggingLevel = logging.getLevel();
			}
		}

		// Set common settings
		this.tracingEnabled = tracingEnabled;
		this.loggingEnabled = loggingEnabled;
		this.loggingLevel = loggingLevel;
	}

	public FlowOperationsEntry(Boolean tracingEnabled, Boolean loggingEnabled, LogLevels.Enum logLevel) {
		this.tracingEnabled = tracingEnabled;
		this.loggingEnabled = loggingEnabled;
		this.loggingLevel = logLevel;
	}

	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public FlowOperationsEntry() {
	}

	public Boolean isTracingEnabled() {
		return tracingEnabled;
	}

	public void setTracingEnabled(Boolean tracingEnabled) {
		this.tracingEnabled = tracingEnabled;
	}

	public Boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	public void setLoggingEnabled(Boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}

	public LogLevels.Enum getLoggingLevel() {
		return loggingLevel;
	}

	public void setLoggingLevel(LogLevels.Enum loggingLevel) {
		this.loggingLevel = loggingLevel;
	}

	@Override
	public int hashCode() {
		// Each field folds in as 37 times the running hash plus its own hash, with null adding 0;
		// all fields null gives 17 times 37 cubed, which is 861101.
		int hashcode = 17;

		hashcode = 37*hashcode + (tracingEnabled == null ? 0 : tracingEnabled.hashCode());
		hashcode = 37*hashcode + (loggingEnabled == null ? 0 : loggingEnabled.hashCode());
		hashcode = 37*hashcode + (loggingLevel == null ? 0 : loggingLevel.hashCode());

		return hashcode;
	}

	/**
	 * Null-safe comparison: two nulls are equal, a null and a non-null are not.
	 */
	private static boolean equals(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof FlowOperationsEntry)) {
			return false;
		}

		FlowOperationsEntry that = (FlowOperationsEntry) obj;

		// Compares the same three fields hashCode uses, so equal entries hash alike.
		return equals(this.tracingEnabled, that.tracingEnabled) && equals(this.loggingEnabled, that.loggingEnabled)
		       && equals(this.loggingLevel, that.loggingLevel);
	}
}
