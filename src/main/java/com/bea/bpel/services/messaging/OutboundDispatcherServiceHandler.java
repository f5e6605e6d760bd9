/*
 * Describes the handlers that send invokes to partners: each has a name, the keys it answers to,
 * and a send method. HandlerKey pairs an optional reference scheme with an endpoint reference's
 * element name, and a dispatcher uses it as a map key. Its equality and hash compare both fields
 * as text through String.valueOf, so keys whose scheme is null are equal to one another.
 */
package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

/**
 * Sends invokes to the partners whose endpoint references it knows, chosen by the keys it answers to.
 */
public interface OutboundDispatcherServiceHandler {
    String getName();

    HandlerKey[] getKeys();

    void send(Message message, OutboundDispatcherService.OutboundContext context, OutboundCallbackListener callback)
        throws UnsupportedReferenceException, DispatchException;

    /**
     * An endpoint reference's element name, with or without the reference scheme it comes under.
     */
    final class HandlerKey {
        private final String referenceScheme;
        private final QName name;

        public HandlerKey(String referenceScheme, QName name) {
            this.referenceScheme = referenceScheme;
            this.name = name;
        }

        public HandlerKey(QName name) {
            // A key with no scheme, which matches an endpoint reference by element name alone.
            this(null, name);
        }

        public String getReferenceScheme() {
            return referenceScheme;
        }

        public QName getName() {
            return name;
        }

        public boolean equals(Object o) {
            if (!(o instanceof HandlerKey)) {
                return false;
            }
            HandlerKey other = (HandlerKey) o;
            // String.valueOf turns null into text, so null fields compare without a null check;
            // names are compared through their string form.
            return String.valueOf(referenceScheme).equals(String.valueOf(other.referenceScheme))
                   && String.valueOf(name).equals(String.valueOf(other.name));
        }

        public int hashCode() {
            // Built from the same string forms equals uses, so equal keys hash alike.
            return String.valueOf(referenceScheme).hashCode() * 31 + String.valueOf(name).hashCode();
        }

        public String toString() {
            return referenceScheme == null ? String.valueOf(name) : referenceScheme + " " + name;
        }
    }
}
