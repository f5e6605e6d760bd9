/*
 * Byte-array batch of split messages, read in order through the inherited MessageBatch cursor.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.BinaryMessageBatch;

import java.util.List;

public class BinaryMessageBatchImpl extends MessageBatch<byte[]> implements
    BinaryMessageBatch {

  public BinaryMessageBatchImpl(List<byte[]> messageList) {
    super(messageList);
  }

}
