/*
 * Request metadata for the flow transport, built on the framework's default request metadata and
 * typed to the FlowRequestMetaDataXML bean. Its three package-private constructors pass the
 * provider to the superclass with nothing else, with existing headers and a preferred encoding, or
 * with a parsed XML bean. createHeaders turns header XML into the nested FlowRequestHeaders type.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.DefaultRequestHeaders;
import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

public class FlowRequestMetadata extends DefaultRequestMetaData<FlowRequestMetaDataXML> {

	FlowRequestMetadata(TransportProvider provider) throws TransportException {
		super(provider);
	}

	FlowRequestMetadata(TransportProvider provider, RequestHeaders hdr, String preferredEncoding) throws TransportException {
		super(provider, hdr, preferredEncoding);
	}

	/**
	 * Takes a bean such as one returned by FlowRequestMetaDataXML.Factory.parse.
	 */
	FlowRequestMetadata(TransportProvider provider, FlowRequestMetaDataXML rmdXML) throws TransportException {
		super(provider, rmdXML);
	}

	/**
	 * Returns the flow-specific header subclass instead of a generic header object, built from the
	 * same provider and header XML.
	 */
	protected RequestHeaders createHeaders(TransportProvider provider, RequestHeadersXML hdrXML) throws TransportException {
		return new FlowRequestHeaders(provider, hdrXML);
	}

	static class FlowRequestHeaders extends DefaultRequestHeaders<FlowRequestHeadersXML> {

		FlowRequestHeaders(TransportProvider provider) throws TransportException {
			// Delegates to the two-argument constructor, passing no header XML.
			this(provider, null);
		}

		FlowRequestHeaders(TransportProvider provider, RequestHeadersXML hdrXML) throws TransportException {
			super(provider, hdrXML);
		}

	}

}
