package com.bea.wli.sb.service;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The counts of the runtime of one service: messages sent over its transport, transport errors,
 * and the time its responses took.
 */
public class ServiceStats
{
    /** A count. */
    public static class Counter
    {
        private final AtomicLong _count = new AtomicLong();

        public void increment()
        {
            _count.incrementAndGet();
        }

        public long get()
        {
            return _count.get();
        }
    }

    /** A sum of elapsed times and their number. */
    public static class TimeCounter
    {
        private final AtomicLong _total = new AtomicLong();
        private final AtomicLong _count = new AtomicLong();

        public void add(long millis)
        {
            _total.addAndGet(millis);
            _count.incrementAndGet();
        }

        public long getTotal()
        {
            return _total.get();
        }

        public long getCount()
        {
            return _count.get();
        }
    }

    private final Counter _messages = new Counter();
    private final Counter _errors = new Counter();
    private final TimeCounter _responseTime = new TimeCounter();

    public Counter getTransportMessageCounter()
    {
        return _messages;
    }

    public Counter getTransportErrorCounter()
    {
        return _errors;
    }

    public TimeCounter getResponseTimeCounter()
    {
        return _responseTime;
    }
}
