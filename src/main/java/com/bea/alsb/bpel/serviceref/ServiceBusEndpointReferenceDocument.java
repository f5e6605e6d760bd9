/*
 * Defines the typed XMLBeans view of an XML document whose root is the ServiceBusEndpointReference
 * element, plus a static Factory that creates or parses such documents. Every Factory method
 * passes the shared schema type in `type` to the thread's context type loader. So all entry points
 * yield objects of one schema type and differ only in the input source and whether XmlOptions are
 * given. Callers reach the root with getServiceBusEndpointReference or create it with
 * addNewServiceBusEndpointReference, then fill it through ServiceBusEndpointReferenceType and
 * ServiceType. For example: newInstance(), then addNewServiceBusEndpointReference(), then
 * addNewService(), then setRef and setIsProxy.
 */
package com.bea.alsb.bpel.serviceref;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one ServiceBusEndpointReference element.
 *
 * This is a complex type.
 */
public interface ServiceBusEndpointReferenceDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the named type system is looked up
     * through this interface's own class loader, and the handle picks the document type out of it.
     * If that lookup throws, the interface cannot initialize and every Factory call fails with it.
     * The same type-system name appears in the other two interfaces, so all three draw on one
     * schema type system.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ServiceBusEndpointReferenceDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s3174E08C5356F8EB3EA6E41070D3BE62").resolveHandle("servicebusendpointreference16fcdoctype");
    
    /**
     * Gets the "ServiceBusEndpointReference" element
     */
    ServiceBusEndpointReferenceType getServiceBusEndpointReference();
    
    /**
     * Sets the "ServiceBusEndpointReference" element
     */
    void setServiceBusEndpointReference(ServiceBusEndpointReferenceType serviceBusEndpointReference);
    
    /**
     * Appends and returns a new empty "ServiceBusEndpointReference" element
     */
    ServiceBusEndpointReferenceType addNewServiceBusEndpointReference();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds an empty document with no root element yet, so getServiceBusEndpointReference
         * returns null until addNewServiceBusEndpointReference or the setter has been called.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument newInstance() {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        /**
         * Passes options to the loader unchanged; null here behaves like the no-argument form
         * above.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument newInstance(XmlOptions options) {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The cast relies on the loader building an instance of `type`; input that is not
          // well-formed XML raises XmlException instead of returning a partial result.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        /**
         * Each two-argument parse mirrors its one-argument twin and only forwards options, so a
         * change to the loader or type has to be made in both forms.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file into a new store; IOException covers file access and XmlException
          // covers the content.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or stream failures come back as
          // IOException.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input leaves the parser to work out the character encoding itself, unlike the
          // Reader form, which receives characters already decoded.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters are used as given, so an encoding named inside the document does not change
          // how they are read.
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /**
         * Pulls events from an existing StAX reader rather than raw input; unlike the File, URL,
         * stream and Reader forms it declares no IOException.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /**
         * Builds the typed view from an existing DOM node rather than from text, so no character
         * decoding takes place.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /**
         * Uses the older XMLBeans XMLInputStream API, whose stream errors arrive as
         * XMLStreamException alongside XmlException.
         */
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        public static com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        /**
         * Builds no document: it wraps xis so that its events are checked against `type` as the
         * caller reads them, which lets a consumer validate while streaming.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, null );
        }
        
        /**
         * Same wrapping as above, with options forwarded to the validating stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.bpel.serviceref.ServiceBusEndpointReferenceDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
