/*
 * Binds a document whose root is a flowEndpointReference element to Apache XMLBeans. The type
 * constant is resolved once, when the interface is first initialized.
 * FlowEndpointReferenceDocumentClassLookup loads this interface's Class by name and caches it,
 * that class's loader selects the compiled schema type system, and a named handle inside it yields
 * the SchemaType. The accessors get, replace or append the FlowEndpointReferenceType child, so
 * data runs from this document to that type and on to FlowType. Every Factory method passes the
 * constant and any options to the thread's context type loader, and the creating and parsing ones
 * cast the result back to this interface.
 */
package com.bea.alsb.bpel.serviceref;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A document containing one flowEndpointReference element.
 *
 * This is a complex type.
 */
public interface FlowEndpointReferenceDocument extends XmlObject
{
    // Schema type resolved from the compiled type system of this package
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        (FlowEndpointReferenceDocumentClassLookup.flowEndpointReferenceDocumentClass == null
            ? (FlowEndpointReferenceDocumentClassLookup.flowEndpointReferenceDocumentClass = FlowEndpointReferenceDocumentClassLookup.classForName( "com.bea.alsb.bpel.serviceref.FlowEndpointReferenceDocument" ))
            : FlowEndpointReferenceDocumentClassLookup.flowEndpointReferenceDocumentClass).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62" ).resolveHandle( "flowendpointreference97f9doctype" );

    /**
     * Gets the "flowEndpointReference" element
     */
    FlowEndpointReferenceType getFlowEndpointReference();

    /**
     * Sets the "flowEndpointReference" element
     */
    void setFlowEndpointReference(FlowEndpointReferenceType flowEndpointReference);

    /**
     * Appends and returns a new empty "flowEndpointReference" element
     */
    FlowEndpointReferenceType addNewFlowEndpointReference();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {
        /**
         * Creates an empty document of this type with default options. Nothing is parsed, so no
         * checked exception can arise; fill it afterwards with addNewFlowEndpointReference or
         * setFlowEndpointReference.
         */
        public static FlowEndpointReferenceDocument newInstance() {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().newInstance( FlowEndpointReferenceDocument.type, null );
        }

        /**
         * Passes the caller's options unchanged to the loader; passing null makes this call
         * identical to the no-argument form.
         */
        public static FlowEndpointReferenceDocument newInstance(XmlOptions options) {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().newInstance( FlowEndpointReferenceDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static FlowEndpointReferenceDocument parse(String xmlAsString) throws XmlException {
          // Parses the whole string as one XML document typed by the constant above; malformed XML
          // is reported as the checked XmlException.
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowEndpointReferenceDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static FlowEndpointReferenceDocument parse(File file) throws XmlException, IOException {
          // Reads the file from disk, so besides XmlException for bad XML it can raise IOException
          // for a missing or unreadable file.
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( file, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( file, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * The loader opens and reads the URL itself, and connection or read failures arrive as
         * IOException.
         */
        public static FlowEndpointReferenceDocument parse(URL u) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( u, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( u, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * Parses raw bytes and leaves character decoding to the XML parser, which can follow the
         * encoding named in the XML declaration.
         */
        public static FlowEndpointReferenceDocument parse(InputStream is) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( is, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( is, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * A Reader delivers characters that are already decoded, so any encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static FlowEndpointReferenceDocument parse(Reader r) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( r, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( r, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * Builds the document from events pulled from a StAX XMLStreamReader, and declares only
         * XmlException, unlike the byte and character stream overloads.
         */
        public static FlowEndpointReferenceDocument parse(XMLStreamReader sr) throws XmlException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( sr, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( sr, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * Binds content taken from an existing DOM node to this type, declaring only XmlException.
         */
        public static FlowEndpointReferenceDocument parse(Node node) throws XmlException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( node, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(Node node, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( node, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * Accepts an XMLBeans XMLInputStream event stream; stream errors are declared separately
         * as XMLStreamException.
         */
        public static FlowEndpointReferenceDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xis, FlowEndpointReferenceDocument.type, null );
        }

        public static FlowEndpointReferenceDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (FlowEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xis, FlowEndpointReferenceDocument.type, options );
        }

        /**
         * Returns a wrapped event stream rather than a document, so events are checked against
         * this type as the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowEndpointReferenceDocument.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowEndpointReferenceDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
