/*
 * Holds the credential callback and opaque options that go with a flow message. Both are passed in
 * at construction and returned unchanged by the two getters. The map reference is stored as given,
 * so later changes to the map show through.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.CredentialCallback;

import java.util.Map;

public class FlowSecurityContext implements com.bea.alsb.flow.messaging.security.FlowSecurityContext {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;
	
	private CredentialCallback _credentialCallbackDelegate;
    private Map<String, Object> _opaqueOptions;

    protected FlowSecurityContext(final CredentialCallback credentialCallbackDelegate, final Map<String, Object> opaqueOptions) {
    	_credentialCallbackDelegate = credentialCallbackDelegate;
        _opaqueOptions = opaqueOptions;
    }
	
	@Override
	public CredentialCallback getCredentialCallback() {
		return _credentialCallbackDelegate;
	}

	@Override
	public Map<String, Object> getOpaqueOptions() {
		return _opaqueOptions;
	}
}
