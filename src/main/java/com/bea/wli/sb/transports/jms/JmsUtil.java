package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelperImpl;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.util.DeploymentUtils;
import com.bea.wli.sb.util.XBeanUtils;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.xmlbeans.XmlObject;

/**
 * What the JMS transport reads of its endpoints: the JMS part of the configuration, the JNDI names
 * a JMS URI ({@code jms://host:port/factory/destination}) gives, the JNDI lookups of factories and
 * destinations, the response pattern and the applications an endpoint deploys.
 */
public final class JmsUtil
{
    /** How many response queues the responses of outbound requests come back on. */
    public enum ResponseQueues
    {
        NONE, SINGLE, MULTIPLE
    }

    private static final String JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";

    private JmsUtil()
    {
    }

    /** The JMS part of the endpoint configuration (one with no settings when it has none). */
    public static JmsEndPointConfiguration getJmsConfig(EndPointConfiguration config) throws TransportException
    {
        XmlObject xbean = config.getProviderSpecific();
        if (xbean instanceof JmsEndPointConfiguration)
        {
            return (JmsEndPointConfiguration) xbean;
        }
        if (xbean == null)
        {
            return JmsEndPointConfiguration.Factory.newInstance();
        }
        try
        {
            return (JmsEndPointConfiguration) XBeanUtils.parse(xbean, JmsEndPointConfiguration.type);
        }
        catch (Exception e)
        {
            throw new TransportException("Invalid JMS endpoint configuration: " + e.getMessage(), e);
        }
    }

    public static boolean isJMSCorrelationIDPattern(JmsInboundPropertiesType in)
    {
        return in != null && in.getResponseRequired()
            && (!in.isSetResponsePattern() || JmsResponsePatternEnum.JMS_CORRELATION_ID.equals(in.getResponsePattern()));
    }

    public static boolean isJMSMessageIDPattern(JmsInboundPropertiesType in)
    {
        return in != null && in.getResponseRequired() && JmsResponsePatternEnum.JMS_MESSAGE_ID.equals(in.getResponsePattern());
    }

    public static boolean isJMSCorrelationIDPattern(JmsOutboundPropertiesType out)
    {
        return out != null && out.getResponseProperties() != null && out.getResponseProperties().isSetCorrelationIdProperties();
    }

    public static boolean isJMSMessageIDPattern(JmsOutboundPropertiesType out)
    {
        return out != null && out.getResponseProperties() != null && out.getResponseProperties().isSetMessageIdProperties();
    }

    /** Whether outbound requests get responses, on one queue or on one per request URI. */
    public static ResponseQueues getResponseQueues(JmsOutboundPropertiesType out)
    {
        if (isJMSCorrelationIDPattern(out))
        {
            return out.getResponseProperties().getCorrelationIdProperties().isSetMultipleEntries()
                ? ResponseQueues.MULTIPLE : ResponseQueues.SINGLE;
        }
        if (isJMSMessageIDPattern(out))
        {
            return out.getResponseProperties().getMessageIdProperties().isSetMultipleEntries()
                ? ResponseQueues.MULTIPLE : ResponseQueues.SINGLE;
        }
        return ResponseQueues.NONE;
    }

    private static String[] path(URI uri)
    {
        String p = uri.getPath() == null ? "" : uri.getPath();
        if (p.startsWith("/"))
        {
            p = p.substring(1);
        }
        return p.split("/", 2);
    }

    /** The JNDI name of the connection factory of a JMS URI. */
    public static String getFactoryJndiName(URI uri)
    {
        return path(uri)[0];
    }

    /** The JNDI name of the destination of a JMS URI. */
    public static String getDestinationJndiName(URI uri)
    {
        String[] p = path(uri);
        return p.length > 1 ? p[1] : null;
    }

    /** Whether the JMS URI names the JMS servers of this bus (no host of its own). */
    public static boolean isLocalJMSProvider(URI uri)
    {
        return uri.getHost() == null || uri.getHost().length() == 0;
    }

    /** The JMS URI in its canonical form. */
    public static String getCanonicalURI(String uri) throws TransportException
    {
        try
        {
            return new URI(uri.trim()).normalize().toString();
        }
        catch (URISyntaxException e)
        {
            throw new TransportException("Invalid JMS URI " + uri, e);
        }
    }

    /** Looks a JNDI name up with the provider of the JMS URI, as the service account's user. */
    public static Object jndiLookup(URI uri, String name, ServiceAccountRef sa, boolean isSecure, int jndiTimeout)
        throws NamingException, TransportException
    {
        Hashtable<String, Object> env = new Hashtable<String, Object>();
        if (!isLocalJMSProvider(uri))
        {
            env.put(Context.INITIAL_CONTEXT_FACTORY, JNDI_FACTORY);
            env.put(Context.PROVIDER_URL, (isSecure ? "t3s://" : "t3://") + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : ""));
        }
        if (jndiTimeout > 0)
        {
            env.put("weblogic.jndi.requestTimeout", Long.valueOf(jndiTimeout * 1000L));
        }
        if (sa != null)
        {
            try
            {
                Ref ref = XmlRefHelper.toRef(sa);
                UsernamePassword up = TransportManagerHelperImpl.getServiceAccountRuntimeManager().getUsernamePasswordCredential(ref, null);
                env.put(Context.SECURITY_PRINCIPAL, up.getUsername());
                env.put(Context.SECURITY_CREDENTIALS, new String(up.getPassword()));
            }
            catch (Exception e)
            {
                throw new TransportException("The credentials of the JMS service account cannot be read: " + e.getMessage(), e);
            }
        }
        InitialContext ctx = new InitialContext(env);
        try
        {
            return ctx.lookup(name);
        }
        finally
        {
            ctx.close();
        }
    }

    public static QueueConnectionFactory lookupQueueConnectionFactory(URI uri, String factoryName, ServiceAccountRef sa,
                                                                      boolean isSecure, int jndiTimeout)
        throws NamingException, TransportException, javax.jms.JMSException
    {
        Object o = jndiLookup(uri, factoryName, sa, isSecure, jndiTimeout);
        if (o != null && !(o instanceof QueueConnectionFactory))
        {
            throw new weblogic.jms.common.JMSException(factoryName + " is no queue connection factory");
        }
        return (QueueConnectionFactory) o;
    }

    /** Where the applications of the JMS transport are generated. */
    public static String getFilePath(String name)
    {
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "sb-deployments"), JmsTransportProvider.ID);
        dir.mkdirs();
        return new File(dir, name + ".jar").getPath();
    }

    /**
     * The applications (message-driven beans) an endpoint needs: for a proxy one listening on its
     * destination, for a business service one per response queue.
     */
    public static List<DeploymentUtils.JarDeployment> getJarDeployments(Ref ref, EndPointConfiguration config)
        throws TransportException
    {
        JmsEndPointConfiguration jms = getJmsConfig(config);
        String[] targets = jms.getInboundProperties() != null && jms.getInboundProperties().isSetTarget()
            ? jms.getInboundProperties().getTarget().split(",") : new String[0];
        List<DeploymentUtils.JarDeployment> l = new ArrayList<DeploymentUtils.JarDeployment>();
        String base = "_ALSB_" + Math.abs(ref.getFullName().hashCode());
        int n = 1;
        if (!config.getInbound() && getResponseQueues(jms.getOutboundProperties()) == ResponseQueues.MULTIPLE)
        {
            n = isJMSCorrelationIDPattern(jms.getOutboundProperties())
                ? jms.getOutboundProperties().getResponseProperties().getCorrelationIdProperties().getMultipleEntries().sizeOfEntryArray()
                : jms.getOutboundProperties().getResponseProperties().getMessageIdProperties().getMultipleEntries().sizeOfEntryArray();
        }
        for (int i = 0; i < n; i++)
        {
            String name = base + (n > 1 ? "_" + i : "");
            l.add(new DeploymentUtils.JarDeployment(getFilePath(name + "_" + System.currentTimeMillis()), name, targets));
        }
        return l;
    }

    /**
     * The response URI of outbound requests sent to the request URI: the one of the entry of that
     * request URI (the first entry when none names it); by message id, the first of the entry's
     * table of response URIs by server.
     */
    public static String getResponseURI(JmsOutboundPropertiesType out, URI requestURI)
    {
        JmsOutboundResponsePropertiesType r = out.getResponseProperties();
        if (r.isSetCorrelationIdProperties())
        {
            JmsOutboundCorrIDPatternPropertiesType c = r.getCorrelationIdProperties();
            if (c.isSetSingleEntry())
            {
                return c.getSingleEntry().getResponseURI();
            }
            JmsOutboundCorrIdResponsePropsEntryType[] entries = c.getMultipleEntries().getEntryArray();
            for (JmsOutboundCorrIdResponsePropsEntryType e : entries)
            {
                if (requestURI != null && requestURI.toString().equals(e.getRequestURI()))
                {
                    return e.getResponseURI();
                }
            }
            return entries[0].getResponseURI();
        }
        JmsOutboundMsgIDPatternPropertiesType m = r.getMessageIdProperties();
        JmsOutboundMsgIdResponsePropsEntryType entry = null;
        if (m.isSetSingleEntry())
        {
            entry = m.getSingleEntry();
        }
        else
        {
            for (JmsOutboundMsgIdResponsePropsEntryType e : m.getMultipleEntries().getEntryArray())
            {
                if (entry == null || (requestURI != null && requestURI.toString().equals(e.getRequestURI())))
                {
                    entry = e;
                }
            }
        }
        return entry.getTargetResponseTable().getEntryArray(0).getResponseURI();
    }

    /**
     * The response queues the application of an outbound endpoint listens on: one response URI,
     * or, with one per request URI, the one of the application's index (the suffix of its name).
     */
    static List<URI> getResponseURIs(EndPointConfiguration config, DeploymentUtils.JarDeployment jd)
        throws TransportException
    {
        JmsOutboundPropertiesType out = getJmsConfig(config).getOutboundProperties();
        List<String> all = new ArrayList<String>();
        if (isJMSCorrelationIDPattern(out))
        {
            JmsOutboundCorrIDPatternPropertiesType c = out.getResponseProperties().getCorrelationIdProperties();
            if (c.isSetSingleEntry())
            {
                all.add(c.getSingleEntry().getResponseURI());
            }
            else
            {
                for (JmsOutboundCorrIdResponsePropsEntryType e : c.getMultipleEntries().getEntryArray())
                {
                    all.add(e.getResponseURI());
                }
            }
        }
        else if (isJMSMessageIDPattern(out))
        {
            JmsOutboundMsgIDPatternPropertiesType m = out.getResponseProperties().getMessageIdProperties();
            JmsOutboundMsgIdResponsePropsEntryType[] entries = m.isSetSingleEntry()
                ? new JmsOutboundMsgIdResponsePropsEntryType[] { m.getSingleEntry() } : m.getMultipleEntries().getEntryArray();
            for (JmsOutboundMsgIdResponsePropsEntryType e : entries)
            {
                all.add(e.getTargetResponseTable().getEntryArray(0).getResponseURI());
            }
        }
        List<URI> l = new ArrayList<URI>();
        if (all.isEmpty())
        {
            return l;
        }
        String name = jd.getDeploymentName();
        int i = all.size() > 1 ? Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)) : 0;
        try
        {
            l.add(new URI(all.get(i).trim()));
        }
        catch (URISyntaxException e)
        {
            throw new TransportException("Invalid JMS URI " + all.get(i), e);
        }
        return l;
    }

    /** The URIs of the endpoint. */
    static List<URI> getURIs(EndPointConfiguration config) throws TransportException
    {
        List<URI> l = new ArrayList<URI>();
        for (URIType u : config.getURIArray())
        {
            try
            {
                l.add(new URI(u.getValue().trim()));
            }
            catch (URISyntaxException e)
            {
                throw new TransportException("Invalid JMS URI " + u.getValue(), e);
            }
        }
        return l;
    }
}
