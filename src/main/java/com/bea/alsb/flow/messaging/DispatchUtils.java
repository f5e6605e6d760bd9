/*
 * Helpers for the transport layer: converting a message Source into another Source class, setting
 * transport headers on request or response metadata, and caching per-provider sets of simple-typed
 * header names. The two public convert overloads differ only in where they read the character
 * encoding. Both build a TransformOptions and hand it to the private convert, which gets the
 * shared Transformer from the transport manager and wraps any failure in TransportException.
 * getTransportInfo fills a synchronized map keyed by provider id on first use and returns the
 * cached entry afterwards.
 */
package com.bea.alsb.flow.messaging;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;

public class DispatchUtils {
	
	public static final String CONTENT_TYPE_HDR = "Content-Type";
	
	public static final String SOAP_ACTION_HDR = "SOAPAction";
	 
	/**
	 * Returns null for a null source. When the metadata and its encoding are both non-null, that
	 * encoding is passed to the transformer; otherwise default TransformOptions are used.
	 */
	public static <T extends Source> T convert(Source fromSource, RequestMetaData requestMetaData, Class<T> toSourceClass) throws TransportException {
		if (fromSource == null) {
			return null;
		}
		
		TransformOptions _transformOptions = new TransformOptions();
		if (requestMetaData != null && requestMetaData.getCharacterEncoding() != null) {
			_transformOptions.setCharacterEncoding(requestMetaData.getCharacterEncoding());
		}
		
		return convert(fromSource, toSourceClass, _transformOptions);
	}
	
	/**
	 * Same as the request overload, but reads the encoding from response metadata.
	 */
	public static <T extends Source> T convert(Source fromSource, ResponseMetaData responseMetaData, Class<T> toSourceClass) throws TransportException {
		if (fromSource == null) {
			return null;
		}
		
		TransformOptions _transformOptions = new TransformOptions();
		if (responseMetaData != null && responseMetaData.getCharacterEncoding() != null) {
			_transformOptions.setCharacterEncoding(responseMetaData.getCharacterEncoding());
		}
		
		return convert(fromSource, toSourceClass, _transformOptions);
	}
	
	/**
	 * Both the transformer lookup and the transform are wrapped, so callers only see
	 * TransportException. The cast to T is unchecked and relies on the transformer returning an
	 * instance of toClass.
	 */
	private static <T extends Source> T convert(Source fromSource, Class<T> toClass, TransformOptions transformOptions) throws TransportException {
		Transformer _transformer = null;
		
		try {
			_transformer = ALSBTransportManager.getInstance().getTransformer();
		} catch (Exception e) {
			throw new TransportException(e.getMessage(), e);
		}

		try {
			return (T) _transformer.transform(fromSource, toClass, transformOptions);
		} catch (TransformException e) {
			throw new TransportException(e.getMessage(), e);
		}
	}
	
	/**
	 * Does nothing if the metadata or its headers are null, so callers need not check before
	 * setting a header.
	 */
	public static void setTransportHeader(RequestMetaData requestMetaData, String name, String value) {
		if (requestMetaData != null) {
			RequestHeaders reqHdrs = requestMetaData.getHeaders();
			if (reqHdrs != null) {
				reqHdrs.setHeader(name, value);
			}
		}
	}
	
	/**
	 * Same null handling as the request overload, applied to response headers.
	 */
	public static void setTransportHeader(ResponseMetaData responseMetaData, String name, String value) {
		if (responseMetaData != null) {
			ResponseHeaders respHdrs = responseMetaData.getHeaders();
			if (respHdrs != null) {
				respHdrs.setHeader(name, value);
			}
		}
	}
	
	/**
	 * Names of the headers that a provider's request and response header schemas declare with
	 * simple types. Either set may be the immutable empty set returned for a missing schema.
	 */
	public static class TransportInfo {
		public Set<String> _requestHeaders;
		
		public Set<String> _responseHeaders;
	}
	
	/**
	 * Synchronized so concurrent access does not corrupt the map. The get-then-put in
	 * getTransportInfo is not atomic, so two threads may each build an entry for the same provider
	 * id, and the later put replaces the earlier one.
	 */
	private static final Map<String, TransportInfo> TRANSPORT_INFO_MAP = Collections.synchronizedMap(new HashMap<String, TransportInfo>());
	
	/**
	 * A TransportException passes through unchanged. Any other Throwable, including a
	 * NullPointerException from a null endpoint or provider, is rethrown as TransportException.
	 */
	public static TransportInfo getTransportInfo(TransportEndPoint endPoint) throws TransportException {
		try {
			TransportProvider _provider = endPoint.getProvider();
		
			TransportInfo _transportInfo = TRANSPORT_INFO_MAP.get(_provider.getId());
			if (_transportInfo == null) {
				_transportInfo = new TransportInfo();
		
				_transportInfo._requestHeaders = getTransportHeaders(_provider.getRequestHeadersSchemaType());
		
				_transportInfo._responseHeaders = getTransportHeaders(_provider.getResponseHeadersSchemaType());
		
				TRANSPORT_INFO_MAP.put(_provider.getId(), _transportInfo);
			}
		
			return _transportInfo;
		} catch (TransportException te) {
			throw te;
		} catch (Throwable t) {
			throw new TransportException(t.getMessage(), t);
		}		
	}
	
	/**
	 * Returns the local names, with the namespace dropped, of the schema's element properties
	 * whose type is simple. A null schema type yields an immutable empty set. For a schema with a
	 * string element Content-Type and a complex element Body, the result is {Content-Type}.
	 */
	private static Set<String> getTransportHeaders(SchemaType hdrST) {
		
		if (hdrST == null) {
			return Collections.emptySet();
		}
		
		Set<String> headers = new HashSet<String>();
		
		final SchemaProperty[] sp = hdrST.getElementProperties();
				
		for (SchemaProperty sProperty : sp) {
			// Just check for Simple type headers, can't convert non-simple types
			
			if (sProperty.getType().isSimpleType()) {
				final String hdrKey = sProperty.getName().getLocalPart();
				headers.add(hdrKey);
			}
        }
		
		return headers;
	}
}
