package com.bea.alsb.harvester.plugin.protocols.policy;

import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wspolicy.WsPolicyRepository;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Map;

/**
 * URL Stream Handler for retrieving WS-Policy artifacts.
 */
public class Handler extends URLStreamHandler {
	/** Complete package name to handler */
	public static final String HANDLER_PACKAGE = 
			"com.bea.alsb.harvester.plugin.protocols";
	/** WebLogic Policy Extension. */
	private static final String WLS_POLICY_EXT = ".xml";
	/** WebLogic Policy resource prefix. */
	private static final String WLS_POLICY_PACKAGE = 
			"weblogic/wsee/policy/runtime/";
	/** Cache of URIs for OSB Policies. */
	private static final Map<String, URI> URI_CACHE = 
			new HashMap<String, URI>();
	/**
	 * Clear the in-memory state, and restore to startup state
	 */
	public static void clearCache() {
		// Emptying the cache makes the next OSB policy lookup resolve its URI from configuration
		// again; both readers call this before each read.
		URI_CACHE.clear();
	}
	
	/**
	 * Convert URL path to URLConnection.
	 */
	@Override
	public URLConnection openConnection(final URL url) throws IOException {
		//extract name without path info
		String policyId = url.getPath();
		// The bare policy id is used for lookups, so a path of "/MyPolicy" becomes "MyPolicy".
		if( policyId.startsWith("/") ) {
			policyId = policyId.substring(1);
		}
		
		URL targetURL = null;
		// try WLS policy
		if( WsPolicyRepository.get().getWsPolicyRegistry().isCannedPolicy(policyId) ) {
			targetURL = getWLSPolicy(policyId);
		}
		// Assume OSB policy
		else {
			targetURL = getOSBPolicy(policyId);
		}
		
		return targetURL.openConnection();
	}
	
	/**
	 * Find WLS Policy
	 * @param policyId name of WLS policy
	 * @return URL to WLS Policy
	 * @throws IOException if the policy resource cannot be found
	 */
	private URL getWLSPolicy(final String policyId) throws IOException {
		String policyResource = WLS_POLICY_PACKAGE + policyId;
		// ".xml" is appended only when missing, so "Auth" and "Auth.xml" both map to
		// "weblogic/wsee/policy/runtime/Auth.xml".
		if( !policyResource.endsWith(WLS_POLICY_EXT)) {
			policyResource += WLS_POLICY_EXT;
		}
		
		// Whether the resource is found depends on the calling thread's context class loader.
		final ClassLoader loader = 
				Thread.currentThread().getContextClassLoader();
		final URL targetUrl  = loader.getResource(policyResource);
		if( targetUrl == null ) {
			throw new IOException("Could not find WLS policy '" 
					+ policyId + "'.");
		}
		
		return targetUrl;
	}
	
	/**
	 * Compose an OSB Policy URL
	 * <p>The URI resolved from the configuration is cached per policy id.
	 * @param policyId Policy identifier
	 * @return URL for the policy
	 * @throws IOException If problem resolving the policy
	 */
	private URL getOSBPolicy(final String policyId) throws IOException {
		URI uri = URI_CACHE.get(policyId);
		if( uri != null ) {
			//found in cache
			return uri.toURL();
		}
		
		//find in configuration
		try {
			final Ref policyRef = 
					WsPolicyRepository.get().getPolicyRefForId(policyId);
			uri = OSBMetadataManager.get().getURI(policyRef);
			// Only URIs that resolved without an exception are cached.
			URI_CACHE.put(policyId, uri);
			return uri.toURL();
		} catch(Exception ex) {
			// Any failure, including runtime exceptions, reaches callers of openConnection as an
			// IOException that keeps the original cause.
			throw new IOException(ex.getMessage(), ex);
		}
	}
}
