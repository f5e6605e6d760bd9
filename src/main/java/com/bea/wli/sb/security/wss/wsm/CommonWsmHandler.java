/*
 * Shared helpers for Service Bus handlers that run messages through OWSM policy processing.
 * Several methods read the service's effective policy, which is assumed to be an
 * OWSMNormalizedPolicy. From it they pull policy references, binding override properties and the
 * HTTP authentication method, and they check whether ATZ or other assertions require a SOAP
 * message. The buildTransportContext overloads copy data from a ProxySecurityContext into
 * in-memory servlet request and response objects, defined here as inner classes: transport
 * headers, the HTTPS flag, a request URL and authentication headers. Basic authentication headers
 * are built and parsed by a matched pair of helpers that use the Cred holder.
 */
package com.bea.wli.sb.security.wss.wsm;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.security.owsm.sdkadapter.PolicyAssertionHelper;
import com.bea.alsb.security.owsm.sdkadapter.advertisement.OWSMNormalizedPolicy;
import com.bea.wli.sb.pipeline.ProxySecurityContext;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.security.spi.SecurableService;
import com.bea.wli.sb.security.spi.SecurityProviderMessageContextHandler;
import com.bea.wli.sb.security.wss.WssModuleImpl;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.http.AuthenticationRuntime;
import com.bea.wli.sb.transports.http.HttpEndPoint;
import com.bea.wli.sb.transports.http.HttpUtil;
import com.bea.wli.sb.util.ResourcePatternUtil;
import com.bea.wli.sb.util.encoders.BASE64Decoder;
import com.bea.wli.sb.wspolicy.IPolicyAssertion;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.security.Principal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import oracle.wsm.common.sdk.HttpTransportContext;
import oracle.wsm.common.sdk.ITransportContext;
import oracle.wsm.policy.model.IOverrideProperty;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.impl.OverrideProperty;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.security.policy.schema.HttpAuthEnumType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helper class for WSM message handler and processor.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
abstract public class CommonWsmHandler { 

    /**
     * Common Logging constants
     */
    protected static final Logger debug  = Logger.getLogger("oracle.osb.debug.security-wss-owsm-debug");
    protected static final Logger agentDebug = Logger.getLogger("oracle.osb.debug.security-wss-owsm-agent");
    // Captured once per instance from the module setting when the handler is constructed, so a
    // later change to the module's verbosity is not seen by an existing handler.
    protected boolean verbose = WssModuleImpl.isVerbose();

    /**
     * Get policy references for the service
     * @param svcEffPolicy - Effective Policy
     * @param setOverrides - <code>true</code> if overrides are required.
     * @return list of policy references
     */
    protected List<IPolicyReference> getPolRefs(ServiceEffectivePolicy svcEffPolicy, boolean setOverrides) {
        // Assumes the effective policy is an OWSMNormalizedPolicy; any other policy type fails
        // with ClassCastException at this cast.
        OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)svcEffPolicy.getServiceEffectivePolicy().getPolicy(); 
        List<IPolicyReference> polRefs = policy.getPolicyReferences(); 
        // The returned list comes straight from the policy, and each reference in it is changed in
        // place, so callers and later calls see the overrides set here.
        if (setOverrides) {
            // Remove any leftover override properties
            for(IPolicyReference polRef : polRefs) {
                // Setup the override properties.
                Set<IOverrideProperty> overridesPropSet = new HashSet<IOverrideProperty>();
                // Get the properties from the policy-binding
                OWSMPolicyBinding pb = (OWSMPolicyBinding)svcEffPolicy.getPolicyConfiguration();
                // The binding is looked up at endpoint scope, and its properties are keyed by each
                // reference's policy URI.
                PolicyBinding binding = pb.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
                Set<PolicyBindingProperty> bindingPropertySet = binding.getPolicyProperties(polRef.getPolicyURI());
                // When no properties are bound for this URI, the empty set is still assigned
                // below, which clears any overrides left on the reference by an earlier call.
                if (bindingPropertySet != null) {
                    for (PolicyBindingProperty prop : bindingPropertySet) {
                        OverrideProperty propEncKey = new OverrideProperty(prop.getKey(), prop.getStringValue());
                        overridesPropSet.add(propEncKey);
                    }
                }
                // Set the override properties on the policy.
                polRef.setOverrideProperties(overridesPropSet);
            }
        }
        return polRefs;
    }

    /**
     * Determine the Http authentication method.
     * @param svcEffPolicy Service Effective Policy
     * @return Http authentication method
     */
    protected String getHttpPolicyAuthMethod(ServiceEffectivePolicy svcEffPolicy) {
        // Scans every assertion of every policy info in iteration order and returns the auth
        // header of the first HTTP token assertion found; any later ones are ignored.
        OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)svcEffPolicy.getServiceEffectivePolicy().getPolicy(); 
        Collection<PolicyInfo> infoCollection = policy.getPolicyInfos();
        for(PolicyInfo pi : infoCollection) {
            Collection<IPolicyAssertion> policyAssertions = pi.getPolicyAssertions();
            for(IPolicyAssertion pa : policyAssertions) {
                if ( PolicyAssertionHelper.hasHttpTokenAssertion(pa) ) {
                    return PolicyAssertionHelper.getAuthHeader(pa);
                }
            }
        }
        // Callers get null when the policy holds no HTTP token assertion at all.
        return null;
    }

    /**
     * 
     * @param type
     *        - Security Policy enforcement point 
     * @return <code>true</code> only for transport level policies.
     */
    protected boolean supportsOnlyTransportPolicies(int type) {
        // True for exactly the three enforcement point codes 2, 3 and 5; every other value,
        // including 0 and negatives, yields false.
        return (type == 2 ||
                type == 5 ||
                type == 3);
    }

    
    /**
     * Remove security headers from the SOAP Message
     * @param msg
     *      - SOAP message to remove security headers
     * @return SOAP message with security headers removed
     * @throws SOAPException
     */
    protected SOAPMessage removeSecurityHeaders(SOAPMessage msg) throws SOAPException {
        // A null message is passed back unchanged rather than raising an error.
        if (null == msg) {
            return msg;
        }
        SOAPHeader soapHeader = msg.getSOAPHeader();
        if (soapHeader != null) {
            // Matches Security elements by the WS-Security 1.0 extension namespace and local name
            // anywhere beneath the header, not only direct children.
            NodeList list = soapHeader.getElementsByTagNameNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", 
                    "Security");
            // The node list is live, so each removal shrinks it. Walking from the last index down
            // keeps the indexes of unvisited items valid, where a forward walk would skip every
            // second element.
            for (int i = list.getLength() - 1; i >= 0; i--) {
                Element e = (Element)list.item(i);
                e.getParentNode().removeChild(e);
            }
        }
        // The same message object is modified in place and returned.
        return msg;
    }

    /**
     * Find the list of known overrides from the WS-Policy.
     * @param svcEffPolicy Service Effective Policy
     * @return Map of Override props
     */
    protected Map<String, Object> getOverrides(ServiceEffectivePolicy svcEffPolicy) {
        // Binding properties of all policy references are merged into one flat map; if two
        // policies bind the same key, the later reference in list order wins.
        Map<String, Object> props = new HashMap<String, Object>();
        OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)svcEffPolicy.getServiceEffectivePolicy().getPolicy(); 
        List<IPolicyReference> polRefs = policy.getPolicyReferences(); 
        for(IPolicyReference polRef : polRefs) {
            // Get the properties from the policy-binding
            OWSMPolicyBinding pb = (OWSMPolicyBinding)svcEffPolicy.getPolicyConfiguration();
            PolicyBinding binding = pb.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
            Set<PolicyBindingProperty> bindingPropertySet = binding.getPolicyProperties(polRef.getPolicyURI());
            if (bindingPropertySet != null) {
                for (PolicyBindingProperty prop : bindingPropertySet) {
                    // Values are stored as strings even though the map is typed for objects.
                    props.put(prop.getKey(), prop.getStringValue());
                }
            }
        }        
        return props;
    }
    
    /**
     * Find the resource pattern given a service and if it is being used from the test console.
     *  
     * @param service Securable Service
     * @param isTestClient <code>true</code> if the context is test console.
     * @return Resource Pattern
     */
    protected ResourcePattern getResourcePattern(SecurableService service, boolean isTestClient) throws IOException {
        // For test console calls the pattern is derived from the service reference through
        // ResourcePatternUtil; normal runtime calls ask the service itself.
        if ( isTestClient ) {
            return ResourcePatternUtil.getInstance().getPolicySubjectResourcePatternForTestConsole(service.getRef());
        }
        
        return service.getResourcePatternForPolicySubject();
    }
    
    /**
     * Simple routine to dump contents of a Map.
     *  
     * @param prefix - Logging prefix
     * @param map - Map to dump into the FINE logger.
     */
    protected void dumpMap(String prefix, java.util.Map<String, Object> map) {
        // The FINE check comes first so no strings are built when debug logging is off; a null map
        // logs nothing.
        if ( debug.isLoggable(Level.FINE)) {
            if ( map != null ) {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    // Each entry is logged as prefix[key]=value, e.g. prefix ctx and entry a=1
                    // give ctx[a]=1.
                    debug.log(Level.FINE, prefix + "[" + key + "]=" + map.get(key));
                }   
            }
        }
    }
    
    // Plain holder for a username and password pair produced by parseAuthHeader; the fields are
    // public and mutable, and either may be an empty string.
    protected static class Cred {
        public String username;
        public String password;
        public Cred(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
  
    /**
     * Build OSB Transport Context from the Proxy security context.
     * 	
     * @param ctx
     * 				- Proxy Security Context
     * @param addBasicAuthHeader - 
     * 				Should the transport context include the BASIC Auth Header.
     * @throws TransportException
     */
    protected OSBTransportContext buildTransportContext(ProxySecurityContext ctx, boolean addBasicAuthHeader) throws TransportException {
    	// The context and its request and response are created fresh on every call. When the
    	// router context handler is null they come back with no headers and with isSecure false.
    	OSBTransportContext txCtx = new OSBTransportContext();

    	// These inner classes are non-static, so each instance is bound to this handler instance.
    	OSBWSMHttpRequest servletReq = new OSBWSMHttpRequest();
    	OSBWSMHttpResponse servletRes = new OSBWSMHttpResponse();
    	txCtx.setHttpServletRequest(servletReq);
    	txCtx.setHttpServletResponse(servletRes);

    	SecurityProviderMessageContextHandler msgCtxHandler = ctx.getRouterContextHandler();
    	if (null != msgCtxHandler) {
    		Set<String> hdrKeys = msgCtxHandler.listAllTransportHeaderNames();
    		if (null != hdrKeys && hdrKeys.size() > 0) {
    			for (String hdrKey : hdrKeys) {
    				Object value = msgCtxHandler.getValue(msgCtxHandler.convertHeaderNameToPropertyName(hdrKey));
    				// Only string values are copied, into both the context's header map and the
    				// request. Empty strings are kept here, unlike in the props-based overload.
    				if ((null != value) && (value instanceof String)) {
    					txCtx.setHeader(hdrKey, (String) value);
    					servletReq.setHeader(hdrKey, (String) value);
    				}
    			}
    		}
    		//set security as is-https for OWSM policies.
    		TransportEndPoint txEp = msgCtxHandler.getTransportEndpoint();
    		// An endpoint that is a dynamic proxy is handled by invoking HttpEndPoint.isHttps
    		// through the proxy's invocation handler with no arguments, instead of the instanceof
    		// check used below.
    		if(txEp != null && Proxy.isProxyClass(txEp.getClass())){
    			try{
    				Object val = Proxy.getInvocationHandler(txEp).invoke(txEp, HttpEndPoint.class.getMethod("isHttps") ,null);
        			// isSecure is reset to false first, so only a Boolean TRUE or a value whose
        			// text is true in any letter case marks the request secure; e.g. the string
        			// TRUE does.
        			servletReq.setIsSecure(false);
    				if (null != val) {
						if (val instanceof Boolean && val.equals(Boolean.TRUE)) {
							servletReq.setIsSecure(true);
    					} else if (val.toString().equalsIgnoreCase("true")) {
							servletReq.setIsSecure(true);	
    					}				
    				}
    			}catch (Throwable t) {
					// Any failure, including an invocation handler that cannot answer isHttps, is
					// logged at FINE and leaves the request marked insecure.
					debug.log(Level.FINE, "Error while computing value of is-https for service '" + txEp.getServiceRef() + "'. Skipping setting this value on transport context for OWSM.", t);
				}
    		}else{
    			// Non-proxy endpoints that are not HttpEndPoint leave the request marked insecure.
    			if(txEp instanceof HttpEndPoint){
        			boolean isHttps = ((HttpEndPoint) txEp).isHttps();
        			servletReq.setIsSecure(isHttps);	
    			}    			
    		}
    		
    		// The Authorization header is written only to the request, not to the context header
    		// map, and it replaces any Authorization header copied from the transport headers
    		// above.
    		if (addBasicAuthHeader) {
    			UsernamePassword txUNP = ctx.getInboundTransportUsernamePassword();
    			if (txUNP != null) {
    				servletReq.setHeader("Authorization", computeBasicAuthHeader(ctx.getInboundTransportUsernamePassword()));
    			}
    		}
    	}
    	return txCtx;		
    }
    
    /**
     * Set the transport context required by WSM.
     *  
     * @param props - Context Props for WSM
     * @param ctx - Proxy Security Context
     * @throws TransportException
     */
    protected void buildTransportContext(Map<String, Object>props, ProxySecurityContext ctx, String httpAuthMethod, boolean isRequest) throws TransportException {
		// Request and response go into props under the standard JAX-WS servlet request and
		// response keys, even when no router context handler exists.
		OSBWSMHttpRequest servletReq = new OSBWSMHttpRequest();
		props.put("javax.xml.ws.servlet.request", servletReq);
		OSBWSMHttpResponse servletRes = new OSBWSMHttpResponse();		
		props.put("javax.xml.ws.servlet.response", servletRes);
		// Get the Security Provider Message Context Handler storing some key constructs required for the agent.
		SecurityProviderMessageContextHandler msgCtxHandler = ctx.getRouterContextHandler();
		if (null != msgCtxHandler) {
			// Absolute request URI taken from inbound HTTP metadata; when it is null, the fallback
			// further down may derive one from the endpoint.
			String reqURL = (String)msgCtxHandler.getValue("com.bea.contextelement.alsb.router.inbound.request.metadata.http.absolute-URI");
			
			Set<String> hdrKeys = msgCtxHandler.listAllTransportHeaderNames();
			if (null != hdrKeys && hdrKeys.size() > 0) {
				for (String hdrKey : hdrKeys) {
					Object value = msgCtxHandler.getValue(msgCtxHandler.convertHeaderNameToPropertyName(hdrKey));
					// Non-empty string property values become headers directly; anything else
					// falls through to the raw header lookup.
					if ((null != value) && (value instanceof String && !value.equals(""))) {
						servletReq.setHeader(hdrKey, (String) value);
					} else {
						// An empty or non-string Authorization property is dropped rather than
						// looked up raw, so this loop never sets Authorization from the raw
						// header; the auth block below may still set one.
						if (hdrKey.equals("Authorization")) {
							continue;
						}
						// Raw header values become headers when they are strings and request
						// attributes otherwise, so non-string header objects stay reachable
						// through getAttribute.
						value = msgCtxHandler.getHeaderValue(hdrKey);
						if ((null != value) && (value instanceof String)) {
							servletReq.setHeader(hdrKey, (String) value);
						} else if (null != value) {
							servletReq.setAttribute(hdrKey, value);
						}
					}

				}
			}
			TransportEndPoint txEp = msgCtxHandler.getTransportEndpoint();
			// Same HTTPS detection as in the other overload. It must run before the URL fallback,
			// which picks the protocol from isSecure.
			if(txEp != null && Proxy.isProxyClass(txEp.getClass())){
    			try{
    				Object val = Proxy.getInvocationHandler(txEp).invoke(txEp, HttpEndPoint.class.getMethod("isHttps") ,null);
        			servletReq.setIsSecure(false);
    				if (null != val) {
						if (val instanceof Boolean && val.equals(Boolean.TRUE)) {
							servletReq.setIsSecure(true);
    					} else if (val.toString().equalsIgnoreCase("true")) {
							servletReq.setIsSecure(true);	
    					}				
    				}
    			}catch (Throwable t) {
					debug.log(Level.FINE, "Error while computing value of is-https for service '" + txEp.getServiceRef() + "'. Skipping setting this value on transport context for OWSM.", t);
				}
    		}else{
    			if(txEp instanceof HttpEndPoint){
        			boolean isHttps = ((HttpEndPoint) txEp).isHttps();
        			servletReq.setIsSecure(isHttps);	
    			}    			
    		}
			
			// A URL is derived only for inbound endpoints that have no metadata URL and exactly
			// one configured URI; with zero or several URIs, reqURL stays null.
			if (reqURL == null && txEp != null && txEp.isInbound()) {
				String protocolHostPort = null;
				URI[] uriList = txEp.getURI();
				if (uriList != null && uriList.length == 1) {
					String relativeURI = uriList[0].toString();
					// A secure request uses the https runtime address only when an https protocol
					// is registered; otherwise protocolHostPort stays null and no URL is built.
					if (servletReq.isSecure() && PlatformFactory.get().getTransportService().getProtocol("https") != null) {
						protocolHostPort = PlatformFactory.get().getTransportService().getProtocol("https").getRuntimeAddress();
					} else if (!servletReq.isSecure()) {
						protocolHostPort = PlatformFactory.get().getTransportService().getProtocol("http").getRuntimeAddress();
					}
					if (protocolHostPort != null) {
						// Plain string concatenation: runtime address A and endpoint URI
						// /proxy/svc give A/proxy/svc, with no separator inserted.
						reqURL = protocolHostPort + relativeURI;
					}
					// Logged even when no URL could be built, in which case the message shows
					// null.
					debug.log(Level.FINE, "Absolute URL for SAML Audience is: " + reqURL);
				}
			}
			// A null URL is ignored by setRequestURL, which leaves getRequestURL returning null.
			servletReq.setRequestURL(reqURL);

			// Authentication headers are added only on the request path and only for these six
			// HTTP auth methods; a null method matches none of them.
			if (isRequest && (HttpAuthEnumType.BASIC.value().equals(httpAuthMethod)
					|| HttpAuthEnumType.SAML_20_BEARER.value().equals(httpAuthMethod)
					|| HttpAuthEnumType.SPNEGO.value().equals(httpAuthMethod)
					|| HttpAuthEnumType.JWT.value().equals(httpAuthMethod)
					|| HttpAuthEnumType.OAUTH_2.value().equals(httpAuthMethod)
					|| HttpAuthEnumType.OAM.value().equals(httpAuthMethod))) {
				// When OWSM assertion properties exist they are the only source; a missing
				// Authorization entry there does not fall back to the transport credentials.
				Map<String, Object> owsmAssertionsProps = ctx.getOWSMAssertionProps();
				if (owsmAssertionsProps != null) {
					// Both entries are cast to String, so each value under these keys must be a
					// String or absent.
					String authorizationHdr = (String) owsmAssertionsProps.get("Authorization");
					if (authorizationHdr != null) {
						servletReq.setHeader("Authorization", authorizationHdr);
					}
					String authenticationHdr = (String) owsmAssertionsProps.get("OAM_REMOTE_USER");
					if (authenticationHdr != null) {
						debug.log(Level.FINE, "buildTransportContext() servletReq.setHeader: OAM_REMOTE_USER = "
								+ authenticationHdr);
						servletReq.setHeader("OAM_REMOTE_USER", authenticationHdr);
					}
				} else {
					// Without assertion properties, the inbound transport username and password,
					// if present, are encoded as a Basic header whichever of the six methods was
					// configured.
					UsernamePassword txUNP = ctx.getInboundTransportUsernamePassword();
					if (txUNP != null) {
						servletReq.setHeader("Authorization", computeBasicAuthHeader(ctx.getInboundTransportUsernamePassword()));
					}
				}
			}
		}		
	}    
    
    /**
     * Check if any authentication is enbaled on the transport.
     * @param txEp 
     * 			  Transport End Point to check for authentication
     * @return <code>true</code> if authentication is enabled.
     * @throws TransportException 
     */
    protected boolean isAuthEnbaledOnTransport(TransportEndPoint txEp) throws TransportException{
		// Proxy endpoints are queried through their invocation handler. A non-null authentication
		// method counts as enabled, and any failure counts as disabled.
		if(txEp!=null && Proxy.isProxyClass(txEp.getClass())){
			try{
				Object val = Proxy.getInvocationHandler(txEp).invoke(txEp, HttpEndPoint.class.getMethod("getAuthenticationMethod") ,null);
				if(val==null){
					return false;
				}else{
					return true;
				}
			}catch(Throwable e){
				return false;
			}
		}else if(txEp instanceof HttpEndPoint){
			// For a plain HttpEndPoint, authentication is enabled when an AuthenticationRuntime is
			// configured; any other endpoint type, or null, returns false.
			AuthenticationRuntime ar = ((HttpEndPoint)txEp).getAuthenticationMethod();
			return (ar==null?false:true);
		}
		return false;		
	}
	
    /**
     * Compute the BASIC Auth Header given the unp
     * @param unp
     * 				- Username and password to compute the basic auth header.
     * @return - Basic auth header
     */
    protected  String computeBasicAuthHeader(UsernamePassword unp) {
    	// Builds username:password and Base64-encodes its bytes in the platform default charset;
    	// e.g. user a and password b give a:b, encoded YTpi, so the result is Basic YTpi. unp must
    	// be non-null.
    	StringBuilder userPassword = new StringBuilder(100);
    	userPassword.append(unp.getUsername());
    	userPassword.append(':');
    	userPassword.append(unp.getPasswordString());
    	String encoding = HttpUtil.base64encode(userPassword.toString().getBytes());
    	return "Basic " + encoding;
    }

    /**
     * Compute the BASIC Auth Header given the unp
     * @param username - username to compute the basic auth header.
     * @param password - password string to compute the basic auth header
     * @return - Basic auth header
     */
    protected  String computeBasicAuthHeader(String username, String password) {
    	// Same encoding as the UsernamePassword overload, but it returns null instead of a header
    	// when either part is null. Empty strings are still encoded: an empty user and an empty
    	// password give Basic Og==.
    	if (null != username && null != password) {
    		StringBuilder userPassword = new StringBuilder(100);
    		userPassword.append(username);
    		userPassword.append(':');
    		userPassword.append(password);
    		String encoding = HttpUtil.base64encode(userPassword.toString().getBytes());
    		return "Basic " + encoding;
    	}
    	return null;
    }
    
    protected Cred extractBasicAuthCredentials(HttpServletRequest sReq) throws TransportException{
    	// Returns null for a null request, a missing Authorization header, or any header
    	// parseAuthHeader rejects.
    	Cred c = null;
    	if (sReq != null) {	        
    		String basicAuthHdr = sReq.getHeader("Authorization");
    		c = parseAuthHeader(basicAuthHdr);	              
    	}
    	return c;	
    }    
    
    /**
     * From the BASIC auth header parse out the username and password
     * @param authHdr
     * 				- BASIC Auth Header
     * @return Cred containing the username and password.
     */
    protected static Cred parseAuthHeader(String authHdr)  {
    	if (authHdr == null) {
    		return null;
    	}
    	// Splits at the first space only, so the scheme is parts[0] and the whole remainder,
    	// spaces included, is parts[1]; a header with no space returns null.
    	String[] parts = authHdr.split(" ", 2);
    	if (parts == null || parts.length != 2) {
    		return null;
    	}
    	if (parts[0]==null || parts[1] == null) {
    		return null;
    	}

    	// The scheme match ignores case, so basic, Basic and BASIC are all accepted, while Bearer
    	// and other schemes give null.
    	if (!"basic".equalsIgnoreCase(parts[0])) {
    		return null;      
    	}
    	BASE64Decoder base64 = new BASE64Decoder();

    	byte[] mydata; 
    	try {
    		// An IOException from decoding yields null rather than propagating.
    		mydata = base64.decodeBuffer(parts[1]);
    	} catch (IOException e) {
    		return null;
    	}
    	// Decoded bytes become a String in the platform default charset, the same charset
    	// computeBasicAuthHeader encodes with; e.g. Basic YTpi decodes to a:b and gives user a,
    	// password b.
    	return toCred(new String(mydata)); 
    }

    /**
     * Given a BASIC auth string. Create a username and password.
     * @param auth
     * 			- Basic Auth Credentials
     * @return Cred containing the username and password.
     */
    private static Cred toCred (String auth) {
    	if (auth == null) {
    		return null;
    	}
    	// Splits at the first colon only, so passwords may contain colons: a:b:c gives user a and
    	// password b:c. A string with no colon gives null, and a: gives user a with an empty
    	// password.
    	String[] parts = auth.split(":", 2);
    	if (parts == null || parts.length != 2) {
    		return null;
    	}
    	if (parts[0]==null || parts[1] == null) {
    		return null;
    	}
    	String username = parts[0];
    	String password = parts[1];
    	return new Cred(username, password);
    }
    
    /**
     * Determine if this service supports any of the ATZ assertions in the policy.
     * @param svcEffPolicy Service Effective Policy
     * @return <code>true</code> if this service supports ATZ assertion
     */
    protected boolean hasATZPolicy(ServiceEffectivePolicy svcEffPolicy) {
        // True as soon as any assertion in any policy info is an ATZ assertion; this loop does not
        // check isEnforced. A policy with no assertions gives false.
        OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)svcEffPolicy.getServiceEffectivePolicy().getPolicy(); 
        Collection<PolicyInfo> infoCollection = policy.getPolicyInfos();
        for(PolicyInfo pi : infoCollection) {
            Collection<IPolicyAssertion> policyAssertions = pi.getPolicyAssertions();
            for(IPolicyAssertion pa : policyAssertions) {
                if (PolicyAssertionHelper.hasATZAssertion(pa)) {
                    return true;
                }
            }
        }
        return false;
    }
    

    /**
     * Returns true if the payload does not have to be converted to a SOAP message.
     * 
     * @param service -
     *            current service
     * @param inbound - 
     *            if outbound Http BASIC is not allowed.
     * @return <code>true</code> if the conversion to a SOAP message can be skipped
     */
    protected boolean canBypassPayloadToSoapConversion(SecurableService service, boolean inbound) {
        // Bypassing is only considered for MTOM enabled services.
        if (!service.isXopMtomEnabled()) {
            return false;
        }

        // The effective policy is read from the service itself and cast to OWSMNormalizedPolicy,
        // as elsewhere in this class.
        ServiceEffectivePolicy svcEffPolicy = service.getEffectiveWSPolicy();
        OWSMNormalizedPolicy policy = (OWSMNormalizedPolicy)svcEffPolicy.getServiceEffectivePolicy().getPolicy();
        Collection<PolicyInfo> infoCollection = policy.getPolicyInfos();        
        for(PolicyInfo pi : infoCollection) {
            Collection<IPolicyAssertion> policyAssertions = pi.getPolicyAssertions();
            for(IPolicyAssertion pa : policyAssertions) {
            	// Assertions that are not enforced never block bypassing.
            	if (!pa.isEnforced()) {
            		continue;
            	}
                // ATZ assertions never require the SOAP message.
                if (PolicyAssertionHelper.hasATZAssertion(pa)) {
                	continue;
        		} else if ( PolicyAssertionHelper.hasHttpTokenAssertion(pa) ) {
					// Outbound, any HTTP token assertion is accepted without further checks.
					if (!inbound) { // support for outbound use case
						continue;
					}
					// Inbound, an HTTP token assertion allows bypass only with a supported auth
					// mechanism and only if SSL and timestamp are not both enabled; e.g. a
					// supported mechanism with SSL but no timestamp bypasses, while SSL plus
					// timestamp forces SOAP. A policy with no enforced assertions returns true.
					boolean isValidAuth = PolicyAssertionHelper.isSupportedAuthMechanism(PolicyAssertionHelper.getAuthHeader(pa));
					boolean isSSLAndTimeStampEnabled = PolicyAssertionHelper.isSSLEnabled(pa) && PolicyAssertionHelper.isIncludeTimestampEnabled(pa);
					if (isValidAuth && !isSSLAndTimeStampEnabled) {
						continue;
					}
                } 
				//In any other case where other OWSM assertion is present we need SOAP message for policy processing.
                return false;                
            }
        }
        
        // All assertions allows for a byassing of SOAP message. 
        return true;
    }
    
    // HttpTransportContext subclass that keeps its own header map plus a servlet request and
    // response, filled in by the two-argument buildTransportContext.
    static class OSBTransportContext extends HttpTransportContext implements ITransportContext {
      
		/**
		 * Defaults to HTTP and changes only through setType.
		 */
		private TYPE _type = TYPE.http;
		private HttpServletRequest _httpServReq = null;
		private HttpServletResponse _httpServResp = null;
		/**
		 * One value per header name; setting a name again replaces the previous value.
		 */
		private Map<String,String> _headers = new HashMap<String, String>();

      
		public OSBTransportContext() {	    
      }

        public void setType(TYPE type) {
            this._type = type;
        }
        /**
         * Returns the transport type.
         */
        public TYPE getType() {
            return _type;
        }
        /**
         * Returns the value of a specific HTTP header.
         */
        public String getHeader(String headerName) {
        	// Lookup is case-sensitive because the map is a plain HashMap, so Content-Type and
        	// content-type are different headers.
        	return this._headers.get(headerName);
        }

  		public void setHeader(String headerName, String headerVal) {
  			this._headers.put(headerName, headerVal);
  		}
        
  		public Map<String, String> getAllHeaders() {
  			// Returns the live map, not a copy, so changes made by callers alter this context's
  			// headers.
  			return this._headers;
        }

        /**
         * Package-private setter; buildTransportContext links the in-memory request here, and the
         * response through the matching setter below.
         */
        void setHttpServletRequest(HttpServletRequest req) {
        	this._httpServReq = req;
        }

        HttpServletRequest getHttpServletRequest() {
        	return this._httpServReq;
        }
        
        void setHttpServletResponse(HttpServletResponse resp) {
        	this._httpServResp = resp;
        }
        
        HttpServletResponse getHttpServletResponse() {
        	return this._httpServResp;
        }
    }

    // In-memory HttpServletRequest that supports only headers, attributes, parameters, remote
    // address, request URL and the secure flag. Every other method throws
    // UnsupportedOperationException, so any consumer must stay within that set.
    public class OSBWSMHttpRequest implements HttpServletRequest  {
      /**
       * Hashtable holds one value per header and rejects null names and values with
       * NullPointerException, which is why callers check for null before setHeader.
       */
      private Hashtable<String,String>    headers       = new Hashtable<String,String>();
      private Hashtable<String,Object>    attributes    = new Hashtable<String,Object>();
      private Map<String,String[]>        params        = new Hashtable<String,String[]>();
      private String                      remoteHost    = null;
      /**
       * Stays null until setRequestURL receives a non-null URL.
       */
      private StringBuffer				  requestURL    = null;
      /**
       * False unless buildTransportContext detects HTTPS on the endpoint.
       */
      private boolean                     isSecure      = false;
      
      public void setHeader(String headerName, String headerVal) {
          this.headers.put(headerName,headerVal);
      }
      
      protected void setIsSecure(boolean isSecure) {
    	  this.isSecure = isSecure;
      }
      /**
       * Public SPI
       */
      public void setRemoteAddr(String remoteAddr) {
          // Remote address and host share one field, so getRemoteAddr and getRemoteHost return the
          // same value.
          this.remoteHost = remoteAddr;
      }
      
      public void setRequestURL(String url) {
      	// A null URL is ignored rather than clearing an earlier value; each non-null call replaces
      	// the buffer.
      	if (url != null) {
      		this.requestURL = new StringBuffer();
      		this.requestURL.append(url);
      	}
      }      
      /**
       * Unsupported Methods
       */
      public String getAuthType() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getContextPath() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public Cookie[] getCookies() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public long getDateHeader(String name) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      @Override
      public String getHeader(String name) {
          // Exact, case-sensitive lookup.
          return this.headers.get(name);
      }

      public Enumeration<String> getHeaderNames() {
          return this.headers.keys();
      }

      public Enumeration<String> getHeaders(String name) {
          // Returns zero or one element because headers are single-valued; a null name gives an
          // empty enumeration instead of a Hashtable NullPointerException.
          String value = (name != null) ? this.headers.get(name) : null;
          if (value == null) {
              return Collections.<String>emptyEnumeration();
          }
          return Collections.enumeration(Collections.singletonList(value));
      }

      public int getIntHeader(String name) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getMethod() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getPathInfo() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getPathTranslated() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getQueryString() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getRemoteUser() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getRequestURI() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public StringBuffer getRequestURL() { 
    	  // Returns the internal buffer itself, so a caller that appends to it changes the stored
    	  // URL.
    	  return requestURL;
      }

      public String getRequestedSessionId() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getServletPath() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public HttpSession getSession() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public HttpSession getSession(boolean create) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public Principal getUserPrincipal() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isRequestedSessionIdFromCookie() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isRequestedSessionIdFromURL() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isRequestedSessionIdFromUrl() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String changeSessionId() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isRequestedSessionIdValid() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isUserInRole(String role) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public Object getAttribute(String name) {
          return this.attributes.get(name);
      }

      public Enumeration<String> getAttributeNames() {
          return this.attributes.keys();
      }

      public String getCharacterEncoding() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public int getContentLength() {
          throw new UnsupportedOperationException("Not yet supported!");
      }
      
      public long getContentLengthLong() 
      {
          throw new UnsupportedOperationException("Not supported");
      }

      public String getContentType() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public ServletInputStream getInputStream() throws IOException {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getLocalAddr() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getLocalName() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public int getLocalPort() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public Locale getLocale() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public Enumeration<Locale> getLocales() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getParameter(String name) {
          // Returns the first value, or null when the name is absent or maps to an empty array.
          String[] values = this.params.get(name);
          if ( (values != null) && (values.length > 0) )
              return values[0];

          return null;
      }

      public Map<String,String[]> getParameterMap() {
          return this.params;
      }

      public Enumeration<String> getParameterNames() {
          // The cast holds because params is created as a Hashtable and is not reassigned in this
          // class.
          return ((Hashtable) this.params).keys();
      }

      public String[] getParameterValues(String name) {
          return this.params.get(name);
      }

      public String getProtocol() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public BufferedReader getReader() throws IOException {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getRealPath(String path) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getRemoteAddr() {
          return this.remoteHost;
      }

      public String getRemoteHost() {
          return this.remoteHost;
      }

      public int getRemotePort() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public RequestDispatcher getRequestDispatcher(String path) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getScheme() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public String getServerName() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public int getServerPort() {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public boolean isSecure() {
          return isSecure;
      }

      public void removeAttribute(String name) {
          throw new UnsupportedOperationException("Not yet supported!");
      }

      public void setAttribute(String key, Object value) {
          // A null key or value throws NullPointerException from Hashtable; buildTransportContext
          // passes only non-null values.
          this.attributes.put(key, value);
      }

      public void setCharacterEncoding(String encoding)
          throws UnsupportedEncodingException {
          throw new UnsupportedOperationException("Not yet supported!");
      }

		public ServletContext getServletContext() {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public AsyncContext startAsync() throws IllegalStateException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public AsyncContext startAsync(ServletRequest servletRequest,
				ServletResponse servletResponse) throws IllegalStateException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public boolean isAsyncStarted() {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public boolean isAsyncSupported() {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public AsyncContext getAsyncContext() {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public DispatcherType getDispatcherType() {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		@Override
		public boolean authenticate(HttpServletResponse response)
				throws IOException, ServletException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		@Override
		public void login(String username, String password) throws ServletException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		@Override
		public void logout() throws ServletException {
			throw new UnsupportedOperationException("Not yet supported!");			
		}

		public Collection<Part> getParts() throws IOException,
				ServletException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public Part getPart(String name) throws IOException, ServletException {
			throw new UnsupportedOperationException("Not yet supported!");
		}

		public <T extends HttpUpgradeHandler> T upgrade(Class<T> handlerClass)
				throws IOException, ServletException {
			throw new UnsupportedOperationException("Not yet supported!");
		}		
    }

    // In-memory HttpServletResponse that records a status code and multi-valued headers; all other
    // operations throw UnsupportedOperationException.
    class OSBWSMHttpResponse implements HttpServletResponse {

        /**
         * 0 means setStatus has not been called.
         */
        private int statusCode = 0;

        /**
         * Public SPI
         */
        public int getStatus() {
                return statusCode;
        }

        /**
         * Each name maps to an array of values in insertion order; names are case-sensitive.
         */
        private Hashtable<String,String[]>    headers       = new Hashtable<String,String[]>();
        
        public void setHeader(String name,String value) {
                // Replaces every existing value for the name with a single-element array.
                headers.put(name,new String[] { value } );
        }

        public String getHeader(String name) {
                // The first value added wins, e.g. after addHeader X 1 and then X 2, getHeader X
                // returns 1.
                String[] values = headers.get(name);
                if( values != null && values.length > 0)
                        return values[0];
                else
                        return null;
        }
        
        public Collection<String> getHeaders(String name) {
                // Per spec, the map must be immutable and values should come back
                // in order they were added
                String[] values = headers.get(name);
                // Returns null, not an empty collection, for an unknown name.
                if (values != null)
                        return  Collections.unmodifiableCollection(Arrays.asList(values));
                else
                        return null;
        }

        public Collection<String> getHeaderNames() {
            // Unmodifiable view of the live key set, so it reflects headers added later.
            return Collections.unmodifiableCollection(headers.keySet());
        }

        public void addCookie( Cookie cookie) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void addDateHeader(String name, long value) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void addHeader(String name, String value) {
                // Copies the values into an array one element longer on each call, keeping their
                // order: adding 1 then 2 to X gives [1, 2].
                String[] newValues;
                String[] oldValues = headers.get(name);
                if (oldValues == null) {
                        newValues = new String[1];
                        newValues[0] = value;
                } else {
                        int arrSize = oldValues.length;
                        newValues = new String[arrSize+1];
                        System.arraycopy(oldValues, 0, newValues, 0, arrSize);
                        newValues[arrSize] = value;
                }
                headers.put(name, newValues);
        }

        public void addIntHeader(String name, int value) {
                throw new UnsupportedOperationException("Not supported");
        }

        public boolean containsHeader(String name) {
                return headers.containsKey(name);
        }

        public String encodeRedirectURL(String url) {
                throw new UnsupportedOperationException("Not supported");
        }

        public String encodeRedirectUrl(String url) {
                throw new UnsupportedOperationException("Not supported");
        }

        public String encodeURL(String url) {
                throw new UnsupportedOperationException("Not supported");
        }

        public String encodeUrl(String url) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void sendError(int statusCode) throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public void sendError(int statusCode, String message)
                throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public void sendRedirect(String location) throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setDateHeader(String name, long value) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setIntHeader(String name, int value) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setStatus(int statusCode) {
                // Only the one-argument form is supported; the form with a message throws.
                this.statusCode = statusCode;
        }

        public void setStatus(int statusCode, String message) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void flushBuffer() throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public int getBufferSize() {
                throw new UnsupportedOperationException("Not supported");
        }

        public String getCharacterEncoding() {
                throw new UnsupportedOperationException("Not supported");
        }

        public String getContentType() {
                throw new UnsupportedOperationException("Not supported");
        }

        public Locale getLocale() {
                throw new UnsupportedOperationException("Not supported");
        }

        public ServletOutputStream getOutputStream() throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public PrintWriter getWriter() throws IOException {
                throw new UnsupportedOperationException("Not supported");
        }

        public boolean isCommitted() {
                throw new UnsupportedOperationException("Not supported");
        }

        public void reset() {
                throw new UnsupportedOperationException("Not supported");
        }

        public void resetBuffer() {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setBufferSize(int size) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setCharacterEncoding(String encoding) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setContentLength(int length) {
                throw new UnsupportedOperationException("Not supported");
        }
        
        public void setContentLengthLong(long length) 
        {
            throw new UnsupportedOperationException("Not supported");
        }

        public void setContentType(String type) {
                throw new UnsupportedOperationException("Not supported");
        }

        public void setLocale(Locale locale) {
                throw new UnsupportedOperationException("Not supported");
        }

    }
    
}
