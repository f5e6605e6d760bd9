/*
 * Adapts a JAX-RS request into an inbound transport message context that holds the endpoint,
 * servlet request, payload and suspended async response. Request metadata is built lazily from the
 * servlet request, and query parameters known only to the payload are merged into it.
 * setReplySender turns the reply's metadata and payload into a JAX-RS Response stored in _resp.
 * close then resumes the async response with that Response, so setReplySender must run before
 * close for a reply to carry content.
 */
package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.sb.sources.JaxRSSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.HttpTransportLogger;
import com.bea.wli.sb.transports.InboundTransportMessageContextExtension;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportReplySender;
import com.bea.wli.sb.transports.http.CookieValuesDocument;
import com.bea.wli.sb.transports.http.CookieValuesType;
import com.bea.wli.sb.transports.http.HttpEndPoint;
import com.bea.wli.sb.transports.http.HttpResponseMetaData;
import com.bea.wli.sb.transports.http.HttpUtil;
import com.bea.wli.sb.transports.http.InboundRequestMetaDataImpl;
import com.bea.wli.sb.transports.http.Parameter;
import com.bea.wli.sb.transports.http.ResponseMetaDataImpl;
import com.bea.wli.sb.util.Guid;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.AsyncResponse;
import javax.ws.rs.core.NewCookie;
import javax.ws.rs.core.Response;

import org.apache.xmlbeans.XmlObject;

import weblogic.utils.io.UnsyncByteArrayInputStream;
import weblogic.utils.io.UnsyncByteArrayOutputStream;

public class JerseyInboundMessageContext implements
InboundTransportMessageContextExtension {
	private final HttpEndPoint _tep;
	private final JaxRSSource _reqPayload;
	/**
	 * Null until the first getRequestMetaData call, which creates and caches it.
	 */
	private InboundRequestMetaDataImpl _reqMetadata;
	private final HttpServletRequest _servletRequest;
	private final AsyncResponse _asyncResp;
	private final String _msgId;
	/**
	 * Written only by setReplySender and handed to the async response in close.
	 */
	private Response _resp;

	private class JerseyInboundRequestMetaDataImpl extends
	InboundRequestMetaDataImpl {
		public JerseyInboundRequestMetaDataImpl() throws TransportException {
			super(_servletRequest, _tep);
		}

		/**
		 * Starts from the parent's list, which may be null, then adds a Parameter for each String
		 * value of every payload query parameter whose name the list lacks; non-String values are
		 * skipped. Example: parent gives a=1 and payload has a and b=[x,y], so the result is a=1,
		 * b=x, b=y, and the payload's values for a are ignored.
		 */
		@Override
		protected List<Parameter> getParametersList(String query)
				throws UnsupportedEncodingException {
			// this should be the query parameters set by transport.
			List<Parameter> list = super.getParametersList(query);
			// for all the other parameters not set by transport. Grab from
			// payload directly
			Set<String> paramNames = _reqPayload.getQueryParamNames();
			if (paramNames.isEmpty()) {
				return list;
			}
			else { // each query param can have multiple values (multi-list).
				for (String name : paramNames) {
					boolean alreadyContains = false;
					if (list != null) {
						for (Parameter p : list) {
							if (name.equals(p.getName())) {
								alreadyContains = true;
								break;
							}
						}
					}
					if (!alreadyContains) {
						List<Object> valueList = _reqPayload
								.getQueryParameterValue(name);
						if ((valueList != null) && (valueList.size() > 0)) {
							for (Object value : valueList) {
								if (value instanceof String) {
									Parameter param = new Parameter(name,
											(String) value);
									if (list == null) {
										list = new ArrayList<Parameter>();
									}
									list.add(param);
								}
							}
						}
					}
				}
			}
			return list;
		}

	}

	public JerseyInboundMessageContext(HttpEndPoint tep, JaxRSSource payload,
			HttpServletRequest servletRequest, AsyncResponse asyncResponse)
					throws Exception {
		_tep = tep;
		_reqPayload = payload;
		_servletRequest = servletRequest;
		_asyncResp = asyncResponse;
		// Only checked when assertions are enabled; close relies on this field being set.
		assert _asyncResp != null;
		_msgId = Guid.generateGuid();

		// The payload takes the servlet request's content type only when both are present.
		if (_reqPayload != null) {
			String contentType = servletRequest.getContentType();
			if (contentType != null) {
				_reqPayload.setContentType(contentType);
			}
		}
	}

	@Override
	public URI getURI() {
		// Only the first of the endpoint's URIs is reported.
		return _tep.getURI()[0];
	}

	@Override
	public String getMessageId() {
		return _msgId;
	}

	@Override
	public TransportEndPoint getEndPoint() {
		return _tep;
	}

	@Override
	public RequestMetaData getRequestMetaData() throws TransportException {
		if (_reqMetadata == null) {
			_reqMetadata = new JerseyInboundRequestMetaDataImpl();
			// The metadata XML is logged once, at creation, because later calls return the cached
			// object.
			if (HttpUtil.isDebugEnabled()) {
				HttpUtil.debug("JerseyInboundMessageContext: Request MetaData: = "
						+ _reqMetadata.toXML().toString());
			}
		}
		return _reqMetadata;
	}

	@Override
	public Source getRequestPayload() throws TransportException {
		return _reqPayload;
	}

	@Override
	public ResponseMetaData createResponseMetaData() throws TransportException {
		ResponseMetaDataImpl rmd = new ResponseMetaDataImpl(this._tep.getProvider());
		rmd.setCharacterEncoding(getResponseEncoding());
		return rmd;
	}

	@Override
	public ResponseMetaData createResponseMetaData(XmlObject rmdXML)
			throws TransportException {
		HttpResponseMetaData httpXML = HttpUtil.getHttpResponseMetaData(rmdXML);
		// Yields null when HttpUtil finds no HTTP response metadata in rmdXML.
		return (httpXML != null) ? new ResponseMetaDataImpl(this._tep.getProvider(), httpXML)
				: null;
	}

	/**
	 * Does nothing; the reply reaches the client only through setReplySender.
	 */
	@Override
	public void setResponseMetaData(ResponseMetaData rmd)
			throws TransportException {

	}

	/**
	 * Does nothing; the payload is taken from the reply sender instead.
	 */
	@Override
	public void setResponsePayload(Source src) throws TransportException {
	}

	@Override
	public void setReplySender(TransportReplySender sender) {
		if (sender != null) {
			try {
				ResponseMetaData rmd = sender.getMetaData();
				Source payload = sender.getPayload();
				// Any other metadata type throws, so the catch below logs it and an error response
				// is built.
				if (!(rmd instanceof ResponseMetaDataImpl)) {
					throw new IllegalArgumentException();
				}
				final ResponseMetaDataImpl respMetadata = (ResponseMetaDataImpl) rmd;
				final int statusCode;
				// An explicit HTTP code wins; otherwise transport code 4 maps to 413, code 0 maps
				// to 200 with a payload or 204 without one, and any other code maps to 500.
				if (respMetadata.isSetHttpResponseCode()) {
					statusCode = respMetadata.getHttpResponseCode();
				} else {
					// map transport response codes to HTTP status codes
					switch (respMetadata.getResponseCode()) {
					case 4:
						statusCode = Response.Status.REQUEST_ENTITY_TOO_LARGE
								.getStatusCode();
						break;
					case 0:
						statusCode = payload != null ? Response.Status.OK
								.getStatusCode()
								: Response.Status.NO_CONTENT.getStatusCode();
						break;
					default:
						statusCode = Response.Status.INTERNAL_SERVER_ERROR
								.getStatusCode();
						break;
					}
				}
				final Response.ResponseBuilder builder;
				// For 413 and 414, a custom status type carries the metadata's response message as
				// the reason phrase, with family OTHER; other codes get the standard reason
				// phrase.
				if (statusCode == 413 || statusCode == 414) {

					builder = Response
							.status(new Response.StatusType() {

								@Override
								public int getStatusCode() {
									return statusCode;
								}

								@Override
								public String getReasonPhrase() {
									return respMetadata.getResponseMessage();
								}

								@Override
								public Response.Status.Family getFamily() {
									return Response.Status.Family.OTHER;
								}
							});
				} else {
					builder = Response.status(statusCode);
				}

				// copy the headers.
				ResponseHeaders headers = respMetadata.getHeaders();

				if (headers != null) {
					for (Iterator<String> it = headers.getHeaderNames(); it
							.hasNext();) {
						final String headerName = it.next();
						Object value = headers.getHeader(headerName);
						if (value != null) {

							// Unless cookieAsNoComplexElement is set, a Set-Cookie value is parsed
							// as a cookie-values XML document, and each value is stripped of CR/LF
							// and added as a cookie; continue keeps the raw header from also being
							// copied.
							if (HttpUtil.SETCOOKIE
									.equalsIgnoreCase(headerName)
									&& !HttpUtil.cookieAsNoComplexElement) {
								CookieValuesDocument cookieValuesDocument = CookieValuesDocument.Factory
										.parse(value.toString());
								CookieValuesType values = cookieValuesDocument
										.getCookieValues();
								for (String cookieValue : values
										.getValueArray()) {
									builder.cookie(NewCookie
											.valueOf(HttpUtil
													.removeCRLFChars(cookieValue)));
								}
								continue;
							}
							builder.header(headerName, value);
						}
					}
				}
				// now copy payload
				if (payload != null) { // no compression for response.
					// The whole payload is written into memory, and the entity reads only the
					// first size() bytes of the raw buffer, which may be longer.
					TransformOptions options = new TransformOptions();
					options.put("NO_BUFFERING");
					UnsyncByteArrayOutputStream baos = new UnsyncByteArrayOutputStream();
					payload.writeTo(baos, options);
					builder.entity(new UnsyncByteArrayInputStream(baos
							.toRawBytes(), 0, baos.size()));
				}
				_resp = builder.build();
			} catch (Exception e) {
				HttpTransportLogger.exception("JerseyInboundMessageContext.setReplySender", e);
				_resp = Response.serverError().build();
			}
		}
	}

	@Override
	public void close(TransportOptions options) {
		// _resp is still null here if setReplySender got a null sender.
		_asyncResp.resume(_resp);
	}

	private String getResponseEncoding() {
		return _tep.getResponseEncoding();
	}

}
