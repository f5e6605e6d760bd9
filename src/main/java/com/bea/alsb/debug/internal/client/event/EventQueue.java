/*
 * First-in, first-out hand-off between the side that receives packets, which calls newEvent, and
 * consumers, which call remove. newEvent parses a packet through EventFactory and appends the
 * result, waking waiters. remove blocks on this object's monitor until an event arrives, the queue
 * is closed, or an optional timer thread marks a timeout. close marks the queue closed, drops
 * pending events and wakes waiters, which then throw ALSBDebuggerDisconnectedException. init must
 * run before newEvent, since it creates the factory.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.client.ALSBDebuggerDisconnectedException;
import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.event.IEventQueue;
import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.protocol.IEventPacketListener;
import com.bea.alsb.debug.internal.protocol.Packet;

import java.util.LinkedList;

/**
 * Event queue to collect incoming event from the debugger.
 * 
 */
public class EventQueue extends ALSBDebuggerObject implements IEventQueue, IEventPacketListener
{
  private LinkedList<IEvent> _events = new LinkedList<IEvent>();

  private EventFactory _factory;

  private boolean _closed;

  /**
   * Sleeps for the timeout in milliseconds, then sets its flag and notifies under the queue's
   * lock. If it is interrupted first it exits without setting the flag.
   */
  private class TimerThread extends Thread
  {
    /**
     * Written under the queue lock, and read through timedOut only from code holding that same
     * lock, so the lock makes the value visible across threads.
     */
    private boolean _timedOut = false;

    private long _timeout;

    public TimerThread(long timeout)
    {
      // Runs in the debugger's thread group, so the group interrupt in disconnect also ends a
      // pending timer.
      super(EventQueue.this.debugger().threadGroup(), "Oracle Service Bus Debugger Event Queue Timer");

      _timeout = timeout;
    }

    boolean timedOut()
    {
      return _timedOut;
    }

    public void run()
    {
      try
      {
        Thread.sleep(_timeout);

        synchronized (EventQueue.this)
        {
          _timedOut = true;

          EventQueue.this.notifyAll();
        }
      }
      catch (InterruptedException ignore)
      {
      }
    }
  }

  public EventQueue(ALSBDebugger debugger)
  {
    super(debugger);
  }

  public void init()
  {
    _factory = new EventFactory(debugger());
  }

  public IEvent remove() throws InterruptedException
  {
    // A timeout of zero means no timer is started and the call waits with no limit.
    return remove(0);
  }

  public synchronized IEvent remove(long timeout) throws InterruptedException
  {
    // Only checked when assertions are enabled. Otherwise a negative value starts no timer and
    // waits with no limit, like zero.
    assert (timeout >= 0);

    if (_closed)
    {
      throw new ALSBDebuggerDisconnectedException();
    }

    // A pending event is returned at once without starting a timer.
    if (!_events.isEmpty())
    {
      return _events.removeFirst();
    }

    TimerThread timer = null;

    if (timeout > 0)
    {
      timer = startTimerThread(timeout);
    }

    try
    {
      // The loop rechecks its condition after every wake-up, covering spurious wake-ups and events
      // taken by another consumer.
      while (shouldWait(timer))
      {
        wait();
      }

      // Interrupts the timer if this call was woken before it fired, so the timer thread does not
      // go on sleeping.
      stop(timer);
    }
    catch (InterruptedException ie)
    {
      stop(timer);
      throw ie;
    }

    // close clears the list, so an empty list together with the closed flag means disconnection,
    // while an empty list alone means the timer fired. For example, remove(500) with nothing
    // arriving returns null after about 500 ms.
    if (_events.isEmpty())
    {
      if (_closed)
      {
        throw new ALSBDebuggerDisconnectedException();
      }
      
      return null; // timeout
    }

    return _events.removeFirst();
  }

  /**
   * Parsing happens outside the lock, so a slow decode does not hold up consumers already waiting.
   */
  public void newEvent(Packet packet)
  {
    IEvent event = null;

    try
    {
      event = _factory.create(packet);
    }
    catch (Exception e)
    {
      // Return when invalid event found

      LoggerUtils.debug("Received invalid event", packet);

      // Any exception while decoding drops this packet after logging it, and the queue keeps
      // running.
      return;
    }

    if (event == null)
    {
      // Return when no event created
      return;
    }

    synchronized (this)
    {
      _events.add(event);

      // notifyAll rather than notify, because several consumers may be waiting and each must
      // recheck its own condition.
      notifyAll();
    }
  }

  public synchronized void close()
  {
    _closed = true;
    
    // Events still queued when the queue closes are discarded and never delivered.
    _events.clear();
    
    notifyAll();
  }

  private TimerThread startTimerThread(long timeout)
  {
    TimerThread timerthread = new TimerThread(timeout);

    // A daemon thread, so a pending timer does not keep the JVM alive.
    timerthread.setDaemon(true);

    timerthread.start(); // start the timer thread

    return timerthread;
  }

  private boolean shouldWait(TimerThread timerthread)
  {
    return (!_closed && _events.isEmpty() && (timerthread == null || !timerthread.timedOut()));
  }

  private void stop(TimerThread timerthread)
  {
    // A timer that has already fired has finished its work and needs no interrupt.
    if (timerthread != null && !timerthread.timedOut()) // stop the timer thread in case we were woken up
    {
      timerthread.interrupt();
    }
  }
}
