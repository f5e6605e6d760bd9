package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.ProxyService;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.services.metadata.MessageHandlingOptions;
import com.bea.wli.sb.services.metadata.ServiceFeatures;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.sources.DataSourceSource;
import com.bea.wli.sb.sources.GenericHeaders;
import com.bea.wli.sb.sources.Headers;
import com.bea.wli.sb.sources.MessageContextSource;
import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.PassThruSource;
import com.bea.wli.sb.sources.SingleUseSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.ReusableDataSource;

import java.util.Collection;

/**
 * Inbound handler that sets the request Content-Type, turns a single-use payload into a reusable
 * one, and wraps raw multipart content for pass-through before the request moves on.
 */
public class InboundMessageContentHandler extends AbstractHandler {

    /**
     * Both flags stay false unless the invoked service's message handling options set them, so a
     * proxy with no invoke ref or no options never persists or pages.
     */
    private boolean _persistToDisk = false;
    private boolean _pageAttachments = false;
    private Collection<String> _supportedRequestHeaders;

    private InboundMessageContentHandler(ProxyService service, ServiceMetadata serviceMetadata, Handler dispatcher)
            throws HandlerException {
        super(service, true, dispatcher);
        try {

            ServiceFeatures features = serviceMetadata.getFeatures();
            if (features != null) {
                _supportedRequestHeaders = features.getSupportedRequestHeaders();
            }

            Ref invokeRef = service.getInvokeRef();
            if (invokeRef != null) {
                MessageHandlingOptions options = ServicesManager.get().getServiceMetadata(invokeRef).getMessageHandlingOptions();
                if (options != null) {
                    _persistToDisk = options.persistToFile();
                    _pageAttachments = options.pageAttachmentsToDisk();
                }
            }

        } catch (Exception e) {
            throw new HandlerException(e);
        }
    }

    /**
     * Creates an <code>InboundMessageContentHandler</code> instance.
     * 
     * @param service
     *            the proxy service this handler belongs to.
     * @param metadata
     *            the metadata of the service.
     * @param handler
     *            the next handler in the chain.
     * @return the new <code>InboundMessageContentHandler</code> to handle the
     *         message
     */
    public static Handler get(ProxyService service, ServiceMetadata metadata, Handler handler)
            throws HandlerException {
        return new InboundMessageContentHandler(service, metadata, handler);
    }

    /**
     * Intercepts the dispatch call on the request from the transport, checks
     * the Content-Type and prepares the payload accordingly before passing it
     * on.
     * 
     * @param dispatchContext
     *            the context of the request to be dispatched.
     * @throws HandlerException
     *             if there is an error in processing message.
     * @throws DispatchException
     *             if there is an error in dispatching response or fault.
     */
    public void dispatch(DispatchContext dispatchContext)
            throws com.bea.wli.sb.service.handlerchain.HandlerException, com.bea.wli.sb.services.dispatcher.DispatchException {
        RequestMessage requestMessage = dispatchContext.getRequest();
        String id = requestMessage.getMessageID();

        String contentTypeString = Utils.getContentType(requestMessage, _bindingType);

        // Override the supplied content type with the binding's default if the
        // binding is SOAP and the supplied one does not match it.
        RequestMetaData rmd = (RequestMetaData) dispatchContext.getRequest().getMetaData();
        if (rmd != null) {
            if (ServiceTypeChoice.SOAP.equals(_bindingType.getType()) && !ContentTypeUtils.isMultipart(contentTypeString)) {
                String charset = rmd.getCharacterEncoding();
                String defaultCT = Utils.getDefaultContentType(_bindingType, charset, true);

                // For a default of "text/xml; charset=utf-8" the compared part is "text/xml". With
                // endIndex > 0, a leading ';' leaves the whole string.
                int endIndex = defaultCT.indexOf(';');
                String dCT = (endIndex > 0) ? defaultCT.substring(0, endIndex) : defaultCT;

                // This is a substring test, so a supplied "text/xml; charset=..." keeps its own
                // parameters, and the default replaces it only when the base type is absent.
                if (contentTypeString.indexOf(dCT) < 0) {
                    contentTypeString = defaultCT;
                }
            }

            // The Content-Type is written back to the request metadata only when the service
            // declares it supports that header, and only when it is not null.
            if (_supportedRequestHeaders != null) {
                if (_supportedRequestHeaders.contains("Content-Type")) {
                    if (contentTypeString != null) {
                        Utils.setContentType(rmd, contentTypeString);
                    }
                }
            }
        }

        // Substitute a reusable data source in replacement of a
        // SingleUseSource, so that the content is available later on.
        try {
            boolean changed = false;
            Object payload = requestMessage.getPayload();

            // A single-use stream can be read once, so it is copied into a reusable data source.
            // That source goes to disk when persistToFile is set.
            if (payload instanceof SingleUseSource) {
                com.bea.wli.sb.util.ReusableDataSource ds = com.bea.wli.sb.util.ReusableDataSource.Factory.newInstance(id,
                        contentTypeString, ((com.bea.wli.sb.sources.Source) payload).getInputStream(null), _persistToDisk);

                // Needs to be set to make it available for use during attachment
                // paging
                com.bea.wli.sb.util.ReusableDataSource.ThreadLocal.set(ds);

                payload = new DataSourceSource(ds);

                // Make sure the data source gets disposed when the response is received
                Utils.addToDisposeList(dispatchContext, (DataSourceSource) payload);
                changed = true;
            }

            // Sources that are already pass-through, MIME or message-context are left alone. This
            // also runs on the DataSourceSource made just above, so a single-use multipart payload
            // is both buffered and wrapped.
            if (!(payload instanceof PassThruSource) && !(payload instanceof MimeSource) && !(payload instanceof MessageContextSource)
                    && contentTypeString != null && ContentTypeUtils.isMultipart(contentTypeString)) {
                TransformOptions option = new TransformOptions().put("EXCLUDE_HEADERS");
                Headers headers = new GenericHeaders();
                headers.addHeader("Content-Type", contentTypeString);

                MimeSource source = new MimeSource(headers, (Source) payload);

                // Root-to-disk paging is added only together with attachment paging; persistToFile
                // alone does not add it.
                if (_pageAttachments) {
                    option.put("PAGE_ATTACHMENTS");
                    if (_persistToDisk) {
                        option.put("PAGE_ROOT_TO_DISK");
                    }
                }

                payload = PassThruSource.getInstance((Source) source, option);

                changed = true;
            }

            // The context is rebuilt only when the payload was replaced. Otherwise the original
            // context is passed on unchanged.
            if (changed) {
                dispatchContext = new Utils.RequestHolder(dispatchContext).setPayload((Source) payload).get();
            }

        } catch (Exception e) {
            // Any failure while buffering or wrapping is reported as a generic transport error.
            Utils.disposeDataSources(dispatchContext);
            com.bea.wli.sb.util.ReusableDataSource.ThreadLocal.clear();
            throw new HandlerException(TransportManager.TRANSPORT_ERROR_GENERIC, e.getMessage(), e);
        }

        // If the dispatch throws, the registered data sources are disposed before rethrowing. If
        // it succeeds, disposal waits for handleResponse or handleFault.
        try {
            super.dispatch(dispatchContext);
        } catch (HandlerException e) {
            Utils.disposeDataSources(dispatchContext);
            throw e;
        } catch (DispatchException e) {
            Utils.disposeDataSources(dispatchContext);
            throw e;
        } finally {
            // The thread-local set during buffering is cleared once the dispatch returns or
            // throws.
            com.bea.wli.sb.util.ReusableDataSource.ThreadLocal.clear();
        }
    }

    public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> callbackContext)
            throws com.bea.wli.sb.service.handlerchain.HandlerException {
        // Disposal comes after the response is passed on, so handlers further up can still read
        // the payload.
        super.handleResponse(dispatchContext, callbackContext);
        Utils.disposeDataSources(dispatchContext);
    }

    public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> callbackContext)
            throws com.bea.wli.sb.service.handlerchain.HandlerException {
        super.handleFault(dispatchContext, callbackContext);
        Utils.disposeDataSources(dispatchContext);
    }

}
