/*
 * Builds the outbound DISI handler chain and decides for each dispatch whether a request goes
 * through that chain or straight to the next handler. The chain runs WSS phase 1, then message
 * content, then OutboundDISIHandler, then WSS phase 2, and finally nextCaller. The phase 1 handler
 * is also set as the DISI handler's previous handler, which _handleResponse passes on with each
 * response.
 */
package com.bea.wli.sb.service.disi.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.OutboundMessageContentHandler;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;
import com.bea.wli.sb.services.metadata.ServiceFeatures;
import com.bea.wli.sb.services.metadata.ServiceMetadata;

public class OutboundDISIHandlers implements Handler {
    /**
     * Head of the chain (WSS phase 1); the ref and disposer are both taken from it.
     */
    private final Handler _disiDispatcher;
    /**
     * The handler given as nextCaller, used directly when the DISI chain is bypassed.
     */
    private final Handler _dispatcher;

    public OutboundDISIHandlers(Service service, ServiceMetadata serviceMetaData, Handler nextCaller, SecurityModule securityModule) throws HandlerException {
        _dispatcher = nextCaller;

        ServiceFeatures features = serviceMetaData.getFeatures();
        Handler tmpNextHandler = new OutboundWssPhase2DISIHandler(service, features,
                nextCaller, securityModule);

        final OutboundDISIHandler disiHandler = new OutboundDISIHandler(service, tmpNextHandler);

        tmpNextHandler = OutboundMessageContentHandler.get(service, serviceMetaData, disiHandler);

        // Wss Phase 1
        tmpNextHandler = new OutboundWssPhase1DISIHandler(service, features,
                tmpNextHandler, securityModule);

        // Must come after the phase 1 handler is built, since that handler is the one set here.
        disiHandler.setPreviousHandler(tmpNextHandler);

        _disiDispatcher = tmpNextHandler;

    }

    @Override
    public Ref getRef() {
        return _disiDispatcher.getRef();
    }

    @Override
    public void dispatch(DispatchContext dispatchContext) throws HandlerException, DispatchException {
        SecurityContext securityCtx = dispatchContext.getOptions().getSecurityContext();
        // Proxy services called from anywhere but the test console skip the DISI chain. Test
        // console calls, other ref types and calls without a security context go through it.
        if ("ProxyService".equals(getRef().getTypeId()) && (securityCtx != null && !securityCtx.isTestConsole())) {
            _dispatcher.dispatch(dispatchContext);
        }
        else {
            _disiDispatcher.dispatch(dispatchContext);
        }
    }

    /**
     * Responses and faults go straight to the dispatch's callback without passing back through the
     * chain.
     */
    public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> callbackContext) throws HandlerException {
        dispatchContext.getCallback().handleResponse(callbackContext);
    }

    public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> context) throws HandlerException {
        dispatchContext.getCallback().handleFault(context);
    }

    @Override
    public Disposer getDisposer() {
        return _disiDispatcher.getDisposer();
    }
}
