/*
 * Defines the typed XMLBeans view of the complex type held by the ServiceBusEndpointReference
 * document element, which carries a single Service element of ServiceType. It is the middle level
 * of a three-level chain. ServiceBusEndpointReferenceDocument returns or creates objects of this
 * interface, and each of them leads on to a ServiceType through getService or addNewService. Its
 * Factory mirrors the document's Factory method for method, but passes this interface's own `type`
 * to the context type loader. That lets an object of this type be created or parsed without the
 * document wrapper.
 */
package com.bea.alsb.bpel.serviceref;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ServiceBusEndpointReferenceType.
 *
 * This is a complex type.
 */
public interface ServiceBusEndpointReferenceType extends XmlObject
{
    /**
     * Resolved once at interface initialization, through this interface's class loader, from the
     * same named type system that the document and ServiceType use. The Factory below passes it
     * with every call, so results carry this type rather than the document type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ServiceBusEndpointReferenceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62").resolveHandle("servicebusendpointreferencetypeff66type");
    
    /**
     * Gets the "Service" element
     */
    ServiceType getService();
    
    /**
     * Sets the "Service" element
     */
    void setService(ServiceType service);
    
    /**
     * Appends and returns a new empty "Service" element
     */
    ServiceType addNewService();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates a free-standing instance attached to no document; fill it with addNewService or
         * setService, or hand it to the document's setServiceBusEndpointReference, which copies
         * its content.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType newInstance() {
          // getService on this new instance returns null until a Service element has been added or
          // set.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType newInstance(XmlOptions options) {
          // Options reach the loader unchanged; passing null here is the same as the no-argument
          // form.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The type argument is this interface's `type`, not the document's, and that is what
          // makes the cast to ServiceBusEndpointReferenceType hold; passing another type here
          // would make the cast fail at run time.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        /**
         * Two-argument forms forward options and otherwise match their one-argument twins.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File access problems come back as IOException, and bad content as XmlException.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL, so connection or read failures surface as
          // IOException.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Raw bytes let the parser detect the character encoding, while the Reader form below
          // works on characters already decoded.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters are taken as they come, without regard to an encoding named inside the XML.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /**
         * Reads from an existing StAX reader; no IOException is declared for this input form.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /**
         * Wraps content already held in a DOM tree, so no text is parsed or decoded.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /**
         * Uses the older XMLBeans XMLInputStream API; its stream errors arrive as
         * XMLStreamException.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        /**
         * Returns a wrapper around xis that checks events against this interface's `type` while
         * they are read, rather than building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with options forwarded.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
