/*
 * Sends one outbound HTTP request through a JAX-RS client and turns the reply into response
 * metadata and a payload source for a send listener. send builds the effective URI and a request
 * builder, then copies headers, the Accept value and the payload (compressed when the endpoint
 * asks for it) onto the builder. Best-effort sends are submitted asynchronously with a callback.
 * Other sends are invoked synchronously, under the sender's subject when that subject is
 * authenticated. processResponse fills the shared fields _respMetaData, _respSrc and _respIs,
 * which the listener reads through the getters while it is being called. callListenerAndClose then
 * closes the response and clears those fields, so one context handles one exchange at a time.
 */
package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.ContentTypeAwareSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.transports.HttpTransportLogger;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.http.CookieValuesDocument;
import com.bea.wli.sb.transports.http.CookieValuesType;
import com.bea.wli.sb.transports.http.FullyConsumedInputStream;
import com.bea.wli.sb.transports.http.HttpOutboundMessageContext;
import com.bea.wli.sb.transports.http.HttpUtil;
import com.bea.wli.sb.transports.http.RequestMetaDataImpl;
import com.bea.wli.sb.transports.http.ResponseHeadersImpl;
import com.bea.wli.sb.transports.http.ResponseMetaDataImpl;
import com.bea.wli.sb.transports.http.compression.CompressionSource;
import com.bea.wli.sb.transports.http.compression.CompressionUtil;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.Guid;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.InvocationCallback;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Variant;

import oracle.security.jps.util.JpsSubject;
import oracle.security.jps.util.SubjectUtil;

import org.apache.xmlbeans.XmlOptions;

import weblogic.utils.io.UnsyncByteArrayOutputStream;

public class JerseyBasicOutboundMessageContext implements OutboundTransportMessageContext {

  protected final JerseyEndPoint _endpoint;
  protected final TransportSender _sender;
  protected final TransportOptions _options;
  protected final String _msgId;

  /**
   * Response state is written by processResponse (or by the failure callback) and reset to null by
   * callListenerAndClose once the listener returns, so the getters only return data during the
   * listener call.
   */
  protected ResponseMetaDataImpl _respMetaData;
  protected Source _respSrc;
  protected InputStream _respIs;

  /**
   * Last-resort charset in getEncoding, used when neither the response content type nor the
   * endpoint configuration names one.
   */
  private static final String HTTP_DEFAULT_ENC = "iso-8859-1";

  public JerseyBasicOutboundMessageContext(JerseyEndPoint endpoint, TransportSender sender,
      TransportOptions options) throws TransportException {
    _endpoint = endpoint;
    _sender = sender;
    _options = options;
    // Each context gets a freshly generated id, which getMessageId returns for the life of the
    // context.
    _msgId = Guid.generateGuid();
  }

  public URI getURI() {
    return _options.getURI();
  }

  public String getMessageId() {
    return _msgId;
  }

  /**
   * Returns null when the sender has no metadata. Any metadata that is not a RequestMetaDataImpl
   * is rejected, so callers can rely on its HTTP-specific accessors.
   */
  protected RequestMetaDataImpl getRequestMetaData() throws TransportException {
    RequestMetaData requestMetaData = _sender.getMetaData();
    if ((requestMetaData != null) &&
        (!(requestMetaData instanceof RequestMetaDataImpl))) {
      throw new TransportException("Unexpected metadata: "+requestMetaData);
    }
    return (RequestMetaDataImpl) requestMetaData;
  }

  protected Source getRequestPayload() throws TransportException {
    return _sender.getPayload();
  }

  @Override
  public ResponseMetaDataImpl getResponseMetaData() throws TransportException {
    return _respMetaData;
  }

  public Source getResponsePayload() throws TransportException {
    return _respSrc;
  }

  public void send(TransportSendListener listener)
      throws TransportException {
    // Build the URL...
    URI effectiveUri = buildEffectiveUri();
    // Form the target...
    WebTarget target = _endpoint.getClient().target(effectiveUri);
    // Form the request with the appropriate options.  Also form the invocation
    // that can be called or submitted for async send.
    Invocation.Builder builder = target.request();
    // A custom connector receives the sender and options as request properties keyed by their
    // class names, so it can read them while the request is sent.
    if (_endpoint.useCustomConnector()) {
      builder.property(TransportSender.class.getName(), _sender);
      builder.property(TransportOptions.class.getName(), _options);
    }
    // HTTP method...
    String method = getHttpMethod();
    // Add headers, metadata and the payload to the request...
    Invocation invocation = setRequestMetadataAndPayload(builder, method);
    // Log the outbound request
    if (HttpUtil.isDebugEnabled()) {
      String url = effectiveUri.toString();
      StringBuilder buf = new StringBuilder(100);
      buf.append("Sending outbound ").append(method).append(" request to ").append(url);
      HttpUtil.debug(buf.toString());
    }
    Response response = invoke(invocation, listener);
    // In best-effort mode invoke has already submitted the request and returned null, and the
    // callback handles the reply. Only the synchronous path processes the response here.
    if (! isBestEffort()) {
      // Process the response.  The response handling happens
      // on the same thread...
      processResponse(response);
      // The listener will be called on a thread from the dispatch pool.
      TransportManagerHelper.schedule(new Reply(response, listener),
          _endpoint.getDispatchPolicy());
    }
  }

  /**
   * A failure to obtain the subject is wrapped as a TransportException. With no subject, or one
   * that is not authenticated, the call runs as the current caller. Otherwise it runs inside
   * JpsSubject.doAs, and any throwable from that call is also wrapped.
   */
  protected Response invoke(final Invocation invocation,
      final TransportSendListener listener)
      throws TransportException {
    // Make the invocation...
    // If there is an authenticated subject on the sender, then use it.
    final Subject currentSubject;
    try {
      currentSubject = _sender.getCredentialCallback().getSubject();
    }
    catch (Throwable t) {
      throw new TransportException(t);
    }
    if (currentSubject == null || !SubjectUtil.isUserAuthenticated(currentSubject)) {
      return invokeHelper(invocation, listener);
    }
    else {
      try {
        return JpsSubject.doAs(currentSubject, new PrivilegedExceptionAction<Response>() {
          public Response run() throws Exception {
            return invokeHelper(invocation, listener);
          }
        });
      }
      catch (Throwable t) {
        throw new TransportException(t);
      }
    }
  }

  /**
   * Best-effort sends return null right away, and newInvocationCallback's callback later processes
   * the response. Other sends block until the response arrives.
   */
  protected Response invokeHelper(Invocation invocation,
      TransportSendListener listener) {
    if (isBestEffort()) {
      InvocationCallback<Response> callback = newInvocationCallback(listener);
      invocation.submit(callback);
      return null;
    }
    else {
      return invocation.invoke();
    }
  }

  /**
   * The URL is built from the configured URI plus the request metadata by the shared HTTP helper.
   * Any failure, including a string that is not valid URI syntax, becomes a TransportException.
   */
  protected URI buildEffectiveUri() throws TransportException {
    try {
      String url = HttpOutboundMessageContext.buildEffectiveUrl(getURI(),
          getRequestMetaData());
      return new URI(url);
    } catch (Exception e) {
      throw TransportException.newInstance(e);
    }
  }

  /**
   * Returns the endpoint's configured method when the sender has no metadata. A method set in the
   * metadata overrides the endpoint's configured one.
   */
  protected String getHttpMethod() throws TransportException {
    String method;

    RequestMetaDataImpl requestMetaData = getRequestMetaData();
    if (requestMetaData != null) {
      if (requestMetaData.isSetHttpMethod()) {
        method = requestMetaData.getHttpMethod();
      } else {
        method = _endpoint.getRequestMethod();
      }

    } else {
      method = _endpoint.getRequestMethod();
    }
    return method;
  }

  /**
   * Default Accept types used only when the metadata has no Accept header. Returning null here
   * means no Accept header is set at all.
   */
  protected MediaType[] getDefaultAccept() {
    return null;
  }

  protected Invocation setRequestMetadataAndPayload(Invocation.Builder builder,
      String method)
      throws TransportException {
    String formatAccept = null;
    String formatContentEncoding = null;
    String formatContentLanguage = null;
    
    Source payload = getRequestPayload();
    RequestMetaDataImpl requestMetaData = getRequestMetaData();
    // A content type carried by the payload itself wins. The Content-Type header from the metadata
    // is used only when this is null.
    String contentType = 
        (payload instanceof ContentTypeAwareSource ?
        ((ContentTypeAwareSource)payload).getContentType() : null);

    if (requestMetaData != null) {
      // Walk through the headers. Headers are additive...
      RequestHeaders requestHeaders = requestMetaData.getHeaders();
      if (requestHeaders != null) {
        Iterator<String> it = requestHeaders.getHeaderNames();
        while (it.hasNext()) {
          String headerName = it.next();
          // These three names are never copied onto the builder. compressIfNeeded may still set
          // Content-Length itself when it buffers the compressed body.
          if ("Content-Length".equals(headerName)       // Ignore Content-Length
              || "Transfer-Encoding".equals(headerName) // Ignore Transfer-Encoding
              || "Host".equals(headerName)) {           // Ignore Host
            // The URL provided will have the host specified...
            continue;
          } else {
            String value = (String) requestHeaders.getHeader(headerName);
            // Accept, Content-Language and Content-Encoding are held back and applied through
            // accept() and the entity Variant. Every other header passes straight through to the
            // builder.
            switch (headerName) {
              case "Accept":
                formatAccept = value;
                break;
              case "Content-Type":
                if (contentType==null) {
                  contentType = value;
                }
                break;
              case "Content-Language":
                formatContentLanguage = value;
                break;
              case "Content-Encoding":
                formatContentEncoding = value;
                break;
              default: 
                builder.header(headerName, value);
                break;
            }
          }
        }
      }
    }
    
    // An explicit Accept from the metadata replaces the defaults. For example, "application/json"
    // is sent as the only accepted type even if getDefaultAccept returns values.
    if (formatAccept == null) {
      MediaType[] defaultAccepts = getDefaultAccept();
      if (defaultAccepts != null && defaultAccepts.length > 0) {
        builder.accept(defaultAccepts);
      }
    } else {
      builder.accept(new String[] {formatAccept});
    }
    
    Object entity = newRequestEntity(builder, method);
    // A body is attached only when both a content type and an entity exist. Without one of them
    // the request is built bodyless, and any Content-Language or Content-Encoding from the
    // metadata is dropped. For example, a POST of a payload with no content type and no
    // Content-Type header is sent empty.
    if (contentType != null && entity != null) {
      Variant variant = new Variant(MediaType.valueOf(contentType),
          formatContentLanguage, formatContentEncoding);
      return builder.build(method, Entity.entity(entity, variant));
    }
    else {
      return builder.build(method);
    }
  }

  /**
   * GET never carries a body. Every other method sends the payload when the sender has one, after
   * compressIfNeeded.
   */
  protected Object newRequestEntity(Invocation.Builder builder, String method)
      throws TransportException {
    if (!"GET".equals(method)) {
      Source payload = getRequestPayload();
      if (payload != null) {
        return compressIfNeeded(payload, builder);
      }
    }
    return null;
  }

  protected Source compressIfNeeded(Source payload,
      Invocation.Builder builder) throws TransportException {
    Object current = payload;
    // Compression needs both the support flag and a configured algorithm. If either is missing,
    // the payload is returned untouched.
    if (_endpoint.getCompressionSupport() && _endpoint.getCompressionAlgorithm() != null) {
      current = new CompressionSource((Source) current,
          _endpoint.getCompressionAlgorithm());
      builder.acceptEncoding("gzip,deflate");
      builder.header("Content-Encoding",
          _endpoint.getCompressionAlgorithm());
      // With buffering on, the whole compressed body is written to memory so its exact size can be
      // sent as Content-Length. Without buffering, the compressed length is not known up front.
      if (_endpoint.getCompressionBuffering()) {
        UnsyncByteArrayOutputStream baos = new UnsyncByteArrayOutputStream();
        try {
          ((Source) current).writeTo(baos, null);
        } catch (Exception e) {
          throw TransportException.newInstance(e);
        }
        current = new ByteArraySource(baos.toRawBytes(), 0, baos.size());
        builder.header("Content-Length", Long.toString(baos.size()));
      }
    }
    return (Source) current;
  }

  protected void processResponse(Response response)
      throws TransportException {
    // Process the information
    // process response code
    int responseCode = response.getStatus();

    // In REQUEST_ONLY mode the response body is not exposed to the listener, though metadata is
    // still built.
    boolean returnPayload = true;
    if(_options.hasOption(TransportOptions.Option.MODE)) {
      if(_options.getMode().equals(TransportOptions.ModeEnum.REQUEST_ONLY)) {
        returnPayload = false;
      }
    }

    // process headers
    ResponseHeadersImpl headers = new ResponseHeadersImpl(_endpoint.getProvider());

    MultivaluedMap<String,String> stringHeaders = response.getStringHeaders();
    Collection<String> headerNames;
    // The endpoint either keeps every response header, or only the standard response headers plus
    // its configured user headers. In the second case a configured name missing from the response
    // yields no values and is skipped.
    if (_endpoint.getAllHeaders()) {
      headerNames = stringHeaders.keySet();
    }
    else {
      headerNames = new HashSet<String>();
      headerNames.addAll(HttpUtil.getResponseStandardHeaderNames());
      headerNames.addAll(_endpoint.getUserHeaderArray());
    }
    for (String headerName : headerNames) {
      if (headerName == null)
        continue;
      List headerValues = stringHeaders.get(headerName);
      if (headerValues != null &&
          !headerValues.isEmpty()) {
        Iterator valIter = headerValues.iterator();
        // Set-Cookie values are kept separate as one XML document with an entry per cookie. This
        // avoids joining them with commas, unless the flag asks for plain values.
        if (HttpUtil.SETCOOKIE.equalsIgnoreCase(headerName) && !HttpUtil.cookieAsNoComplexElement) {
          CookieValuesDocument cookieValuesDocument = 
              CookieValuesDocument.Factory.newInstance(new XmlOptions().setUnsynchronized());
          CookieValuesType cookieValues = cookieValuesDocument.addNewCookieValues();
          while (valIter.hasNext()) {
            String value = (String)valIter.next();
            cookieValues.addValue(value);
          }
          headers.setHeader(headerName, cookieValuesDocument.toString());
        } 
        else {
          // Multiple values are joined with commas, so ["a","b"] becomes "a,b". A header whose
          // joined value is empty is not stored.
          StringBuilder valBuffer = new StringBuilder();
          while (valIter.hasNext()) {
            String value = (String)valIter.next();
            valBuffer.append(value);
            if (valIter.hasNext()) {
              valBuffer.append(",");
            }
          }
          String value = valBuffer.toString();
          if (value != null && value.length() > 0) {
            headers.setHeader(headerName, value);
          }
        }
      }
    }

    // Populate response metadata...
    ResponseMetaDataImpl md = new ResponseMetaDataImpl(_endpoint.getProvider(), headers,
        getEncoding(response));
    // HTTP status is mapped to a transport code that drives callListenerAndClose: below 300 maps
    // to 0 (success), 404 maps to 3 (connection error), and everything else maps to 1. For
    // example, 201 becomes 0 and 500 becomes 1.
    if (responseCode < 300) {
      md.setResponseCode(0);
    } else if (responseCode == 404) {
      md.setResponseCode(3);
    } else {
      md.setResponseCode(1);
    }
    md.setHttpResponseCode(responseCode);

    // Debug info: dump the response metadata
    if (HttpUtil.isDebugEnabled()) {
      HttpUtil.debug("JerseyOutboundMessageContext: Response MetaData: " + md.toXML().toString());
    }

    _respMetaData = md;

    // Set the response payload, if requested.
    try {
      if (returnPayload) {
        InputStream is = response.readEntity(InputStream.class);
        // Check for compressed contents.
        if (_endpoint.getCompressionSupport()) {
          // The body is decompressed according to the response's Content-Encoding header, but only
          // when the endpoint has compression support on.
          String contentEncoding = (String)headers.getHeader("Content-Encoding");
          is = CompressionUtil.getDecompressingInputStream(is, contentEncoding);
        }
        // A 304 or 204 response with nothing to read has no payload.
        if ((responseCode == 304 || responseCode == 204) && is.available() == 0) {
          _respIs = null;
        }
        else {
          // The stream is wrapped in FullyConsumedInputStream before being exposed as a
          // StreamSource, so a closed response stream behaves as one that was read to the end.
          _respIs = new FullyConsumedInputStream(is);
        }
        if (_respIs != null) {
          _respSrc = new StreamSource(_respIs);
        }
      }
      else {
        // When no payload is wanted but the call succeeded, any body other than a 204's is wrapped
        // and closed at once so it is discarded.
        if (_respMetaData.getResponseCode() == 0) {
          InputStream is = response.readEntity(InputStream.class);
          if (is != null && responseCode != 204) {
            HttpUtil.debug("Business service returned response which will be ignored");
            FullyConsumedInputStream fis = new FullyConsumedInputStream(is);
            fis.close();
          }
        }
      }
    }
    catch (IOException ioe) {
      throw TransportException.newInstance(ioe);
    }
  }

  /**
   * Charset precedence: the charset parameter of the response media type if ContentTypeUtils finds
   * one, then the endpoint's configured response encoding, then iso-8859-1.
   */
  protected String getEncoding(Response response) {
    String charsetName = null;
    MediaType mediaType = response.getMediaType();
    if (mediaType != null) {
      String respContentType = mediaType.toString();
      if (respContentType != null) {
        charsetName = ContentTypeUtils.getCharset(respContentType);
        if (charsetName != null) {
          return charsetName;
        }
      }
    }
    if (_endpoint.getResponseEncoding() != null) {
      return _endpoint.getResponseEncoding();
    }
    return HTTP_DEFAULT_ENC;
  }

  protected boolean isBestEffort() {
    // With no QoS option set, the send counts as best effort and goes asynchronously. Only an
    // explicit QoS other than BEST_EFFORT makes send block and process the reply inline.
    boolean bestEffortOnly = true;

    if (_options.hasOption(TransportOptions.Option.QOS)) {
      bestEffortOnly = _options.getQoS().equals(TransportOptions.QoSEnum.BEST_EFFORT);
    }
    return bestEffortOnly;
  }

  protected InvocationCallback<Response> newInvocationCallback(final TransportSendListener listener) {
    return new InvocationCallback<Response>() {
      // Instead of posting a call to close the connection (and maybe the handlers associated
      // with the message context) and then a call to the listener, just do it on the current
      // thread.
      public void completed(Response response) {
        try {
          // If processing fails, the response is closed and the listener is told of the error on
          // this callback thread, and the success notification is skipped.
          processResponse(response);
        }
        catch (TransportException te) {
          HttpTransportLogger.exception("InvocationCallback.completed", te);
          response.close();
          new Reply(te, listener).run();
          return;
        }
        try {
          // Exceptions from notifying the listener are only logged, because there is no caller
          // left to rethrow them to.
          callListenerAndClose(listener, response);
        }
        catch (TransportException te) {
          HttpTransportLogger.exception("InvocationCallback.completed", te);
        }
      }

      public void failed(Throwable throwable) {
        HttpTransportLogger.exception("InvocationCallback.failed", throwable);

        // Populate response metadata...
        ResponseMetaDataImpl md = null;
        try {
          // An invalid-content-length root cause sets transport code 4 on fresh metadata. The
          // listener itself is still notified through the throwable path of Reply.
          if(SourceUtils.isRootcauseInvalidContentLength(throwable)){
            md = new ResponseMetaDataImpl(_endpoint.getProvider(), null, null);
            _respMetaData = md;
            _respMetaData.setResponseCode(4);
          }
          // Unlike completed, failures are passed to the listener on a thread from the endpoint's
          // dispatch policy.
          TransportManagerHelper.schedule(new Reply(throwable, listener), _endpoint.getDispatchPolicy());
        }
        catch (TransportException te) {
          HttpTransportLogger.exception("InvocationCallback.completed", te);
        }
      }
    };
  }

  /**
   * Picks the listener callback from the transport code in _respMetaData: 0 goes to
   * onReceiveResponse, 2 to an application error, 3 to a connection error, and any other code to a
   * generic error. The finally block always releases the stream and the response and clears the
   * shared state, even when the listener throws.
   */
  protected void callListenerAndClose(TransportSendListener listener, Response response)
      throws TransportException {
    try {
      // Notify the listener...
      switch (_respMetaData.getResponseCode()) {
        case 0:
          listener.onReceiveResponse(JerseyBasicOutboundMessageContext.this);
          break;
        case 2:
          listener.onError(JerseyBasicOutboundMessageContext.this,
              TransportManager.TRANSPORT_ERROR_APPLICATION, null);
          break;
        case 3:
          listener.onError(JerseyBasicOutboundMessageContext.this,
              TransportManager.TRANSPORT_ERROR_CONNECTION, null);
          break;
        default:
          listener.onError(JerseyBasicOutboundMessageContext.this,
              TransportManager.TRANSPORT_ERROR_GENERIC, null);
          break;
      }
    }
    finally {
      // Release the response stream and the response, then reset the state.
      try {
        // Errors while closing the response stream are ignored so the response itself still gets
        // closed.
        if (_respIs != null) _respIs.close();
      }
      catch (Exception e) {/*ignore*/}
      if (response != null) response.close();
      _respMetaData = null;
      _respSrc = null;
      _respIs = null;
    }
  }

  /**
   * Runnable that delivers one outcome to the listener. The response constructor leads to
   * callListenerAndClose, and the throwable constructor reports an error without touching the
   * response.
   */
  public class Reply implements Runnable {

    private final TransportSendListener _listener;
    private final Response _response;
    private boolean _success = true;
    private Throwable _throwable = null;

    Reply(Response response, TransportSendListener listener) {
      _listener = listener;
      _response = response;
    }

    Reply(Throwable throwable, TransportSendListener listener) {
      _response = null;
      _success = false;
      _throwable = throwable;
      _listener = listener;
    }

    public void run() {
      try {
        if (_success) {
          callListenerAndClose(_listener, _response);
        }
        else {
          // Only the direct cause is checked. A ConnectException or SocketTimeoutException is
          // reported as a connection error, and any other cause, or a null throwable, is reported
          // as a generic error with a message.
          if (_throwable != null && (_throwable.getCause() instanceof ConnectException ||
              _throwable.getCause() instanceof SocketTimeoutException)) {
            // Connect and read timeout failures are reported as connection errors.
            _listener.onError(JerseyBasicOutboundMessageContext.this,
                TransportManager.TRANSPORT_ERROR_CONNECTION, _throwable.getMessage());
          }
          else {
            _listener.onError(JerseyBasicOutboundMessageContext.this,
                TransportManager.TRANSPORT_ERROR_GENERIC, (_throwable != null? _throwable.getMessage():"Throwable is null, hence this failure message from JerseyBasicOutboundMessageContext.Reply.run"));
          }
        }
      } catch (Exception e) {
        // Anything the listener throws is logged rather than propagated, since this usually runs
        // on a dispatch pool thread with no caller waiting.
        HttpTransportLogger.exception("JerseyBasicOutboundMessageContext.Reply.run", e);
      }
    }
  }
}
