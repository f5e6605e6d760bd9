package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * The message-driven bean of the applications the JMS transport generates (its env-entry
 * "service-ref" names the service): for a proxy, each message of its destination goes to the
 * proxy; for a business service, each response on its response queue goes to the request that
 * waits for it, by the response's correlation id.
 */
public class JmsInboundMDB implements MessageListener
{
    private static final Logger LOG = Logger.getLogger(JmsInboundMDB.class.getName());

    private final Ref _service;

    public JmsInboundMDB(Properties env)
    {
        _service = Ref.parseGlobalName(env.getProperty("service-ref"));
    }

    public void onMessage(Message message)
    {
        try
        {
            JmsTransportProvider provider = JmsTransportProvider.getInstance();
            JmsEndPoint ep = provider.getEndPoint(_service);
            if (ep == null)
            {
                LOG.warning("A JMS message came for " + _service + ", which has no JMS endpoint");
                return;
            }
            if (ep.isInbound())
            {
                TransportManagerHelper.getTransportManager().receiveMessage(new JmsInboundMessageContext(ep, message),
                    new TransportOptions());
                return;
            }
            JmsAsyncMessageTable table = provider.getAsyncMessageTable();
            JmsAsyncMessageTable.Entry waiting;
            synchronized (table)
            {
                waiting = table.remove(message.getJMSCorrelationID());
            }
            if (waiting == null)
            {
                JmsTransportProvider.debug("No request of " + _service + " waits for the response " + message.getJMSCorrelationID());
                return;
            }
            waiting.getContext().onResponse(message, waiting.getListener());
        }
        catch (Exception e)
        {
            LOG.log(Level.WARNING, "The JMS message for " + _service + " could not be processed: " + e.getMessage(), e);
        }
    }
}
