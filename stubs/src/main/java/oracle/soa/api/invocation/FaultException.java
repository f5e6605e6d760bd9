// Stand-in for the SOA infrastructure's message API (oracle.soa.api.invocation): a fault returned
// by a SOA service: the fault's name ("{namespace}local") and its message.
package oracle.soa.api.invocation;

import oracle.soa.api.message.Message;

import org.w3c.dom.Element;

public class FaultException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String faultName;
    private final transient Message<Element> faultMessage;

    public FaultException(String text, String faultName, Message<Element> faultMessage) {
        super(text);
        this.faultName = faultName;
        this.faultMessage = faultMessage;
    }

    public String getFaultName() {
        return faultName;
    }

    public Message<Element> getFaultMessage() {
        return faultMessage;
    }
}
