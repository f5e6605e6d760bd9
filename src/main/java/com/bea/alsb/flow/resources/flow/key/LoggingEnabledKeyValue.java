/*
 * Resolves the logging-enabled key of a flow: the explicitly set isEnabled value of its logging
 * config, otherwise true, the same default FlowOperationsEntry applies.
 */
package com.bea.alsb.flow.resources.flow.key;

import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.wli.sb.resources.KeyValueResolver;

/**
 * LoggingEnabled key values
 */
public class LoggingEnabledKeyValue implements KeyValueResolver<FlowResourceData> {

	public static final String NAME = "logging-enabled";

	public String getName() {
		return NAME;
	}

	public Object resolve(FlowResourceData flowData) {
		OperationsType operations = flowData.getOperations();
		if (operations != null) {
			OperationsType.Logging logging = operations.getLogging();
			if (logging != null && logging.isSetIsEnabled()) {
				return logging.getIsEnabled();
			}
		}

		// Reached when operations, the logging element or its isEnabled flag is absent.
		return true;
	}
}
