/*
 * Counts the messages in flight to one service and keeps the rest in a FIFO queue. The count and
 * the queue are guarded by this ServiceThrottle's lock, which all of its MessageThrottles share.
 * acquire grants a slot, queues the message (scheduling its expiry when a time to live is set) or
 * refuses it. release hands a freed slot to the head of the queue, and resume then sends that
 * message through the callback bound by init. A queued message leaves the queue either through
 * release or through expire, whichever removes it first.
 */
package com.bea.wli.sb.transports.throttling;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.messages.TransportKernelCatalog;
import com.bea.wli.sb.service.ServiceStats;
import com.bea.wli.sb.service.handlerchain.handlers.LoadBalanceFailover;
import com.bea.wli.sb.services.ThrottlingType;
import com.bea.wli.sb.services.dispatcher.callback.CallbackOptions;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.FaultMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.sources.StringSource;
import com.bea.wli.sb.transports.TransportManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The throttling of one business service, from its operational settings: at most "capacity"
 * messages in flight; the messages over it wait in a queue of at most "maxQueueLength" (none: they
 * are refused) until a message in flight ends, or until their time to live (milliseconds, 0: no
 * limit) is over, when they fail. The time a message waited counts as the service's throttling
 * time.
 */
public class ServiceThrottle
{
    private static final Logger LOG = Logger.getLogger(ServiceThrottle.class.getName());
    /**
     * A single daemon thread runs the expiries of every throttle, so pending expiries don't keep
     * the JVM alive.
     */
    private static final ScheduledExecutorService EXPIRY = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "throttling-expiry");
        t.setDaemon(true);
        return t;
    });

    private final Ref _ref;
    private final ServiceStats _stats;
    private final long _capacity;
    private final int _maxQueueLength;
    private final long _timeToLive;
    /**
     * Guarded, together with _queue, by this ServiceThrottle's monitor.
     */
    private int _inFlight;
    private final Deque<MessageThrottle> _queue = new ArrayDeque<MessageThrottle>();

    public ServiceThrottle(Ref ref, ThrottlingType settings, ServiceStats stats)
    {
        _ref = ref;
        _stats = stats;
        // Unset values become 0. With capacity 0 no message is let through at once, and with
        // maxQueueLength 0 none can wait either, so every acquire is refused. An unset time to
        // live means queued messages never expire.
        _capacity = settings.isSetCapacity() ? settings.getCapacity() : 0;
        _maxQueueLength = settings.isSetMaxQueueLength() ? settings.getMaxQueueLength() : 0;
        _timeToLive = settings.isSetTimeToLive() ? settings.getTimeToLive() : 0;
    }

    /** Whether the settings throttle the service. */
    public static boolean isEnabled(ThrottlingType settings)
    {
        // Null settings or an unset flag count as disabled.
        return settings != null && settings.isSetIsEnabled() && settings.getIsEnabled();
    }

    /** The throttle of one message, with the operation it is sent with (or null). */
    public Throttle newThrottle(String operation)
    {
        return new MessageThrottle(operation);
    }

    private final class MessageThrottle implements Throttle
    {
        private final String _operation;
        private LoadBalanceFailover.LoadBalanceFailoverHelper _helper;
        private boolean _granted;
        private boolean _released;
        private long _queuedAt;

        MessageThrottle(String operation)
        {
            _operation = operation;
        }

        public void init(DispatchCallback callback)
        {
            // The callback must be a LoadBalanceFailoverHelper, or the cast throws
            // ClassCastException. It is used both to resend the message and to fail it.
            _helper = (LoadBalanceFailover.LoadBalanceFailoverHelper) callback;
        }

        public void acquire() throws ThrottlingException
        {
            synchronized (ServiceThrottle.this)
            {
                // A message already granted, including one granted from the queue by release,
                // passes without taking another slot.
                if (_granted)
                {
                    return;
                }
                if (_inFlight < _capacity)
                {
                    _inFlight++;
                    _granted = true;
                    return;
                }
                // Example: with capacity 2, maxQueueLength 3, two messages in flight and three
                // waiting, size 3 >= 3, so the message is refused.
                if (_queue.size() >= _maxQueueLength)
                {
                    throw new ThrottlingException(ThrottlingException.Status.NOQUEUE,
                                                  TransportKernelCatalog.throttledServiceOverloaded(_ref.getLocalName()).getText());
                }
                _queue.addLast(this);
                // The queue time starts here; resume or expire later adds it to the throttling
                // time.
                _queuedAt = System.currentTimeMillis();
            }
            if (_timeToLive > 0)
            {
                // Scheduled outside the lock. The expiry does nothing if release has already taken
                // the message off the queue.
                EXPIRY.schedule(this::expire, _timeToLive, TimeUnit.MILLISECONDS);
            }
            throw new ThrottlingException(ThrottlingException.Status.QUEUED, "Queued by the throttling of " + _ref);
        }

        public void release()
        {
            MessageThrottle next;
            synchronized (ServiceThrottle.this)
            {
                // Only a message that was granted and not yet released frees a slot. A second
                // release, or a release for a queued or refused message, does nothing.
                if (!_granted || _released)
                {
                    return;
                }
                _released = true;
                _inFlight--;
                next = _queue.pollFirst();
                if (next == null)
                {
                    return;
                }
                // The slot passes straight to the next message: _inFlight drops and rises again,
                // so the count is unchanged, and no other acquire can take the slot in between.
                _inFlight++;
                next._granted = true;
            }
            // Sent outside the lock, so the send does not block other acquires and releases.
            next.resume();
        }

        /** A queued message goes: it is sent now. */
        private void resume()
        {
            _stats.getTimeCounter("Transport.throttling-time").add(System.currentTimeMillis() - _queuedAt);
            try
            {
                _helper.sendMessageToServiceAsync(null);
            }
            catch (Throwable t)
            {
                LOG.log(Level.FINE, "The queued message to " + _ref + " could not be sent", t);
                // A failed resend fails the message and then frees its slot for the next queued
                // message.
                fail(TransportManager.TRANSPORT_ERROR_GENERIC, String.valueOf(t.getMessage()));
                release();
            }
        }

        /** The message's time to live is over: it fails if it is still queued. */
        private void expire()
        {
            synchronized (ServiceThrottle.this)
            {
                // Only a message still in the queue expires; one that release has already given a
                // slot is left alone.
                if (!_queue.remove(this))
                {
                    return;
                }
            }
            _stats.getTimeCounter("Transport.throttling-time").add(System.currentTimeMillis() - _queuedAt);
            _stats.messageDone(_operation, 0, true);
            fail(TransportManager.TRANSPORT_ERROR_THROTTLING_EXPIRED,
                 TransportKernelCatalog.throttledMessageExpired(_ref.getLocalName()).getText());
        }

        private void fail(String code, String message)
        {
            // The fault carries the message text both as its plain-text payload and as its
            // description, along with the given error code.
            FaultMessage fault = new FaultMessageImpl(null, new StringSource(message, "text/plain"), code, message);
            _helper.handleFault(new DefaultCallbackContext<FaultMessage>(fault, new CallbackOptions()));
        }
    }
}
