/*
 * Service Bus endpoint for a Flow service. The constructor builds endpoint info from the ref, the
 * configuration and the Flow container's dispatcher, then creates a message dispatcher from the
 * provider and that info. sendMessageAsync hands every outbound send to that message dispatcher.
 * The endpoint reports a synchronous message pattern and transactional support, and builds
 * Flow-specific request metadata.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.container.FlowContainer;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.util.AbstractTransportEndPoint;

import org.apache.xmlbeans.XmlObject;

/**
 * Represents a Flow service endpoint.
 *
 */
public class FlowEndpoint extends AbstractTransportEndPoint {

    /**
     * Creates a new FlowEndpoint object.
     */
    public FlowEndpoint(final FlowTransportProvider provider, final Ref ref, final EndPointConfiguration config)
            throws TransportException {
        super(ref, config);
        _provider = provider;
        // The info has to exist before the next line, because the dispatcher factory takes it. Any
        // TransportException from create aborts construction of the endpoint.
        _info = FlowEndpointInfo.create(ref, config, FlowContainer.getInstance().getDispatcher());
        _messageDispatcher = MessageDispatcherFactory.newInstance(_provider, _info);
    }

    @Override
    public TransportEndPoint.MessagePatternEnum getMessagePattern() throws TransportException {
        return TransportEndPoint.MessagePatternEnum.SYNCHRONOUS;
    }

    @Override
    public TransportProvider getProvider() {
        return _provider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTransactional() throws TransportException {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestMetaData createRequestMetaData() throws TransportException {
        // Metadata without a source xbean, bound only to the provider.
        return new FlowRequestMetadata(_provider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestMetaData createRequestMetaData(final XmlObject xbean) throws TransportException {
        // A null xbean gives null, not empty metadata. Callers that want defaults use the
        // no-argument variant.
        if (xbean != null) {
            return new FlowRequestMetadata(_provider, FlowUtil.getFlowRequestMetaData(xbean));
        } else {
            return null;
        }
    }

    @Override
    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
            throws TransportException {
        // Sender, listener and options are passed through unchanged. All send behaviour comes from
        // the dispatcher chosen at construction.
        _messageDispatcher.dispatch(sender, listener, options);
    }

    //
    //  Private
    //

    private final FlowTransportProvider _provider;
    private final FlowEndpointInfo _info;
    private final MessageDispatcher _messageDispatcher;

}
