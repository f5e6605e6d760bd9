/*
 * Binds the flowEndpointReferenceType complex type to Apache XMLBeans; its accessors get, set or
 * append one flow child of type FlowType. Its type constant is resolved the same way as the
 * document's. FlowEndpointReferenceTypeClassLookup caches this interface's Class, that class's
 * loader picks the compiled schema type system, and a named handle yields the SchemaType. Factory
 * methods pass the constant plus optional XmlOptions to the thread context type loader, so a value
 * of this type can be built or parsed on its own, without a surrounding document.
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
 * An XML flowEndpointReferenceType.
 *
 * This is a complex type.
 */
public interface FlowEndpointReferenceType extends XmlObject
{
    // Schema type resolved from the compiled type system of this package
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        (FlowEndpointReferenceTypeClassLookup.flowEndpointReferenceTypeClass == null
            ? (FlowEndpointReferenceTypeClassLookup.flowEndpointReferenceTypeClass = FlowEndpointReferenceTypeClassLookup.classForName( "com.bea.alsb.bpel.serviceref.FlowEndpointReferenceType" ))
            : FlowEndpointReferenceTypeClassLookup.flowEndpointReferenceTypeClass).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62" ).resolveHandle( "flowendpointreferencetype05e3type" );

    /**
     * Gets the "flow" element
     */
    FlowType getFlow();

    /**
     * Sets the "flow" element
     */
    void setFlow(FlowType flow);

    /**
     * Appends and returns a new empty "flow" element
     */
    FlowType addNewFlow();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {
        /**
         * Makes a new, empty instance of this complex type with no flow child yet; call addNewFlow
         * or setFlow to add one.
         */
        public static FlowEndpointReferenceType newInstance() {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().newInstance( FlowEndpointReferenceType.type, null );
        }

        /**
         * Same creation, but with caller options; null options reduce this to the no-argument
         * call.
         */
        public static FlowEndpointReferenceType newInstance(XmlOptions options) {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().newInstance( FlowEndpointReferenceType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static FlowEndpointReferenceType parse(String xmlAsString) throws XmlException {
          // Parses XML text into this type; text that is not well-formed XML fails with
          // XmlException.
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowEndpointReferenceType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static FlowEndpointReferenceType parse(File file) throws XmlException, IOException {
          // File input can fail in two ways: IOException when the file cannot be read, and
          // XmlException when its content cannot be parsed.
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( file, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(File file, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( file, FlowEndpointReferenceType.type, options );
        }

        /**
         * Fetching the URL is done by the loader, so network or access errors show up as
         * IOException before any parsing happens.
         */
        public static FlowEndpointReferenceType parse(URL u) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( u, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( u, FlowEndpointReferenceType.type, options );
        }

        /**
         * The byte stream is decoded by the XML parser, which can use the encoding in the XML
         * declaration.
         */
        public static FlowEndpointReferenceType parse(InputStream is) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( is, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( is, FlowEndpointReferenceType.type, options );
        }

        /**
         * Characters from a Reader are already decoded, so the encoding in the XML declaration is
         * not used to decode them.
         */
        public static FlowEndpointReferenceType parse(Reader r) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( r, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( r, FlowEndpointReferenceType.type, options );
        }

        /**
         * Reads from a StAX XMLStreamReader; only XmlException is declared for this source.
         */
        public static FlowEndpointReferenceType parse(XMLStreamReader sr) throws XmlException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( sr, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( sr, FlowEndpointReferenceType.type, options );
        }

        /**
         * Takes its content from a DOM node and binds it to this type.
         */
        public static FlowEndpointReferenceType parse(Node node) throws XmlException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( node, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(Node node, XmlOptions options) throws XmlException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( node, FlowEndpointReferenceType.type, options );
        }

        /**
         * Parses from the XMLBeans XMLInputStream API, which adds XMLStreamException to the
         * declared failures.
         */
        public static FlowEndpointReferenceType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xis, FlowEndpointReferenceType.type, null );
        }

        public static FlowEndpointReferenceType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (FlowEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xis, FlowEndpointReferenceType.type, options );
        }

        /**
         * Wraps the given event stream so that events are validated against this type while the
         * caller consumes them; no instance is built.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowEndpointReferenceType.type, null );
        }

        /**
         * Validating wrapper with caller options; passing null matches the one-argument form.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowEndpointReferenceType.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
