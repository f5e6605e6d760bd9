/*
 * XMLBeans binding for the settings element type: one Source child plus a repeatable list of
 * Configjar children. The list is reached either as a whole array or by zero-based index through
 * get, set, insertNew, addNew and remove methods, with sizeOfConfigjarArray giving the count to
 * loop over. The nested Factory creates or parses instances through
 * XmlBeans.getContextTypeLoader() with the static type handle. Source has no isSet or unset
 * accessor.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Configjar children are kept in document order, so index i of getConfigjarArray(int) is the i-th
 * Configjar element. insertNewConfigjar(i) shifts the later ones up by one: inserting at 0 into a
 * list of two leaves the old entries at 1 and 2.
 */
public interface ConfigjarSettings extends XmlObject
{
    /**
     * Resolved from the same schema type system name as Configjar.type, so settings objects and
     * their Configjar children come from one type system.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ConfigjarSettings.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("configjarsettings3247type");
    
    /**
     * Gets the "Source" element
     */
    Source getSource();
    
    /**
     * Sets the "Source" element
     */
    void setSource(Source source);
    
    /**
     * Appends and returns a new empty "Source" element
     */
    Source addNewSource();
    
    /**
     * Gets array of all "Configjar" elements
     */
    Configjar[] getConfigjarArray();
    
    /**
     * Gets ith "Configjar" element
     */
    Configjar getConfigjarArray(int i);
    
    /**
     * Returns number of "Configjar" element
     */
    int sizeOfConfigjarArray();
    
    /**
     * Sets array of all "Configjar" element
     */
    void setConfigjarArray(Configjar[] configjarArray);
    
    /**
     * Sets ith "Configjar" element
     */
    void setConfigjarArray(int i, Configjar configjar);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Configjar" element
     */
    Configjar insertNewConfigjar(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Configjar" element
     */
    Configjar addNewConfigjar();
    
    /**
     * Removes the ith "Configjar" element
     */
    void removeConfigjar(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static ConfigjarSettings newInstance()
        {
          // With null options the loader uses its defaults; the new instance has no Source and
          // zero Configjar children.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().newInstance( ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings newInstance( XmlOptions options )
        {
          // Applies the given options to the new empty instance.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().newInstance( ConfigjarSettings.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ConfigjarSettings parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses the string as settings content; malformed XML raises XmlException.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConfigjarSettings.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ConfigjarSettings parse( File file )
            throws XmlException, IOException
        {
          // Read errors surface as IOException, parse errors as XmlException.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( file, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( file, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( URL u )
            throws XmlException, IOException
        {
          // The URL is read before parsing, so an unreachable address surfaces as IOException.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( u, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
         // Same URL read, with caller-supplied XmlOptions.
         return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( u, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( InputStream is )
            throws XmlException, IOException
        {
          // The bytes are decoded according to the XML declaration or byte order mark.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( is, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( is, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( Reader r )
            throws XmlException, IOException
        {
          // Characters from the Reader are taken as already decoded.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( r, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( r, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( XMLStreamReader sr )
            throws XmlException
        {
          // Builds the object from the StAX reader's events.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( sr, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( sr, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( Node node )
            throws XmlException
        {
          // Builds the object from a DOM node rather than from text.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( node, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( node, ConfigjarSettings.type, options );
        }
        
        public static ConfigjarSettings parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Reads events through the older XMLBeans XMLInputStream API, whose errors surface as
          // XMLStreamException.
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( xis, ConfigjarSettings.type, null );
        }
        
        public static ConfigjarSettings parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (ConfigjarSettings) XmlBeans.getContextTypeLoader().parse( xis, ConfigjarSettings.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Returns a stream whose events are validated against ConfigjarSettings.type while they
          // are read; no settings object is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConfigjarSettings.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          // Same validating wrapper, with caller options passed to the loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConfigjarSettings.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
