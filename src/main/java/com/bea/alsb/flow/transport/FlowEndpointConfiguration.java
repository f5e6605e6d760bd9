/*
 * Typed XMLBeans view of the provider-specific part of a Flow endpoint configuration, holding one
 * optional short timeout element. The static type field resolves the schema type once, from the
 * type system available to this interface's class loader. The Factory's methods either create
 * empty instances or parse XML from strings, files, URLs, byte streams, character readers, StAX
 * readers, DOM nodes or the older XMLInputStream API. All of them bind the result to that type
 * through the context type loader. FlowConstants.getConfig uses the same type to reparse generic
 * endpoint XML into this interface.
 */
package com.bea.alsb.flow.transport;

/** 
 * An XML Schema type that holds the provider-specific part of an endpoint configuration.
 */
public interface FlowEndpointConfiguration extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once, when the interface is first initialized. Every Factory method below, and the
     * reparse in FlowConstants.getConfig, binds XML to this schema type, so they all depend on the
     * type system being loadable here.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FlowEndpointConfiguration.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570").resolveHandle("flowendpointconfigurationf9ectype");
    
    /**
     * Gets the "timeout" element
     */
    short getTimeout();
    
    /**
     * Gets (as xml) the "timeout" element
     */
    org.apache.xmlbeans.XmlShort xgetTimeout();
    
    /**
     * True if has "timeout" element
     */
    boolean isSetTimeout();
    
    /**
     * Sets the "timeout" element
     */
    void setTimeout(short timeout);
    
    /**
     * Sets (as xml) the "timeout" element
     */
    void xsetTimeout(org.apache.xmlbeans.XmlShort timeout);
    
    /**
     * Unsets the "timeout" element
     */
    void unsetTimeout();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration newInstance() {
          // Creates an empty instance in which isSetTimeout is false until setTimeout or
          // xsetTimeout is called. The null options mean library defaults.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as the no-argument form, with the caller's XmlOptions passed to the type loader
          // unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text itself, not a file name. Malformed or unparsable text raises
          // XmlException.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the plain string form, with the given options applied while parsing.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file. Read errors surface as IOException, and bad XML as XmlException.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with the caller's options, for example to control loading or error
          // collection.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The type loader opens and reads the URL itself, so network or access failures come
          // back as IOException.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes, so the character encoding is worked out from the XML itself rather
          // than given by the caller.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte stream form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The characters are already decoded, so an encoding declaration in the text does not
          // change how they are read.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from StAX events. No IOException is declared, because the reader
          // supplies already tokenized input.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an in-memory DOM node, so no I/O takes place and only XmlException can arise.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XMLBeans streaming interface, kept only for callers that still
          // use it.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.bea.alsb.flow.transport.FlowEndpointConfiguration parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older streaming form with caller options passed through unchanged.
          return (com.bea.alsb.flow.transport.FlowEndpointConfiguration) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that wraps the given one and checks its events against this schema
          // type as they are read, instead of building an instance.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options passed through unchanged.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.transport.FlowEndpointConfiguration.type, options );
        }
        
        /**
         * Private so that Factory serves only as a holder of static methods and is never
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
