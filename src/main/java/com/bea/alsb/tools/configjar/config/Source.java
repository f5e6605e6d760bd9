package com.bea.alsb.tools.configjar.config;

/**
 * XML Type:  source
 */
public interface Source extends org.apache.xmlbeans.XmlObject
{
    /**
     * Inside Source and its nested types, an unqualified `System` names Source.System below, not
     * java.lang.System. Anything meant for the platform class here must be written out in full.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Source.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("source11f6type");
    
    /**
     * Gets array of all "project" elements
     */
    com.bea.alsb.tools.configjar.config.Source.Project[] getProjectArray();
    
    /**
     * Gets ith "project" element
     */
    com.bea.alsb.tools.configjar.config.Source.Project getProjectArray(int i);
    
    /**
     * Returns number of "project" element
     */
    int sizeOfProjectArray();
    
    /**
     * Sets array of all "project" element
     */
    void setProjectArray(com.bea.alsb.tools.configjar.config.Source.Project[] projectArray);
    
    /**
     * Sets ith "project" element
     */
    void setProjectArray(int i, com.bea.alsb.tools.configjar.config.Source.Project project);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "project" element
     */
    com.bea.alsb.tools.configjar.config.Source.Project insertNewProject(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "project" element
     */
    com.bea.alsb.tools.configjar.config.Source.Project addNewProject();
    
    /**
     * Removes the ith "project" element
     */
    void removeProject(int i);
    
    /**
     * Gets array of all "system" elements
     */
    com.bea.alsb.tools.configjar.config.Source.System[] getSystemArray();
    
    /**
     * Gets ith "system" element
     */
    com.bea.alsb.tools.configjar.config.Source.System getSystemArray(int i);
    
    /**
     * Returns number of "system" element
     */
    int sizeOfSystemArray();
    
    /**
     * Sets array of all "system" element
     */
    void setSystemArray(com.bea.alsb.tools.configjar.config.Source.System[] systemArray);
    
    /**
     * Sets ith "system" element
     */
    void setSystemArray(int i, com.bea.alsb.tools.configjar.config.Source.System system);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "system" element
     */
    com.bea.alsb.tools.configjar.config.Source.System insertNewSystem(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "system" element
     */
    com.bea.alsb.tools.configjar.config.Source.System addNewSystem();
    
    /**
     * Removes the ith "system" element
     */
    void removeSystem(int i);
    
    /**
     * Gets the "extensionMapping" element
     */
    com.bea.alsb.tools.configjar.config.Source.ExtensionMapping getExtensionMapping();
    
    /**
     * True if has "extensionMapping" element
     */
    boolean isSetExtensionMapping();
    
    /**
     * Sets the "extensionMapping" element
     */
    void setExtensionMapping(com.bea.alsb.tools.configjar.config.Source.ExtensionMapping extensionMapping);
    
    /**
     * Appends and returns a new empty "extensionMapping" element
     */
    com.bea.alsb.tools.configjar.config.Source.ExtensionMapping addNewExtensionMapping();
    
    /**
     * Unsets the "extensionMapping" element
     */
    void unsetExtensionMapping();
    
    /**
     * Gets the "fileset" element
     */
    com.bea.alsb.tools.configjar.config.ContentSet getFileset();
    
    /**
     * True if has "fileset" element
     */
    boolean isSetFileset();
    
    /**
     * Sets the "fileset" element
     */
    void setFileset(com.bea.alsb.tools.configjar.config.ContentSet fileset);
    
    /**
     * Appends and returns a new empty "fileset" element
     */
    com.bea.alsb.tools.configjar.config.ContentSet addNewFileset();
    
    /**
     * Unsets the "fileset" element
     */
    void unsetFileset();
    
    /**
     * The anonymous type of the "project" element.
     */
    public interface Project extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Project's type is resolved separately, but from the same type system name as Source.
         * Renaming or splitting that name for one type and not the others breaks only that type's
         * lookup.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Project.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("projecta67belemtype");
        
        /**
         * Gets the "dir" value
         */
        java.lang.String getDir();
        
        /**
         * Gets (as xml) the "dir" value
         */
        org.apache.xmlbeans.XmlString xgetDir();
        
        /**
         * Sets the "dir" value
         */
        void setDir(java.lang.String dir);
        
        /**
         * Sets (as xml) the "dir" value
         */
        void xsetDir(org.apache.xmlbeans.XmlString dir);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Project's Factory offers only creation, no parsing. A Project built here belongs to
             * no Source until it is handed to setProjectArray. Otherwise a Project is obtained
             * through addNewProject or insertNewProject on a Source.
             */
            public static com.bea.alsb.tools.configjar.config.Source.Project newInstance() {
              return (com.bea.alsb.tools.configjar.config.Source.Project) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.bea.alsb.tools.configjar.config.Source.Project newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.alsb.tools.configjar.config.Source.Project) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Private so Factory stays a holder of static methods only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The anonymous type of the "system" element.
     */
    public interface System extends org.apache.xmlbeans.XmlObject
    {
        /**
         * `System.class` here is this nested interface, whose loader can see the type system.
         * java.lang.System is loaded by the bootstrap loader and reports a null class loader, so
         * it could not serve for this lookup.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(System.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("systemddc1elemtype");
        
        /**
         * Gets the "dir" value
         */
        java.lang.String getDir();
        
        /**
         * Gets (as xml) the "dir" value
         */
        org.apache.xmlbeans.XmlString xgetDir();
        
        /**
         * Sets the "dir" value
         */
        void setDir(java.lang.String dir);
        
        /**
         * Sets (as xml) the "dir" value
         */
        void xsetDir(org.apache.xmlbeans.XmlString dir);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * System has the same shape as Project, a single "dir" string, but is a distinct
             * schema type and Java interface. An instance from one Factory cannot be used where
             * the other is expected.
             */
            public static com.bea.alsb.tools.configjar.config.Source.System newInstance() {
              return (com.bea.alsb.tools.configjar.config.Source.System) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.bea.alsb.tools.configjar.config.Source.System newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.alsb.tools.configjar.config.Source.System) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * The anonymous type of the "extensionMapping" element.
     */
    public interface ExtensionMapping extends org.apache.xmlbeans.XmlObject
    {
        /**
         * ExtensionMapping only holds the list of Mapping elements. It is a single optional
         * element of Source, so a Source has at most one such list.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ExtensionMapping.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("extensionmapping8d21elemtype");
        
        /**
         * Gets array of all "mapping" elements
         */
        com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping[] getMappingArray();
        
        /**
         * Gets ith "mapping" element
         */
        com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping getMappingArray(int i);
        
        /**
         * Returns number of "mapping" element
         */
        int sizeOfMappingArray();
        
        /**
         * Sets array of all "mapping" element
         */
        void setMappingArray(com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping[] mappingArray);
        
        /**
         * Sets ith "mapping" element
         */
        void setMappingArray(int i, com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping mapping);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "mapping" element
         */
        com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping insertNewMapping(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "mapping" element
         */
        com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping addNewMapping();
        
        /**
         * Removes the ith "mapping" element
         */
        void removeMapping(int i);
        
        /**
         * The anonymous type of the "mapping" element.
         */
        public interface Mapping extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Mapping's static `type` is the SchemaType constant. getType and setType work on the
             * "type" element value, a plain string. Within Mapping the bare name `type` in a
             * static context means the constant.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Mapping.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("mappingffa7elemtype");
            
            /**
             * Gets the "type" value
             */
            java.lang.String getType();
            
            /**
             * Gets (as xml) the "type" value
             */
            org.apache.xmlbeans.XmlString xgetType();
            
            /**
             * Sets the "type" value
             */
            void setType(java.lang.String type);
            
            /**
             * Sets (as xml) the "type" value
             */
            void xsetType(org.apache.xmlbeans.XmlString type);
            
            /**
             * Gets the "extensions" value
             */
            java.lang.String getExtensions();
            
            /**
             * Gets (as xml) the "extensions" value
             */
            org.apache.xmlbeans.XmlString xgetExtensions();
            
            /**
             * Sets the "extensions" value
             */
            void setExtensions(java.lang.String extensions);
            
            /**
             * Sets (as xml) the "extensions" value
             */
            void xsetExtensions(org.apache.xmlbeans.XmlString extensions);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * The `type` passed here is Mapping's SchemaType constant, not any "type" value of
                 * an instance.
                 */
                public static com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping newInstance() {
                  return (com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.bea.alsb.tools.configjar.config.Source.ExtensionMapping.Mapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                /**
                 * Private so Factory stays a holder of static methods only.
                 */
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
             * Like the other nested factories, this one can only create an empty ExtensionMapping.
             * It stays detached until set on a Source with setExtensionMapping.
             */
            public static com.bea.alsb.tools.configjar.config.Source.ExtensionMapping newInstance() {
              return (com.bea.alsb.tools.configjar.config.Source.ExtensionMapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.bea.alsb.tools.configjar.config.Source.ExtensionMapping newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.bea.alsb.tools.configjar.config.Source.ExtensionMapping) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates an empty Source with no project, system, extensionMapping or fileset elements.
         * Null options mean the loader's defaults, and the loader is the calling thread's context
         * type loader.
         */
        public static com.bea.alsb.tools.configjar.config.Source newInstance() {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.tools.configjar.config.Source parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The cast holds because the loader is asked for Source's `type`. Content that does not
          // conform surfaces as XmlException rather than a null result.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // I/O failures reading the file surface as IOException, separate from XmlException for
          // bad content.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the URL. IOException covers access failures, XmlException
          // covers content.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read as an XML document of type Source. Its encoding is taken from the
          // XML itself.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader already supplies characters, so any encoding declared in the document plays
          // no part in decoding here.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from a StAX reader instead of raw text. Failures surface only as XmlException,
          // since this overload declares no IOException.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an existing DOM node. The node's content is read as a Source.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The older XMLBeans stream type adds its own XMLStreamException alongside XmlException.
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.bea.alsb.tools.configjar.config.Source parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.tools.configjar.config.Source) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks events against Source's `type` as they are consumed.
          // Validation errors appear while reading, not when this method returns.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private so Factory stays a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
