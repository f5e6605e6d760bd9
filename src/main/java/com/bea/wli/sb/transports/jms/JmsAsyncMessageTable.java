package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transportdiags.CorrelationEntryType;
import com.bea.wli.sb.transportdiags.CorrelationTableDiagnosticsType;
import com.bea.wli.sb.transports.TransportSendListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outbound JMS requests waiting for their response, by correlation id: each with the service
 * it went to, the time it was sent and the listener the response goes to.
 */
public class JmsAsyncMessageTable
{
    /** A request waiting for its response. */
    public static final class Entry
    {
        private final Ref _service;
        private final long _sent = System.currentTimeMillis();
        private final TransportSendListener _listener;
        private final JmsOutboundMessageContext _context;

        Entry(Ref service, TransportSendListener listener, JmsOutboundMessageContext context)
        {
            _service = service;
            _listener = listener;
            _context = context;
        }

        public TransportSendListener getListener()
        {
            return _listener;
        }

        public JmsOutboundMessageContext getContext()
        {
            return _context;
        }
    }

    private final Map<String, Entry> _entries = new ConcurrentHashMap<String, Entry>();

    public void put(String correlationId, Ref service, TransportSendListener listener, JmsOutboundMessageContext context)
    {
        _entries.put(correlationId, new Entry(service, listener, context));
    }

    /** The request of the correlation id, which no longer waits; null when none waits. */
    public Entry remove(String correlationId)
    {
        return _entries.remove(correlationId);
    }

    public void getDiagnostics(CorrelationTableDiagnosticsType diag)
    {
        diag.setSize(_entries.size());
        for (Map.Entry<String, Entry> e : _entries.entrySet())
        {
            CorrelationEntryType c = diag.addNewEntry();
            c.setCorrelationId(e.getKey());
            if (e.getValue()._service != null)
            {
                c.setService(e.getValue()._service.getFullName());
            }
            c.setSentTime(e.getValue()._sent);
        }
    }

    /** Fails the requests still waiting. */
    public void shutdown()
    {
        for (Map.Entry<String, Entry> e : _entries.entrySet())
        {
            Entry entry = _entries.remove(e.getKey());
            if (entry != null && entry._listener != null)
            {
                entry._listener.onError(entry._context, com.bea.wli.sb.transports.TransportManager.TRANSPORT_ERROR_GENERIC,
                    "The JMS transport shut down before the response came");
            }
        }
    }
}
