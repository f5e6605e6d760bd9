/*
 * Holds the Flow transport's shared constants and two helpers. getFaultString turns a BPEL engine
 * Fault into one line of the form "[code] description detail". It takes code, reason and detail
 * from an attached SOAP 1.1 or 1.2 fault when there is one, and otherwise from the Fault's own
 * name, description and data. getConfig recovers the typed provider-specific endpoint
 * configuration from an endpoint's generic XML.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.extensions.SoapFaultType;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.XBeanUtils;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.w3.x2003.x05.soapEnvelope.Faultcode;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * Constants for the Flow Transport Provider.
 * 
 */
public class FlowConstants {
    /**
     * URI scheme for service Refs belonging to the Flow Transport Provider.
     */
    public static final String SCHEME = "flow";

    /**
     * Namespace of the system fault codes that the transport itself defines, such as the
     * response-processing fault below.
     */
    public static final String SYSTEM_FAULT_NS_URI = "http://www.bea.com/alsb/flow/faults";

    /**
     * System fault code for errors while processing a response. 
     */
    public static final QName SERVER_ERROR_RESPONSE_PROCESSING = new QName(SYSTEM_FAULT_NS_URI, "responseProcessingFault");

    public static final String ERROR_FLOW_INVOKE = "FLOWInvokeError";

    public static final DebugLogger LOGGER = FlowDebugLogger.getTransportLogger();

    private FlowConstants() {
        // empty ctor to prevent instantiation
    }

    /**
     * Creates a fault string out of a fault packaged as a Fault object.
     */
    public static String getFaultString(Fault fault) {
        // A null fault yields an empty string, not the bracketed "[] " form.
        if (fault == null) {
            return "";
        }

        QName origFaultQName = null;
        String qNameStr = "";
        String description = "";
        String detail = "";

        SoapFaultDocument soapFaultDoc = fault.getSoapFault();
        SoapFaultType soapFault = (soapFaultDoc == null ? null : soapFaultDoc.getSoapFault());

        if (soapFault != null) {
            // SOAP 1.1 is checked first. If both forms were set, the 1.2 fault would be ignored.
            if (soapFault.isSetFault()) {
                org.xmlsoap.schemas.soap.envelope.Fault fault11 = soapFault.getFault();
                origFaultQName = fault11.getFaultcode();
                description = fault11.getFaultstring();
                if (fault11.isSetDetail()) {
                    detail = fault11.getDetail().toString();
                }
            } else if (soapFault.isSetFault2()) {
                org.w3.x2003.x05.soapEnvelope.Fault fault12 = soapFault.getFault2();
                Faultcode faultCode = fault12.getCode();
                // Only the SOAP 1.2 subcode is used as the fault name, and the top-level code
                // value is ignored. Without a subcode, the prefix becomes "[]".
                if (faultCode.isSetSubcode()) {
                    origFaultQName = faultCode.getSubcode().getValue();
                }
                // Only the first reason text is used, whatever its language.
                if (fault12.getReason() != null && fault12.getReason().sizeOfTextArray() > 0) {
                    description = fault12.getReason().getTextArray(0).getStringValue();
                }
                if (fault12.isSetDetail()) {
                    detail = fault12.getDetail().toString();
                }
            }
        } else { // soapFault == null
            // With no SOAP fault attached, the engine's own fault name, description and message
            // data are used instead.
            origFaultQName = fault.getName();
            description = fault.getDescription();
            if (fault.getData() != null) {
                final Message msgObj = fault.getData();
                detail = (msgObj == null ? "" : msgObj.toString());
            }
        }

        /* 
         * If the fault comes from the WS-BPEL namespace or the BEA BPEL faults namespace,
         * we want to display fault like: [FaultName] Description
         * otherwise fault is like: [{Namespace}FaultName] Description
         */
        if (origFaultQName != null
                && ("http://docs.oasis-open.org/wsbpel/2.0/process/executable".equals(origFaultQName.getNamespaceURI())
                        || "http://www.bea.com/bpel/faults".equals(origFaultQName.getNamespaceURI()))) {
            // For example, a fault named selectionFailure in the WS-BPEL namespace prints as
            // "[selectionFailure]". The same name in another namespace prints as
            // "[{ns}selectionFailure]", which is the QName's toString form.
            qNameStr = origFaultQName.getLocalPart();
        } else {
            qNameStr = (origFaultQName == null ? "" : origFaultQName.toString());
        }

        // Empty parts add nothing, and the detail always gets a leading space. For example, name q
        // with description "boom" and no detail gives "[q] boom". Name q with no description and
        // detail "d" gives "[q]  d", with two spaces.
        return "[" + qNameStr + "] " + (description == null || "".equals(description) ? "" : description)
                + (detail == null || "".equals(detail) ? "" : " " + detail);
    }

    /**
     * Returns null when the endpoint has no provider-specific XML. An instance that is already
     * typed is returned as is; anything else is reparsed against FlowEndpointConfiguration.type.
     * Parse or cast failures are rethrown as TransportException.
     */
    public static FlowEndpointConfiguration getConfig(EndPointConfiguration config) throws TransportException {
        final XmlObject xbean = config.getProviderSpecific();
        if (xbean == null) {
            return null;
        }

        if (xbean instanceof FlowEndpointConfiguration) {
            return (FlowEndpointConfiguration) xbean;
        }

        try {
            return (FlowEndpointConfiguration) XBeanUtils.parse(xbean, FlowEndpointConfiguration.type);
        } catch (Exception e) {
            throw new TransportException(e.getMessage(), e);
        }
    }
}
