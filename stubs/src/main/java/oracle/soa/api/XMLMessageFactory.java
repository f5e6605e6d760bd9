// Stand-in for the SOA infrastructure's message API (oracle.soa.api): creates empty XML messages
// whose payload parts and headers are DOM elements.
package oracle.soa.api;

import oracle.soa.api.message.Message;

import org.w3c.dom.Element;

public class XMLMessageFactory {
    private static final XMLMessageFactory INSTANCE = new XMLMessageFactory();

    protected XMLMessageFactory() {
    }

    public static XMLMessageFactory getInstance() {
        return INSTANCE;
    }

    public Message<Element> createMessage() {
        return new Message<Element>();
    }
}
