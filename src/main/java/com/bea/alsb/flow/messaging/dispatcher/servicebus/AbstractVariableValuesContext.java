/*
 * Exposes the cache-related variables of one message. "operation" is set at construction, while
 * "body" and "header" are filled lazily: the first lookup of either one calls prepare, which hands
 * the payload to the subclass's preparePayload, and setBody and setHeader store what it derives.
 * Names that were never set return null, and no variable is reported as streamed.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.pipeline.PipelineException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

abstract class AbstractVariableValuesContext implements VariableValuesContext
{
  private static final Set<String> PAYLOAD_VARIABLES = new HashSet<String>(
    Arrays.asList("body", "header")
  );

  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final XmlObject payload;
  /**
   * Guards preparation so that it runs at most once per instance, whichever payload variable is
   * read first.
   */
  private boolean prepared = false;

  AbstractVariableValuesContext(String operation, XmlObject payload)
  {
    this.payload = payload;
    variables.put("operation", operation);
  }

  /**
   * The flag is set before the null check, so a context with no payload skips preparation on every
   * later lookup and body and header stay null.
   */
  private void prepare() {
    prepared = true;
    if (payload == null) {
      return;
    }

    preparePayload(payload);
  }

  abstract void preparePayload(XmlObject payload);

  void setBody(XmlObject body) {
    variables.put("body", body);
  }

  void setHeader(XmlObject body) {
    variables.put("header", body);
  }

  public Object getVariableValue(String varName) throws PipelineException {
    // Only "body" and "header" trigger preparation, so reading "operation" never touches the
    // payload; this path has no synchronization.
    if (PAYLOAD_VARIABLES.contains(varName) && !prepared) {
      prepare();
    }

    return variables.get(varName);
  }

  public boolean isVariableStreamed(String varName){
    return false;
  }
}
