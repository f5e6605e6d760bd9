/*
 * XMLBeans binding for one configjar element: a jar string attribute, an optional boolean
 * overwrite attribute, and optional ProjectLevel and ResourceLevel children, each read, set or
 * removed through the interface accessors. The nested Factory creates or parses instances, and
 * each of its methods delegates to XmlBeans.getContextTypeLoader() with the static type handle, so
 * every object it returns has that one schema type. The x-prefixed accessors expose the attributes
 * as XmlString and XmlBoolean values instead of Java values. Unlike overwrite, jar has no isSet or
 * unset accessor.
 */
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
 * XMLBeans implements this interface at run time for objects of the schema type held in type;
 * callers get instances from Factory or from parent accessors such as those of ConfigjarSettings.
 */
public interface Configjar extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, from the schema type system found through
     * this interface's own class loader; every Factory method passes this handle on.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Configjar.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("configjara4eatype");
    
    /**
     * Gets the "ProjectLevel" element
     */
    ProjectLevel getProjectLevel();
    
    /**
     * True if has "ProjectLevel" element
     */
    boolean isSetProjectLevel();
    
    /**
     * Sets the "ProjectLevel" element
     */
    void setProjectLevel(ProjectLevel projectLevel);
    
    /**
     * Appends and returns a new empty "ProjectLevel" element
     */
    ProjectLevel addNewProjectLevel();
    
    /**
     * Unsets the "ProjectLevel" element
     */
    void unsetProjectLevel();
    
    /**
     * Gets the "ResourceLevel" element
     */
    ResourceLevel getResourceLevel();
    
    /**
     * True if has "ResourceLevel" element
     */
    boolean isSetResourceLevel();
    
    /**
     * Sets the "ResourceLevel" element
     */
    void setResourceLevel(ResourceLevel resourceLevel);
    
    /**
     * Appends and returns a new empty "ResourceLevel" element
     */
    ResourceLevel addNewResourceLevel();
    
    /**
     * Unsets the "ResourceLevel" element
     */
    void unsetResourceLevel();
    
    /**
     * Gets the "jar" attribute
     */
    java.lang.String getJar();
    
    /**
     * Gets (as xml) the "jar" attribute
     */
    org.apache.xmlbeans.XmlString xgetJar();
    
    /**
     * Sets the "jar" attribute
     */
    void setJar(java.lang.String jar);
    
    /**
     * Sets (as xml) the "jar" attribute
     */
    void xsetJar(org.apache.xmlbeans.XmlString jar);
    
    /**
     * Gets the "overwrite" attribute
     */
    boolean getOverwrite();
    
    /**
     * Gets (as xml) the "overwrite" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetOverwrite();
    
    /**
     * True if has "overwrite" attribute
     */
    boolean isSetOverwrite();
    
    /**
     * Sets the "overwrite" attribute
     */
    void setOverwrite(boolean overwrite);
    
    /**
     * Sets (as xml) the "overwrite" attribute
     */
    void xsetOverwrite(org.apache.xmlbeans.XmlBoolean overwrite);
    
    /**
     * Unsets the "overwrite" attribute
     */
    void unsetOverwrite();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static Configjar newInstance()
        {
          // With null options the loader uses its defaults, and the result has no attributes or
          // children set.
          return (Configjar) XmlBeans.getContextTypeLoader().newInstance( Configjar.type, null );
        }
        
        public static Configjar newInstance( XmlOptions options )
        {
          // Same as above, with the caller's options applied to the new instance.
          return (Configjar) XmlBeans.getContextTypeLoader().newInstance( Configjar.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Configjar parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses the whole string as configjar content; malformed XML raises XmlException, and
          // the cast relies on the loader returning an object of Configjar.type.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( xmlAsString, Configjar.type, null );
        }
        
        public static Configjar parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( xmlAsString, Configjar.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Configjar parse( File file )
            throws XmlException, IOException
        {
          // Reads the file from disk, so a missing or unreadable file surfaces as IOException,
          // while bad XML surfaces as XmlException.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( file, Configjar.type, null );
        }
        
        public static Configjar parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( file, Configjar.type, options );
        }
        
        public static Configjar parse( URL u )
            throws XmlException, IOException
        {
          // Fetches the content from the URL before parsing; fetch failures surface as
          // IOException.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( u, Configjar.type, null );
        }
        
        public static Configjar parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
         return (Configjar) XmlBeans.getContextTypeLoader().parse( u, Configjar.type, options );
        }
        
        public static Configjar parse( InputStream is )
            throws XmlException, IOException
        {
          // Parses raw bytes, letting the XML declaration or byte order mark decide the character
          // encoding.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( is, Configjar.type, null );
        }
        
        public static Configjar parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( is, Configjar.type, options );
        }
        
        public static Configjar parse( Reader r )
            throws XmlException, IOException
        {
          // A Reader supplies characters that are already decoded, so an encoding named in the XML
          // declaration cannot change how the text is read.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( r, Configjar.type, null );
        }
        
        public static Configjar parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( r, Configjar.type, options );
        }
        
        public static Configjar parse( XMLStreamReader sr )
            throws XmlException
        {
          // Builds the object from the events the StAX reader delivers.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( sr, Configjar.type, null );
        }
        
        public static Configjar parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( sr, Configjar.type, options );
        }
        
        public static Configjar parse( Node node )
            throws XmlException
        {
          // Builds the object from a DOM node instead of from text.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( node, Configjar.type, null );
        }
        
        public static Configjar parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( node, Configjar.type, options );
        }
        
        public static Configjar parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Uses the older XMLBeans XMLInputStream event API; stream errors surface as
          // XMLStreamException.
          return (Configjar) XmlBeans.getContextTypeLoader().parse( xis, Configjar.type, null );
        }
        
        public static Configjar parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (Configjar) XmlBeans.getContextTypeLoader().parse( xis, Configjar.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Wraps xis so that its events are checked against Configjar.type as they are read; no
          // Configjar object is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Configjar.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Configjar.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
