/*
 * Registers as an outbound-only transport, keeps the endpoints it creates in a map keyed by
 * service reference, and runs each send on a work manager. Constructing it adds the Tuxedo
 * transformer to the transport manager's meta-transformer and publishes the instance in a static
 * field that the metadata classes read through getInstance, so the provider must exist before any
 * Tuxedo metadata is created. Validation checks each URI's scheme and fully parses queue URIs. A
 * send builds an outbound message context on the caller's thread and runs it as a scheduled task,
 * reporting a TransportException to the listener instead of the caller.
 */
package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.sources.MetaTransformerImpl;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.NoServiceTransportSender;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

/**
 * The Tuxedo transport: business services calling Tuxedo services ({@code tuxedo:SERVICE}) or
 * Tuxedo queues ({@code tuxedoq:...}) through the application server's Tuxedo connector. Payloads
 * go as typed buffers ({@link TuxedoSource}), whose transformer it adds to the transport manager's.
 */
public class TuxedoTransportProvider implements TransportProvider
{
    public static final String ID = "tuxedo";

    /**
     * Debug output goes through java.util.logging at FINE; isDebugEnabled lets callers skip
     * building messages when that level is off.
     */
    private static final Logger _debugLogger = Logger.getLogger("oracle.osb.debug.transports.tuxedo");

    /** Fails the asynchronous calls whose reply does not come in time. */
    static final ScheduledThreadPoolExecutor _timeoutExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "Tuxedo transport time-out");
            // Daemon, so this single shared timer thread never keeps the process from exiting.
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Volatile so a reference set during construction on one thread is seen by others; each
     * construction overwrites it, so the last provider built wins.
     */
    private static volatile TuxedoTransportProvider _instance;

    /**
     * Concurrent, since endpoints are created, replaced and deleted while sends are running; keyed
     * by the service reference, so a second put for the same service replaces the first.
     */
    private final Map<Ref, TuxedoEndPoint> _endpoints = new ConcurrentHashMap<Ref, TuxedoEndPoint>();

    public TuxedoTransportProvider()
    {
        Transformer t = TransportManagerHelper.getTransportManager().getTransformer();
        // Only a MetaTransformerImpl can take extra transformers; with any other transformer the
        // Tuxedo one is simply not added.
        if (t instanceof MetaTransformerImpl)
        {
            ((MetaTransformerImpl) t).addTransformer(new TuxedoSource.TuxedoTransformer());
        }
        // Published last, after the transformer has been added.
        _instance = this;
    }

    /** The Tuxedo transport of this process. */
    static TuxedoTransportProvider getInstance() throws TransportException
    {
        // Metadata constructors call this, so creating Tuxedo metadata before the provider exists
        // fails here.
        if (_instance == null)
        {
            throw new TransportException("The Tuxedo transport is not registered");
        }
        return _instance;
    }

    public static boolean isDebugEnabled()
    {
        return _debugLogger.isLoggable(Level.FINE);
    }

    public static void debug(String msg)
    {
        _debugLogger.log(Level.FINE, msg);
    }

    public String getId()
    {
        return ID;
    }

    public TransportProviderConfiguration getProviderConfiguration()
    {
        TransportProviderConfiguration c = TransportProviderConfiguration.Factory.newInstance();
        // Inbound is off, and validateEndPointConfiguration enforces it by rejecting inbound
        // configurations.
        c.setInboundDirectionSupported(false);
        c.setOutboundDirectionSupported(true);
        c.setSelfDescribed(false);
        c.setDeclareApplicationErrors(true);
        // The two message patterns match what TuxedoEndPoint.getMessagePattern can return.
        c.addNewSupportedXmlSelectors().setNameArray(new XmlSelectorChoice.Enum[] { XmlSelectorChoice.PAYLOAD_TYPE });
        c.addNewSuppportedMessagePatterns().setPatternArray(new MessagePatternChoice.Enum[] {
            MessagePatternChoice.SYNCHRONOUS, MessagePatternChoice.ONE_WAY });
        return c;
    }

    public SchemaType getEndPointConfigurationSchemaType()
    {
        return TuxedoEndPointConfiguration.type;
    }

    public SchemaType getRequestMetaDataSchemaType()
    {
        return TuxedoRequestMetaData.type;
    }

    public SchemaType getRequestHeadersSchemaType()
    {
        return RequestHeadersXML.type;
    }

    public SchemaType getResponseMetaDataSchemaType()
    {
        return TuxedoResponseMetaData.type;
    }

    public SchemaType getResponseHeadersSchemaType()
    {
        return ResponseHeadersXML.type;
    }

    /** Business services only, each URI a Tuxedo service or queue URI. */
    public void validateEndPointConfiguration(TransportValidationContext context)
    {
        EndPointConfiguration config = context.getServiceInfo().getEndPointConfiguration();
        // An inbound configuration gets one diagnostic and its URIs are not checked.
        if (config.getInbound())
        {
            context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null, "The Tuxedo transport is for business services only", null));
            return;
        }
        for (URIType u : config.getURIArray())
        {
            try
            {
                // Trimmed first, so surrounding blanks do not make an otherwise valid URI fail.
                URI uri = new URI(u.getValue().trim());
                if (TuxedoUtil.TUXEDO_QUEUE_SCHEME.equals(uri.getScheme()))
                {
                    // Parsed into a throwaway TuxedoQService only to check it: tuxedoq:QS1/Q1
                    // passes, while tuxedoq:QS1 throws for lacking a queue and lands in the catch
                    // below.
                    TuxedoUtil.parseQService(uri, new TuxedoQService());
                }
                else if (!TuxedoUtil.TUXEDO_SCHEME.equals(uri.getScheme()) || uri.getSchemeSpecificPart().length() == 0)
                {
                    // Any other scheme, or a tuxedo URI with no service name, gets a diagnostic.
                    context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null, "Not a Tuxedo URI: " + u.getValue(), null));
                }
            }
            catch (Exception e)
            {
                // Each bad URI adds its own diagnostic and the loop goes on, so all of them are
                // reported at once.
                context.getDiagnostics().add(Diagnostic.mkCannotCommit(0, null, "Invalid Tuxedo URI " + u.getValue() + ": "
                    + e.getMessage(), null));
            }
        }
    }

    public TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException
    {
        TuxedoEndPoint ep = new TuxedoEndPoint(this, context.getRef(), context.getEndPointConfiguration());
        // Replaces any endpoint already held for the same reference, which updateEndPoint relies
        // on.
        _endpoints.put(context.getRef(), ep);
        return ep;
    }

    public TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException
    {
        // An update builds a new endpoint from the updated configuration and replaces the old one
        // in the map.
        return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    public void deleteEndPoint(EndPointOperations.Delete context)
    {
        // Removing a reference that is not held does nothing.
        _endpoints.remove(context.getRef());
    }

    /**
     * Suspend, resume and activation need no work: the provider keeps nothing per endpoint but the
     * map entry.
     */
    public void suspendEndPoint(EndPointOperations.Suspend context)
    {
    }

    public void resumeEndPoint(EndPointOperations.Resume context)
    {
    }

    public void activationComplete(EndPointOperations.CommonOperation context)
    {
    }

    public Collection<? extends TransportEndPoint> getEndPoints()
    {
        // A snapshot copy, so callers neither see later changes nor can modify the map.
        return Collections.unmodifiableCollection(new ArrayList<TuxedoEndPoint>(_endpoints.values()));
    }

    /** Each send builds its own outbound context; the call goes out on a thread of its own. */
    public void sendMessageAsync(final TransportSender sender, final TransportSendListener listener, final TransportOptions options)
        throws TransportException
    {
        // Only senders of a Tuxedo business service are accepted; the cast to TuxedoEndPoint below
        // depends on this check.
        if (!(sender instanceof ServiceTransportSender) || !(((ServiceTransportSender) sender).getEndPoint() instanceof TuxedoEndPoint))
        {
            throw new TransportException("The Tuxedo transport sends only for its business services, not for "
                + (sender instanceof NoServiceTransportSender ? "a message of no service" : String.valueOf(sender)));
        }
        // Built on the caller's thread before scheduling, so anything its constructor throws
        // reaches the caller, not the listener.
        final TuxedoOutboundMessageContext context = new TuxedoOutboundMessageContext(this, sender, options);
        // The task runs on the work manager the endpoint's dispatch policy names.
        TransportManagerHelper.schedule(new Runnable() {
            public void run()
            {
                try
                {
                    context.send(listener);
                }
                catch (TransportException e)
                {
                    // The exception's own error code is passed on, or the generic transport code
                    // when it has none; exceptions of other types are not caught here.
                    listener.onError(context, e.getErrorCode() != null ? e.getErrorCode()
                        : com.bea.wli.sb.transports.TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage());
                }
            }
        }, ((TuxedoEndPoint) ((ServiceTransportSender) sender).getEndPoint()).getDispatchPolicy());
    }

    public TransportUIBinding getUIBinding(TransportUIContext context)
    {
        // No UI binding is offered for this transport.
        return null;
    }

    public Collection<Ref> getExternalReferences(EndPointConfiguration config) throws TransportException
    {
        Collection<Ref> refs = new ArrayList<Ref>();
        TuxedoEndPointConfiguration t = TuxedoUtil.getTuxedoConfig(config);
        // Only a configured service account counts as an external reference; with none the list is
        // empty.
        if (t.getOutboundProperties() != null && t.getOutboundProperties().getServiceAccount() != null)
        {
            refs.add(com.bea.wli.sb.util.XmlRefHelper.toRef(t.getOutboundProperties().getServiceAccount()));
        }
        return refs;
    }

    public void setExternalReferences(Map<Ref, Ref> mapRefs, EndPointConfiguration config)
    {
    }

    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration config)
    {
        // No environment values, proxy properties or provider-specific configuration are exposed
        // by this transport.
        return Collections.emptyList();
    }

    public void setEnvValues(Ref ref, EndPointConfiguration config, Collection<NonQualifiedEnvValue> envValues)
    {
    }

    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref)
    {
        return new LinkedHashMap<String, String>();
    }

    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties)
    {
        return null;
    }

    public void shutdown()
    {
        // Only the endpoint map is cleared; the static instance and the time-out executor are left
        // as they are.
        _endpoints.clear();
    }
}
