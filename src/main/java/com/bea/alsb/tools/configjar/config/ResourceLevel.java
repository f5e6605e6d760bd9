/*
 * Binds an XML type holding a "resources" content set and a boolean "includeDependencies" value to
 * Java through Apache XmlBeans. The static type handle is resolved once, when the interface is
 * first initialized, and each Factory method hands that handle to the context type loader and
 * casts the result back to ResourceLevel. Each value has get, isSet, set and unset accessors, so
 * whether it is present is tracked apart from its content; the x-prefixed pair reads and writes
 * includeDependencies as an XmlBoolean rather than a Java boolean.
 */
package com.bea.alsb.tools.configjar.config;

/**
 * XML Type:  resource level
 */
public interface ResourceLevel extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up through the class loader that loaded ResourceLevel, so the compiled schema
     * resources must be reachable from that loader; every factory call below passes this handle,
     * which makes the loader build or read the XML as this type rather than infer one.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ResourceLevel.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("resourcelevelca4dtype");
    
    /**
     * Gets the "resources" element
     */
    com.bea.alsb.tools.configjar.config.ContentSet getResources();
    
    /**
     * True if has "resources" element
     */
    boolean isSetResources();
    
    /**
     * Sets the "resources" element
     */
    void setResources(com.bea.alsb.tools.configjar.config.ContentSet resources);
    
    /**
     * Appends and returns a new empty "resources" element
     */
    com.bea.alsb.tools.configjar.config.ContentSet addNewResources();
    
    /**
     * Unsets the "resources" element
     */
    void unsetResources();
    
    /**
     * Gets the "includeDependencies" value
     */
    boolean getIncludeDependencies();
    
    /**
     * Gets (as xml) the "includeDependencies" value
     */
    org.apache.xmlbeans.XmlBoolean xgetIncludeDependencies();
    
    /**
     * True if has "includeDependencies" value
     */
    boolean isSetIncludeDependencies();
    
    /**
     * Sets the "includeDependencies" value
     */
    void setIncludeDependencies(boolean includeDependencies);
    
    /**
     * Sets (as xml) the "includeDependencies" value
     */
    void xsetIncludeDependencies(org.apache.xmlbeans.XmlBoolean includeDependencies);
    
    /**
     * Unsets the "includeDependencies" value
     */
    void unsetIncludeDependencies();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Null options means the loader's defaults apply; the returned instance starts empty, so
         * isSetResources and isSetIncludeDependencies report false until a setter or
         * addNewResources is called.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel newInstance() {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the caller's XmlOptions govern how the instance is
         * created.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The whole string is parsed as XML of this type with default options; malformed input
          // surfaces as XmlException rather than a partial object.
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Lets the caller pass parse options such as validation or entity handling settings for
         * the string input.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file through the loader; a read failure raises IOException, while bad XML
          // content raises XmlException.
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant that takes caller-supplied parse options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Opens and reads the URL's content through the loader, so network or access failures
         * appear as IOException.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * The loader consumes the byte stream and works out the character encoding from the XML
         * itself.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes already decoded characters, so any encoding declared in the XML does not change
         * how the text is read.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the object from a StAX reader, reading events from wherever that reader currently
         * stands.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Converts an existing DOM node into this type instead of reading text, which is useful
         * when another API has already built the tree.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Reads from the XmlBeans streaming interface; stream errors come out as
         * XMLStreamException, separate from XmlException for content problems.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /**
         * XMLInputStream variant with caller-supplied options.
         */
        public static com.bea.alsb.tools.configjar.config.ResourceLevel parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.tools.configjar.config.ResourceLevel) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Returns a wrapped stream instead of an object: events read through it are checked
         * against this type as they pass, so the caller can validate while streaming.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /**
         * Validating-stream variant whose checks follow the caller's XmlOptions.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory holds only static methods, so the private constructor keeps anyone from creating
         * it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
