// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): turns the
// extension elements the WSDL reader (wsdl4j) found into the model's extension classes.
package weblogic.wsee.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Fault;
import javax.wsdl.extensions.soap12.SOAP12Header;
import javax.wsdl.extensions.soap12.SOAP12Operation;

import weblogic.wsee.wsdl.http.HttpBinding;
import weblogic.wsee.wsdl.mime.MimeContent;
import weblogic.wsee.wsdl.mime.MimeMultipartRelated;
import weblogic.wsee.wsdl.mime.MimePart;
import weblogic.wsee.wsdl.mime.MimeXml;
import weblogic.wsee.wsdl.soap11.SoapBinding;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapFault;
import weblogic.wsee.wsdl.soap11.SoapHeader;
import weblogic.wsee.wsdl.soap12.Soap12Binding;
import weblogic.wsee.wsdl.soap12.Soap12BindingOperation;
import weblogic.wsee.wsdl.soap12.Soap12Body;
import weblogic.wsee.wsdl.soap12.Soap12Fault;
import weblogic.wsee.wsdl.soap12.Soap12Header;

final class WsdlExtensions {
    private WsdlExtensions() {
    }

    static WsdlExtension read(ExtensibilityElement element) {
        if (element instanceof SOAPBinding) {
            SOAPBinding e = (SOAPBinding) element;
            return new SoapBinding(e.getStyle(), e.getTransportURI());
        }
        if (element instanceof SOAPOperation) {
            SOAPOperation e = (SOAPOperation) element;
            return new SoapBindingOperation(e.getSoapActionURI(), e.getStyle());
        }
        if (element instanceof SOAPBody) {
            SOAPBody e = (SOAPBody) element;
            return new SoapBody(partNames(e.getParts()), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof SOAPHeader) {
            SOAPHeader e = (SOAPHeader) element;
            return new SoapHeader(e.getMessage(), e.getPart(), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof SOAPFault) {
            SOAPFault e = (SOAPFault) element;
            return new SoapFault(e.getName(), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof SOAP12Binding) {
            SOAP12Binding e = (SOAP12Binding) element;
            return new Soap12Binding(e.getStyle(), e.getTransportURI());
        }
        if (element instanceof SOAP12Operation) {
            SOAP12Operation e = (SOAP12Operation) element;
            return new Soap12BindingOperation(e.getSoapActionURI(), e.getStyle());
        }
        if (element instanceof SOAP12Body) {
            SOAP12Body e = (SOAP12Body) element;
            return new Soap12Body(partNames(e.getParts()), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof SOAP12Header) {
            SOAP12Header e = (SOAP12Header) element;
            return new Soap12Header(e.getMessage(), e.getPart(), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof SOAP12Fault) {
            SOAP12Fault e = (SOAP12Fault) element;
            return new Soap12Fault(e.getName(), e.getUse(), e.getNamespaceURI());
        }
        if (element instanceof MIMEMultipartRelated) {
            List<MimePart> parts = new ArrayList<MimePart>();
            for (Object part : ((MIMEMultipartRelated) element).getMIMEParts()) {
                parts.add(new MimePart(((javax.wsdl.extensions.mime.MIMEPart) part).getExtensibilityElements()));
            }
            return new MimeMultipartRelated(parts);
        }
        if (element instanceof MIMEContent) {
            MIMEContent e = (MIMEContent) element;
            return new MimeContent(e.getPart(), e.getType());
        }
        if (element instanceof MIMEMimeXml) {
            return new MimeXml(((MIMEMimeXml) element).getPart());
        }
        if (element instanceof HTTPBinding) {
            return new HttpBinding(((HTTPBinding) element).getVerb());
        }
        return new WsdlUnknownExtension(element.getElementType());
    }

    /** The parts attribute as written (names separated by spaces), or null when the attribute is absent. */
    private static String partNames(List<?> parts) {
        if (parts == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (Object name : parts) {
            if (names.length() > 0) {
                names.append(' ');
            }
            names.append(name);
        }
        return names.toString();
    }
}
