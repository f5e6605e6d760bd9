/*
 * Static helpers for an HTTP transport: they turn a Basic Authorization header into a username and
 * password pair, coerce generic XmlObject configuration and metadata into typed HTTP beans, and
 * build an inbound service's public URI from the platform's runtime address. They also convert
 * authentication methods between XML configuration, UDDI-style string properties and UI fields,
 * and report validation problems as diagnostics. Shared state is static and built once at class
 * load: case-insensitive maps of standard request and response header names read from the schema,
 * a kernel identity for reaching the security service, a debug logger, and the character set that
 * encodeToAscii leaves unescaped. Authentication handling starts from getAuthenticationMethod; the
 * validation and conversion methods all dispatch on the same four concrete method types, with null
 * meaning no authentication.
 */
package com.bea.wli.sb.transports.http;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.reference.ProxyServerRef;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.security.SecurityServiceFactory;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.security.UsernamePasswordImpl;
import com.bea.wli.sb.security.WLSSecurityConfigHelper;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.HttpTransportCatalog;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.util.XBeanUtils;
import com.bea.wli.sb.util.encoders.BASE64Decoder;
import com.bea.wli.sb.util.encoders.BASE64Encoder;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.AccessController;
import java.util.BitSet;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.XmlObject;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Holds only static members and has a private constructor, so it is never instantiated.
 */
public final class HttpUtil {

    /**
     * Obtained once at class load through a privileged action, then passed to the security service
     * lookup in validateAuthenticationMethod and getEnabledAuthenticationTokenTypes.
     */
    private static final AuthenticatedSubject _kernelId = (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
    /**
     * Namespace of the HTTP endpoint configuration schema type, read from its qualified type name.
     */
    public static final String NAMESPACE_URI = HttpEndPointConfiguration.type.getName().getNamespaceURI();

    private HttpUtil() {
    }

    /**
     * Returns the unmodifiable map built in the static initializer. Its keys compare
     * case-insensitively, so if the schema defines an element named Content-Type, looking up
     * "content-type" returns the schema spelling "Content-Type".
     */
    public static SortedMap<String, String> getRequestStandardHeaderNameMap() {
        return _setReqStandardHeaderMap;
    }

    public static SortedMap<String, String> getResponseStandardHeaderNameMap() {
        return _setRespStandardHeaderMap;
    }

    /**
     * This is the key-set view of the same sorted map, so contains() also ignores case.
     */
    public static Set<String> getRequestStandardHeaderNames() {
        return _setReqStandardHeaders;
    }

    public static Set<String> getResponseStandardHeaderNames() {
        return _setRespStandardHeaders;
    }

    /**
     * A null encoding makes the decoded bytes be read with the platform default charset.
     */
    public static UsernamePassword getAuthenticationToken(String auth) {
        return getAuthenticationToken(auth, null);
    }

    /**
     * Expects the form "Basic <base64>" and returns null instead of throwing for every malformed
     * input: a null header, no space, another scheme, undecodable base64, an unknown charset name,
     * or decoded text without a colon.
     */
    public static UsernamePassword getAuthenticationToken(String auth, String encoding) {
        if (auth == null) {
            return null;
        }

        // Split into "Basic" and base-64 encoded string,
        // decode, and obtain username and password, then construct the pair
        String[] parts = auth.split(" ", 2);
        // split with limit 2 yields a single element when the header has no space, so "Basic"
        // alone returns null. Any extra spaces after the first one stay at the start of parts[1].
        if (parts == null || parts.length != 2) {
            return null;
        }
        if (parts[0] == null || parts[1] == null) {
            return null;
        }
        // The scheme is compared ignoring case, so "basic" and "BASIC" are accepted, while a
        // header such as "Bearer xyz" returns null.
        if (!"Basic".equalsIgnoreCase(parts[0])) {
            return null;
        }

        BASE64Decoder base64 = new BASE64Decoder();
        byte[] mydata = null;
        try {
            // The decoder reports bad input as an IOException, which is mapped to a null token.
            mydata = base64.decodeBuffer(parts[1]);
        } catch (IOException e) {
            return null;
        }

        try {
            // A caller-supplied charset name decodes the credential bytes. An unsupported name
            // raises UnsupportedEncodingException, which is caught below and turned into null.
            if (null != encoding) {
                return toUsernameAndPassword(new String(mydata, encoding));
            }
            return toUsernameAndPassword(new String(mydata));
        } catch (UnsupportedEncodingException usee) {
            return null;

        }

    }

    /**
     * Splits on the first colon only, so a password may contain colons: "user:pa:ss" gives
     * username "user" and password "pa:ss". ":x" gives an empty username, and text with no colon
     * returns null.
     */
    private static UsernamePassword toUsernameAndPassword(String auth) {
        if (auth == null) {
            return null;
        }
        String[] parts = auth.split(":", 2);
        if (parts == null || parts.length != 2) {
            return null;
        }

        if (parts[0] == null || parts[1] == null) {
            return null;
        }
        String username = parts[0];
        String password = parts[1];

        return new UsernamePasswordImpl(username, password);
    }

    /**
     * The output format, including any line separators, is whatever BASE64Encoder.encodeBuffer
     * produces.
     */
    public static String base64encode(byte[] bytes) {
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encodeBuffer(bytes);
    }


    /**
     * A provider-specific bean that is already typed is returned as is. Any other bean is
     * serialized through newInputStream and parsed into a new HttpEndPointConfiguration, so edits
     * to that result do not reach config. Any parse failure is wrapped in a TransportException.
     */
    public static HttpEndPointConfiguration getHttpConfig(EndPointConfiguration config) throws TransportException {
        if(config == null) {
            throw new IllegalArgumentException();
        }
        XmlObject xbean = config.getProviderSpecific();
        if (xbean instanceof HttpEndPointConfiguration) {
            return (HttpEndPointConfiguration) xbean;
        }
        else {
            try {
                return HttpEndPointConfiguration.Factory.parse(xbean.newInputStream());
            } catch (Exception e) {
                throw TransportException.newInstance(e);
            }
        }
    }

    /**
     * Null input gives null. An already typed bean is returned directly, and anything else is
     * reparsed against the request metadata schema type. A parse failure is rethrown as a
     * TransportException whose message names the expected type.
     */
    public static HttpRequestMetaData getHttpRequestMetaData(XmlObject xbean) throws TransportException {
        if(xbean == null) {
            return null;
        }
        if (xbean instanceof HttpRequestMetaData) {
            return (HttpRequestMetaData) xbean;
        }
        else {
            try {
                return (HttpRequestMetaData) XBeanUtils.parse(xbean,
                        HttpRequestMetaData.type);
            } catch (Exception e) {
                throw new TransportException("Request metadata XML must be an instance of " +
                        HttpRequestMetaData.type);
            }
        }
    }

    /**
     * Mirrors getHttpRequestMetaData for the response metadata schema type.
     */
    public static HttpResponseMetaData getHttpResponseMetaData(XmlObject xbean) throws TransportException {
        if(xbean == null) {
            return null;
        }
        if (xbean instanceof HttpResponseMetaData) {
            return (HttpResponseMetaData) xbean;
        }
        else {
            try {
                return (HttpResponseMetaData) XBeanUtils.parse(xbean,
                        HttpResponseMetaData.type);
            } catch (Exception e) {
                throw new TransportException("Response metadata XML must be an instance of " +
                        HttpResponseMetaData.type);
            }
        }
    }

    /**
     * Accepts only an inbound endpoint whose provider id is exactly "http" and which has exactly
     * one non-null URI with a non-blank value. Each violation throws IllegalArgumentException. The
     * https or http base address is chosen from the endpoint's inbound use-https flag.
     */
    public static URI toPublicServiceURI(EndPointConfiguration endpoint)
            throws TransportException {
        if (endpoint == null) {
            throw new IllegalArgumentException();
        }
        if (!endpoint.getInbound()) {
            throw new IllegalArgumentException();
        }
        if (!"http".equals(endpoint.getProviderId())) {
            throw new IllegalArgumentException();
        }

        URIType[] uriArray = endpoint.getURIArray();
        if (uriArray == null || uriArray.length != 1 || uriArray[0] == null) {
            throw new IllegalArgumentException();
        }
        String uri = uriArray[0].getValue();
        // A value made only of whitespace is rejected here. The untrimmed value is what gets
        // appended to the base address.
        if (uri.trim().equals("")) {
            throw new IllegalArgumentException("The URI cannot be empty");
        }

        HttpEndPointConfiguration config = HttpUtil.getHttpConfig(endpoint);
        return toPublicServiceURI(uri, isHttpsEndpoint(config));
    }

    /**
     * Builds the URI by plain string concatenation of the platform's runtime address for the
     * chosen protocol and the proxy path.
     */
    private static URI toPublicServiceURI(String proxyUri, boolean useHttps)
            throws TransportException {

        // Runtime base address of the platform for the chosen protocol
        String baseAddress = PlatformFactory.get().getTransportService().getProtocol(useHttps ? "https" : "http").getRuntimeAddress();

        // Append the proxy URI
        try {
            URI uri;

            if (!new URI(proxyUri).isAbsolute() && proxyUri.charAt(0) != '/') {
                proxyUri = '/' + proxyUri;
            }
            uri = new URI(baseAddress + proxyUri);

            return uri;
        } catch (URISyntaxException e) {
            // A syntax error from parsing either the proxy path or the combined string surfaces as
            // a TransportException.
            throw new TransportException(e);
        }
    }


    /**
     * The configuration may carry inbound or outbound properties but not both; both set throws
     * IllegalArgumentException. Inbound endpoints read the client authentication element and
     * outbound ones read the outbound authentication element. If neither is present, null is
     * passed down, which means no authentication.
     */
    static AuthenticationMethod getAuthenticationMethod(HttpEndPointConfiguration endpoint)
            throws TransportException {
        if (endpoint == null) {
            throw new IllegalArgumentException();
        }
        if (endpoint.isSetInboundProperties() && endpoint.isSetOutboundProperties()) {
            throw new IllegalArgumentException();
        }

        AuthenticationConfigurationType clientAuthentication = null;
        HttpInboundPropertiesType inboundProperties = endpoint.getInboundProperties();
        if (inboundProperties != null) {
            clientAuthentication = inboundProperties.getClientAuthentication();
        }
        HttpOutboundPropertiesType outboundProperties = endpoint.getOutboundProperties();
        if (outboundProperties != null) {
            clientAuthentication = outboundProperties.getOutboundAuthentication();
        }
        return getAuthenticationMethod(clientAuthentication);

    }

    /**
     * Dispatches on the concrete XML subtype. Basic and SSL client authentication return the
     * instances from getInstance. The two custom kinds build new objects from the token type and
     * header name, or from the class name. Any other subtype throws IllegalStateException.
     */
    static AuthenticationMethod getAuthenticationMethod(AuthenticationConfigurationType config)
            throws TransportException {

        if (config == null) {
            return null;
        } else if (config instanceof HttpBasicAuthenticationType) {
            return HttpBasicAuthentication.getInstance();
        } else if (config instanceof SSLClientAuthenticationType) {
            return SSLClientAuthentication.getInstance();
        } else if (config instanceof CustomTokenAuthenticationType) {
            CustomTokenAuthenticationType customToken = (CustomTokenAuthenticationType) config;
            String tokenType = customToken.getTokenType();
            String headerName = customToken.getHeaderName();
            return new HttpCustomAuthenticationToken(tokenType, headerName);
        } else if (config instanceof OutboundCustomAuthenticationType) {
            OutboundCustomAuthenticationType customAuth = (OutboundCustomAuthenticationType) config;
            String customAuthClass = customAuth.getClassName();
            return new HttpOutboundCustomAuthentication(customAuthClass);
        } else {
            throw new IllegalStateException(
                    "unexpected authentication type: "
                    + config.getClass().getName());
        }
    }

    /**
     * Inverse of getAuthenticationMethod(AuthenticationConfigurationType): each call builds a
     * fresh XML bean, null maps to null, and an unknown method class throws
     * IllegalArgumentException.
     */
    public static AuthenticationConfigurationType authMethodToXML(AuthenticationMethod auth) {
        if (auth == null) {
            return null;
        } else if (auth instanceof HttpBasicAuthentication) {
            return HttpBasicAuthenticationType.Factory.newInstance();
        } else if (auth instanceof SSLClientAuthentication) {
            return SSLClientAuthenticationType.Factory.newInstance();
        } else if (auth instanceof HttpCustomAuthenticationToken) {
            HttpCustomAuthenticationToken customAuth = (HttpCustomAuthenticationToken) auth;
            CustomTokenAuthenticationType ct = CustomTokenAuthenticationType.Factory.newInstance();
            ct.setTokenType(customAuth.getTokenType());
            ct.setHeaderName(customAuth.getHeaderName());
            return ct;
        } else if (auth instanceof HttpOutboundCustomAuthentication) {
            HttpOutboundCustomAuthentication customAuth = (HttpOutboundCustomAuthentication) auth;
            OutboundCustomAuthenticationType ct = OutboundCustomAuthenticationType.Factory.newInstance();
            ct.setClassName(customAuth.getCustomAuthClass());
            return ct;
        } else {
            throw new IllegalArgumentException(
                    "unexpected authentication method: "
                    + auth.getClass().getName());
        }
    }

    /**
     * Resolves the authentication method and records problems in the context's diagnostics instead
     * of throwing. Blocking problems use mkCannotCommit and advisory ones use mkValid with Warning
     * severity. The method is returned even when diagnostics were added, and the context must be
     * non-null.
     */
    static AuthenticationMethod validateAuthenticationMethod(EndPointConfiguration config, TransportValidationContext context)
            throws TransportException {

        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        Diagnostics diags = context.getDiagnostics();
        Locale locale = context.getLocale();
        ServiceInfo serviceInfo = context.getServiceInfo();
        String name = serviceInfo.getRef().getLocalName();
        HttpEndPointConfiguration httpConfig = HttpUtil.getHttpConfig(config);
        boolean isHttps = isHttpsEndpoint(httpConfig);
        boolean isInbound = config.getInbound();

        // The security module is looked up with the kernel identity. Its configuration helper may
        // be null, in which case the identity-asserter checks below are skipped.
        SecurityModule sm = SecurityServiceFactory.getSecurityService().getSecurityService(_kernelId);
        WLSSecurityConfigHelper h = sm.getWLSSecurityConfigHelper();


        AuthenticationMethod authMethod = getAuthenticationMethod(httpConfig);

        // Basic authentication needs no extra checks.
        if (authMethod instanceof HttpBasicAuthentication) {
            // nothing to validate
        } else if (authMethod instanceof SSLClientAuthentication) {
            // SSL client authentication is checked only on inbound endpoints; an outbound endpoint
            // with it gets no diagnostics. On inbound, plain HTTP without the use-https flag is
            // reported as unable to commit.
            if (isInbound) {
                if (!isHttps) {
                    diags.add(Diagnostic.mkCannotCommit(0, null,
                            HttpTransportCatalog.sslClientAuthenticationNotAllowedOverHttp().getMessageWithStackTrace(locale),
                            null));
                }

                if (h != null) {
                    // These two checks exclude each other: a missing username-mapper configuration
                    // is reported only when an identity asserter does support X.509.
                    if (!h.doesIdentityAsserterSupportX509()) {
                        diags.add(Diagnostic.mkCannotCommit(0, null,
                                HttpTransportCatalog.noIdentityAsserterWithX509Support(name).getMessageWithStackTrace(locale),
                                null));
                    } else if (h.isIAUserNameMapperConfigurationMissing()) {
                        diags.add(Diagnostic.mkCannotCommit(0, null,
                                HttpTransportCatalog.missingIAUsernameMapperConfiguration(name).getMessageWithStackTrace(locale),
                                null));
                    }
                }
            }
        } else if (authMethod instanceof HttpCustomAuthenticationToken) {
            // Custom token authentication is allowed only inbound. An outbound use is reported,
            // and checking continues so that token and header problems are reported too.
            if (!isInbound) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        HttpTransportCatalog.customTokenAuthenticationNotAllowedOnOutbound().getMessageWithStackTrace(locale),
                        null));
            }
            String tokenType = ((HttpCustomAuthenticationToken) authMethod).getTokenType();
            Set<String> validTokenTypes = sm.getActiveIdentityAssertionTokenTypes();
            // Warns when the set of active token types is null, or when it lacks the token type
            // while not offline. With active types {"A"} and token "B", online gives a warning and
            // offline gives none; a null set warns in both modes.
            if (validTokenTypes == null
                    || (!(validTokenTypes.contains(tokenType) ||
                          TransportManagerHelper.isOffline()))) {
                diags.add(Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, null,
                        HttpTransportCatalog.invalidIdentityAssertionTokenType(tokenType)
                                .getMessageWithStackTrace(locale)));
            }

            String header = ((HttpCustomAuthenticationToken) authMethod).getHeaderName();
            // A null or empty header name cannot commit, since the token has no header to be read
            // from.
            if (header == null || header.length() == 0) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        HttpTransportCatalog.missingHeaderNameInCustomTokenAuthenticationConfiguration()
                                .getMessageWithStackTrace(locale),
                        null));
            }

        } else if (authMethod instanceof HttpOutboundCustomAuthentication) {
            // Custom outbound authentication is allowed only on outbound endpoints; an inbound use
            // is reported as unable to commit.
            if (isInbound) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        HttpTransportCatalog.customAuthenticationNotAllowedOnInbound().getMessageWithStackTrace(locale),
                        null));
            }
            String customAuthClass = ((HttpOutboundCustomAuthentication) authMethod).getCustomAuthClass();
            // A missing class name is reported here. The class-loading checks below run only when
            // a name is present, so the same entry is never reported twice.
            if (customAuthClass == null || customAuthClass.length() == 0) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        HttpTransportCatalog.missingClassNameInCustomAuthenticationConfiguration()
                                .getMessageWithStackTrace(locale),
                        null));
            }
            if (customAuthClass != null && customAuthClass.length() > 0) {
                // Offline mode does not load the class. It adds a warning that the class was not
                // checked.
                if (TransportManagerHelper.isOffline()) {
                    diags.add(Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, null,
                            HttpTransportCatalog.customAuthClassNotValidatedinOffline(customAuthClass)
                                    .getMessageWithStackTrace(locale)));
                } else {
                    try {
                        // Class.forName loads with this class's loader and runs the class's static
                        // initializer. The class must be OutboundAuthentication or a subtype of
                        // it. Only ClassNotFoundException is caught, so linkage or initializer
                        // errors propagate to the caller.
                        Class customAuthClazz = Class.forName(customAuthClass);
                        if (!OutboundAuthentication.class.isAssignableFrom(customAuthClazz)) {
                            diags.add(Diagnostic.mkCannotCommit(0, null,
                                HttpTransportCatalog.invalidCustomClassInCustomAuthenticationConfiguration(customAuthClass)
                                    .getMessageWithStackTrace(locale),
                            null));
                        }
                    } catch (ClassNotFoundException e) {
                        // A class that cannot be found on the classpath is reported as unable to
                        // commit.
                        diags.add(Diagnostic.mkCannotCommit(0, null,
                            HttpTransportCatalog.missingCustomClassInClasspath(customAuthClass)
                       .getMessageWithStackTrace(locale),
                            null));
                    }
                }
            }
        }
        return authMethod;
    }

    /**
     * Keys and values used by the two UDDI property conversions. "basic-auth-required" and "NONE"
     * are understood only when reading properties back, never written.
     */
    public static final String UDDI_CLIENT_AUTH = "client-auth";
    public static final String UDDI_CLIENT_AUTH_BASIC = "BASIC";
    public static final String UDDI_CLIENT_AUTH_CLIENT_CERT = "CLIENT-CERT";
    public static final String UDDI_CLIENT_AUTH_CUSTOM_TOKEN = "CUSTOM-TOKEN";
    public static final String UDDI_CUSTOM_TOKEN_TYPE = "token-type";
    public static final String UDDI_CUSTOM_TOKEN_HEADER = "token-header";
    public static final String UDDI_CLIENT_AUTH_CUSTOM_AUTH = "CUSTOM-AUTH";
    public static final String UDDI_CUSTOM_AUTH_CLASS = "custom-auth-class";
    public static final String COMPATIBILITY_BASIC_AUTH_REQUIRED = "basic-auth-required";
    public static final String COMPATIBILITY_CLIENT_AUTH_NONE = "NONE";

    /**
     * Writes into the caller's map with put, overwriting these keys and leaving other entries
     * alone; a null method writes nothing. Custom token entries need a non-null type and header,
     * and custom authentication needs a non-empty class name; otherwise IllegalArgumentException
     * is thrown.
     */
    static void authenticationMethodToUDDIBusinessServiceProperties(
            AuthenticationMethod authMethod, Map<String, String> props) {

        if ((props == null)) {
            throw new IllegalArgumentException();
        }
        if (authMethod == null) {
            return;
        } else if (authMethod instanceof HttpBasicAuthentication) {
            props.put(UDDI_CLIENT_AUTH, UDDI_CLIENT_AUTH_BASIC);
        } else if (authMethod instanceof SSLClientAuthentication) {
            props.put(UDDI_CLIENT_AUTH, UDDI_CLIENT_AUTH_CLIENT_CERT);
        } else if (authMethod instanceof HttpCustomAuthenticationToken) {
            String tokenType = ((HttpCustomAuthenticationToken) authMethod).getTokenType();
            String tokenHeader = ((HttpCustomAuthenticationToken) authMethod).getHeaderName();
            if (tokenType == null || tokenHeader == null) {
                throw new IllegalArgumentException();
            }
            props.put(UDDI_CLIENT_AUTH, UDDI_CLIENT_AUTH_CUSTOM_TOKEN);
            props.put(UDDI_CUSTOM_TOKEN_TYPE, tokenType);
            props.put(UDDI_CUSTOM_TOKEN_HEADER, tokenHeader);
        } else if (authMethod instanceof HttpOutboundCustomAuthentication) {
            String customAuthClass = ((HttpOutboundCustomAuthentication) authMethod).getCustomAuthClass();
            if (customAuthClass == null || customAuthClass.length() == 0) {
                throw new IllegalArgumentException(
                    HttpTransportCatalog.missingClassNameInCustomAuthenticationConfiguration().getMessageWithStackTrace());
            }
            props.put(UDDI_CLIENT_AUTH, UDDI_CLIENT_AUTH_CUSTOM_AUTH);
            props.put(UDDI_CUSTOM_AUTH_CLASS, customAuthClass);
        } else {
            throw new IllegalArgumentException(
                    "unexpected authentication method type: "
                    + authMethod.getClass().getName());
        }
    }

    /**
     * Reads the result of authenticationMethodToUDDIBusinessServiceProperties, plus the older
     * basic-auth-required flag, which may not appear together with client-auth. Client-auth values
     * match case-sensitively. Custom entries are built even when their sub-keys are absent,
     * leaving null fields for validation to report. A map with neither key yields null.
     */
    static AuthenticationMethod uddiPropertiesToAuthenticationMethod(Map<String, String> props)
            throws TransportException {

        if ((props == null)) {
            throw new IllegalArgumentException();
        }

        String val;
        if (props.containsKey(COMPATIBILITY_BASIC_AUTH_REQUIRED)
                && props.containsKey(UDDI_CLIENT_AUTH)) {
            throw new TransportException("invalid properties: 'basic-auth-required' and 'client-auth' are mutually exclusive");
        } else if ((val = props.get(COMPATIBILITY_BASIC_AUTH_REQUIRED)) != null) {
            // Boolean.valueOf is true only for "true" ignoring case, so "TRUE" gives Basic
            // authentication, while "yes" or "1" gives null.
            boolean basicAuthReq = Boolean.valueOf(val);
            return basicAuthReq ? HttpBasicAuthentication.getInstance() : null;
        } else if ((val = props.get(UDDI_CLIENT_AUTH)) != null) {
            if (COMPATIBILITY_CLIENT_AUTH_NONE.equals(val)) {
                return null;
            } else if (UDDI_CLIENT_AUTH_BASIC.equals(val)) {
                return HttpBasicAuthentication.getInstance();
            } else if (UDDI_CLIENT_AUTH_CLIENT_CERT.equals(val)) {
                return SSLClientAuthentication.getInstance();
            } else if (UDDI_CLIENT_AUTH_CUSTOM_TOKEN.equals(val)) {
                String tokenType = props.get(UDDI_CUSTOM_TOKEN_TYPE);
                String headerName = props.get(UDDI_CUSTOM_TOKEN_HEADER);
                return new HttpCustomAuthenticationToken(tokenType, headerName);
            } else if (UDDI_CLIENT_AUTH_CUSTOM_AUTH.equals(val)) {
                String customAuthClass = props.get(UDDI_CUSTOM_AUTH_CLASS);
                return new HttpOutboundCustomAuthentication(customAuthClass);
            } else {
                throw new TransportException("unexpected authentication method: " + val);
            }
        } else {
            return null;
        }
    }


    /**
     * Names of the UI fields read by fieldsToAuthenticationMethod.
     */
    static final String FIELD_AUTH_METHOD = "authentication-method";
    static final String FIELD_TOKEN_TYPE = "token-type";
    static final String FIELD_TOKEN_HEADER = "token-header";
    static final String FIELD_CUSTOM_AUTH_CLASS = "customAuthenticationClazz";

    /**
     * Allowed values of the authentication-method UI field, produced by authMethodToString.
     */
    static final String AUTH_METHOD_NONE = "NONE";
    static final String AUTH_METHOD_BASIC = "BASIC";
    static final String AUTH_METHOD_SSL_CLIENT = "CLIENT-CERT";
    static final String AUTH_METHOD_CUSTOM_TOKEN = "CUSTOM-TOKEN";
    static final String AUTH_METHOD_CUSTOM_AUTHENTICATION = "CUSTOM-AUTH";


    /**
     * A missing field or "NONE" yields null. Other values are compared case-sensitively against
     * the AUTH_METHOD_* constants, and an unknown value throws IllegalArgumentException. Custom
     * token and custom class fields are read only for their own method.
     */
    static AuthenticationMethod fieldsToAuthenticationMethod(Map<String, TransportUIFactory.TransportUIObject> map) throws TransportException {
        String value = TransportUIFactory.getStringValue(map, FIELD_AUTH_METHOD);
        if (value == null || value.equals(AUTH_METHOD_NONE)) {
            return null;
        } else if (value.equals(AUTH_METHOD_BASIC)) {
            return HttpBasicAuthentication.getInstance();
        } else if (value.equals(AUTH_METHOD_SSL_CLIENT)) {
            return SSLClientAuthentication.getInstance();
        } else if (value.equals(AUTH_METHOD_CUSTOM_TOKEN)) {
            String tokenType = TransportUIFactory.getStringValue(map, FIELD_TOKEN_TYPE);
            String tokenHeader = TransportUIFactory.getStringValue(map,FIELD_TOKEN_HEADER);
            return new HttpCustomAuthenticationToken(tokenType, tokenHeader);
        } else if (value.equals(AUTH_METHOD_CUSTOM_AUTHENTICATION)) {
            String authClass = TransportUIFactory.getStringValue(map,FIELD_CUSTOM_AUTH_CLASS);
            return new HttpOutboundCustomAuthentication(authClass);
        } else {
            throw new IllegalArgumentException(
                    "unexpected authentication method: "
                    + value);
        }
    }

    /**
     * Inverse of fieldsToAuthenticationMethod for the method kind only; token type, header and
     * class name travel in their own fields.
     */
    static String authMethodToString(AuthenticationMethod auth) {
        if (auth == null) {
            return AUTH_METHOD_NONE;
        } else if (auth instanceof HttpBasicAuthentication) {
            return AUTH_METHOD_BASIC;
        } else if (auth instanceof SSLClientAuthentication) {
            return AUTH_METHOD_SSL_CLIENT;
        } else if (auth instanceof HttpCustomAuthenticationToken) {
            return AUTH_METHOD_CUSTOM_TOKEN;
        } else if (auth instanceof HttpOutboundCustomAuthentication) {
            return AUTH_METHOD_CUSTOM_AUTHENTICATION;
        } else {
            throw new IllegalArgumentException(
                    "unexpected authentication method: "
                    + auth.getClass().getName());
        }
    }

    /**
     * Returns the active identity-assertion token types as an array in the set's iteration order,
     * or null when the security module reports null.
     */
    static String[] getEnabledAuthenticationTokenTypes() {

        SecurityModule sm = SecurityServiceFactory.getSecurityService().getSecurityService(_kernelId);
        Set<String> tokenTypes = sm.getActiveIdentityAssertionTokenTypes();
        if (tokenTypes == null) {
            return null;
        } else {
            return tokenTypes.toArray(new String[tokenTypes.size()]);
        }
    }

    /**
     * Precedence runs as follows: a charset in the request Content-Type, then the endpoint's
     * configured request encoding, then "iso-8859-1". For example, "text/xml; charset=UTF-8"
     * returns "UTF-8". tep must be an HttpEndPoint, or the cast fails.
     */
    public static String getRequestEncoding(
        final HttpServletRequest req, final TransportEndPoint tep) {
        final String reqContentType = req.getContentType();
        if (reqContentType != null) {
            String charset = getCharSetEncoding(reqContentType);
            if (charset != null) {
                return charset;
            }
        }
        final String enc = ((HttpEndPoint) tep).getRequestEncoding();
        if (enc != null) {
            return enc;
        }
        return "iso-8859-1";
    }

    /**
     * The search for "charset" is case-sensitive. For "text/xml; charset=\"UTF-8\"; a=b" the value
     * runs from after '=' to the next ';', quotes are stripped, and "UTF-8" is returned. The
     * literal value "null" in any case returns null.
     */
    public static String getCharSetEncoding(String contentType) {
        int index = contentType.indexOf("charset");
        if (index == -1) {
            return null;
        }
        int indexOfEq = contentType.indexOf('=', index);
        int indexOfSemiColon = contentType.indexOf(';', indexOfEq);
        String value;
        // With no later ';' the value runs to the end of the string; both branches end up trimmed
        // before return.
        if (indexOfSemiColon > 0) {
            value = contentType.substring(indexOfEq + 1, indexOfSemiColon);
        } else {
            value = contentType.substring(indexOfEq + 1, contentType.length()).trim();
        }
        value = value.replaceAll("\"", "");
        if ("null".equalsIgnoreCase(value)) {
            return null;
        }
        return value.trim();
    }

    /**
     * True only when inbound properties exist and use-https is explicitly set to true, so an
     * outbound-only configuration is always false.
     */
    public static boolean isHttpsEndpoint(HttpEndPointConfiguration config) {
        if(config == null) {
            throw new IllegalArgumentException();
        }
        HttpInboundPropertiesType props = config.getInboundProperties();
        return props != null && props.isSetUseHttps() && props.getUseHttps();
    }

    /**
     * Follows the same pattern as isHttpsEndpoint: the flag must be present and true.
     */
    public static boolean isExposeX509ClientCerts(HttpEndPointConfiguration config) {
        if(config == null) {
            throw new IllegalArgumentException();
        }
        HttpInboundPropertiesType props = config.getInboundProperties();
        return props != null && props.isSetExposeX509ClientCerts() && props.getExposeX509ClientCerts();
    }

    /**
     * Unlike the neighbouring flag readers, it throws when inbound properties are missing, and an
     * unset flag defaults to true.
     */
    public static boolean accessMetadataWithURL(HttpEndPointConfiguration config) {
        if(config != null && (config.getInboundProperties() != null)) {
            HttpInboundPropertiesType props = config.getInboundProperties();
            return props.isSetAccessMetadataWithUrl()? props.getAccessMetadataWithUrl() : true;
        }else{
            throw new IllegalArgumentException("HttpEndpointConfiguration or HttpInboundProperties should not be null.");
        }
    }

    /**
     * @param config
     * @return true if config not null and if compressionSupport enabled.
     */
    public static boolean isCompressionSupport(HttpEndPointConfiguration config) {
        // A missing compression element or an unset support flag gives false; only an explicitly
        // true flag returns true.
        if(config == null) {
            throw new IllegalArgumentException();
        }
        HttpCompressionType comp = config.getCompression();
        if (comp == null) {
            return false;
        }
        if (!comp.isSetCompressionSupport()) {
            return false;
        }
        return comp.getCompressionSupport();
    }

    /**
     * @param config
     * @return true if config not null and if compressionBuffering enabled.
     */
    public static boolean isBufferedCompression(HttpEndPointConfiguration config) {
        // Same pattern as isCompressionSupport, applied to the compression-buffering flag.
        if(config == null) {
            throw new IllegalArgumentException();
        }
        HttpCompressionType comp = config.getCompression();
        if (comp == null) {
            return false;
        }
        if (!comp.isSetCompressionBuffering()) {
            return false;
        }
        return comp.getCompressionBuffering();
    }

    /**
     * Only outbound properties can name a proxy server, so an inbound-only configuration returns
     * null.
     */
    static Ref getProxyServerRef(HttpEndPointConfiguration config) {
        if (config == null) {
            throw new IllegalArgumentException();
        }
        HttpOutboundPropertiesType props = config.getOutboundProperties();
        return props != null ? getProxyServer(props.getProxyServer()) : null;
    }

    /**
     * Converts the XML proxy-server reference into a configuration Ref; null stays null.
     */
    static Ref getProxyServer(ProxyServerRef ps) {
        return ps != null ? XmlRefHelper.toRef(ps) : null;
    }

    /*
     * Debug routine.
     */
    public static void debug(String msg) {
        // Logs at FINE, so messages appear only when the logger allows that level.
        _debugLogger.log(Level.FINE, msg);
    }

    /**
     * Warnings go to the same logger at WARNING level.
     */
    public static void warning(String msg) {
        _debugLogger.log(Level.WARNING, msg);
    }

    /*
     * Debug routine.
     */
    public static void debug(String msg, Throwable t) {
        _debugLogger.log(Level.FINE, msg, t);
    }

    /**
     * Lets callers skip building costly debug messages when FINE is off.
     */
    public static boolean isDebugEnabled() {
        return _debugLogger.isLoggable(Level.FINE);
    }

    /**
     * The four header collections below are assigned once in the following static initializer and
     * exposed only as unmodifiable views.
     */
    private static final SortedMap<String, String> _setReqStandardHeaderMap;

    private static final SortedMap<String, String> _setRespStandardHeaderMap;

    private static final Set<String> _setReqStandardHeaders;

    private static final Set<String> _setRespStandardHeaders;

    static {
        // Case-insensitive ordering lets header lookups ignore case. If two schema names differed
        // only in case, TreeMap.put would keep the first key and store the later spelling as the
        // value.
        TreeMap<String, String> headerMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        // Header names are the local names of the particle children in the request-headers schema
        // content model, so adding an element to that schema adds a standard header.
        SchemaParticle[] children = HttpRequestHeaders.type.getContentModel().getParticleChildren();
        for (SchemaParticle child : children) {
            QName qname = child.getName();
            String headerName = qname.getLocalPart();
            headerMap.put(headerName, headerName);
        }
        _setReqStandardHeaderMap = Collections.unmodifiableSortedMap(headerMap);
        // The name set is the key-set view of the same map, not a copy.
        _setReqStandardHeaders = _setReqStandardHeaderMap.keySet();

        // A fresh map is needed here because the request map is already wrapped and published.
        headerMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        children = HttpResponseHeaders.type.getContentModel().getParticleChildren();
        for (SchemaParticle child : children) {
            QName qname = child.getName();
            String headerName = qname.getLocalPart();
            headerMap.put(headerName, headerName);
        }
        _setRespStandardHeaderMap = Collections.unmodifiableSortedMap(headerMap);
        _setRespStandardHeaders = _setRespStandardHeaderMap.keySet();
    }

    /**
     * Unlike the constants below, COOKIE and SETCOOKIE are not final, so readers see whatever
     * value they currently hold.
     */
    public static String COOKIE = "Cookie";
    public static String SETCOOKIE = "Set-Cookie";
    public static final String AUTHORIZATION = "Authorization";
    public static final String OAM_REMOTE_USER="OAM_REMOTE_USER";

    /**
     * This logger is shared by the debug, warning and isDebugEnabled helpers.
     */
    private static Logger _debugLogger = Logger.getLogger("oracle.osb.debug.transports");

    /**
     * Boolean.getBoolean reads the system property once at class load, and it is true only when
     * the property equals "true" ignoring case.
     */
    public static boolean cookieAsNoComplexElement =
        Boolean.getBoolean("com.bea.osb.http.cookieAsNoComplexElement");

    /**
     * HTTP transport app name
     */
    public final static String HTTP_TRANSPORT_APP_NAME = "Service Bus Kernel";

    /**
     * HTTP transport module name
     */
    public final static String HTTP_TRANSPORT_MODULE_NAME = "httpTransport.war";

    /**
     * Compression algorithm names, with "none" first.
     */
    public static final String[] COMPRESSION_ALGORITHMS = new String[] {"none", "gzip", "deflate"};

    /**
     * the character difference between upper and lower case
     */
    static final int caseDiff = ('a' - 'A');
    /**
     * A set bit means encodeToAscii copies the character unchanged. Indices of 256 and above are
     * never set, and BitSet.get returns false for them, so every character above U+00FF is
     * percent-encoded.
     */
    static BitSet dontNeedEncoding;

    static {
        // characters that are left as they are by encodeToAscii
        dontNeedEncoding = new BitSet(256); // contains 256 bits
        // Letters, digits and the marks below pass through. '%' is included so existing escapes
        // stay intact: "%20" stays "%20" instead of becoming "%2520".
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set(' '); /* encoding a space to a + is done in encodeToAscii() */
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
        dontNeedEncoding.set('=');
        dontNeedEncoding.set('&');
        dontNeedEncoding.set('?');
        dontNeedEncoding.set('#');
        dontNeedEncoding.set('%');

        // Unless the KeepOldEncoding system property is true, these reserved URI delimiters also
        // pass through unchanged. With the property set they are escaped, so '/' (0x2F) becomes
        // "%2F".
        if (!Boolean.getBoolean("com.bea.wli.sb.transports.http.KeepOldEncoding")) {
            dontNeedEncoding.set('+');
            dontNeedEncoding.set(':');
            dontNeedEncoding.set('/');
            dontNeedEncoding.set('@');
            dontNeedEncoding.set('[');
            dontNeedEncoding.set(']');
            dontNeedEncoding.set('!');
            dontNeedEncoding.set('$');
            dontNeedEncoding.set('\'');
            dontNeedEncoding.set('(');
            dontNeedEncoding.set(')');
            dontNeedEncoding.set(',');
            dontNeedEncoding.set(';');
        }

    }

    /***
     * Converts the string into an ASCII string.
     *
     * This is done by escaping every character not in dontNeedEncoding
     * into %HEX of its bytes in the given charset; spaces become '+'.
     *
     * @param s The String to encode
     * @param enc The name of the charset used for the escaped bytes
     * @return The encoded string
     * @exception UnsupportedEncodingException If the specified encoding
     *               is not supported.
     **/

    public static String encodeToAscii(String s, String enc) throws UnsupportedEncodingException {
        // Tracks whether the output differs from the input so that the original string can be
        // returned when nothing changed.
        boolean needToChange = false;

        // s must be non-null, since its length is read before any other check.
        StringBuffer out = new StringBuffer(s.length());
        CharArrayWriter charArrayWriter = new CharArrayWriter();

        if (enc == null) {
            throw new NullPointerException("charsetName");
        }
        Charset charset;
        int i = 0;
        try {
            // Malformed and unsupported charset names are both reported as
            // UnsupportedEncodingException, matching the declared throws clause.
            charset = Charset.forName(enc);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(enc);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(enc);
        }
        while (i < s.length()) {
            int c = s.charAt(i);
            // A space is the only pass-through character that is rewritten; it becomes '+' and
            // marks the output as changed.
            if (dontNeedEncoding.get(c)) {
                if (c == ' ') {
                    c = '+';
                    needToChange = true;
                }
                out.append((char) c);
                i++;
            } else {
                // convert to external encoding before hex conversion
                do {
                    // The loop collects a whole run of characters that need encoding, so
                    // multi-character sequences are converted to bytes together.
                    charArrayWriter.write(c);
                    /*
                    * If this character represents the start of a Unicode
                    * surrogate pair, then pass in two characters. It's not
                    * clear what should be done if a bytes reserved in the
                    * surrogate pairs range occurs outside of a legal
                    * surrogate pair. For now, just treat it as if it were
                    * any other character.
                    */
                    if (c >= 0xD800 && c <= 0xDBFF) {
                        // A high surrogate followed by a low surrogate is written as a pair and
                        // both indices are consumed. A lone surrogate is written alone, and
                        // getBytes then substitutes the charset's replacement bytes for it.
                        if ((i + 1) < s.length()) {
                            int d = s.charAt(i + 1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                charArrayWriter.write(d);
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < s.length() && !dontNeedEncoding.get((c = s.charAt(i))));

                charArrayWriter.flush();
                String str = new String(charArrayWriter.toCharArray());
                // Each byte of the run in the target charset becomes "%XY". For example, "é" in
                // UTF-8 is bytes C3 A9, giving "%C3%A9".
                byte[] ba = str.getBytes(charset);
                for (int j = 0; j < ba.length; j++) {
                    out.append('%');
                    // The mask removes sign extension. Byte 0xC3 is -61, -61 >> 4 is -4, and -4 &
                    // 0xF is 12, which forDigit turns into 'c'.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch)) {
                        // forDigit returns lowercase letters for 10 to 15, and subtracting
                        // caseDiff (32) turns 'c' into 'C'.
                        ch -= caseDiff;
                    }
                    out.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= caseDiff;
                    }
                    out.append(ch);
                }
                // Clears the buffer so the next run of encoded characters starts empty.
                charArrayWriter.reset();
                needToChange = true;
            }
        }

        return (needToChange ? out.toString() : s);
    }
    
    // matches CR/LF characters, raw or percent-encoded, to strip them from HTTP header values
    private static final String regex = "\r|\n|%0a|%0d|%0A|%0D";
    
    /**
     * Deletes every raw CR or LF and every %0a or %0d escape in either hex case. For example,
     * "a%0D%0Ab" becomes "ab" and "x\r\ny" becomes "xy". A null value throws NullPointerException.
     */
    public static String removeCRLFChars(String headerValue) {
    	return headerValue.replaceAll(regex, "");

	}

}
