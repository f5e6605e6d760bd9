package com.bea.wli.sb.service.disi.handlerchain.handlers;

import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.service.handlerchain.handlers.AbstractHandler;
import com.bea.wli.sb.services.metadata.ServiceFeatures;

/**
 * Phase 1 of outbound web-service security in the DISI chain: before the request goes to the web-service client stack (DISI), and its response after it comes back.
 * The policies bound through the policy manager are applied by the DISI stack itself; the bus's
 * own message-level security (the application server's WS-Security policies) is not part of this
 * build, so the request and its response pass through this handler unchanged.
 */
public class OutboundWssPhase1DISIHandler extends AbstractHandler {

    private final ServiceFeatures _features;
    private final SecurityModule _securityModule;

    public OutboundWssPhase1DISIHandler(Service service, ServiceFeatures features, Handler nextCaller,
                                        SecurityModule securityModule) throws HandlerException {
        super(service, false, nextCaller);
        _features = features;
        _securityModule = securityModule;
    }
}
