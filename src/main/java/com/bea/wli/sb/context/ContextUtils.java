/*
 * Static helpers over XMLBeans cursors for the message context. They find the root element of an
 * XML value and its name, and read the ref attribute of a binary-content or java-content root.
 * They also wrap errors as binding-layer or pipeline exceptions, and copy SOAP envelopes, headers
 * and bodies into the other SOAP version's namespace. Every method that opens a cursor disposes of
 * it in a finally block. The version conversions rename elements in a fresh copy, so the XML
 * passed in keeps its names.
 */
package com.bea.wli.sb.context;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.messages.RouterCatalog;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.services.dispatcher.DispatchException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlTokenSource;

/**
 * Helpers of the message context: root elements, content references, SOAP version conversion,
 * and the errors of the binding layer.
 */
public final class ContextUtils
{
    static final String SOAP11_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12_NS = "http://www.w3.org/2003/05/soap-envelope";
    /**
     * The name has no namespace, so only an unqualified ref attribute is read.
     */
    private static final QName REF = new QName("ref");

    private ContextUtils()
    {
    }

    /**
     * The root element of the XML (the document element of a document, the element itself
     * otherwise) when it has the expected name (any name when null); else null.
     */
    public static XmlObject getRootElement(XmlTokenSource xml, QName expected)
    {
        if (xml == null)
        {
            return null;
        }
        XmlCursor c = xml.newCursor();
        try
        {
            // A document with no element child has no root; a cursor that already starts on an
            // element skips this step and is checked as it stands.
            if (c.isStartdoc() && !c.toFirstChild())
            {
                return null;
            }
            // A cursor on anything but a start token, such as text or a comment, is not an
            // element, so the result is null.
            if (!c.isStart())
            {
                return null;
            }
            // QName equality compares namespace and local part only, so an element with a
            // different prefix still matches.
            if (expected != null && !expected.equals(c.getName()))
            {
                return null;
            }
            return c.getObject();
        }
        finally
        {
            c.dispose();
        }
    }

    /** The name of the root element, or null. */
    public static QName getQName(XmlObject xml)
    {
        XmlObject root = getRootElement(xml, null);
        if (root == null)
        {
            return null;
        }
        XmlCursor c = root.newCursor();
        try
        {
            return c.getName();
        }
        finally
        {
            c.dispose();
        }
    }

    private static String refOf(XmlObject xml, String localName)
    {
        XmlObject root = getRootElement(xml, null);
        if (root == null)
        {
            return null;
        }
        XmlCursor c = root.newCursor();
        try
        {
            QName n = c.getName();
            // Only a root element with exactly this local name in the context namespace counts.
            // Any other root, or no root, gives null, and so does a matching element without a ref
            // attribute.
            if (n != null && localName.equals(n.getLocalPart()) && "http://www.bea.com/wli/sb/context".equals(n.getNamespaceURI()))
            {
                return c.getAttributeText(REF);
            }
            return null;
        }
        finally
        {
            c.dispose();
        }
    }

    /** The reference of a binary-content element, or null when the XML is none. */
    public static String checkBinaryContentRef(XmlObject xml)
    {
        return refOf(xml, "binary-content");
    }

    /** The reference of a java-content element, or null when the XML is none. */
    public static String checkJavaContentRef(XmlObject xml)
    {
        return refOf(xml, "java-content");
    }

    public static BindingLayerException newException(CatalogMessage m, Throwable cause)
    {
        return new BindingLayerException(m, null, cause);
    }

    public static BindingLayerException newException(CatalogMessage m, XmlObject details, Throwable cause)
    {
        return new BindingLayerException(m, details, cause);
    }

    public static BindingLayerException newAssignFailedWrongType(String variable, QName expected, Throwable cause)
    {
        return newException(RouterCatalog.assignFailedWrongType(variable, String.valueOf(expected)), cause);
    }

    public static BindingLayerException newUnmarshallError(String message, Throwable cause)
    {
        return newException(RouterCatalog.unmarshallError(message), cause);
    }

    /** A failure of the dispatcher of a service, as an error of the message flow. */
    public static PipelineException newDispatcherDispatchException(DispatchException e, Ref serviceRef, String operation)
    {
        // String.valueOf turns a null service reference or operation into the text "null" in the
        // message.
        CatalogMessage m = RouterCatalog.dispatchFailedForService(String.valueOf(serviceRef), String.valueOf(operation),
            e.getMessage());
        // The dispatcher's own error code is kept when it has one; otherwise the catalog message's
        // id becomes the code.
        return new PipelineException(m.getText(), e.getErrorCode() != null ? e.getErrorCode() : m.getMessageId(), null, e);
    }

    /** A copy of the XML whose SOAP elements (of the root and its children) are in the other namespace. */
    private static XmlObject convert(XmlObject xml, String fromNs, String toNs, int depth)
    {
        if (xml == null)
        {
            return null;
        }
        XmlObject copy = XmlObject.Factory.newInstance(new XmlOptions().setUnsynchronized());
        XmlCursor src = xml.newCursor();
        XmlCursor dst = copy.newCursor();
        try
        {
            // A document is copied from its document element, so the copy holds just that element.
            if (src.isStartdoc())
            {
                src.toFirstChild();
            }
            // The new document's cursor starts on its start-document token. One step puts it
            // before the end-document token, where the copied element becomes the document
            // element.
            dst.toNextToken();
            src.copyXml(dst);
        }
        finally
        {
            src.dispose();
            dst.dispose();
        }
        XmlCursor c = copy.newCursor();
        try
        {
            // Renaming starts at the copy's root element; depth counts how many levels below it
            // are renamed too.
            c.toFirstChild();
            rename(c, fromNs, toNs, depth);
        }
        finally
        {
            c.dispose();
        }
        return getRootElement(copy, null);
    }

    private static void rename(XmlCursor c, String fromNs, String toNs, int depth)
    {
        QName n = c.getName();
        // Only elements in the source namespace are renamed, and the local part and prefix stay.
        // For example, soapenv:Envelope in the 1.1 namespace becomes soapenv:Envelope in the 1.2
        // namespace.
        if (n != null && fromNs.equals(n.getNamespaceURI()))
        {
            c.setName(new QName(toNs, n.getLocalPart(), n.getPrefix()));
        }
        if (depth > 0 && c.toFirstChild())
        {
            do
            {
                rename(c, fromNs, toNs, depth - 1);
            }
            while (c.toNextSibling());
            // Returning to the parent lets the caller's sibling walk continue from the element it
            // was on.
            c.toParent();
        }
    }

    public static XmlObject createSoap12EnvelopeFromSoap11(XmlObject envelope)
    {
        // Depth 1 renames the Envelope and its direct children such as Header and Body; elements
        // inside them keep their namespaces.
        return convert(envelope, SOAP11_NS, SOAP12_NS, 1);
    }

    public static XmlObject createSoap11EnvelopeFromSoap12(XmlObject envelope)
    {
        return convert(envelope, SOAP12_NS, SOAP11_NS, 1);
    }

    public static XmlObject createSoap12HeaderFromSoap11(XmlObject header)
    {
        // Depth 0 renames only the root element itself.
        return convert(header, SOAP11_NS, SOAP12_NS, 0);
    }

    public static XmlObject createSoap11HeaderFromSoap12(XmlObject header)
    {
        return convert(header, SOAP12_NS, SOAP11_NS, 0);
    }

    public static XmlObject createSoap12BodyFromSoap11(XmlObject body)
    {
        return convert(body, SOAP11_NS, SOAP12_NS, 0);
    }

    public static XmlObject createSoap11BodyFromSoap12(XmlObject body)
    {
        return convert(body, SOAP12_NS, SOAP11_NS, 0);
    }
}
