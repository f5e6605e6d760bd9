package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.DefaultResponseHeaders;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

/**
 * Implements Response Metadata for Split-Join as required by Service Bus
 */
public class FlowResponseMetadata extends
        DefaultResponseMetaData<FlowResponseMetaDataXML> {

	/**
	 * Constructs an initial Response Metadata.
	 * @param provider transport provider
	 * @throws TransportException
	 */
    FlowResponseMetadata(TransportProvider provider)
		    throws TransportException {
	    super(provider);
    }

    /**
     * Constructs an initial Response Metadata.
     * @param provider transport provider
     * @param hdr response headers
     * @param enc input encoding
     * @throws TransportException
     */
    FlowResponseMetadata(TransportProvider provider, ResponseHeaders hdr,
            String enc) throws TransportException {
    	    super(provider, hdr, enc);
    }
    
    /**
     * Constructs a Response Metadata of the given type.
     * @param provider transport provider
     * @param rmdXML response metadata document
     * @throws TransportException
     */
	FlowResponseMetadata(TransportProvider provider,
			FlowResponseMetaDataXML rmdXML) throws TransportException {
		super(provider, rmdXML);
	}

	/**
	 * Supplies this transport's own header type whenever headers are built from an XML document,
	 * so that they are typed by FlowResponseHeadersXML.
	 */
	protected ResponseHeaders createHeaders(TransportProvider provider,
			ResponseHeadersXML hdrXML) throws TransportException {
		return new FlowResponseHeaders(provider, hdrXML);
	}

    /**
     * Implements Response Headers as required by Service Bus.
     */
    static class FlowResponseHeaders extends
            DefaultResponseHeaders<FlowResponseHeadersXML> {

    	FlowResponseHeaders(TransportProvider provider) throws TransportException {
			super(provider);
		}
    	
        FlowResponseHeaders(TransportProvider provider, ResponseHeadersXML headerXML)
				throws TransportException {
			super(provider, headerXML);
		}

	}
}
