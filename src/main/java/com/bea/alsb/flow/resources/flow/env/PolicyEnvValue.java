/*
 * Maps the operations element's scheduler policy to the work manager environment value, using an
 * empty string for absence in both directions.
 */
package com.bea.alsb.flow.resources.flow.env;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.resources.EnvValueResolver;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

public class PolicyEnvValue implements EnvValueResolver<FlowEntryDocument.FlowEntry> {
  public static final ResourceEnvValueMetadata METADATA = new ResourceEnvValueMetadata(
      "Split-Join Work Manager",
      ResourceEnvValueMetadata.Category.environment,
      true,
      Constants.ENV_VALUE_POLICY_DESCRIPTION,
      Constants.ENV_VALUE_POLICY_NAME, null);

  public String getType() {
    return METADATA.getEnvValueType();
  }

  public NonQualifiedEnvValue getEnvValue(FlowEntryDocument.FlowEntry entry) {
    OperationsType operations = entry.getOperations();
    // This default is returned when there is no operations element or the policy is unset, so the
    // value is never null.
    String policy = "";
    if (operations != null && operations.isSetSchedulerPolicy())
      policy = operations.getSchedulerPolicy();
    
    return new NonQualifiedEnvValue(METADATA.getEnvValueType(), null, policy);
  }

  public void setEnvValue(FlowEntryDocument.FlowEntry entry, NonQualifiedEnvValue envValue) {
    String policy = (String)envValue.getValue();
    
    if (!entry.isSetOperations())
      entry.addNewOperations();

    // Creates the operations element if it is missing, so writing back the empty default for an
    // entry without one adds an operations element holding an empty policy.
    entry.getOperations().setSchedulerPolicy(policy == null? "": policy);
  }

}
