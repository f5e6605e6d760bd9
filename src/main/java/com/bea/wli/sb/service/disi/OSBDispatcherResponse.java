/*
 * Receives the reply or failure of an outbound web-service call and delivers it to the Service Bus
 * dispatch callback as a response or a fault. Both paths find stored request or response info by
 * message id in the shared context store, rewrap the message when needed, and copy security
 * context headers. They clear the store entries for the message when they finish. Whether the
 * callback work runs inline or on the default work manager depends on whether the call is still on
 * the original request thread.
 */
package com.bea.wli.sb.service.disi;

import com.bea.alsb.platform.TransactionService;
import com.bea.alsb.platform.WorkManagerService;
import com.bea.alsb.platform.WorkManagerServiceException;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;
import com.bea.wli.sb.service.disi.handlerchain.handlers.OutboundDISIHandler;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.impl.callback.DefaultCallbackContext;
import com.bea.wli.sb.services.dispatcher.impl.message.ResponseMessageImpl;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.transports.TransportManager;
import com.oracle.webservices.api.disi.DispatcherResponse;
import com.oracle.webservices.api.message.MessageContext;

import java.util.logging.Logger;

import javax.transaction.SystemException;

public class OSBDispatcherResponse implements DispatcherResponse {

   private static Logger _debugLogger = Logger.getLogger("oracle.osb.debug.service-binding-layer");
   /**
    * When true, transport-level faults mark any active transaction rollback-only.
    */
   private final boolean hasATPolicy;
   private final boolean hasRMPolicy;

   public OSBDispatcherResponse(boolean hasATPolicy, boolean hasRMPolicy) {
      this.hasATPolicy = hasATPolicy;
      this.hasRMPolicy = hasRMPolicy;
   }

   /**
    * Entry point with no prebuilt response info, so the private overload looks it up in the store.
    */
   public void fail(final Throwable throwable, final MessageContext messageContext) {
      fail(throwable, messageContext, null);
   }

   /**
    * A non-null responseInfo is used instead of a store lookup. response() passes one it built
    * itself, which was never added to the store.
    */
   private void fail(final Throwable throwable, final MessageContext messageContext, final DISIUtil.DISIResponseInfo responseInfo) {

      // On the request thread, a throwable is handed back through the request context instead of
      // through a fault callback. The method then returns without touching the dispatch callback.
      boolean invokedInSameRequestThread = DISIUtil.isInvokedInSameRequestThreadForOutbound(messageContext) ;
      boolean scheduleInDefaultWM = false;
      if (invokedInSameRequestThread) {
         if(throwable != null) {
            try {
               DISIUtil.addThrowableToRequestContext(messageContext, throwable);
            } finally {
               OutboundDISIHandler.getContextStore().cleanupEntriesFor(messageContext);
            }
            return;
         } else {
            // Without a throwable on the request thread, the fault callback runs on the default work manager
            scheduleInDefaultWM = true;
         }
      }

      try {
         final DISIUtil.DISIResponseInfo disiResponseInfo = responseInfo != null ? responseInfo : OutboundDISIHandler.getContextStore().getDISIResponseInfo(messageContext);

         CallbackContext callbackContext;
         try {
            // A wrapping failure is rethrown unchecked, and the outer finally still clears the
            // store entries.
            callbackContext = DISIUtil.wrapFaultMessage(disiResponseInfo, messageContext);
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
         DISIUtil.fetchSecurityContextHeaders(messageContext, callbackContext);
         if (throwable != null) {
            // The original throwable travels in the callback options under this key, alongside the
            // wrapped fault.
            callbackContext.getOptions().getOptions().put("WSS_DISI_EXCEPTION", throwable);
         }
         // Off the request thread, the fault callback runs directly on the current thread.
         if (!scheduleInDefaultWM) {
            disiResponseInfo.dispatchContext.getCallback().handleFault(callbackContext);
         } else {
            final CallbackContext _callbackContext = callbackContext;

            Runnable work = new Runnable() {
               public void run() {
                  disiResponseInfo.dispatchContext.getCallback().handleFault(_callbackContext);
               }
            };

            try {
               // If the work manager refuses the work, the fault is still delivered by running the
               // work inline on this thread.
               WorkManagerService.get().schedule(work, null);
            } catch (WorkManagerServiceException e) {
               e.printStackTrace();
               work.run();
            }
         }
      } finally {
         // Cleanup runs on every exit from the outer try, even while scheduled work is still
         // pending. The scheduled callback uses only the captured response info, not the store.
         OutboundDISIHandler.getContextStore().cleanupEntriesFor(messageContext);
      }
   }


   /**
    * If the store holds response info, the response path runs right here. Otherwise response info
    * is built from the request info with an empty response message. The path is then scheduled
    * asynchronously if still on the request thread, or run inline if not.
    */
   public void response(MessageContext messageContext) {
      DISIUtil.DISIResponseInfo disiResponseInfo = OutboundDISIHandler.getContextStore().getDISIResponseInfo(messageContext);
      if (disiResponseInfo == null) {
         boolean invokedInSameRequestThread = DISIUtil.isInvokedInSameRequestThreadForOutbound(messageContext) ;
         DISIUtil.DISIRequestInfo disiRequestInfo = OutboundDISIHandler.getContextStore().getDISIRequestInfo(messageContext);
         DispatchCallback dispatchCallback = disiRequestInfo.dispatchContext.getCallback();
         CallbackContext callbackContext;
         try {
            callbackContext = new DefaultCallbackContext(
                    new ResponseMessageImpl(dispatchCallback.getResponseMetaDataFactory().newInstance(), null),
                    DISIUtil.createCallbackOptions(disiRequestInfo.dispatchContext.getOptions()));
            disiResponseInfo = new DISIUtil.DISIResponseInfo(disiRequestInfo.dispatchContext, callbackContext, disiRequestInfo.nextDispatcher);
            Runnable work = createResponsePathInvoker(messageContext, disiResponseInfo);
            // Scheduling moves the response path off the caller's request thread. If scheduling
            // throws, fail receives the prebuilt response info.
            if(invokedInSameRequestThread) {
               WorkManagerService.get().schedule(work, null);
            } else {
               work.run();
            }
         } catch (Exception e) {
            fail(e, messageContext, disiResponseInfo);
         }
      } else {
         Runnable work = createResponsePathInvoker(messageContext, disiResponseInfo);
         work.run();
      }
   }

   /**
    * Builds the work that turns the web-service reply into a callback. On error, both fail and
    * store cleanup are reached, and cleanup runs again in finally. Repeating it is harmless,
    * because removing a missing id does nothing.
    */
   private Runnable createResponsePathInvoker(final MessageContext messageContext, final DISIUtil.DISIResponseInfo disiResponseInfo) {
      Runnable runnable = new Runnable() {
         public void run() {
            try {
               Service service = ServiceCache.getInstance().get(disiResponseInfo.previousHandler.getRef());
               CallbackContext callbackContext = disiResponseInfo.callbackContext;
               DispatchContext dispatchContext = disiResponseInfo.dispatchContext;
               ResponseMessage responseMessage = (ResponseMessage)callbackContext.getResponse();
               boolean isFaultMessage = responseMessage != null && responseMessage instanceof FaultMessage;
               CallbackContext newCallbackContext = callbackContext;
               // A fault is flagged either by this context property, which must be present and
               // true, or by a response that already holds a FaultMessage. For example, an absent
               // property with a FaultMessage response gives hasFault true.
               boolean hasFault = messageContext.supports("com.oracle.webservices.api.disi.response.is.fault")
                       && ((Boolean)messageContext.get("com.oracle.webservices.api.disi.response.is.fault"));
               hasFault = hasFault || isFaultMessage;
               // When the service cannot bypass payload-to-SOAP conversion, the callback context
               // is rebuilt from the message context. Otherwise the stored callback context is
               // passed on unchanged.
               if (!service.canBypassPayloadToSoapConversion()) {
                  if (hasFault) {
                     newCallbackContext = DISIUtil.wrapFaultMessage(disiResponseInfo, messageContext);
                  } else {
                     newCallbackContext = DISIUtil.wrapResponse(disiResponseInfo, messageContext);
                  }
               }
               DISIUtil.fetchSecurityContextHeaders(messageContext, newCallbackContext);
               if (hasFault) {
                  handleTransactionForFaults(newCallbackContext.getResponse());
                  dispatchContext.getCallback().handleFault(newCallbackContext);
               } else {
                  dispatchContext.getCallback().handleResponse(newCallbackContext);
               }

            } catch(Exception e) {
               fail(e, messageContext, disiResponseInfo);
            } finally {
               OutboundDISIHandler.getContextStore().cleanupEntriesFor(messageContext);
            }
         }

         // Acts only with the AT policy. A generic or connection transport error with an active
         // transaction marks it rollback-only; other error codes leave the transaction alone.
         private void handleTransactionForFaults(Object response) throws SystemException {
            if(hasATPolicy) {
               String errorCode = ((FaultMessage) response).getErrorCode();
               if((TransportManager.TRANSPORT_ERROR_GENERIC.equals(errorCode) || TransportManager.TRANSPORT_ERROR_CONNECTION.equals(errorCode))
                       && TransactionService.get().getTransactionManager().getTransaction() != null) {
                  TransactionService.get().getTransactionManager().setRollbackOnly();
               }
            }
         }
      };
      return runnable;
   }
}
