package com.bea.alsb.tools.configjar.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML type holding a list of "project" names and an "includeSystem" flag.
 * Java type: com.bea.alsb.tools.configjar.config.ProjectLevel
 */
public interface ProjectLevel extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * A new instance has no project elements, so sizeOfProjectArray returns 0. Its
         * includeSystem is unset, and isSetIncludeSystem stays false until setIncludeSystem or
         * xsetIncludeSystem is called.
         */
        public static ProjectLevel newInstance() {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().newInstance( ProjectLevel.type, null );
        }
        
        /**
         * Null options behave exactly like the no-argument form.
         */
        public static ProjectLevel newInstance(XmlOptions options) {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().newInstance( ProjectLevel.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ProjectLevel parse(java.lang.String xmlAsString) throws XmlException {
          // Null options give default parsing, and the result is bound to ProjectLevel.type. XML
          // that is not well-formed raises XmlException rather than returning a partial object.
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProjectLevel.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ProjectLevel parse(File file) throws XmlException, IOException {
          // Overloads that read from a file, URL, stream or reader also throw IOException when the
          // source cannot be read.
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( file, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(File file, XmlOptions options) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( file, ProjectLevel.type, options );
        }
        
        public static ProjectLevel parse(URL u) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( u, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( u, ProjectLevel.type, options );
        }
        
        public static ProjectLevel parse(InputStream is) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( is, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( is, ProjectLevel.type, options );
        }
        
        public static ProjectLevel parse(Reader r) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( r, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( r, ProjectLevel.type, options );
        }
        
        /**
         * Consumes events from a reader the caller opened, so only XmlException is declared.
         */
        public static ProjectLevel parse(XMLStreamReader sr) throws XmlException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( sr, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( sr, ProjectLevel.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node instead of from text.
         */
        public static ProjectLevel parse(Node node) throws XmlException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( node, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(Node node, XmlOptions options) throws XmlException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( node, ProjectLevel.type, options );
        }
        
        /**
         * The XMLInputStream overloads also declare XMLStreamException, which the stream throws.
         */
        public static ProjectLevel parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( xis, ProjectLevel.type, null );
        }
        
        public static ProjectLevel parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (ProjectLevel) XmlBeans.getContextTypeLoader().parse( xis, ProjectLevel.type, options );
        }
        
        /**
         * Wraps the stream so that events are validated against ProjectLevel.type as they are
         * read. No ProjectLevel object is built.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProjectLevel.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProjectLevel.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets array of all "project" elements
     */
    public java.lang.String[] getProjectArray();
    
    /**
     * Gets ith "project" element
     */
    public java.lang.String getProjectArray(int i);
    
    /**
     * Gets (as xml) array of all "project" elements
     */
    public XmlString[] xgetProjectArray();
    
    /**
     * Gets (as xml) ith "project" element
     */
    public XmlString xgetProjectArray(int i);
    
    /**
     * Returns number of "project" element
     */
    public int sizeOfProjectArray();
    
    /**
     * Sets array of all "project" element
     */
    public void setProjectArray(java.lang.String[] projectArray);
    
    /**
     * Sets ith "project" element
     */
    public void setProjectArray(int i, java.lang.String project);
    
    /**
     * Sets (as xml) array of all "project" element
     */
    public void xsetProjectArray(XmlString[] projectArray);
    
    /**
     * Sets (as xml) ith "project" element
     */
    public void xsetProjectArray(int i, XmlString project);
    
    /**
     * Inserts the value as the ith "project" element
     */
    public void insertProject(int i, java.lang.String project);
    
    /**
     * Appends the value as the last "project" element
     */
    public void addProject(java.lang.String project);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "project" element
     */
    public XmlString insertNewProject(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "project" element
     */
    public XmlString addNewProject();
    
    /**
     * Removes the ith "project" element
     */
    public void removeProject(int i);
    
    /**
     * Gets the "includeSystem" value
     */
    public boolean getIncludeSystem();
    
    /**
     * Gets (as xml) the "includeSystem" value
     */
    public XmlBoolean xgetIncludeSystem();
    
    /**
     * True if "includeSystem" is set
     */
    public boolean isSetIncludeSystem();
    
    /**
     * Sets the "includeSystem" value
     */
    public void setIncludeSystem(boolean includeSystem);
    
    /**
     * Sets (as xml) the "includeSystem" value
     */
    public void xsetIncludeSystem(XmlBoolean includeSystem);
    
    /**
     * Unsets the "includeSystem" value
     */
    public void unsetIncludeSystem();
    
    /**
     * Resolved through this interface's own class loader from the type system shared with
     * ContentSet and ContentSetPattern. That type system must be reachable there before
     * ProjectLevel is first used.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProjectLevel.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("projectlevelb2e6type");
}
