/*
 * Binds flowType, a complex type that carries a ref value, to Apache XMLBeans. Its SchemaType is
 * resolved through FlowTypeClassLookup's cached Class and that class's loader, in the same way as
 * for FlowEndpointReferenceDocument and FlowEndpointReferenceType. The ref value has two accessor
 * pairs: getRef and setRef work with plain Java strings, while xgetRef and xsetRef work with the
 * XmlString wrapper that keeps the value's schema typing. Factory creates or parses instances
 * through the thread context type loader bound to this type.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML flowType.
 *
 * This is a complex type.
 */
public interface FlowType extends XmlObject
{
    // Schema type resolved from the compiled type system of this package
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
        (FlowTypeClassLookup.flowTypeClass == null
            ? (FlowTypeClassLookup.flowTypeClass = FlowTypeClassLookup.classForName( "com.bea.alsb.bpel.serviceref.FlowType" ))
            : FlowTypeClassLookup.flowTypeClass).getClassLoader(),
        "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62" ).resolveHandle( "flowtypec63btype" );

    /**
     * Gets the "ref" value
     */
    String getRef();

    /**
     * Gets (as xml) the "ref" value
     */
    XmlString xgetRef();

    /**
     * Sets the "ref" value
     */
    void setRef(String ref);

    /**
     * Sets (as xml) the "ref" value
     */
    void xsetRef(XmlString ref);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {
        /**
         * Creates an empty flowType instance with default options; ref stays unset until setRef or
         * xsetRef is called.
         */
        public static FlowType newInstance() {
          return (FlowType) XmlBeans.getContextTypeLoader().newInstance( FlowType.type, null );
        }

        /**
         * Creates an instance using the caller's options; null behaves like the no-argument
         * overload.
         */
        public static FlowType newInstance(XmlOptions options) {
          return (FlowType) XmlBeans.getContextTypeLoader().newInstance( FlowType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static FlowType parse(String xmlAsString) throws XmlException {
          // Parses an XML string into this type and raises XmlException when the text is not
          // well-formed.
          return (FlowType) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowType.type, null );
        }

        public static FlowType parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( xmlAsString, FlowType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static FlowType parse(File file) throws XmlException, IOException {
          // Loads and parses a file, raising IOException for read problems and XmlException for
          // bad content.
          return (FlowType) XmlBeans.getContextTypeLoader().parse( file, FlowType.type, null );
        }

        public static FlowType parse(File file, XmlOptions options) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( file, FlowType.type, options );
        }

        /**
         * The loader retrieves the URL's content itself, so retrieval failures surface as
         * IOException.
         */
        public static FlowType parse(URL u) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( u, FlowType.type, null );
        }

        public static FlowType parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( u, FlowType.type, options );
        }

        /**
         * Leaves byte decoding to the XML parser, which can honor the encoding in the XML
         * declaration.
         */
        public static FlowType parse(InputStream is) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( is, FlowType.type, null );
        }

        public static FlowType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( is, FlowType.type, options );
        }

        /**
         * Text from a Reader is already decoded, so the XML declaration's encoding is not used to
         * decode it.
         */
        public static FlowType parse(Reader r) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( r, FlowType.type, null );
        }

        public static FlowType parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( r, FlowType.type, options );
        }

        /**
         * Builds the instance from a StAX XMLStreamReader, declaring only XmlException.
         */
        public static FlowType parse(XMLStreamReader sr) throws XmlException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( sr, FlowType.type, null );
        }

        public static FlowType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( sr, FlowType.type, options );
        }

        /**
         * Binds content taken from a DOM node to this type.
         */
        public static FlowType parse(Node node) throws XmlException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( node, FlowType.type, null );
        }

        public static FlowType parse(Node node, XmlOptions options) throws XmlException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( node, FlowType.type, options );
        }

        /**
         * Parses from an XMLBeans XMLInputStream, which may also fail with XMLStreamException.
         */
        public static FlowType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( xis, FlowType.type, null );
        }

        public static FlowType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (FlowType) XmlBeans.getContextTypeLoader().parse( xis, FlowType.type, options );
        }

        /**
         * Gives back a validating view of the event stream for this type instead of a parsed
         * instance.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowType.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FlowType.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
