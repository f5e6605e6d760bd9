package com.bea.wli.sb.service.disi;

/**
 * The bus's own satellite on a DISI response: the id its response info is stored under and
 * whether it was handed over as a SOAP message.
 */
public class OSBResponseContextPropertySet {

   private final String messageId;
   private final boolean sentAsSoapMessage;

   public OSBResponseContextPropertySet(String messageId, boolean sentAsSoapMessage) {
      this.messageId = messageId;
      this.sentAsSoapMessage = sentAsSoapMessage;
   }

   public String getMessageId() {
      return messageId;
   }

   public boolean getSentAsSoapMessage() {
      return sentAsSoapMessage;
   }
}
