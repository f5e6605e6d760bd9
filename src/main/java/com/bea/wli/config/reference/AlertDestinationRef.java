/*
 * Declares the XMLBeans type for an alertDestinationRef element, a subtype of Reference, plus a
 * static Factory that creates or parses instances of it. The schema type is resolved once, when
 * the interface is initialized, from a compiled type system found through this interface's class
 * loader. Every Factory method hands its input and that type to the context type loader and casts
 * the result back to AlertDestinationRef. The overloads without options pass null, which gives
 * default behavior. Bad XML surfaces as XmlException, and file, URL, stream or reader sources can
 * also throw IOException.
 */
package com.bea.wli.config.reference;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML alertDestinationRef.
 */
public interface AlertDestinationRef extends com.bea.wli.config.reference.Reference
{
    /**
     * Both strings are lookup keys into the compiled schema resources and must match them exactly.
     * Every Factory method passes this field as the expected type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(AlertDestinationRef.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("alertdestinationrefa838type");
    
    /**
     * Holds only static methods, because an interface cannot carry its own creation code. The
     * overloads differ only in input source and whether options are given.
     */
    public static final class Factory
    {
        public static com.bea.wli.config.reference.AlertDestinationRef newInstance() {
          // Creates a new instance of the type with default options.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef newInstance(XmlOptions options) {
          // The options are forwarded unchanged to the type loader.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.lang.String xmlAsString) throws XmlException {
          // The string is the whole XML text, not a file name; malformed XML raises XmlException.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.File file) throws XmlException, java.io.IOException {
          // The loader reads the file itself, so a missing or unreadable file raises IOException
          // rather than XmlException.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The loader opens and reads the URL, so access or network failures come back as
          // IOException.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Unlike the Reader overloads, this takes raw bytes, so character decoding is left to
          // the parser.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Takes characters that are already decoded, so an encoding declared inside the XML does
          // not change how they are read.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Consumes events from a StAX reader. Unlike the stream sources, it declares only
          // XmlException.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the instance from an existing DOM node instead of from serialized text.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the XMLBeans XMLInputStream type, which can also raise its own
          // XMLStreamException.
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static com.bea.wli.config.reference.AlertDestinationRef parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.config.reference.AlertDestinationRef) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks the events passing through it against this type,
          // rather than building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.config.reference.AlertDestinationRef.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options version of the validating wrapper; the options go straight to the type loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.config.reference.AlertDestinationRef.type, options );
        }
        
        /**
         * Private constructor, so Factory is only a namespace for its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
