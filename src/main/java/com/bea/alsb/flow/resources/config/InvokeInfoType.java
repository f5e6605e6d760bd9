package com.bea.alsb.flow.resources.config;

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
 * An XML invokeInfoType.
 *
 * This is a complex type.
 */
public interface InvokeInfoType extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * @return a new, unordered instance of this Java type
         */
        public static InvokeInfoType newInstance() {
          // A new instance has neither a service nor a flow element. isSetService() and
          // isSetFlow() stay false until a set or addNew method is called. Null options mean the
          // library defaults.
          return (InvokeInfoType) XmlBeans.getContextTypeLoader().newInstance( InvokeInfoType.type, null );
        }
        
        /**
         * @return a new, unordered instance of this Java type with the specified XmlOptions
         */
        public static InvokeInfoType newInstance(XmlOptions options) {
          // The options are passed through unchanged. Null options behave like newInstance().
          return (InvokeInfoType) XmlBeans.getContextTypeLoader().newInstance( InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from a String or CharSequence of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.io.InputStream, XmlOptions)
         */
        public static InvokeInfoType parse(String xmlAsString) throws XmlException {
          // This returns the bare invokeInfoType content, not the document wrapper. Use
          // InvokeInfoDocument.Factory when the input has an invokeInfo root element and the
          // document type is needed.
          return (InvokeInfoType)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from a String or CharSequence of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.io.InputStream, XmlOptions)
         */
        public static InvokeInfoType parse( String xmlAsString, XmlOptions options )
              throws XmlException {
          // Only the options differ from parse(String). Null options give the same result as the
          // one-argument form.
          return (InvokeInfoType)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from a file containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  Encoding will be auto detected
         * according to the XML spec.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoType parse(File file) throws XmlException, IOException {
          // IOException means the file could not be read, and XmlException means the content does
          // not fit invokeInfoType. Callers that handle only one of them will miss the other kind
          // of failure.
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( file, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from a file containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  Encoding may still be auto-detected,
         * but if so XmlOptions should specify CHARACTER_ENCODING.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see #parse(java.lang.String,XmlOptions)
         */
        public static InvokeInfoType parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( file, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from a URL containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoType parse(URL u) throws XmlException, IOException {
          // The URL is read through the loader. Access failures appear as IOException before any
          // schema check runs.
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( u, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from a URL containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static InvokeInfoType parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( u, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from an InputStream of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * The stream will not be closed.  Encoding is auto detected
         * according to the XML spec.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoType parse(InputStream is) throws XmlException, IOException {
          // The caller owns the stream and must close it after this returns, including when
          // XmlException is thrown.
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( is, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from an InputStream of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * The stream will not be closed.  Encoding may still be auto-detected,
         * but if so, an XmlOptions parameter should specify CHARACTER_ENCODING.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static InvokeInfoType parse(InputStream is,
                                                 XmlOptions options) throws XmlException, IOException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( is, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from a Reader of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoType parse(Reader r) throws XmlException, IOException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( r, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from a Reader of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static InvokeInfoType parse( Reader r, XmlOptions options )
              throws XmlException, IOException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( r, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from an XMLStreamReader of XML data.
         * The XMLStreamReader will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoType parse( XMLStreamReader sr ) throws XmlException {
          // Parsing starts at the reader's current event. A reader that has already been advanced
          // yields only what is left.
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( sr, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from an XMLStreamReader of XML data.
         * The XMLStreamReader will not be closed, the caller must close it.
         * XmlOptions may be used to control details of the parse.
         *
         *
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static InvokeInfoType parse( XMLStreamReader sr, XmlOptions options )
              throws XmlException {
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( sr, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from an DOM Node containing XML data.
         * It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoType parse( Node node )
              throws XmlException {
          // Null options use the library defaults. The node has to be one the loader can read as
          // invokeInfoType content.
          return (InvokeInfoType)
              XmlBeans.getContextTypeLoader().parse( node, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from an DOM Node containing XML data.
         * It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoType parse( Node node, XmlOptions options )
              throws XmlException {
          return (InvokeInfoType)
          XmlBeans.getContextTypeLoader().parse( node, InvokeInfoType.type, options );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoType parse( XMLInputStream xis )
              throws XmlException, XMLStreamException {
          // XMLInputStream and XMLStreamException here belong to the xmlbeans stream package, not
          // javax.xml.stream. The caller must close the stream.
          return (InvokeInfoType)
          XmlBeans.getContextTypeLoader().parse( xis, InvokeInfoType.type, null );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * XmlOptions may be used to control details of the parse.
         *
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoType parse(XMLInputStream xis, XmlOptions options) 
              throws XmlException, XMLStreamException {
          return (InvokeInfoType)
          XmlBeans.getContextTypeLoader().parse( xis, InvokeInfoType.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
          // This wraps xis so that events are validated against InvokeInfoType.type while the
          // caller reads them. Nothing is checked before the returned stream is read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InvokeInfoType.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
          // This is the same as the one-argument form, with options controlling the validation.
          // Null options give the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InvokeInfoType.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the &quot;service&quot; element
     */
    com.bea.alsb.flow.resources.config.ServiceType getService();
    
    /**
     * True if has &quot;service&quot; element
     */
    boolean isSetService();
    
    /**
     * Sets the &quot;service&quot; element
     */
    void setService(com.bea.alsb.flow.resources.config.ServiceType service);
    
    /**
     * Appends and returns a new empty &quot;service&quot; element
     */
    com.bea.alsb.flow.resources.config.ServiceType addNewService();
    
    /**
     * Unsets the &quot;service&quot; element
     */
    void unsetService();
    
    /**
     * Gets the &quot;flow&quot; element
     */
    com.bea.alsb.flow.resources.config.FlowType getFlow();
    
    /**
     * True if has &quot;flow&quot; element
     */
    boolean isSetFlow();
    
    /**
     * Sets the &quot;flow&quot; element
     */
    void setFlow(com.bea.alsb.flow.resources.config.FlowType flow);
    
    /**
     * Appends and returns a new empty &quot;flow&quot; element
     */
    com.bea.alsb.flow.resources.config.FlowType addNewFlow();
    
    /**
     * Unsets the &quot;flow&quot; element
     */
    void unsetFlow();
    
    /**
     * This is resolved once, when the interface is initialized, through this interface's class
     * loader rather than the context loader the Factory uses. The system name must match
     * InvokeInfoDocument and LogLevels, since all three come from one compiled type system. If the
     * name cannot be resolved, every use of the type fails.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            InvokeInfoType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37"
        ).resolveHandle("invokeinfotypee9e8type");
}
