package com.bea.bpel.security;

/**
 * The caller's identity, as the host describes it; the engine hands it from a request to the invokes and
 * extension operations of the instance the request starts.
 */
public interface SecurityContext {
}
