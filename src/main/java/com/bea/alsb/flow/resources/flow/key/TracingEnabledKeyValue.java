/*
 * Resolves the tracing-enabled key of a flow from its operations config, returning the explicitly
 * set tracing flag or false when none is set.
 */
package com.bea.alsb.flow.resources.flow.key;

import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.wli.sb.resources.KeyValueResolver;

/**
 * TracingEnabled key values
 */
public class TracingEnabledKeyValue implements KeyValueResolver<FlowResourceData> {

	public static final String NAME = "tracing-enabled";

	public String getName() {
		return NAME;
	}

	public Object resolve(FlowResourceData flowData) {
		OperationsType operations = flowData.getOperations();
		if (operations != null && operations.isSetTracingEnabled()) {
			return operations.getTracingEnabled();
		}
		// False also matches FlowOperationsEntry's tracing default.
		return false;
	}
}
