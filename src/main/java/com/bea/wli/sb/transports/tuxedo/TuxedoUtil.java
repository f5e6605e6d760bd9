package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XBeanUtils;

import java.net.URI;

import org.apache.xmlbeans.XmlObject;

/**
 * What the Tuxedo transport reads of its endpoints and URIs: {@code tuxedo:SERVICE} calls a
 * service; {@code tuxedoq:QSPACE/QUEUE?replyq=QUEUE&replyqspace=QSPACE&failureq=QUEUE} puts the
 * request on a queue and, when a reply queue is named, takes the reply from it (from the same queue
 * space unless another is named).
 */
public final class TuxedoUtil
{
    public static final String TUXEDO_SCHEME = "tuxedo";
    public static final String TUXEDO_QUEUE_SCHEME = "tuxedoq";

    private TuxedoUtil()
    {
    }

    public static String newMessageId()
    {
        return Guid.generateGuid();
    }

    /** The Tuxedo part of the endpoint's configuration (one with no settings when it has none). */
    public static TuxedoEndPointConfiguration getTuxedoConfig(EndPointConfiguration config) throws TransportException
    {
        XmlObject xbean = config.getProviderSpecific();
        if (xbean instanceof TuxedoEndPointConfiguration)
        {
            return (TuxedoEndPointConfiguration) xbean;
        }
        if (xbean == null)
        {
            return TuxedoEndPointConfiguration.Factory.newInstance();
        }
        try
        {
            return (TuxedoEndPointConfiguration) XBeanUtils.parse(xbean, TuxedoEndPointConfiguration.type);
        }
        catch (Exception e)
        {
            throw new TransportException("Invalid Tuxedo endpoint configuration: " + e.getMessage(), e);
        }
    }

    /** The request metadata in its Tuxedo form. */
    public static TuxedoRequestMetaData getTuxedoRequestMetaData(XmlObject rmdXML) throws Exception
    {
        if (rmdXML instanceof TuxedoRequestMetaData)
        {
            return (TuxedoRequestMetaData) rmdXML;
        }
        if (rmdXML == null)
        {
            return TuxedoRequestMetaData.Factory.newInstance();
        }
        return (TuxedoRequestMetaData) XBeanUtils.parse(rmdXML, TuxedoRequestMetaData.type);
    }

    /** Fills the queues the queue URI names. */
    public static TuxedoQService parseQService(URI uri, TuxedoQService q) throws TransportException
    {
        String ssp = uri.getSchemeSpecificPart();
        String query = null;
        int ix = ssp.indexOf('?');
        if (ix >= 0)
        {
            query = ssp.substring(ix + 1);
            ssp = ssp.substring(0, ix);
        }
        int slash = ssp.indexOf('/');
        if (slash <= 0 || slash == ssp.length() - 1)
        {
            throw new TransportException("A Tuxedo queue URI names a queue space and a queue: " + uri);
        }
        q.setSendQSpace(ssp.substring(0, slash));
        q.setSendQName(ssp.substring(slash + 1));
        if (query != null)
        {
            for (String p : query.split("&"))
            {
                int eq = p.indexOf('=');
                String name = eq < 0 ? p : p.substring(0, eq);
                String value = eq < 0 ? "" : p.substring(eq + 1);
                if ("replyq".equals(name))
                {
                    q.setReceiveQName(value);
                }
                else if ("replyqspace".equals(name))
                {
                    q.setReceiveQSpace(value);
                }
                else if ("failureq".equals(name))
                {
                    q.setFailureQName(value);
                }
                else
                {
                    throw new TransportException("Unknown parameter " + name + " of the Tuxedo queue URI " + uri);
                }
            }
        }
        return q;
    }
}
