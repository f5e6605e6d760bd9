// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.mime): the
// mime:multipartRelated extension of a binding input or output: the message sent as MIME parts.
package weblogic.wsee.wsdl.mime;

import java.util.List;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class MimeMultipartRelated implements WsdlExtension {
    public static final String KEY = "mime:multipartRelated";

    private final List<MimePart> parts;

    public MimeMultipartRelated(List<MimePart> parts) {
        this.parts = parts;
    }

    /** The multipart extension of the binding message, or null. */
    public static MimeMultipartRelated narrow(WsdlExtensible message) {
        return (MimeMultipartRelated) message.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    /** The mime:part elements, in document order. */
    public List<MimePart> getParts() {
        return parts;
    }
}
