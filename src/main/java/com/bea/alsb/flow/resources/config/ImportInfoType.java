/*
 * Models the content of the importInfo element as two ordered lists of child elements, wsdlImport
 * and schemaImport, where each entry carries one string attribute, "ref". The list accessors work
 * by position: sizeOf gives the count, the indexed get, set, insertNew and remove methods act on
 * the ith entry, addNew appends at the end, and the array getter and setter handle a whole list at
 * once. The nested WsdlImport and SchemaImport interfaces each resolve their own element type from
 * the same named type system, and their factories offer only newInstance. The outer Factory adds
 * the full set of parse and validating-stream methods for ImportInfoType itself.
 */
package com.bea.alsb.flow.resources.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML importInfoType(@).
 *
 * This is a complex type.
 */
public interface ImportInfoType extends XmlObject
{
    /**
     * Resolved through this interface's class loader when it is first initialized; this handle and
     * the two nested ones are all looked up in the same named type system.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ImportInfoType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("importinfotyped555type");
    
    /**
     * Gets array of all "wsdlImport" elements
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport[] getWsdlImportArray();
    
    /**
     * Gets ith "wsdlImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport getWsdlImportArray(int i);
    
    /**
     * Returns number of "wsdlImport" element
     */
    int sizeOfWsdlImportArray();
    
    /**
     * Sets array of all "wsdlImport" element
     */
    void setWsdlImportArray(com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport[] wsdlImportArray);
    
    /**
     * Sets ith "wsdlImport" element
     */
    void setWsdlImportArray(int i, com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport wsdlImport);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "wsdlImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport insertNewWsdlImport(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "wsdlImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport addNewWsdlImport();
    
    /**
     * Removes the ith "wsdlImport" element
     */
    void removeWsdlImport(int i);
    
    /**
     * Gets array of all "schemaImport" elements
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport[] getSchemaImportArray();
    
    /**
     * Gets ith "schemaImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport getSchemaImportArray(int i);
    
    /**
     * Returns number of "schemaImport" element
     */
    int sizeOfSchemaImportArray();
    
    /**
     * Sets array of all "schemaImport" element
     */
    void setSchemaImportArray(com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport[] schemaImportArray);
    
    /**
     * Sets ith "schemaImport" element
     */
    void setSchemaImportArray(int i, com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport schemaImport);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "schemaImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport insertNewSchemaImport(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "schemaImport" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport addNewSchemaImport();
    
    /**
     * Removes the ith "schemaImport" element
     */
    void removeSchemaImport(int i);
    
    /**
     * An XML wsdlImport(@).
     *
     * This is a complex type.
     */
    public interface WsdlImport extends XmlObject
    {
        /**
         * The element type of one wsdlImport entry, which is what addNewWsdlImport,
         * insertNewWsdlImport and the wsdlImport array getters return. Its Factory has no parse
         * methods, so a wsdlImport read from XML always comes through a parsed ImportInfoType or
         * ImportInfoDocument.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(WsdlImport.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("wsdlimportd07belemtype");
        
        /**
         * Gets the "ref" attribute
         */
        java.lang.String getRef();
        
        /**
         * Gets (as xml) the "ref" attribute
         */
        org.apache.xmlbeans.XmlString xgetRef();
        
        /**
         * Sets the "ref" attribute
         */
        void setRef(java.lang.String ref);
        
        /**
         * Sets (as xml) the "ref" attribute
         */
        void xsetRef(org.apache.xmlbeans.XmlString ref);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone wsdlImport that sits in no list; addNewWsdlImport or
             * insertNewWsdlImport on the parent create entries that are already in place.
             */
            public static com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport newInstance() {
              // The context type loader builds the object, while the type it is given was resolved
              // through WsdlImport's own class loader.
              return (com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport.type, null ); }
            
            public static com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Same as above, with the caller's options passed to the loader.
              return (com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.WsdlImport.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML schemaImport(@).
     *
     * This is a complex type.
     */
    public interface SchemaImport extends XmlObject
    {
        /**
         * The element type of one schemaImport entry, returned by the schemaImport accessors on
         * the parent. Like WsdlImport, it is only obtained from XML by parsing the enclosing
         * ImportInfoType or document.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(SchemaImport.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("schemaimporte1f8elemtype");
        
        /**
         * Gets the "ref" attribute
         */
        java.lang.String getRef();
        
        /**
         * Gets (as xml) the "ref" attribute
         */
        org.apache.xmlbeans.XmlString xgetRef();
        
        /**
         * Sets the "ref" attribute
         */
        void setRef(java.lang.String ref);
        
        /**
         * Sets (as xml) the "ref" attribute
         */
        void xsetRef(org.apache.xmlbeans.XmlString ref);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a schemaImport outside any list; to add one directly to the parent, use
             * addNewSchemaImport or insertNewSchemaImport instead.
             */
            public static com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport newInstance() {
              // The cast narrows the loader's XmlObject to the nested SchemaImport interface.
              return (com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport.type, null ); }
            
            public static com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Caller options go to the loader; otherwise the same as the no-argument form.
              return (com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.SchemaImport.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates importInfo content with no children, so both lists start empty until entries are
         * added through addNew or insertNew.
         */
        public static com.bea.alsb.flow.resources.config.ImportInfoType newInstance() {
          // The loader's result is cast to the content interface, which gives direct access to
          // both import lists without a document wrapper.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same creation, with caller options handed to the loader.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses text against the element's content type; when the text is a whole importInfo
          // document, ImportInfoDocument.Factory.parse returns the document wrapper instead.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file is left to the loader, so I/O trouble arrives as IOException and
          // unparseable content as XmlException.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader fetches the URL's content, and any failure to open or read it is reported
          // as IOException.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Undecoded bytes let the parser choose the character encoding from the XML declaration.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader decodes characters before the parser sees them, so the declaration's
          // encoding does not affect reading.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Binds from StAX events supplied by the caller's reader, and only XmlException is
          // declared.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds from a DOM node the caller already holds, so no input is read and no IOException
          // is declared.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads the XMLBeans event stream, and its own XMLStreamException is declared for stream
          // errors.
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.flow.resources.config.ImportInfoType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Produces no ImportInfoType: the returned stream yields the input's events and checks
          // them against ImportInfoType.type, the content type rather than the document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.ImportInfoType.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The same validating wrapper, with caller options passed to the loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.ImportInfoType.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
