/*
 * Defines the XMLBeans type for a serviceRef element, extending Reference, with a nested Factory
 * for making and reading instances. The static type field is looked up once, at interface
 * initialization, in a compiled type system reached through ServiceRef's own class loader. Each
 * Factory overload passes its source plus that type to the context type loader and casts the
 * result to ServiceRef. Overloads without an options argument send null, so the loader's defaults
 * apply. Bad XML produces XmlException, while file, URL, stream and reader sources may also fail
 * with IOException.
 */
package com.bea.wli.config.reference;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML serviceRef.
 */
public interface ServiceRef extends com.bea.wli.config.reference.Reference
{
    /**
     * Uses the same type-system name as AlertDestinationRef, so both types come from one compiled
     * schema set; only the handle differs.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ServiceRef.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("serviceref7d27type");
    
    /**
     * Holds only static creation and parse methods, since an interface cannot define constructors.
     * The methods differ only by source type and whether options are given.
     */
    public static final class Factory
    {
        public static com.bea.wli.config.reference.ServiceRef newInstance() {
          // Creates a new instance of the type using default options.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef newInstance(XmlOptions options) {
          // Passes the caller's options straight through; a null here behaves like the no-options
          // overload.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.config.reference.ServiceRef parse(java.lang.String xmlAsString) throws XmlException {
          // Expects the full XML document as text; a parse error throws XmlException.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.File file) throws XmlException, java.io.IOException {
          // The loader opens the file, so failures to read it surface as IOException.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The document is fetched through the URL, so connection or read errors come back as
          // IOException.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Byte input, left to the parser to decode.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Character input that is already decoded, so the declared XML encoding has no effect on
          // reading.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // StAX source; its signature declares no IOException.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(org.w3c.dom.Node node) throws XmlException {
          // Reads from a DOM node already in memory rather than from serialized text.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLBeans' own stream type, whose read errors arrive as XMLStreamException.
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static com.bea.wli.config.reference.ServiceRef parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.config.reference.ServiceRef) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream in one that validates what flows through it against ServiceRef's
          // type; no instance is created.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.config.reference.ServiceRef.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapper, with the caller's options forwarded.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.config.reference.ServiceRef.type, options );
        }
        
        /**
         * Blocks instantiation, so Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
