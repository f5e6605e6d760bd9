// Stand-in for the application server's SAAJ message factory (oracle.j2ee.ws.saaj.soap): a message factory
// of the SOAP version given ("1.2" or SOAP 1.2's protocol name: SOAP 1.2, else SOAP 1.1), handing on to the
// SAAJ implementation on the class path.
package oracle.j2ee.ws.saaj.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class MessageFactoryImpl extends MessageFactory {
    private final MessageFactory delegate;

    public MessageFactoryImpl(String soapVersion) {
        boolean soap12 = soapVersion != null
            && (soapVersion.trim().equals("1.2") || SOAPConstants.SOAP_1_2_PROTOCOL.equals(soapVersion.trim()));
        try {
            delegate = MessageFactory.newInstance(soap12 ? SOAPConstants.SOAP_1_2_PROTOCOL : SOAPConstants.SOAP_1_1_PROTOCOL);
        } catch (SOAPException e) {
            throw new IllegalStateException("No SAAJ message factory: " + e.getMessage(), e);
        }
    }

    public SOAPMessage createMessage() throws SOAPException {
        return delegate.createMessage();
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return delegate.createMessage(headers, in);
    }
}
