/*
 * Maps one XML schema type with a single string "name" element onto a Java interface backed by
 * Apache XmlBeans. Each Factory method hands its source, the static type handle and its options to
 * the context type loader, then casts the returned XmlObject to this interface. The accessors read
 * or write "name" either as a plain Java string or as an XmlString node. The type field must
 * resolve before any Factory call can work, and Java initializes it together with the interface.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML type holding a single "name" pattern.
 * Java type: com.bea.alsb.tools.configjar.config.ContentSetPattern
 */
public interface ContentSetPattern extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static ContentSetPattern newInstance() {
          // Creates an empty instance of the schema type. Passing null options makes the loader
          // use its defaults.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().newInstance( ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern newInstance(XmlOptions options) {
          // Same as the no-argument form, but the caller's options are passed unchanged to the
          // loader.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().newInstance( ContentSetPattern.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ContentSetPattern parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as one document of this type. Malformed XML raises
          // XmlException. The cast succeeds only if the loader returns an object that implements
          // this interface.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( xmlAsString, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Options given here are applied to this parse only.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( xmlAsString, ContentSetPattern.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ContentSetPattern parse(File file) throws XmlException, IOException {
          // Reads the document from disk. A read failure surfaces as IOException, and bad XML
          // surfaces as XmlException.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( file, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(File file, XmlOptions options) throws XmlException, IOException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( file, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(URL u) throws XmlException, IOException {
          // Fetches the document from the URL, so network or access errors come back as
          // IOException.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( u, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( u, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(InputStream is) throws XmlException, IOException {
          // Reads the document from the byte stream, so the parser works out the character
          // encoding from the XML itself.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( is, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( is, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(Reader r) throws XmlException, IOException {
          // Reads from a character stream that the caller has already decoded.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( r, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( r, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(XMLStreamReader sr) throws XmlException {
          // Builds the instance from the StAX reader's events instead of raw text.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( sr, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( sr, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(Node node) throws XmlException {
          // Builds the instance from an existing DOM node rather than from serialized text.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( node, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(Node node, XmlOptions options) throws XmlException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( node, ContentSetPattern.type, options );
        }
        
        public static ContentSetPattern parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Uses XmlBeans' own stream interface, so its XMLStreamException can be raised alongside
          // XmlException.
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( xis, ContentSetPattern.type, null );
        }
        
        public static ContentSetPattern parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (ContentSetPattern) XmlBeans.getContextTypeLoader().parse( xis, ContentSetPattern.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Does not build an object. It returns a stream that replays the input while checking it
          // against this schema type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ContentSetPattern.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same as the one-argument form, with the caller's options passed to validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ContentSetPattern.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "name" value
     */
    public java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" value
     */
    public XmlString xgetName();
    
    /**
     * Sets the "name" value
     */
    public void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" value
     */
    public void xsetName(XmlString name);
    
    /**
     * Looks up this interface's schema type in the type system found through its own class loader.
     * Every Factory method reads this field, so the system name and handle string here must match
     * that type system exactly.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ContentSetPattern.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE8BD14B42F1DA8F3182050E040515E64").resolveHandle("contentsetpatterneb9ctype");
}
