/*
 * Converts between FLOW transport configuration values and Ref objects, and normalizes request
 * metadata beans. makeFlowRef and updateFlowRef work in opposite directions: one reads a "flow:"
 * URI into a Ref of type FLOW, and the other writes a Ref's full name back as a "flow:" URI.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.util.XBeanUtils;

import java.net.URI;

import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;

/**
 * Internal utility class for the FLOW transport.
 */
public class FlowUtil {

    private static final String FLOW_URI_PREFIX = "flow:";

    /**
     * A bean that already has the FLOW metadata type is returned as is, and any other bean is
     * reparsed against that schema type. Null input yields null rather than an exception. A parse
     * failure becomes a logged-message TransportException that keeps the cause.
     */
    public static FlowRequestMetaDataXML getFlowRequestMetaData(XmlObject xbean) throws TransportException {
        if (xbean == null) {
            return null;
        } else if (xbean instanceof FlowRequestMetaDataXML) {
            return (FlowRequestMetaDataXML)xbean;
        } else {
            try {
                return (FlowRequestMetaDataXML)XBeanUtils.parse(xbean, FlowRequestMetaDataXML.type);
            } catch (Exception e) {
                Loggable l = FlowTransportLogger.requestMetadataTypeLoggable(FlowRequestMetaDataXML.type.toString(), e.getMessage());
                throw new TransportException(l.getMessage(), e);
            }
        }
    }

    public static Ref makeFlowRef(URIType uriType) {
        return makeFlowRef(uriType.getValue());
    }
    
    public static void updateFlowRef(URIType uriType, Ref ref) {
        try {
            String uriStr = FLOW_URI_PREFIX + ref.getFullName();
            // The multi-argument URI constructor quotes characters that are not legal in a URI
            // path, such as spaces. Any exception is swallowed, which leaves uriType unchanged.
            URI uri = new URI(null, null, uriStr, null);
            uriType.setValue(uri.toString());
        } catch (Exception ignore) {
            // Ignored
        }
    }

    public static Ref makeFlowRef(String uriStr) {
        Ref ref;
        try {
             // Null, or any string without the "flow:" prefix, yields null. getSchemeSpecificPart
             // decodes percent-escapes, which undoes the quoting applied by updateFlowRef before
             // Ref.getNames splits the name. Malformed URIs also yield null.
             if (uriStr == null || !uriStr.startsWith(FLOW_URI_PREFIX)) {
                ref = null;
            } else {
                URI uri = new URI(uriStr);
                String name = uri.getSchemeSpecificPart();
                ref = Ref.makeRef("FLOW", Ref.getNames(name));
            }
        } catch (Exception e) {
            // Return null
            ref = null;
        }
        return ref;
    }
}
