/*
 * Translates operational settings between the generic service operations entry and the
 * flow-specific entry. Only the tracing flag, the logging flag and the log level are carried
 * across. Every other field of the generic entry is filled with null, false, -1 or 0. Levels are
 * matched by name with the case changed, and a null level becomes DEBUG in both directions.
 */
package com.bea.alsb.flow.management.configuration;

import com.bea.alsb.flow.resources.config.LogLevels;
import com.bea.alsb.flow.resources.flow.info.FlowOperationsEntry;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;

class FlowOperationsEntryConverter {

	private FlowOperationsEntryConverter() {
		
	}
	
	static FlowOperationsEntry toFlowOperationsEntry(ServiceOperationsEntry source) {
		// The flow entry constructor takes tracing first, then logging, then the level.
		return new FlowOperationsEntry(source.isTracingEnabled(), source.isLoggingEnabled(), toLogLevelsEnum(source.getLogLevel()));
	}

	static ServiceOperationsEntry toServiceOperationsEntry(FlowOperationsEntry source) {
		return new ServiceOperationsEntry(null, 
										  source.isLoggingEnabled(), 
										  toLogSeverityLevel(source.getLoggingLevel()), 
										  null, 
										  null, 
										  null, 
										  null, 
										  null, 
										  false,
										  -1L, 
										  null, 
										  source.isTracingEnabled(), 
										  null, 
										  null, 
										  null,  
										  -1L,
										  -1, 
										  -1L, 
										  null, 
										  0, 
										  null, 
										  null, 
										  null);
	}
	
	private static LogSeverityLevel toLogSeverityLevel(LogLevels.Enum loggingLevel) {
		// The schema value's string is upper-cased to find the matching enum constant name. If no
		// constant matches, valueOf throws IllegalArgumentException.
		if (loggingLevel == null) {
			return LogSeverityLevel.DEBUG;
		}
		
		return LogSeverityLevel.valueOf(loggingLevel.toString().toUpperCase());
	}
	
	private static LogLevels.Enum toLogLevelsEnum(LogSeverityLevel logSeverityLevel) {
		// The reverse direction lower-cases the severity's value and looks it up with forString.
		if (logSeverityLevel == null) {
			return LogLevels.DEBUG;
		}
		
		return LogLevels.Enum.forString(logSeverityLevel.getValue().toLowerCase());
	}

}
