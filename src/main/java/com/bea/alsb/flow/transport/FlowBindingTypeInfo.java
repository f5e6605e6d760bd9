/*
 * Builds the binding information Service Bus needs for a service backed by a Flow. The static
 * factories turn a service ref into a flow ref using the endpoint's first URI, load that flow from
 * the repository, and walk its process model until the first receive activity. That receive's info
 * supplies a WSDL ref and a binding QName. The WSDL ref is rewritten to a URI and opened as a
 * stream, and the system ID, stream and binding are kept for getWsdlDescription. The remaining
 * BindingTypeInfo queries return fixed answers: SOAP for the type, and null or false for
 * everything else.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Extracts the WSDL description and binding of the receive activity from a Flow.
 * 
 */
public class FlowBindingTypeInfo implements SelfDescribedBindingTypeInfo {

    /**
     * Creates a FlowBindingTypeInfo for the flow that the given service endpoint points to.
     */
    protected static FlowBindingTypeInfo create(final Ref serviceRef) throws TransportException {
        ServiceInfo svcInfo;
        try {
            // Any failure while looking up the service, not only a missing one, is reported as a
            // missing endpoint, with the original exception chained.
            svcInfo = TransportManagerHelper.getServiceInfo(serviceRef);
        } catch (Exception e) {
            final String msg = FlowText.ERROR_BINDING_NO_ENDPOINT.get();
            throw new TransportException(msg, e);
        }

        final EndPointConfiguration config = svcInfo.getEndPointConfiguration();
        // Only the first URI of the endpoint configuration is used to name the flow.
        final Ref flowRef = FlowUtil.makeFlowRef(config.getURIArray(0));

        // Passes a null locale, so FlowText formats any error message without an explicit locale.
        return create(flowRef, null);
    }

    /**
     * Creates a FlowBindingTypeInfo using a flow reference as a parameter and, optionally,
     * a Locale to format any error messages.
     */
    protected static FlowBindingTypeInfo create(final Ref flowRef, final Locale locale) throws TransportException {
        final FlowResourceData flowData;
        try {
            flowData = FlowRepository.get().getEntry(flowRef, false);
        } catch (NotFoundException nfe) {
            throw new TransportException(FlowText.ERROR_FLOW_NOT_FOUND.get(locale, new Object[] { flowRef.getFullName() }),
                    nfe);
        }

        final TProcess flow;
        try {
            final ProcessDocument flowDoc = flowData.getFlow();
            flow = flowDoc.getProcess();
        } catch (Exception e) {
            throw new TransportException(FlowText.ERROR_FLOW_NOT_FOUND.get(locale, new Object[] { flowRef.getFullName() }));
        }

        // The fetcher stops at the first receive activity it reaches. In a flow with several
        // receives, the WSDL and binding therefore come from the one the visitor meets first.
        final FlowReceiveInfoFetcher fetcher = new FlowReceiveInfoFetcher(flow);
        final ReceiveInfoType receiveInfo = fetcher.getReceiveInfo();
        // Null means the walk found no receive activity, or the receive carried no receive info.
        if (receiveInfo == null) {
            throw new TransportException(FlowText.ERROR_WSDL_NOT_SPECIFIED.get(locale));
        }
        final ReceiveInfoType.Wsdl wsdlInfo = receiveInfo.getWsdl();

        if (wsdlInfo.getRef() == null) {
            throw new TransportException(FlowText.ERROR_WSDL_NOT_SPECIFIED.get(locale));
        }

        if (wsdlInfo.getBinding() == null) {
            throw new TransportException(FlowText.ERROR_BINDING_NOT_SPECIFIED.get(locale));
        }

        // Wraps the WSDL reference string as a config Ref of type WSDL, which the rewriter can map
        // to a URI that the JVM can open.
        final Ref wsdlRef = Constants.makeRef("WSDL", wsdlInfo.getRef());
        final ServiceBusUriRewriter uriRewriter = new ServiceBusUriRewriter();
        try {
            // The rewritten system ID is used both to open the stream and as the InputSource
            // system ID, so relative references inside the WSDL resolve against the same location.
            final String systemID = uriRewriter.getUri(wsdlRef);
            final URI localUri = new URI(systemID);
            final URL url = localUri.toURL();
            // The stream is opened here and passed on unread. It is read only when the InputSource
            // from getWsdlSource is consumed.
            final InputStream inputStream = url.openStream();
            return new FlowBindingTypeInfo(systemID, inputStream, wsdlInfo.getBinding());
        } catch (Exception e) {
            throw new TransportException(e.getMessage(), e);
        }

    }

    /**
     * Creates a FlowBindingTypeInfo using a systemID, a InputStream and a QName binding
     * to create a SelfDescribedBindingTypeInfo object.
     */
    public FlowBindingTypeInfo(String systemID, InputStream inputStream, QName binding) {
        this._systemID = systemID;
        this._inputStream = inputStream;
        this._binding = binding;
    }

    /**
     * Returns the WSDL description of the binding, read from the WSDL stream. 
     */
    @Override
    public WsdlDescription getWsdlDescription() throws IOException {
        // Each call returns a new description object, but every one of them holds the same single
        // stream. A second read of the WSDL source will therefore find that stream already
        // consumed.
        return new WsdlDescription() {
            @Override
            public QName getBindingName() {
                return _binding;
            }

            @Override
            public EntityResolver getEntityResolver() {
                return null;
            }

            @Override
            public InputSource getWsdlSource() {
                // Setting the system ID next to the byte stream lets a parser resolve relative
                // imports, since the stream alone carries no location.
                final InputSource inputSource = new InputSource(_systemID);
                inputSource.setByteStream(_inputStream);
                return inputSource;
            }

        };
    }

    //
    //  BindingTypeInfo methods
    //

    @Override
    public QName getBindingName() throws TransportException {
        return _binding;
    }

    @Override
    public QName getPortName() throws TransportException {
        return null;
    }

    @Override
    public BindingTypeInfo.MessageTypeEnum getRequestMessageType() throws TransportException {
        return null;
    }

    @Override
    public BindingTypeInfo.MessageTypeEnum getResponseMessageType() throws TransportException {
        return null;
    }

    @Override
    public BindingTypeInfo.BindingTypeEnum getType() throws TransportException {
        // Reported as SOAP whatever the binding in the WSDL actually declares.
        return BindingTypeInfo.BindingTypeEnum.SOAP;
    }

    @Override
    public Ref getWsdlRef() throws TransportException {
        // Null here, because the WSDL is supplied as content through getWsdlDescription rather
        // than as a resource ref.
        return null;
    }

    @Override
    public Ref getRequestRef() throws TransportException {
        return null;
    }

    @Override
    public Ref getResponseRef() throws TransportException {
        return null;
    }

    /**
     * Like the other capability queries below, this reports false without looking at the WSDL or
     * the flow.
     */
    @Override
    public boolean hasRMPolicy() throws TransportException {
        return false;
    }

    @Override
    public boolean hasRequestResponseOperations() throws TransportException {
        return false;
    }

    @Override
    public boolean hasWSSecurityPolicy() throws TransportException {
        return false;
    }

    @Override
    public boolean isWSICompliant() throws TransportException {
        return false;
    }

    /////// private classes and data

    private static class FlowReceiveInfoFetcher extends ProcessVisitorAdapter {

        /**
         * Keeps the process so that getReceiveInfo can walk it. A fetcher is meant for one lookup,
         * because the result field is never reset.
         */
        public FlowReceiveInfoFetcher(TProcess flow) {
            _flow = flow;
        }

        public ReceiveInfoType getReceiveInfo() {
            try {
                final ProcessVisitorModel model = new ProcessVisitorModel();
                // acceptProcess drives the walk and calls visitReceive for receive activities.
                // Throwing from there is how the walk is cut short.
                model.acceptProcess(this, _flow);
            } catch (ProcessVisitorException pve) {
                // We stopped the visiting after the first occurence of the receive activity.
                // Ignore.
            }
            // Stays null when the walk completes without meeting any receive activity.
            return _receiveInfo;
        }

        @Override
        public void visitReceive(TReceive activity) throws ProcessVisitorException {
            _receiveInfo = Constants.getReceiveInfo(activity);
            // Throwing right after the first receive stops the visitor, so later receives can
            // never overwrite the stored info.
            throw new ProcessVisitorException();
        }

        private TProcess _flow;
        private ReceiveInfoType _receiveInfo;
    }

    /////// Private data

    private String _systemID;
    /**
     * Binding QName from the receive info, returned both directly and through the WSDL
     * description.
     */
    private QName _binding;
    /**
     * Single stream over the WSDL content, opened by create and shared by every description
     * returned.
     */
    private InputStream _inputStream;

}
