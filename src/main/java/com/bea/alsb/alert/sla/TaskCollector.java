/*
 * Moves interval contexts from the aggregator into a single-threaded executor, one at a time.
 * addTask queues a task under a lock and signals a condition. run() waits on that condition while
 * the queue is empty, then executeTasks polls one task, wraps it in a FutureTask and records it in
 * runningTasks until the task's own finally removes it. shutdown() stops the loop, cancels the
 * recorded futures, clears the queue and shuts down the executor.
 */
package com.bea.alsb.alert.sla;

import com.bea.wli.monitoring.statistics.aggregation.ExpirationContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class TaskCollector implements Runnable {

  /**
   * Seconds that addTask waits for the queue to accept a task.
   */
  private static final long TIMEOUT = 45L;
  private ExecutorService _e = null;
  private LinkedBlockingQueue<RuleEvaluationTask> _q = null;
  /**
   * Keyed by task id. Ids built by SlaAlertManager contain the tick, so a repeated tick id
   * replaces the earlier entry.
   */
  private ConcurrentHashMap<String, Future> runningTasks = null;
  private final SlaAlertManager slaAlertManager;
  private volatile boolean canExecute;
  private Lock _lock = new ReentrantLock();
  private Condition _newTaskCondition = _lock.newCondition();

  public TaskCollector(SlaAlertManager slaAlertManager) {
    this.slaAlertManager = slaAlertManager;
    // One worker thread, so interval evaluations run one after another in the order they were
    // submitted.
    _e = Executors.newSingleThreadExecutor();
    _q = new LinkedBlockingQueue<RuleEvaluationTask>();
    runningTasks = new ConcurrentHashMap<String, Future>(4);
    canExecute = true;
  }

  @Override
  public void run() {
    while (canExecute) {
      try {
        _lock.lock();
        // Each pass submits at most one queued task and waits only while the queue is empty; an
        // interrupt just leads to the next submit and loop check.
        while (canExecute && _q.isEmpty()) {
          _newTaskCondition.await();
        }
      }
      catch (InterruptedException ie) {
      }
      finally {
        _lock.unlock();
      }
      executeTasks();
    }
  }

  public void addTask(String id, Object document) throws Exception {
    try {
      _lock.lock();
      // The offer happens under the lock, and the signal is sent only if the task was actually
      // queued. The run loop releases this lock while it awaits.
      if (_q.offer(createTask(id, document), TIMEOUT, TimeUnit.SECONDS)) {
        _newTaskCondition.signalAll();
      }
    } finally {
      _lock.unlock();
    }
  }

  public void markTaskCompletion(String taskId) {
    runningTasks.remove(taskId);
  }

  public void executeTasks() {
    // Non-blocking. It returns null when the queue was emptied, for example by shutdown(), and
    // then nothing is submitted.
    RuleEvaluationTask t = _q.poll();
    if (t != null) {
      String id = t.getTaskId();
      // Wrapping the task in a FutureTask gives shutdown() a handle it can cancel with
      // interruption. The future's result is always null.
      FutureTask<Object> f = new FutureTask<Object>(t, null);
      runningTasks.put(id, f);
      _e.execute(f);
    }
  }

  private RuleEvaluationTask createTask(String id, Object document) {
    return new RuleEvaluationTask(slaAlertManager, this, id, document);
  }

  public void stopProcessing() {
    _lock.lock();
    try {
      // Clearing the flag and signalling under the lock wakes a waiting run loop. That loop makes
      // one more executeTasks call and then exits.
      canExecute = false;
      _newTaskCondition.signalAll();
    } finally {
      _lock.unlock();
    }
  }

  public void shutdown() {

    stopProcessing();

    // cancel(true) interrupts a task that is running and prevents one that has not started from
    // running.
    for (Map.Entry<String, Future> entry : this.runningTasks.entrySet()) {
      Future f = entry.getValue();
      if (f != null) {
        if (!f.isCancelled()) {
          f.cancel(true);
        }
      }
    }

    this.runningTasks.clear();

    this._q.clear();
    this._e.shutdown();
  }

  private static class RuleEvaluationTask implements Runnable {

    private final String taskId;
    private final Object document;
    private final TaskCollector collector;
    private final SlaAlertManager slaAlertManager;

    public RuleEvaluationTask(SlaAlertManager slaAlertManager, TaskCollector collector,
        String taskId, Object document) {
      this.taskId = taskId;
      this.document = document;
      this.collector = collector;
      this.slaAlertManager = slaAlertManager;
    }

    public String getTaskId() {
      return taskId;
    }

    /**
     * The finally removes this task's entry from runningTasks even when the cast or
     * intervalCompleted throws.
     */
    @Override
    public void run() {
      try {
        ExpirationContext ctx = (ExpirationContext) document;
        slaAlertManager.intervalCompleted(ctx);
      } finally {
        if (collector != null) {
          collector.markTaskCompletion(getTaskId());
        }
      }
    }
  }
}
