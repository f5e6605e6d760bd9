package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageAggregator;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregates a List&lt;T&gt; into an aggregated object of type T.
 * The class supports separators which can be added in between or at the
 * end of each message.
 * 
 */
public abstract class MessageAggregatorImpl<T> implements MessageAggregator<T> {
  
  protected T              separator;
  
  protected boolean                    appendAtTheEnd;
  
  /**
   * Holds messages and separators interleaved in output order; each subclass's aggregate()
   * concatenates it as is.
   */
  protected List<T> messageList   = new ArrayList<T>();
  
  /**
   * Counts added messages only, not separator entries.
   */
  protected int                   messageCount  = 0;
  
  /**
   * @param separator
   *          A separator or divider usually inserted between messages that are
   *          aggregated into a single message
   * @param appendAtTheEnd
   *          A flag indicating whether the separator should be in between each
   *          2 subsequent messages or at the end of each message
   */
  public MessageAggregatorImpl(T separator, boolean appendAtTheEnd) {
    this.separator = separator;
    this.appendAtTheEnd = appendAtTheEnd;
  }
  
  /**
   * Adds a message to the aggregator
   * @param message the message to add
   * @return the number of messages aggregated
   */
  public int addMessage(T message) {
    // In between mode, a, b, c give a,S,b,S,c. In end mode they give a,S,b,S,c,S.
    if (!appendAtTheEnd && messageCount > 0) {
      messageList.add(separator);
    }
    
    messageList.add(message);
    
    if (appendAtTheEnd) {
      messageList.add(separator);
    }
    
    return ++messageCount;
  }
  
  /**
   * Returns the aggregated message from the aggregator
   * @return the aggregated message, or null if no message was added
   */
  public T getAggregatedMessage() {
    // This guard ensures aggregate() is reached only when at least one message was added.
    if (messageCount == 0) {
      return null;
    }
    
    return aggregate();
  }
  
  protected abstract T aggregate();

  public boolean isAppendAtTheEnd() {
    return this.appendAtTheEnd;
  }

  public int getMessageCount() {
    return this.messageCount;
  }

  public T getSeparator() {
    return this.separator;
  }
}
