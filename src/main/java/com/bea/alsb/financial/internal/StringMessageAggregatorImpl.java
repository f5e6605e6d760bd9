package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.StringMessageAggregator;

public class StringMessageAggregatorImpl extends MessageAggregatorImpl<String> implements
    StringMessageAggregator {

  /**
   * @param separator
   *          The separator used to divide the aggregated message
   * @param appendAtTheEnd
   *          A boolean specifying whether the separator should occur at the end
   *          or between each 2 subsequent messages
   */
  public StringMessageAggregatorImpl(String separator, boolean appendAtTheEnd) {
    super(separator, appendAtTheEnd);
  }

  @Override
  protected String aggregate() {
    // Separators are already entries in messageList, so joining the entries in order produces the
    // full batch.
    StringBuilder sb = new StringBuilder();
    for (String message : messageList) {
      sb.append(message);
    }
    return sb.toString();
  }
}
