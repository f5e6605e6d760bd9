/*
 * Hands an outbound web-service request to the next Service Bus dispatcher. The request info
 * stored for the message context is wrapped into a dispatch context, the caller's response
 * transport is placed in its options, security context headers are copied, and then the dispatch
 * proceeds.
 */
package com.bea.wli.sb.service.disi;

import com.bea.wli.sb.service.disi.handlerchain.handlers.OutboundDISIHandler;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.oracle.webservices.api.disi.ClientRequestTransport;
import com.oracle.webservices.api.disi.ClientResponseTransport;
import com.oracle.webservices.api.message.MessageContext;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OSBClientRequestTransport implements ClientRequestTransport {

   private static Logger _debugLogger = Logger.getLogger("oracle.osb.debug.service-binding-layer");
   private final boolean hasRMPolicy;
   private Exception error;
   private ClientResponseTransport crt;
   private MessageContext rmc;

   public OSBClientRequestTransport(boolean hasRMPolicy) {
      this.hasRMPolicy = hasRMPolicy;
   }

   @Override
   public void request(MessageContext requestContext, ClientResponseTransport clientResponseTransport) {
      DispatchContext dispatchContext = null;
      try {
         // Looked up by the message id in the request context. A null result means no outbound
         // info was stored for this message, so nothing is dispatched and the response transport
         // goes unused.
         DISIUtil.DISIRequestInfo outboundRequestInfo = OutboundDISIHandler.getContextStore().getDISIRequestInfo(requestContext);
         if (outboundRequestInfo == null) {
            _debugLogger.log(Level.FINE, "##################### inboundDISIInfo is null");
            return;
         }
         dispatchContext = DISIUtil.wrapRequestForOutbound(outboundRequestInfo, requestContext);
         // Stored in the options map so the response transport travels with the dispatch context
         // to the next dispatcher.
         dispatchContext.getOptions().getOptions().put("oracle.osb.disi.outbound.response.callback", (Object)clientResponseTransport);
         DISIUtil.fetchSecurityContextHeaders(requestContext, dispatchContext);
         outboundRequestInfo.nextDispatcher.dispatch(dispatchContext);
      }catch(Exception e){
         // Checked failures from wrapping or dispatching are rethrown unchecked, because this
         // override declares no exceptions.
         throw new RuntimeException(e);
      }
   }
}
