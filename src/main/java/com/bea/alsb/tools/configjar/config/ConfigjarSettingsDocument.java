/*
 * XMLBeans binding for a whole settings document whose single root element is ConfigjarSettings.
 * Parsing a settings file through this Factory yields the document, and getConfigjarSettings then
 * returns the root element, from which its Source and Configjar children are walked. Building a
 * new file goes the other way: newInstance, then addNewConfigjarSettings. Every Factory method
 * passes the static type handle to XmlBeans.getContextTypeLoader(), so all of them produce or
 * validate this one document type.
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
 * Unlike ConfigjarSettings, this type models the document around the root element, so parsing
 * through it checks the root element name as well as the content.
 */
public interface ConfigjarSettingsDocument extends XmlObject
{
    /**
     * Uses the same type system name as ConfigjarSettings.type and Configjar.type and differs only
     * in the handle it resolves.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ConfigjarSettingsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("configjarsettingsb057doctype");
    
    /**
     * Gets the "ConfigjarSettings" element
     */
    ConfigjarSettings getConfigjarSettings();
    
    /**
     * Sets the "ConfigjarSettings" element
     */
    void setConfigjarSettings(ConfigjarSettings configjarSettings);
    
    /**
     * Appends and returns a new empty "ConfigjarSettings" element
     */
    ConfigjarSettings addNewConfigjarSettings();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static ConfigjarSettingsDocument newInstance()
        {
          // With null options the document starts with no root element until
          // addNewConfigjarSettings or setConfigjarSettings is called.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().newInstance( ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument newInstance( XmlOptions options )
        {
          // Same empty document, with the caller's options applied.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().newInstance( ConfigjarSettingsDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ConfigjarSettingsDocument parse( java.lang.String xmlAsString )
            throws XmlException
        {
          // Parses a complete XML document held in a string; malformed XML or a different root
          // element raises XmlException.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConfigjarSettingsDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ConfigjarSettingsDocument parse( File file )
            throws XmlException, IOException
        {
          // Loads a settings document from disk: read failures raise IOException, and malformed
          // content or a different root element raises XmlException.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( file, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( file, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( URL u )
            throws XmlException, IOException
        {
          // Reads the document from the URL, so network or file errors surface as IOException.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( u, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( URL u, XmlOptions options )
            throws XmlException, IOException
        {
         return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( u, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( InputStream is )
            throws XmlException, IOException
        {
          // Decodes the bytes according to the XML declaration or byte order mark.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( is, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( is, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( Reader r )
            throws XmlException, IOException
        {
          // Reader input is already characters, so the declared encoding does not affect decoding.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( r, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( r, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( XMLStreamReader sr )
            throws XmlException
        {
          // Builds the document from StAX events.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( sr, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( sr, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( Node node )
            throws XmlException
        {
          // Builds the document from a DOM node, such as a parsed Document.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( node, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( node, ConfigjarSettingsDocument.type, options );
        }
        
        public static ConfigjarSettingsDocument parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Uses the older XMLInputStream event API; stream errors surface as XMLStreamException.
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( xis, ConfigjarSettingsDocument.type, null );
        }
        
        public static ConfigjarSettingsDocument parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (ConfigjarSettingsDocument) XmlBeans.getContextTypeLoader().parse( xis, ConfigjarSettingsDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
        {
          // Yields a stream that validates events against ConfigjarSettingsDocument.type as they
          // pass, without building a document object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConfigjarSettingsDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          // Same validating wrapper, with caller options passed to the loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConfigjarSettingsDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
