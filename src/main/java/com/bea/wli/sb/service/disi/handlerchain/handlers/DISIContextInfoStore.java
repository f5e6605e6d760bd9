/*
 * Keeps per-message outbound info in two concurrent maps, one for request info and one for
 * response info, both keyed by a message id read from the message context. Request ids come from
 * the Service Bus request property set or, failing that, from the client's user state id. Response
 * ids come only from the Service Bus response property set. The adders are package-private, while
 * lookups and removals are public and return null or do nothing when no id is found.
 */
package com.bea.wli.sb.service.disi.handlerchain.handlers;

import com.bea.wli.sb.service.disi.DISIUtil;
import com.bea.wli.sb.service.disi.OSBRequestContextPropertySet;
import com.bea.wli.sb.service.disi.OSBResponseContextPropertySet;
import com.oracle.webservices.api.disi.context.ClientRequestPropertySet;
import com.oracle.webservices.api.message.MessageContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DISIContextInfoStore {

   private final Map<String, DISIUtil.DISIRequestInfo> disiContextRequestMap =
           new ConcurrentHashMap<String, DISIUtil.DISIRequestInfo>();

   private final Map<String, DISIUtil.DISIResponseInfo> disiContextResponseMap =
           new ConcurrentHashMap<String, DISIUtil.DISIResponseInfo>();

   /**
    * The key and value must be non-null, since ConcurrentHashMap rejects nulls. A repeated id
    * replaces the earlier entry.
    */
   void addDISIRequestinfo(String messageID, DISIUtil.DISIRequestInfo disiRequestInfo) {
      disiContextRequestMap.put(messageID, disiRequestInfo);
   }

   void addDISIResponseInfo(String messageID, DISIUtil.DISIResponseInfo disiResponseInfo) {
      disiContextResponseMap.put(messageID, disiResponseInfo);
   }

   public DISIUtil.DISIRequestInfo getDISIRequestInfo(MessageContext requestContext) {
      String messageId = getRequestMessageId(requestContext);
      return (messageId != null) ? disiContextRequestMap.get(messageId) : null;
   }

   /**
    * Returns null when neither property set is present or neither one yields an id.
    */
   private String getRequestMessageId(MessageContext requestContext) {
      String messageId = null;
      OSBRequestContextPropertySet osbRequestContextPropertySet = requestContext.getSatellite(OSBRequestContextPropertySet.class);
      if (osbRequestContextPropertySet != null) {
         messageId = osbRequestContextPropertySet.getMessageId();
      }

      // Fall back to the client's user state id when no OSB message id is set
      if (messageId == null) {
         ClientRequestPropertySet requestPropertySet = requestContext.getSatellite(ClientRequestPropertySet.class);
         if (requestPropertySet != null) {
            messageId = requestPropertySet.getUserStateId();
         }
      }
      return messageId;
   }

   /**
    * Only the response property set is consulted, so an id available only as a user state id never
    * finds response info.
    */
   public DISIUtil.DISIResponseInfo getDISIResponseInfo(MessageContext messageContext) {
      String messageId = getResponseMessageId(messageContext);
      return (messageId != null) ? disiContextResponseMap.get(messageId) : null;
   }

   private String getResponseMessageId(MessageContext messageContext) {
      String messageId = null;
      OSBResponseContextPropertySet osbResponseContextPropertySet =
              messageContext.getSatellite(OSBResponseContextPropertySet.class);
      if (osbResponseContextPropertySet != null) {
         messageId = osbResponseContextPropertySet.getMessageId();
      }
      return messageId;
   }

   public void removeDISIRequestInfo(MessageContext requestContext) {
      String requestMessageId = getRequestMessageId(requestContext);
      removeDISIRequestInfo(requestMessageId);
   }

   public void removeDISIRequestInfo(String requestMessageId) {
      if(requestMessageId != null) {
         disiContextRequestMap.remove(requestMessageId);
      }
   }

   public void removeDISIResponseInfo(MessageContext responseContext) {
      String responseMessageId =
              getResponseMessageId(responseContext);
      if(responseMessageId != null) {
         disiContextResponseMap.remove(responseMessageId);
      }
   }

   public void removeDISIResponseInfo(String responseMessageId) {
      if(responseMessageId != null) {
         disiContextResponseMap.remove(responseMessageId);
      }
   }

   /**
    * Removes both entries, each using the id its own lookup derives from the same context, so the
    * two ids may differ. A missing id or entry is simply skipped.
    */
   public void cleanupEntriesFor(final MessageContext messageContext) {
      removeDISIRequestInfo(messageContext);
      removeDISIResponseInfo(messageContext);
   }
}
