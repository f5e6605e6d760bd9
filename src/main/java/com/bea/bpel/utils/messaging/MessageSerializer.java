/*
 * Builds the text form of a message or fault by hand, wrapping each part's XML content in message
 * and part tags; the fault form nests the message form of its data.
 */
package com.bea.bpel.utils.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Writes messages and faults as text, for logs and error descriptions.
 */
public final class MessageSerializer {
    /**
     * Outer saving writes each content object with its own element tag, as in the examples, rather
     * than only what is inside it.
     */
    private static final XmlOptions OPTIONS = new XmlOptions().setSaveOuter().setSaveAggressiveNamespaces();

    private MessageSerializer() {
    }

    /** e.g. {@code <message name="{urn:x}Request"><part name="p"><x:a xmlns:x="urn:x">1</x:a></part></message>} */
    public static String serialize(Message message) {
        // A null message gives an empty string rather than the text null.
        if (message == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        text.append("<message name=\"").append(message.getName()).append("\">");
        for (Message.Part part : message.getParts()) {
            text.append("<part name=\"").append(part.getName()).append("\">");
            XmlObject content = part.getContent();
            // A part without content still appears, as an empty part element.
            if (content != null) {
                text.append(content.xmlText(OPTIONS));
            }
            text.append("</part>");
        }
        text.append("</message>");
        return text.toString();
    }

    /** e.g. {@code <fault name="{urn:x}bad">description<message .../></fault>} */
    public static String serialize(Fault fault) {
        if (fault == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        text.append("<fault name=\"").append(fault.getName()).append("\">");
        if (fault.getDescription() != null) {
            text.append(fault.getDescription());
        }
        // Description, data and SOAP fault each appear only when set, and always in that order.
        if (fault.getData() != null) {
            text.append(serialize(fault.getData()));
        }
        if (fault.getSoapFault() != null) {
            text.append(fault.getSoapFault().xmlText(OPTIONS));
        }
        text.append("</fault>");
        return text.toString();
    }
}
