/*
 * Holds everything the transport layer needs to send one request: the endpoint, the request
 * metadata, the credential callback, the payload source and the transformer for that payload. Each
 * getter returns exactly the reference the constructor received; nothing is validated or copied,
 * so the caller and the transport share the same objects.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;

/**
* Class that supplies the processing layers with the opaque payload that needs to be shipped out, and the transformer to be used for that.
*/
final class ServiceTransportSender implements com.bea.wli.sb.transports.ServiceTransportSender {

   private TransportEndPoint _endpoint;
   private Source _message;
   private CredentialCallback _credentials;
   private RequestMetaData _metadata;
   private Transformer _transformer;


   /**
    * Any argument may be null; it is stored and later returned as given.
    */
   public ServiceTransportSender(
           TransportEndPoint endpoint,
           RequestMetaData metadata,
           CredentialCallback credentials,
           Source message,
           Transformer transformer) {
       _endpoint = endpoint;
       _metadata = metadata;
       _message = message;
       _credentials = credentials;
       _transformer = transformer;
   }


   //-----------------------------------------------------------------------
   // Public sender interface.
   //-----------------------------------------------------------------------

   public RequestMetaData getMetaData()
      throws TransportException {

       return _metadata;
   }

   public Source getPayload() {

      return _message;
   }

   public Transformer getTransformer()
      throws TransportException {

      return _transformer;
   }

   public TransportEndPoint getEndPoint() {
       return _endpoint;
   }

   public CredentialCallback getCredentialCallback() {
       return _credentials;
  }

}
