/*
 * Keeps named FIFO queues durably in a configuration store, with each whole queue saved as one
 * value under its name. Every operation runs as a TransactionalTask on the config service's
 * transaction manager. Reads copy the stored value into a fresh ArrayDeque, and writes replace,
 * create or delete the stored entry. add and remove are a read followed by a separate write
 * transaction, so callers on the same queue must serialize them themselves. Checked exceptions
 * from a task are rethrown as RuntimeException, and runtime ones are rethrown unchanged.
 */
package com.bea.alsb.alert.log.purger;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.SimpleType;
import com.bea.wli.config.component.impl.SimpleTypeImpl;
import com.bea.wli.config.spi.SimpleTypeDef;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.config.transaction.TransactionalTask;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

/**
 * @param <T> has to implement Serializable
 */
class PersistedQueue<T> {

  /**
   * Store type definition for the queue entries; its default value representation decides how each
   * queue is persisted.
   */
  private static class PersistedQueueSimpleType extends SimpleTypeDef {
    private static final String TYPE_ID = "__internal..PersistedQueueSimpleTypeDef";

    private PersistedQueueSimpleType() {
      super(TYPE_ID, null);
    }

    @Override
    public ValueRepresentation getPersistedValueRepresentation() {
      return ValueRepresentation.DEFAULT;
    }
  }

  private final ConfigService configService;
  /**
   * Assigned inside the init transaction in the constructor and used by every later task.
   */
  private SimpleType store;

  public PersistedQueue(final ConfigService configService) {
    this.configService = configService;
    final TaskDescription desc = new TaskDescription("__internal..PersistedQueue.Init");
    final TransactionalTask initTask = new TransactionalTask(
      configService.getTransactionManager(), desc) {
      @Override
      protected Object execute(Object arg) throws Exception {
        store = new SimpleTypeImpl(configService.getConfigContext(null),
          new PersistedQueueSimpleType());
        store.init();
        return null;
      }
    };
    try {
      // Runs store creation and init synchronously, so any failure aborts construction.
      initTask.doExecute();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException();
    }
  }

  public void add(final String queueName, final T data) {
    // Appends to a copy of the stored queue and writes the whole queue back, so the first add for
    // a name creates its entry.
    Queue<T> queue = read(queueName);
    if (queue == null) {
      queue = new ArrayDeque<T>();
    }
    queue.add(data);
    update(queueName, queue);
  }

  @SuppressWarnings("unchecked")
  public Set<String> getQueueNames() {
    final TaskDescription desc = new TaskDescription("__internal..PersistedQueue.Read");
    final TransactionalTask task = new TransactionalTask(
      configService.getTransactionManager(), true, desc) {
      @Override
      protected Object execute(Object arg) throws Exception {
        // Copied into a HashSet so callers iterate a snapshot detached from the store; only names
        // with stored entries appear, and update deletes a queue's entry once it empties.
        return new HashSet<String>(store.getInstanceIds());
      }
    };
    try {
      return (Set<String>) task.doExecute();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public T peek(final String queueName) {
    // Returns null when the queue is empty or missing, since read gives an empty ArrayDeque in
    // that case.
    return read(queueName).peek();
  }

  public T remove(final String queueName) {
    Queue<T> queue = read(queueName);
    // ArrayDeque.remove throws NoSuchElementException on an empty queue, so callers check peek
    // first.
    final T data = queue.remove();
    update(queueName, queue);
    return data;
  }

  @SuppressWarnings("unchecked")
  private Queue<T> read(final String queueName) {
    final TaskDescription desc = new TaskDescription("__internal..PersistedQueue.Read");
    final TransactionalTask task = new TransactionalTask(
      configService.getTransactionManager(), true, desc) {
      @Override
      protected Object execute(Object arg) throws Exception {
        if (!store.exists(queueName)) {
          return new ArrayDeque<T>();
        }
        return new ArrayDeque<T>((Queue)store.getValue(queueName));
      }
    };
    try {
      return (Queue<T>) task.doExecute();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void update(final String queueName, final Queue<T> newValue) {
    final TaskDescription desc = new TaskDescription("__internal..PersistedQueue.Write");
    final TransactionalTask task = new TransactionalTask(
      configService.getTransactionManager(), false, desc) {
      @Override
      protected Object execute(Object arg) throws Exception {
        // An emptied queue is deleted rather than stored empty, which keeps getQueueNames down to
        // queues with work left.
        if (newValue.size() == 0) {
          if (store.exists(queueName)) {
            store.delete(queueName);
          }
        } else {
          if (!store.exists(queueName)) {
            store.create(queueName, newValue);
          } else {
            store.update(queueName, newValue);
          }
        }
        return null;
      }
    };
    try {
      task.doExecute();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
