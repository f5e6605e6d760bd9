// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.mime): a
// mime:content extension of a mime:part: the message part sent with a MIME type.
package weblogic.wsee.wsdl.mime;

import java.util.List;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class MimeContent implements WsdlExtension {
    public static final String KEY = "mime:content";

    private final String part;
    private final String type;

    public MimeContent(String part, String type) {
        this.part = part;
        this.type = type;
    }

    /** The mime:content alternatives of the mime:part, in document order (empty when none). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List<MimeContent> narrow(WsdlExtensible mimePart) {
        return (List) mimePart.getExtensionList(KEY);
    }

    public String getKey() {
        return KEY;
    }

    public String getPart() {
        return part;
    }

    public String getType() {
        return type;
    }
}
