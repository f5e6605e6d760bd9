/*
 * Registers the flow type under its type name and file extension, with resolvers for the logging
 * and tracing key values and for the work manager policy and operational settings environment
 * values.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.resources.flow.env.FlowOperationsEntryEnvValue;
import com.bea.alsb.flow.resources.flow.env.PolicyEnvValue;
import com.bea.alsb.flow.resources.flow.key.LoggingEnabledKeyValue;
import com.bea.alsb.flow.resources.flow.key.TracingEnabledKeyValue;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;

public class FlowTypeDefDescriptor extends DefaultTypeDefDescriptor {
  public FlowTypeDefDescriptor() {
    super("FLOW", ".flow");
    addKeyValueResolver(new LoggingEnabledKeyValue());
    addKeyValueResolver(new TracingEnabledKeyValue());
    
    addEnvValueResolver(new PolicyEnvValue());
    addEnvValueResolver(new FlowOperationsEntryEnvValue());    
  }
}
