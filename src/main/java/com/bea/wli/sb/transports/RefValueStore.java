package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Values transports keep for the services of their endpoints between configuration changes (e.g.
 * the applications a JMS endpoint deployed), by service.
 */
public final class RefValueStore
{
    private static final Map<Ref, Object> VALUES = new ConcurrentHashMap<Ref, Object>();
    private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());

    private RefValueStore()
    {
    }

    /** Keeps the value for the service; keeping the same value again changes nothing. */
    public static void create(Ref ref, Object value) throws TransportException
    {
        Object kept = VALUES.putIfAbsent(ref, value);
        if (kept != null && !kept.equals(value))
        {
            throw new TransportException("A value is kept for " + ref + " already");
        }
    }

    /** The value kept for the service. */
    public static Object get(Ref ref) throws TransportException
    {
        Object v = VALUES.get(ref);
        if (v == null)
        {
            throw new TransportException("No value is kept for " + ref);
        }
        return v;
    }

    public static void update(Ref ref, Object value)
    {
        VALUES.put(ref, value);
    }

    public static void remove(Ref ref)
    {
        VALUES.remove(ref);
    }

    /** A name used by nothing else of this process. */
    public static String getUniqueName()
    {
        return "v" + COUNTER.incrementAndGet();
    }
}
