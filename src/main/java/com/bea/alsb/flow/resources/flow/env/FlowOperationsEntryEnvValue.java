/*
 * Exposes a flow entry's operations element as one operational environment value and applies such
 * a value back as a partial update.
 */
package com.bea.alsb.flow.resources.flow.env;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.info.FlowOperationsEntry;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.resources.EnvValueResolver;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.resources.ResourceText;

public class FlowOperationsEntryEnvValue implements EnvValueResolver<FlowEntryDocument.FlowEntry> {
  public static final ResourceEnvValueMetadata METADATA = new ResourceEnvValueMetadata(
      "Service Operational Settings",
      ResourceEnvValueMetadata.Category.operational,
      true,
      ResourceText.SERVICE_OPERATIONAL_VALUE_DESC,
      ResourceText.SERVICE_OPERATIONAL_VALUE_NAME, null);

  public String getType() {
    return METADATA.getEnvValueType();
  }

  public NonQualifiedEnvValue getEnvValue(FlowEntryDocument.FlowEntry entry) {
    OperationsType operations = entry.getOperations();
    if (operations != null)
    {
      FlowOperationsEntry flowOperationsEntry = new FlowOperationsEntry(operations);
      return new NonQualifiedEnvValue(METADATA.getEnvValueType(), null, flowOperationsEntry);
    }
    // A missing operations element means no value at all, unlike PolicyEnvValue, which returns an
    // empty string in that case.
    return null;
  }

  public void setEnvValue(FlowEntryDocument.FlowEntry entry, NonQualifiedEnvValue envValue) {
    FlowOperationsEntry newValues = (FlowOperationsEntry)envValue.getValue();

    // A null value leaves the entry untouched. Otherwise only the non-null fields are applied, so
    // unset fields keep their current settings.
    if (newValues == null)
      return;
    
    if (!entry.isSetOperations())
      entry.addNewOperations();

    OperationsType operations = entry.getOperations();
    
    if (newValues.isTracingEnabled() != null)
      operations.setTracingEnabled(newValues.isTracingEnabled());
    // The logging element is created only when a logging field is present. For example, tracing
    // true with both logging fields null sets tracing alone and adds no logging element.
    if (newValues.isLoggingEnabled() != null || newValues.getLoggingLevel() != null) {
      if (!operations.isSetLogging())
        operations.addNewLogging();
      if (newValues.isLoggingEnabled() != null)
        operations.getLogging().setIsEnabled(newValues.isLoggingEnabled().booleanValue());
      if (newValues.getLoggingLevel() != null)
        operations.getLogging().setLevel(newValues.getLoggingLevel());
    }
  }
}
