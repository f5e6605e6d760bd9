/*
 * Defines the typed XMLBeans view of the Service entry at the bottom of the endpoint-reference
 * chain, carrying a string ref and a boolean isProxy. Each value can be read and written as a
 * plain Java value, or as a schema-typed XmlString or XmlBoolean through the x-prefixed pair. Only
 * isProxy has isSet and unset methods, so it alone is treated as optional, and its primitive
 * boolean getter cannot by itself tell an absent value from false. The Factory passes this
 * interface's `type` to the context type loader for every create, parse and validating-stream
 * call.
 */
package com.bea.alsb.bpel.serviceref;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ServiceType.
 *
 * This is a complex type.
 */
public interface ServiceType extends XmlObject
{
    /**
     * Resolved at interface initialization from the same type system as the two endpoint-reference
     * interfaces. ServiceBusEndpointReferenceType.getService and addNewService hand out objects of
     * this type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ServiceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62").resolveHandle("servicetype6fd0type");
    
    /**
     * Gets the "ref" value
     */
    java.lang.String getRef();
    
    /**
     * Gets (as xml) the "ref" value
     */
    org.apache.xmlbeans.XmlString xgetRef();
    
    /**
     * Sets the "ref" value
     */
    void setRef(java.lang.String ref);
    
    /**
     * Sets (as xml) the "ref" value
     */
    void xsetRef(org.apache.xmlbeans.XmlString ref);
    
    /**
     * Gets the "isProxy" value
     */
    boolean getIsProxy();
    
    /**
     * Gets (as xml) the "isProxy" value
     */
    org.apache.xmlbeans.XmlBoolean xgetIsProxy();
    
    /**
     * True if "isProxy" is set
     */
    boolean isSetIsProxy();
    
    /**
     * Sets the "isProxy" value
     */
    void setIsProxy(boolean isProxy);
    
    /**
     * Sets (as xml) the "isProxy" value
     */
    void xsetIsProxy(org.apache.xmlbeans.XmlBoolean isProxy);
    
    /**
     * Unsets the "isProxy" value
     */
    void unsetIsProxy();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * A new instance starts with no ref and no isProxy, so isSetIsProxy returns false until
         * setIsProxy or xsetIsProxy is called; unsetIsProxy returns it to that state.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceType newInstance() {
          // Example: newInstance(), then setRef("a") and setIsProxy(true), leaves getRef returning
          // "a", getIsProxy true and isSetIsProxy true; a following unsetIsProxy turns
          // isSetIsProxy back to false.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType newInstance(XmlOptions options) {
          // Options go to the loader as given; null matches the no-argument form.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing text as ServiceType gives a free-standing Service object; to place it in an
          // endpoint reference, pass it to ServiceBusEndpointReferenceType.setService.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Forwards options and otherwise matches the one-argument form above.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException reports trouble reading the file, and XmlException reports trouble with
          // its content.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader fetches the URL itself, so connection failures surface here as IOException.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input leaves encoding detection to the parser.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input skips encoding detection, since the Reader has already decoded the
          // text.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes events from a StAX reader; only XmlException is declared for this form.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed view from an existing DOM node, so no text parsing takes place.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older XMLBeans stream API; stream errors come back as XMLStreamException.
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.bpel.serviceref.ServiceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps xis so that its events are validated against ServiceType while the caller reads
          // them; nothing is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with the given options forwarded.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
