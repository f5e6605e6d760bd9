/*
 * Wraps one servlet request and response pair as an inbound transport message context. On the
 * request side, metadata is built lazily and the body is exposed as a stream source. On the
 * response side, metadata and payload are only stored by their setters, and nothing reaches the
 * client until close. close merges headers (including those from a servlet response found in the
 * options' opaque data), picks the HTTP status, streams the payload, flushes and releases the
 * optional semaphore given to the constructor. close then clears the response reference, so it
 * must be the last call that touches the response.
 */
package com.bea.wli.sb.transports.http;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.HttpTransportCatalog;
import com.bea.wli.sb.transports.HttpTransportLogger;
import com.bea.wli.sb.transports.InboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.SystemProperties;

import java.io.OutputStream;
import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlbeans.XmlObject;

public class HttpInboundMessageContext implements InboundTransportMessageContext
{
    private TransportEndPoint       _tep;
    private RequestMetaDataImpl     _reqMetaData;
    private ResponseMetaDataImpl    _respMetaData;
    private HttpServletRequest      _req;
    /**
     * Protected so subclasses overriding sendResponse or the error handler can reach it; it is
     * null after close has run.
     */
    protected HttpServletResponse   _resp;
    private String                  _msgId;
    private Source                  _respSrc;
    /**
     * May be null; when present it is released in close after the response is flushed.
     */
    private Semaphore               _responseWaiter;
    /**
     * Matches CR, LF and their percent-encoded forms in either case, so none of them survives into
     * a header value.
     */
    private static final String regex  = "\r|\n|%0a|%0d|%0A|%0D";
    private static boolean          charsetRequired = true;
    static
    {
        // Read once at class load; Boolean.parseBoolean makes any value other than "true"
        // (ignoring case) turn the charset off, and the default keeps it on.
        charsetRequired = Boolean.parseBoolean(System.getProperty("com.bea.wli.sb.kernel.charsetRequired", "true"));
    }

    public HttpInboundMessageContext(TransportEndPoint tep, HttpServletRequest req,
            HttpServletResponse resp, Semaphore responseWaiter)
    {
        _req = req;
        _tep = tep;
        _responseWaiter = responseWaiter;

        // Generated once here, so getMessageId returns the same id for the whole life of the
        // context.
        _msgId = Guid.generateGuid();

        _resp = resp;
        // Set up front; a Content-Type entry in the response metadata headers, if present, is
        // applied later in close with setHeader and replaces this value.
        if ( charsetRequired )
            _resp.setContentType("text/xml; charset=utf-8");               
        else
            _resp.setContentType("text/xml");               
    }

    public URI getURI()
    {
        // Only the first URI of the endpoint is reported.
        return _tep.getURI()[0];
    }

    public TransportEndPoint getEndPoint()
    {
        return _tep;
    }

    public String getMessageId()
    {
        return _msgId;
    }

    public RequestMetaData getRequestMetaData() throws TransportException
    {
        // Built once and cached; later calls return the same object.
        if (_reqMetaData == null) {
            _reqMetaData = new InboundRequestMetaDataImpl(_req, _tep);

            if (HttpUtil.isDebugEnabled())
                HttpUtil.debug("HttpInboundMessageContext: Request MetaData: = " + _reqMetaData.toXML().toString());
        }

        // The peculiarity of setting _x-message-length_ user meta data
        // when Resilience is enabled only. Also when Transfer-Encoding
        // is not chunked.
        if (SystemProperties.isResilient() && 
                !"chunked".equals(
                        _req.getHeader("Transfer-Encoding"))) {

            // This runs on every call, not only the first, so the entry is re-put each time. A
            // Content-Length of "0" adds nothing, while "512" stores "512". A non-numeric value
            // makes parseLong throw an unchecked NumberFormatException that is not wrapped.
            String contentLength = _req.getHeader("Content-Length");
            if (contentLength != null && Long.parseLong(contentLength) > 0) {
                _reqMetaData.getUserMetaData().put(
                        "x-message-length", contentLength);
            }
        }
        
        return _reqMetaData;
    }

    public Source getRequestPayload() throws TransportException
    {
        try {
            // A non-POST request only produces a debug line; the stream is still returned.
            if (!_req.getMethod().equals("POST"))
                HttpUtil.debug("An attempt to get the request payload on a non-POST" +
                    " HTTP request will probably time out");
            ServletInputStream inputStream = _req.getInputStream();
            return inputStream == null ? null : new StreamSource(inputStream);
        } catch (Exception e) {
            // Any failure, including an IOException from the container, surfaces as a
            // TransportException.
            throw TransportException.newInstance(e);
        }
    }

    public ResponseMetaData createResponseMetaData() throws TransportException
    {
        // A fresh object on every call, carrying the endpoint's response encoding; it has no
        // effect until passed to setResponseMetaData.
        ResponseMetaDataImpl rmd = new ResponseMetaDataImpl(_tep.getProvider());

        String responseEncoding = getResponseEncoding();
        rmd.setCharacterEncoding(responseEncoding);

        return rmd;
    }
    
    public ResponseMetaData createResponseMetaData(XmlObject rmdXML) throws TransportException {
      HttpResponseMetaData httpXML = HttpUtil.getHttpResponseMetaData(rmdXML);
      // Null is returned when HttpUtil finds no HTTP response metadata in the XML.
      if (httpXML != null) {
        return new ResponseMetaDataImpl(_tep.getProvider(), httpXML);
      }
      
      return null;
    }

    public void setResponseMetaData(ResponseMetaData rmd) throws TransportException
    {
        // close reads HTTP-specific fields of this implementation, so any other type throws; a
        // null argument fails the instanceof test and throws too.
        if (!(rmd instanceof ResponseMetaDataImpl))
        {
             throw new IllegalArgumentException();
        }
        _respMetaData = (ResponseMetaDataImpl) rmd;
    }

    public void setResponsePayload(Source src) throws TransportException
    {
        _respSrc = src;
    }

    public void close(TransportOptions options)
    {
        OutputStream os = null;

        try 
        {
            // After the first close, _resp is null, so a second call does nothing but the finally
            // block.
            if (_resp != null)
            {
                // Response Meta Data can be null when the service callback did not set any response. 
                // In this case we just send an OK response and close.
                if (_respMetaData == null)
                {
                    if (HttpUtil.isDebugEnabled())
                        HttpTransportLogger.noResponseMetaData();
                    // With no metadata, no headers are written at all, not even those found in the
                    // options.
                    _resp.setStatus(HttpServletResponse.SC_OK);
                } else {
	                if (HttpUtil.isDebugEnabled())
	                    HttpUtil.debug("HttpInboundMessageContext: Response MetaData: = " + _respMetaData.toXML().toString());
	
	                // Merged into the metadata before the header loop so these headers are sent
	                // with the rest; options must not be null here.
	                copySecurityHeaders(_respMetaData, options, _tep.getProvider());
	
	                ResponseHeaders headers = _respMetaData.getHeaders();
	                if (headers != null)
	                {
	                    Iterator<String> it = headers.getHeaderNames();
	                    while (it.hasNext())
	                    {
	                        String headerName = it.next();
	                        Object value = headers.getHeader(headerName);
	
	                        try
	                        {
	                            if (value != null) {
	                                // Unless cookieAsNoComplexElement is set, a Set-Cookie value
	                                // is parsed as an XML cookie document and each value is added
	                                // as its own header line. Other headers go through setHeader
	                                // and replace earlier values. A non-String value throws
	                                // ClassCastException, which becomes the TransportException
	                                // below naming the header and the value's class.
	                                if (HttpUtil.SETCOOKIE.equalsIgnoreCase(headerName) && !HttpUtil.cookieAsNoComplexElement) {
	                                    if (value != null) {
	                                      CookieValuesDocument cookieValuesDocument = CookieValuesDocument.Factory.parse(value.toString());
	                                      CookieValuesType values = cookieValuesDocument.getCookieValues();
	                                      for (String cookieValue : values.getValueArray()) {
	                                        _resp.addHeader(headerName, removeCRLFChars(cookieValue));
	                                      }
	                                    }
	                                } else
	                                    _resp.setHeader(headerName, removeCRLFChars((String) value));
	                            }
	                        }
	                        catch (ClassCastException ce)
	                        {
	                            CatalogMessage m = HttpTransportCatalog.illegalHeaderType(headerName, value.getClass().getName());
	                            throw new TransportException(m);
	                        }
	                    }
	                }
	
	                // An explicit HTTP code wins. Otherwise the transport code maps 0 to 200, 4 to
	                // 413 and anything else to 500, and the message is filled in only if none was
	                // set. For example, code 4 with no message gives status 413 and the default
	                // text.
	                if (_respMetaData.isSetHttpResponseCode())
	                    _resp.setStatus(_respMetaData.getHttpResponseCode());
	                else
	                {
	                    switch (_respMetaData.getResponseCode()) {
	                    case 0:
	                        _resp.setStatus(HttpServletResponse.SC_OK);
	                        if (!_respMetaData.isSetResponseMessage())
	                            _respMetaData.setResponseMessage("OK");
	                        break;
	                        case 4:
							_resp
									.setStatus(HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE);
							if (!_respMetaData.isSetResponseMessage())
								_respMetaData
										.setResponseMessage("Paload Size Larger than configured Value");
							break;
	                    default:
	                        _resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	                        if (!_respMetaData.isSetResponseMessage())
	                            _respMetaData.setResponseMessage("Internal Server Error");
	                        break;
	                    } //switch
	                }
                }

                // The payload is written only when one was set, without buffering, straight into
                // the servlet stream.
                if (_respSrc != null)
                {
                    os = _resp.getOutputStream();
                    if (os != null)
                    {
                        TransformOptions toptions = new TransformOptions().put("NO_BUFFERING");
                        _respSrc.writeTo(os, toptions);
                    }
                }
                // Flushing commits the status, headers and body. On the exception path the
                // semaphore is not released by this method.
                sendResponse();
                if (_responseWaiter != null)
                {
                    _responseWaiter.release();
                }
            }
        } catch(Exception e) {
            HttpTransportLogger.exception("HttpInboundMessageContext.close", e);
            // Runs before the finally block clears _resp, so the handler still sees the response.
            handleErrorInSendRespponse(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch(Exception e) {
                    HttpTransportLogger.exception("HttpInboundMessageContext.close", e);
                }
            }
            _resp = null;
            _respSrc = null;
        }
    }

    protected void handleErrorInSendRespponse(Exception e) {
        try {
            // sendError works only while nothing has been committed; once flushed, the client
            // keeps whatever was already sent. Failures here are logged, not thrown.
            if (!_resp.isCommitted()) {
                _resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            }
        } catch(Exception ex) {
            HttpTransportLogger.exception("HttpInboundMessageContext.handleErrorInSendRespponse", ex);
        }
    }

    protected void sendResponse() throws Exception {
        // The default commits the buffered response; subclasses may override it.
        _resp.flushBuffer();
    }

    private String getResponseEncoding()
    {
        // The cast assumes the endpoint is an HttpEndPoint; any other endpoint throws
        // ClassCastException.
        HttpEndPoint ep = (HttpEndPoint) _tep;
        return ep.getResponseEncoding();
    }

    /** copySecurityHeaders
     * copy all the security headers from the HTTP Servlet Response to the response meta data
     */
     private static void copySecurityHeaders(ResponseMetaDataImpl meta, TransportOptions options, TransportProvider provider)
     {
        Map<String, Object> tpData = options.getOpaqueData();
        // Without opaque data nothing is copied.
        if (tpData == null || tpData.isEmpty())
            return;
        Object response = tpData.get("javax.servlet.http.response");
        // Only a servlet response object stored under this key triggers copying.
        if (response != null && response instanceof HttpServletResponse)
        {
            ResponseHeaders headers = meta.getHeaders();
            if (headers == null)
            {
                try {
                    // Metadata without headers gets an empty set; if creating it fails, the error
                    // is logged and copying is skipped.
                    headers = new ResponseHeadersImpl(provider, null);
                    meta.setHeaders(headers);
                }
                catch (TransportException te) {
                    HttpTransportLogger.exception("HttpInboundMessageContext.copySecurityHeaders", te);
                }
            }
            if (headers != null)
            {
                HttpServletResponse servletResponse = (HttpServletResponse)response;
                Collection<String> headerNames = servletResponse.getHeaderNames();
                if (headerNames != null)
                {
                    for (String name : headerNames)
                    {
                        // getHeader yields only the first value of a multi-valued header. The same
                        // name already in the metadata is overwritten.
                        headers.setHeader(name, servletResponse.getHeader(name));
                    }
                }
            }
        }
     }

     /**
      * Helper function to remove CR LF characters from a given string
      * to prevent attacks like HTTP Response Splitting.
      */
       private String removeCRLFChars(String headerValue){
        // Callers pass non-null values; a null value would throw NullPointerException.
        return headerValue.replaceAll(regex, "");
      }
     
}
