package com.bea.wli.sb.service.handlerchain;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;

/**
 * One step of the handler chain of a service: it passes the request on (changed as it needs) and
 * sees the response or fault on its way back.
 */
public interface Handler
{
    void dispatch(DispatchContext context) throws HandlerException, DispatchException;

    void handleResponse(DispatchContext context, CallbackContext<ResponseMessage> callbackContext) throws HandlerException;

    void handleFault(DispatchContext context, CallbackContext<FaultMessage> callbackContext) throws HandlerException;

    /** The service this handler belongs to, or null when it does not know it. */
    default Ref getRef()
    {
        return null;
    }

    /** Releases what a handler holds when its chain is dropped. */
    interface Disposer
    {
        void dispose();
    }

    /** What releases this handler, or null when it holds nothing. */
    default Disposer getDisposer()
    {
        return null;
    }
}
