/*
 * An XML document type.
 * Localname: SwiftHeader
 * Namespace: 
 * Java type: noNamespace.SwiftHeaderDocument
 *
 * Automatically generated - do not modify.
 */
package noNamespace;


/**
 * A document containing one SwiftHeader(@) element.
 *
 * This is a complex type.
 */
public interface SwiftHeaderDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SwiftHeaderDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("swiftheaderbc47doctype");
    
    /**
     * Gets the "SwiftHeader" element
     */
    noNamespace.SwiftHeaderDocument.SwiftHeader getSwiftHeader();
    
    /**
     * Sets the "SwiftHeader" element
     */
    void setSwiftHeader(noNamespace.SwiftHeaderDocument.SwiftHeader swiftHeader);
    
    /**
     * Appends and returns a new empty "SwiftHeader" element
     */
    noNamespace.SwiftHeaderDocument.SwiftHeader addNewSwiftHeader();
    
    /**
     * An XML SwiftHeader(@).
     *
     * This is a complex type.
     */
    public interface SwiftHeader extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SwiftHeader.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("swiftheaderb623elemtype");
        
        /**
         * Gets the "Application_Identifier" element
         */
        java.lang.String getApplicationIdentifier();
        
        /**
         * Gets (as xml) the "Application_Identifier" element
         */
        org.apache.xmlbeans.XmlString xgetApplicationIdentifier();
        
        /**
         * Sets the "Application_Identifier" element
         */
        void setApplicationIdentifier(java.lang.String applicationIdentifier);
        
        /**
         * Sets (as xml) the "Application_Identifier" element
         */
        void xsetApplicationIdentifier(org.apache.xmlbeans.XmlString applicationIdentifier);
        
        /**
         * Gets the "Service_Identifier" element
         */
        java.lang.String getServiceIdentifier();
        
        /**
         * Gets (as xml) the "Service_Identifier" element
         */
        org.apache.xmlbeans.XmlString xgetServiceIdentifier();
        
        /**
         * Sets the "Service_Identifier" element
         */
        void setServiceIdentifier(java.lang.String serviceIdentifier);
        
        /**
         * Sets (as xml) the "Service_Identifier" element
         */
        void xsetServiceIdentifier(org.apache.xmlbeans.XmlString serviceIdentifier);
        
        /**
         * Gets the "LT_Identifier" element
         */
        java.lang.String getLTIdentifier();
        
        /**
         * Gets (as xml) the "LT_Identifier" element
         */
        org.apache.xmlbeans.XmlString xgetLTIdentifier();
        
        /**
         * Sets the "LT_Identifier" element
         */
        void setLTIdentifier(java.lang.String ltIdentifier);
        
        /**
         * Sets (as xml) the "LT_Identifier" element
         */
        void xsetLTIdentifier(org.apache.xmlbeans.XmlString ltIdentifier);
        
        /**
         * Gets the "Session_Number" element
         */
        long getSessionNumber();
        
        /**
         * Gets (as xml) the "Session_Number" element
         */
        org.apache.xmlbeans.XmlLong xgetSessionNumber();
        
        /**
         * Sets the "Session_Number" element
         */
        void setSessionNumber(long sessionNumber);
        
        /**
         * Sets (as xml) the "Session_Number" element
         */
        void xsetSessionNumber(org.apache.xmlbeans.XmlLong sessionNumber);
        
        /**
         * Gets the "Sequence_Number" element
         */
        long getSequenceNumber();
        
        /**
         * Gets (as xml) the "Sequence_Number" element
         */
        org.apache.xmlbeans.XmlLong xgetSequenceNumber();
        
        /**
         * Sets the "Sequence_Number" element
         */
        void setSequenceNumber(long sequenceNumber);
        
        /**
         * Sets (as xml) the "Sequence_Number" element
         */
        void xsetSequenceNumber(org.apache.xmlbeans.XmlLong sequenceNumber);
        
        /**
         * Gets the "Input_Output_Identifier" element
         */
        java.lang.String getInputOutputIdentifier();
        
        /**
         * Gets (as xml) the "Input_Output_Identifier" element
         */
        org.apache.xmlbeans.XmlString xgetInputOutputIdentifier();
        
        /**
         * Sets the "Input_Output_Identifier" element
         */
        void setInputOutputIdentifier(java.lang.String inputOutputIdentifier);
        
        /**
         * Sets (as xml) the "Input_Output_Identifier" element
         */
        void xsetInputOutputIdentifier(org.apache.xmlbeans.XmlString inputOutputIdentifier);
        
        /**
         * Gets the "Message_Type" element
         */
        java.lang.String getMessageType();
        
        /**
         * Gets (as xml) the "Message_Type" element
         */
        org.apache.xmlbeans.XmlString xgetMessageType();
        
        /**
         * Sets the "Message_Type" element
         */
        void setMessageType(java.lang.String messageType);
        
        /**
         * Sets (as xml) the "Message_Type" element
         */
        void xsetMessageType(org.apache.xmlbeans.XmlString messageType);
        
        /**
         * Gets the "Message_Priority" element
         */
        java.lang.String getMessagePriority();
        
        /**
         * Gets (as xml) the "Message_Priority" element
         */
        org.apache.xmlbeans.XmlString xgetMessagePriority();
        
        /**
         * Sets the "Message_Priority" element
         */
        void setMessagePriority(java.lang.String messagePriority);
        
        /**
         * Sets (as xml) the "Message_Priority" element
         */
        void xsetMessagePriority(org.apache.xmlbeans.XmlString messagePriority);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static noNamespace.SwiftHeaderDocument.SwiftHeader newInstance() {
              return (noNamespace.SwiftHeaderDocument.SwiftHeader) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static noNamespace.SwiftHeaderDocument.SwiftHeader newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (noNamespace.SwiftHeaderDocument.SwiftHeader) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static noNamespace.SwiftHeaderDocument newInstance() {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static noNamespace.SwiftHeaderDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static noNamespace.SwiftHeaderDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static noNamespace.SwiftHeaderDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static noNamespace.SwiftHeaderDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static noNamespace.SwiftHeaderDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static noNamespace.SwiftHeaderDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static noNamespace.SwiftHeaderDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static noNamespace.SwiftHeaderDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (noNamespace.SwiftHeaderDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
