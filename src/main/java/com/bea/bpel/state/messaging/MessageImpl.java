/*
 * Holds a named message's parts in a map kept in insertion order, so getParts and copy list them
 * in the order they were declared or first asked for. When a part list is given, the set of parts
 * is fixed and asking for another name throws; without one, getPart adds each new name. The map is
 * guarded by the instance lock, while each part's content is a volatile field that is set and read
 * without that lock.
 */
package com.bea.bpel.state.messaging;

import com.bea.bpel.utils.messaging.MessageSerializer;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * A message whose parts are either fixed (the WSDL message is known) or made as they are first asked for.
 */
public class MessageImpl implements Message {
    private static final long serialVersionUID = 1L;

    private final QName name;
    /**
     * True exactly when a part list was passed to the constructor, even an empty one; then no part
     * can be added later and every unknown name throws.
     */
    private final boolean fixedParts;
    private final Map<String, PartImpl> parts = new LinkedHashMap<String, PartImpl>();

    /**
     * @param partNames the WSDL message's parts; null when they are not known, parts are then made on demand
     */
    public MessageImpl(QName name, List<String> partNames) {
        this.name = name;
        this.fixedParts = partNames != null;
        if (partNames != null) {
            for (String partName : partNames) {
                // A duplicate name keeps one part, at the position of its first appearance.
                parts.put(partName, new PartImpl(partName));
            }
        }
    }

    public QName getName() {
        return name;
    }

    public synchronized Part getPart(String partName) {
        PartImpl part = parts.get(partName);
        if (part == null) {
            if (fixedParts) {
                throw new IllegalArgumentException("Message " + name + " has no part '" + partName + "'");
            }
            part = new PartImpl(partName);
            parts.put(partName, part);
        }
        return part;
    }

    public synchronized List<Part> getParts() {
        // A snapshot, so parts added by getPart afterwards do not show up in a list already
        // returned.
        return Collections.unmodifiableList(new ArrayList<Part>(parts.values()));
    }

    /** A deep copy: the parts' content is copied too. */
    public synchronized MessageImpl copy() {
        // The copy keeps the fixed or on-demand mode; for an on-demand message the loop below
        // recreates the parts through getPart, in the same order.
        MessageImpl copy = new MessageImpl(name, fixedParts ? new ArrayList<String>(parts.keySet()) : null);
        for (PartImpl part : parts.values()) {
            XmlObject content = part.getContent();
            copy.getPart(part.getName()).setContent(content == null ? null : XmlValues.copyElement(content));
        }
        return copy;
    }

    public String toString() {
        return MessageSerializer.serialize(this);
    }

    private static class PartImpl implements Part {
        private static final long serialVersionUID = 1L;

        private final String name;
        /**
         * Volatile because setContent and getContent run without the message's lock.
         */
        private volatile XmlObject content;

        PartImpl(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public XmlObject getContent() {
            return content;
        }

        public void setContent(XmlObject content) {
            this.content = content;
        }
    }
}
