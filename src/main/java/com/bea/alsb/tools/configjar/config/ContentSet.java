package com.bea.alsb.tools.configjar.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML type holding lists of "include" and "exclude" patterns.
 * Java type: com.bea.alsb.tools.configjar.config.ContentSet
 */
public interface ContentSet extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Each factory method goes through the thread's context type loader but passes
         * ContentSet.type, so the result is bound to this schema type. A new instance has no
         * include or exclude elements, and both sizeOf methods return 0 until addNew or insertNew
         * is called.
         */
        public static ContentSet newInstance() {
          return (ContentSet) XmlBeans.getContextTypeLoader().newInstance( ContentSet.type, null );
        }
        
        /**
         * The same options object can be passed to every overload. Null behaves exactly like the
         * no-argument form.
         */
        public static ContentSet newInstance(XmlOptions options) {
          return (ContentSet) XmlBeans.getContextTypeLoader().newInstance( ContentSet.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ContentSet parse(java.lang.String xmlAsString) throws XmlException {
          // A null options argument means default parsing. Input that is not well-formed XML
          // raises XmlException, and no partly filled object is returned.
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( xmlAsString, ContentSet.type, null );
        }
        
        public static ContentSet parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( xmlAsString, ContentSet.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ContentSet parse(File file) throws XmlException, IOException {
          // The file, URL, stream and reader overloads also throw IOException when the source
          // cannot be read. Parsing follows the same rules as the string form.
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( file, ContentSet.type, null );
        }
        
        public static ContentSet parse(File file, XmlOptions options) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( file, ContentSet.type, options );
        }
        
        public static ContentSet parse(URL u) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( u, ContentSet.type, null );
        }
        
        public static ContentSet parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( u, ContentSet.type, options );
        }
        
        public static ContentSet parse(InputStream is) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( is, ContentSet.type, null );
        }
        
        public static ContentSet parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( is, ContentSet.type, options );
        }
        
        public static ContentSet parse(Reader r) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( r, ContentSet.type, null );
        }
        
        public static ContentSet parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( r, ContentSet.type, options );
        }
        
        /**
         * The XMLStreamReader and Node overloads read from a source the caller already has open,
         * so they declare only XmlException.
         */
        public static ContentSet parse(XMLStreamReader sr) throws XmlException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( sr, ContentSet.type, null );
        }
        
        public static ContentSet parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( sr, ContentSet.type, options );
        }
        
        public static ContentSet parse(Node node) throws XmlException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( node, ContentSet.type, null );
        }
        
        public static ContentSet parse(Node node, XmlOptions options) throws XmlException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( node, ContentSet.type, options );
        }
        
        public static ContentSet parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( xis, ContentSet.type, null );
        }
        
        public static ContentSet parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (ContentSet) XmlBeans.getContextTypeLoader().parse( xis, ContentSet.type, options );
        }
        
        /**
         * Wraps the given stream so that events are checked against ContentSet.type as they are
         * read, instead of parsing into an object first.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ContentSet.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ContentSet.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets array of all "include" elements
     */
    public ContentSetPattern[] getIncludeArray();
    
    /**
     * Gets ith "include" element
     */
    public ContentSetPattern getIncludeArray(int i);
    
    /**
     * Returns number of "include" element
     */
    public int sizeOfIncludeArray();
    
    /**
     * Sets array of all "include" element
     */
    public void setIncludeArray(ContentSetPattern[] includeArray);
    
    /**
     * Sets ith "include" element
     */
    public void setIncludeArray(int i, ContentSetPattern include);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "include" element
     */
    public ContentSetPattern insertNewInclude(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "include" element
     */
    public ContentSetPattern addNewInclude();
    
    /**
     * Removes the ith "include" element
     */
    public void removeInclude(int i);
    
    /**
     * Gets array of all "exclude" elements
     */
    public ContentSetPattern[] getExcludeArray();
    
    /**
     * Gets ith "exclude" element
     */
    public ContentSetPattern getExcludeArray(int i);
    
    /**
     * Returns number of "exclude" element
     */
    public int sizeOfExcludeArray();
    
    /**
     * Sets array of all "exclude" element
     */
    public void setExcludeArray(ContentSetPattern[] excludeArray);
    
    /**
     * Sets ith "exclude" element
     */
    public void setExcludeArray(int i, ContentSetPattern exclude);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "exclude" element
     */
    public ContentSetPattern insertNewExclude(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "exclude" element
     */
    public ContentSetPattern addNewExclude();
    
    /**
     * Removes the ith "exclude" element
     */
    public void removeExclude(int i);
    
    /**
     * Resolved once, when this interface is initialized, from the class loader that defined it.
     * The schema type system named here must be reachable from that loader. ContentSetPattern and
     * ProjectLevel resolve from the same type system name, so keep the three in step if the schema
     * is rebuilt.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ContentSet.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("contentset2fa8type");
}
