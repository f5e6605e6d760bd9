/*
 * A batch of MessageWrapper objects for the MessageWrapperBatch interface; the list is passed
 * straight to the MessageBatch superclass.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.MessageWrapperBatch;

import java.util.List;

public class MessageWrapperBatchImpl extends MessageBatch<MessageWrapper> implements MessageWrapperBatch {

    public MessageWrapperBatchImpl(List<MessageWrapper> messageList) {
        super(messageList);
    }


}
