// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.mime): a mime:part
// of a mime:multipartRelated, with its extensions (soap:body, soap:header, mime:content, ...).
package weblogic.wsee.wsdl.mime;

import java.util.List;

import weblogic.wsee.wsdl.WsdlExtensible;

public class MimePart extends WsdlExtensible {
    public MimePart(List<?> extensibilityElements) {
        super(extensibilityElements);
    }
}
