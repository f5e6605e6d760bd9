/*
 * Passes credential requests through to an optional wrapped CredentialCallback. When built with
 * the no-argument constructor, or with null, every method returns null instead of delegating. The
 * caller then gets no username and password, subject, key pair or service key provider. Exceptions
 * from the wrapped callback propagate unchanged.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.transports.CredentialCallback;

import javax.security.auth.Subject;

import weblogic.security.KeyPairCredential;

/**
* Class that supplies the processing layers with opaque credential information for an outbound service
* call.
*/
final class ServiceCredentialCallback implements CredentialCallback {

   /**
    * Null when no credentials are supplied; it is not reassigned after construction.
    */
   private CredentialCallback _delegate;

   ServiceCredentialCallback() {
   }

   ServiceCredentialCallback(CredentialCallback credentialCallback) {
       _delegate = credentialCallback;
   }

   //-----------------------------------------------------------------------
   // Public callback interface.
   //-----------------------------------------------------------------------

   public UsernamePassword getUsernamePassword(Ref serviceAccount)
      throws CredentialNotFoundException {

       return _delegate == null ? null : _delegate.getUsernamePassword(serviceAccount);
   }

   /**
    * Account-specific subject, as opposed to the no-argument getSubject below, which asks the
    * wrapped callback for its default subject.
    */
   public Subject getSubject(Ref serviceAccount)
      throws CredentialNotFoundException {

       return _delegate == null ? null: _delegate.getSubject(serviceAccount);
   }

   public Subject getSubject()
      throws CredentialNotFoundException {

       return _delegate == null ? null : _delegate.getSubject();
   }

   public KeyPairCredential getKeyPair()
      throws CredentialNotFoundException {
       return _delegate == null ? null : _delegate.getKeyPair();
   }

   public Ref getServiceKeyProvider() {
       return _delegate == null ? null : _delegate.getServiceKeyProvider();
   }
}
