// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.mime): the
// mime:mimeXml extension of a mime:part: the message part sent as plain XML.
package weblogic.wsee.wsdl.mime;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class MimeXml implements WsdlExtension {
    public static final String KEY = "mime:mimeXml";

    private final String part;

    public MimeXml(String part) {
        this.part = part;
    }

    /** The mime:mimeXml extension of the mime:part, or null. */
    public static MimeXml narrow(WsdlExtensible mimePart) {
        return (MimeXml) mimePart.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    public String getPart() {
        return part;
    }
}
