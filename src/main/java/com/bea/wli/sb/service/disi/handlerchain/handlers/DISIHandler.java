package com.bea.wli.sb.service.disi.handlerchain.handlers;

import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.disi.OSBRequestContextPropertySet;
import com.bea.wli.sb.service.disi.OSBResponseContextPropertySet;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.AbstractHandler;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.oracle.webservices.api.message.MessageContext;

import java.io.IOException;
import java.io.InputStream;

/**
 * The part of a handler that hands a message to the server's web-service client stack (DISI): the
 * handler the response goes back to, the bus's satellites on the DISI messages, and the payload as
 * a stream.
 */
public abstract class DISIHandler extends AbstractHandler {

    protected final boolean hasRMPolicy;
    protected final boolean hasATPolicy;
    protected Handler previousHandler;

    protected DISIHandler(Service service, boolean isInbound, Handler nextCaller) throws HandlerException {
        super(service, isInbound, nextCaller);
        // Reliable-messaging and atomic-transaction policies are not enforced by this stack.
        hasRMPolicy = false;
        hasATPolicy = false;
    }

    public void setPreviousHandler(Handler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /** The payload as a stream in the given encoding, or null when there is no payload. */
    protected InputStream getPayload(Source payload, String charset) throws IOException, TransformException {
        if (payload == null) {
            return null;
        }
        return payload.getInputStream(new TransformOptions().setCharacterEncoding(charset));
    }

    protected void addOSBRequestContext(MessageContext requestContext, String messageId,
                                        boolean sentAsSoapMessage, String requestThreadId) {
        requestContext.addSatellite(OSBRequestContextPropertySet.class,
                new OSBRequestContextPropertySet(messageId, sentAsSoapMessage, requestThreadId));
    }

    protected void addOSBResponseContext(MessageContext responseContext, String messageId, boolean sentAsSoapMessage) {
        responseContext.addSatellite(OSBResponseContextPropertySet.class,
                new OSBResponseContextPropertySet(messageId, sentAsSoapMessage));
    }
}
