package com.bea.wli.sb.service.disi;

/**
 * The bus's own satellite on an outbound DISI request: the id its request info is stored under,
 * how it was sent, the request thread, and an error recorded on the send path.
 */
public class OSBRequestContextPropertySet {

   private String messageId;
   private boolean sentAsSoapMessage;
   private String currentThreadId;
   private boolean checkRequireForInvokedInSameRequestThread;
   private Throwable throwable;

   public OSBRequestContextPropertySet() {
   }

   public OSBRequestContextPropertySet(String messageId, boolean sentAsSoapMessage, String currentThreadId) {
      this.messageId = messageId;
      this.sentAsSoapMessage = sentAsSoapMessage;
      this.currentThreadId = currentThreadId;
      this.checkRequireForInvokedInSameRequestThread = currentThreadId != null;
   }

   public String getMessageId() {
      return messageId;
   }

   public boolean getSentAsSoapMessage() {
      return sentAsSoapMessage;
   }

   public String getCurrentThreadId() {
      return currentThreadId;
   }

   public boolean isCheckRequireForInvokedInSameRequestThread() {
      return checkRequireForInvokedInSameRequestThread;
   }

   public void setCheckRequireForInvokedInSameRequestThread(boolean check) {
      this.checkRequireForInvokedInSameRequestThread = check;
   }

   public Throwable getThrowable() {
      return throwable;
   }

   public void setThrowable(Throwable throwable) {
      this.throwable = throwable;
   }
}
