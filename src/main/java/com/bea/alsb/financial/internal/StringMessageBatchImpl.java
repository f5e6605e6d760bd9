/*
 * A batch of String messages for the StringMessageBatch interface; the list goes straight to
 * MessageBatch.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.StringMessageBatch;

import java.util.List;

public class StringMessageBatchImpl extends MessageBatch<String> implements StringMessageBatch {

    public StringMessageBatchImpl(List<String> messageList) {
        super(messageList);
    }

}
