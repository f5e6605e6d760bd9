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
 * A document containing one invokeInfo element.
 */
public interface InvokeInfoDocument extends XmlObject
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
        public static InvokeInfoDocument newInstance() {
          // The loader comes from the current thread's context class loader, so the result can
          // depend on which thread calls this. Passing null options selects the library defaults.
          // The new document has no invokeInfo element until setInvokeInfo or addNewInvokeInfo is
          // called.
          return (InvokeInfoDocument) XmlBeans.getContextTypeLoader().newInstance( InvokeInfoDocument.type, null );
        }
        
        /**
         * @return a new, unordered instance of this Java type with the specified XmlOptions
         */
        public static InvokeInfoDocument newInstance(XmlOptions options) {
          // The options are passed through unchanged. Null options behave exactly like
          // newInstance().
          return (InvokeInfoDocument) XmlBeans.getContextTypeLoader().newInstance( InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse(String xmlAsString) throws XmlException {
          // The cast holds because the loader is asked for InvokeInfoDocument.type. Input whose
          // root element does not fit that document type is reported as XmlException, not as a
          // ClassCastException.
          return (InvokeInfoDocument)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( String xmlAsString, XmlOptions options )
              throws XmlException {
          // Only the options differ from parse(String). Null options give the same result as the
          // one-argument form.
          return (InvokeInfoDocument)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse(File file) throws XmlException, IOException {
          // The two failures stay separate: IOException means the file could not be read, and
          // XmlException means its content is not a valid invokeInfo document.
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( file, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( file, InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse(URL u) throws XmlException, IOException {
          // The URL is read by the loader in the same way as a file. Network or access failures
          // surface as IOException, before any XML check.
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( u, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( u, InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse(InputStream is) throws XmlException, IOException {
          // The caller still owns the stream, so close it after this returns, whether the parse
          // succeeds or throws.
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( is, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse(InputStream is,
                                                 XmlOptions options) throws XmlException, IOException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( is, InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse(Reader r) throws XmlException, IOException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( r, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( Reader r, XmlOptions options )
              throws XmlException, IOException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( r, InvokeInfoDocument.type, options );
        }
        
        /**
         * Parse a document from an XMLStreamReader of XML data.
         * The XMLStreamReader will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static InvokeInfoDocument parse( XMLStreamReader sr ) throws XmlException {
          // Parsing begins at the reader's current event, so a reader that has already moved past
          // the start sees only the remaining content.
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( sr, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( XMLStreamReader sr, XmlOptions options )
              throws XmlException {
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( sr, InvokeInfoDocument.type, options );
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
        public static InvokeInfoDocument parse( Node node )
              throws XmlException {
          // Null options behave like the library defaults. The node must be one the loader accepts
          // as the start of an invokeInfo document.
          return (InvokeInfoDocument)
              XmlBeans.getContextTypeLoader().parse( node, InvokeInfoDocument.type, null );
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
        public static InvokeInfoDocument parse( Node node, XmlOptions options )
              throws XmlException {
          return (InvokeInfoDocument)
          XmlBeans.getContextTypeLoader().parse( node, InvokeInfoDocument.type, options );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoDocument parse( XMLInputStream xis )
              throws XmlException, XMLStreamException {
          // XMLInputStream and XMLStreamException here come from the xmlbeans stream package, not
          // javax.xml.stream. The caller must close the stream.
          return (InvokeInfoDocument)
          XmlBeans.getContextTypeLoader().parse( xis, InvokeInfoDocument.type, null );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * XmlOptions may be used to control details of the parse.
         *
         * @return a new, ordered instance of this Java type
         */
        public static InvokeInfoDocument parse(XMLInputStream xis, XmlOptions options) 
              throws XmlException, XMLStreamException {
          return (InvokeInfoDocument)
          XmlBeans.getContextTypeLoader().parse( xis, InvokeInfoDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
          // The result wraps xis so that events are checked against InvokeInfoDocument.type as
          // they are read. Nothing is checked until the caller reads from the returned stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InvokeInfoDocument.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
          // This is the same as the one-argument form, except that the options control the
          // validation. Null options give the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, InvokeInfoDocument.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the &quot;invokeInfo&quot; element
     */
    com.bea.alsb.flow.resources.config.InvokeInfoType getInvokeInfo();
    
    /**
     * Sets the &quot;invokeInfo&quot; element
     */
    void setInvokeInfo(com.bea.alsb.flow.resources.config.InvokeInfoType invokeInfo);
    
    /**
     * Appends and returns a new empty &quot;invokeInfo&quot; element
     */
    com.bea.alsb.flow.resources.config.InvokeInfoType addNewInvokeInfo();
    
    /**
     * This runs once, when the interface is initialized. Every Factory method reads it, so if the
     * named type system cannot be found through this interface's own class loader, the first use
     * of the type fails. The system name must stay identical to the one used by InvokeInfoType and
     * LogLevels, because all three resolve their handles from the same compiled type system. The
     * handle string picks out this document type within it.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
          InvokeInfoDocument.class.getClassLoader(),
              "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle( "invokeinfof19edoctype" );
}
