/*
 * Runs commands from persisted named queues on a background poller thread started by the
 * constructor. queue appends a command. Each poll pass walks every queue name and runs commands
 * head-first, removing each one that completes or throws. A command that asks for retry stays at
 * the head for the next pass. Synchronization keeps queueing and polling from interleaving the
 * store's separate read and write transactions.
 */
package com.bea.alsb.alert.log.purger;

import com.bea.wli.config.ConfigService;

import java.util.Set;

import weblogic.i18n.logging.NonCatalogLogger;

public class ReliableCommandExecutor {

  private final PersistedQueue<Command> persistedQueues;
  private final NonCatalogLogger log;
  private final Thread poller;
  /**
   * Volatile so the poller sees shutdown; it is checked after each pass and at each loop turn, so
   * the thread may still finish a pass or one sleep first.
   */
  private volatile boolean isShutdown;

  private class PollerThread extends Thread {
    private final int pollingInterval;

    private PollerThread(int pollingInterval) {
      this.pollingInterval = pollingInterval;
    }

    @Override
    public void run() {
      while (!isShutdown) {
        try {
          // Failures of a whole pass are logged and the thread keeps polling.
          poll();
        } catch(Exception e) {
          log.error("Failed while polling queued commands", e);
        }
        if (isShutdown) {
          return;
        }
        try {
          // pollingInterval is the pause between passes in milliseconds.
          Thread.sleep(pollingInterval);
        } catch (InterruptedException e) {
          log.warning("Thread is interrupted. Poller thread is quitting.");
          return;
        }
      }
    }
  }

  public ReliableCommandExecutor(ConfigService configService, int pollingInterval) {
    this.persistedQueues = new PersistedQueue<Command>(configService);
    this.log = new NonCatalogLogger("CommandExecutor");
    
    this.poller = new PollerThread(pollingInterval);
    this.isShutdown = false;
    this.poller.start();
  }
  
  public void shutdown() {
    this.isShutdown = true;
  }

  public synchronized void queue(String queueName, Command command) {
    persistedQueues.add(queueName, command);
  }

  private synchronized void poll() {
    final Set<String> queueNames = persistedQueues.getQueueNames();
    for (String queueName : queueNames) {
      pollQueue(queueName);
    }
  }

  private synchronized void pollQueue(final String queueName) {
    while (true) {
      final Command command = persistedQueues.peek(queueName);
      if (command == null) {
        return;
      }
      boolean retry = false;
      try {
        retry = command.execute();
        // A retry stops this queue for the pass, so commands behind it wait; with [A, B] where A
        // returns true, neither runs until the next pass.
        if (!retry)
          persistedQueues.remove(queueName);
        else
          return;
      } catch (Exception e) {
        log.error("Failed while invoking command", e);
        // A command that throws is dropped after logging, not retried.
        persistedQueues.remove(queueName);
      }
    }
  }
}
