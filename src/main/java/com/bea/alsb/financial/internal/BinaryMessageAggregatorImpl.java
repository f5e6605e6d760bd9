package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.BinaryMessageAggregator;

public class BinaryMessageAggregatorImpl extends MessageAggregatorImpl<byte[]> implements
    BinaryMessageAggregator {

  /**
   * Running total of the bytes the aggregated array needs, separators included. It must always
   * equal the sum of the lengths of the entries in messageList.
   */
  private int   byteCount = 0;

  /**
   * @param separator
   *          The separator used to divide the aggregated message
   * @param appendAtTheEnd
   *          A boolean specifying whether the separator should occur at the end
   *          or between each 2 subsequent messages
   */
  public BinaryMessageAggregatorImpl(byte[] separator, boolean appendAtTheEnd) {
    super(separator, appendAtTheEnd);
  }

  @Override
  public int addMessage(byte[] message) {
    // This mirrors the superclass rule and must run before super.addMessage increments
    // messageCount. For example, two 3-byte messages with a 1-byte separator between them give 7.
    if (!appendAtTheEnd && messageCount > 0) {
      byteCount += separator.length;
    }
    
    byteCount += message.length;
    
    if (appendAtTheEnd) {
      byteCount += separator.length;
    }
    
    return super.addMessage(message);
  }

  @Override
  protected byte[] aggregate() {
    // Separators are already entries in messageList, so copying the entries in order produces the
    // full batch.
    byte[] bytes = new byte[byteCount];
    int byteInx = 0;
    for (byte[] message : messageList) {
      System.arraycopy(message, 0, bytes, byteInx, message.length);
      byteInx += message.length;
    }
    
    return bytes;
  }

  public int getByteCount() {
    return this.byteCount;
  }
}
