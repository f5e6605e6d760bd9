/*
 * Security context that also supplies transport credentials and an opaque options map for outbound
 * dispatch.
 */
package com.bea.alsb.flow.messaging.security;

import com.bea.bpel.security.SecurityContext;
import com.bea.wli.sb.transports.CredentialCallback;

import java.util.Map;

public interface FlowSecurityContext extends SecurityContext {
  CredentialCallback getCredentialCallback();
  Map<String, Object> getOpaqueOptions();
}
