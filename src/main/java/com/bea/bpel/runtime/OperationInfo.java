/*
 * Reads an operation's input, output and named fault messages and keeps the message definitions
 * the lookup resolves. From them it builds empty MessageImpl instances, with the definition's part
 * names when known and null part names otherwise.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.state.messaging.MessageImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPart;

/**
 * A WSDL operation as a receive, reply or invoke uses it: its messages (and their parts, when the process's
 * metadata knows them).
 */
final class OperationInfo {
    private final QName input;
    private final QName output;
    private final Map<String, QName> faults = new HashMap<String, QName>();
    private final Map<QName, TMessage> messages = new HashMap<QName, TMessage>();

    OperationInfo(TOperation operation, MessageLookup lookup) {
        input = operation.getInput() == null ? null : operation.getInput().getMessage();
        // A missing input reads as null and a missing output reads as null through isSetOutput; a
        // null output is what isOneWay reports.
        output = operation.isSetOutput() ? operation.getOutput().getMessage() : null;
        for (TFault fault : operation.getFaultArray()) {
            // Keyed by fault name, so of two faults with the same name only the last is kept.
            faults.put(fault.getName(), fault.getMessage());
        }
        remember(input, lookup);
        remember(output, lookup);
        for (QName fault : faults.values()) {
            remember(fault, lookup);
        }
    }

    interface MessageLookup {
        TMessage getMessage(QName name);
    }

    private void remember(QName name, MessageLookup lookup) {
        if (name != null) {
            TMessage message = lookup.getMessage(name);
            // Unresolved messages are left out, so newMessage later receives a null definition for
            // them.
            if (message != null) {
                messages.put(name, message);
            }
        }
    }

    boolean isOneWay() {
        return output == null;
    }

    MessageImpl newInput() {
        return newMessage(input);
    }

    MessageImpl newOutput() {
        return newMessage(output);
    }

    /** The fault message of the operation's fault of that (local) name; null when the operation has none. */
    MessageImpl newFault(String faultName) {
        // An unknown fault name yields null, not an empty message.
        QName name = faults.get(faultName);
        return name == null ? null : newMessage(name);
    }

    private MessageImpl newMessage(QName name) {
        return newMessage(name, messages.get(name));
    }

    static MessageImpl newMessage(QName name, TMessage definition) {
        return new MessageImpl(name, partNames(definition));
    }

    /**
     * Returns null for no definition but an empty list for a definition with no parts, and
     * MessageImpl receives either as is.
     */
    static List<String> partNames(TMessage definition) {
        if (definition == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (TPart part : definition.getPartArray()) {
            names.add(part.getName());
        }
        return names;
    }

    static Map<String, QName> partElements(TMessage definition) {
        Map<String, QName> elements = new HashMap<String, QName>();
        if (definition != null) {
            for (TPart part : definition.getPartArray()) {
                // Only parts declared by element are mapped; parts declared by type are left out,
                // and a null definition gives an empty map, unlike partNames.
                if (part.isSetElement()) {
                    elements.put(part.getName(), part.getElement());
                }
            }
        }
        return elements;
    }
}
