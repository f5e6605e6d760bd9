/*
 * Holds a fixed list of messages behind an unmodifiable view and walks it with a cursor that next
 * advances and rewind resets; removal is refused.
 */
package com.bea.alsb.financial.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only iterator over a fixed list of messages.
 */
class MessageBatch<T> implements Iterator<T> {
  
  private List<T> messageList;
  
  private int              cursor = 0;

  public MessageBatch(List<T> messageList) {
    if (messageList == null) {
      throw new IllegalArgumentException("Null array of messageList not allowed");
    }
    
    // The view blocks changes made through this batch, but changes the caller makes to the
    // original list still show through.
    this.messageList = Collections.unmodifiableList(messageList);
  }
  
  public List<T> getMessageList() {
    return this.messageList;
  }

  public int getCursor() {
    return this.cursor;
  }

  public int getSize() {
    return this.messageList.size();
  }

  /**
   * Returns the position before the reset, that is, how many messages had been read.
   */
  public int rewind() {
    int cursor = this.cursor;
    this.cursor = 0;
    
    return cursor;
  }

  public T next() {
    if (!hasNext()) {
      throw new IllegalStateException("Already at the end");
    }
    
    return messageList.get(cursor++);
  }

  public boolean hasNext() {
    return cursor < getSize();
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    throw new UnsupportedOperationException("This iterator is immutable, no removal can be performed");
  }
}
