/*
 * Before passing an outbound request on, writes the Content-Type the request should carry into its
 * metadata. It does so only when the request has metadata and the features of the service metadata
 * list Content-Type among the request headers the transport takes; the type is found by Utils from
 * the request and the binding.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.metadata.ServiceFeatures;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.transports.RequestMetaData;

import java.util.Collection;

/**
 * Outbound handler that sets the request's Content-Type (from the message, or the binding's
 * default) on the outbound metadata when the service's transport takes that header.
 */
public class OutboundMessageContentHandler extends AbstractHandler {

    /**
     * Stays null when the service metadata has no features, and then no Content-Type is ever set.
     */
    private Collection<String> _supportedRequestHeaders;

    private OutboundMessageContentHandler(Service service, ServiceMetadata serviceMetadata, Handler dispatcher) {
        super(service, false, dispatcher);
        ServiceFeatures features = serviceMetadata.getFeatures();
        if (features != null) {
            _supportedRequestHeaders = features.getSupportedRequestHeaders();
        }
    }

    /**
     * A handler is always created, whatever the features; the checks happen on each dispatch.
     */
    public static Handler get(Service service, ServiceMetadata metadata, Handler handler) throws HandlerException {
        return new OutboundMessageContentHandler(service, metadata, handler);
    }

    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException {
        RequestMetaData rmd = (RequestMetaData) dispatchContext.getRequest().getMetaData();
        if (rmd != null && _supportedRequestHeaders != null && _supportedRequestHeaders.contains("Content-Type")) {
            String contentType = Utils.getContentType(dispatchContext.getRequest(), _bindingType);
            // With no type found the metadata is left as it was, and the request still goes on.
            if (contentType != null) {
                Utils.setContentType(rmd, contentType);
            }
        }
        super.dispatch(dispatchContext);
    }
}
