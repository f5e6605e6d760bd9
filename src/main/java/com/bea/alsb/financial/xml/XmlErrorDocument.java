/*
 * Describes an XML document whose root is one xmlError element carrying optional severity and
 * message strings, bound through Apache XMLBeans. The static type handles are resolved from a
 * named schema type system when each interface is first initialized. Each factory method passes
 * one of those handles to the thread's context type loader, which does the actual creation,
 * parsing or validation. Callers obtain a document from Factory, reach the element through
 * getXmlError or addNewXmlError, then read or change its values as plain strings or as XmlString
 * values. XmlError.Factory builds a bare element with no document around it.
 */
package com.bea.alsb.financial.xml;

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
 * An XML document.
 * This is a document type.
 *
 */
public interface XmlErrorDocument extends XmlObject
{
    /**
     * Looked up once, when the interface is initialized, using the class loader that loaded this
     * interface so the schema metadata is searched for alongside the class itself. Every Factory
     * method below passes this handle to the loader, so creating and parsing this document type
     * all depend on it resolving.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlErrorDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("xmlerror8775doctype");
    
    /**
     * Gets the "xmlError" element
     */
    XmlErrorDocument.XmlError getXmlError();
    
    /**
     * Sets the "xmlError" element
     */
    void setXmlError(XmlErrorDocument.XmlError xmlError);
    
    /**
     * Appends and returns a new empty "xmlError" element
     */
    XmlErrorDocument.XmlError addNewXmlError();
    
    /**
     * An XML xmlError.
     *
     * This is a complex type.
     */
    public interface XmlError extends XmlObject
    {
        /**
         * Handle for the element's own complex type, resolved in the same type system as the
         * document handle. Severity and message are optional parts of this type, hence the isSet
         * and unset accessors: a value can be absent, not just empty. The x-prefixed accessors
         * expose each value as an XmlString node instead of a Java string.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlErrorDocument.XmlError.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("xmlerror47a8elemtype");
        
        /**
         * Gets the "severity" value
         */
        java.lang.String getSeverity();
        
        /**
         * Gets (as xml) the "severity" value
         */
        org.apache.xmlbeans.XmlString xgetSeverity();
        
        /**
         * True if has "severity" value
         */
        boolean isSetSeverity();
        
        /**
         * Sets the "severity" value
         */
        void setSeverity(java.lang.String severity);
        
        /**
         * Sets (as xml) the "severity" value
         */
        void xsetSeverity(org.apache.xmlbeans.XmlString severity);
        
        /**
         * Unsets the "severity" value
         */
        void unsetSeverity();
        
        /**
         * Gets the "message" value
         */
        java.lang.String getMessage();
        
        /**
         * Gets (as xml) the "message" value
         */
        org.apache.xmlbeans.XmlString xgetMessage();
        
        /**
         * True if has "message" value
         */
        boolean isSetMessage();
        
        /**
         * Sets the "message" value
         */
        void setMessage(java.lang.String message);
        
        /**
         * Sets (as xml) the "message" value
         */
        void xsetMessage(org.apache.xmlbeans.XmlString message);
        
        /**
         * Unsets the "message" value
         */
        void unsetMessage();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a standalone xmlError value, not attached to any document, with severity and
             * message both unset; the null argument means the loader applies its default options.
             */
            public static com.bea.alsb.financial.xml.XmlErrorDocument.XmlError newInstance() {
              return (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorDocument.XmlError.type, null );
            }
            
            /**
             * Same creation as the no-argument form, with the caller's options handed straight to
             * the loader.
             */
            public static com.bea.alsb.financial.xml.XmlErrorDocument.XmlError newInstance(XmlOptions options) {
              return (com.bea.alsb.financial.xml.XmlErrorDocument.XmlError) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorDocument.XmlError.type, options );
            }
            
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
         * Creates an empty document of this type; it holds no xmlError element until
         * addNewXmlError or setXmlError supplies one, so callers building a document from scratch
         * make one of those calls first.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument newInstance() {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        /**
         * Passing null here behaves like the no-argument form.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument newInstance(XmlOptions options) {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string and binds it to this document type; text that is not
          // well-formed XML, or whose root element is not xmlError, is reported as XmlException
          // instead of producing a document.
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // The options reach the loader unchanged, so parse settings can differ per call without
          // touching this type.
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(File file) throws XmlException, IOException {
          // Reads the file and parses it; failure to read surfaces as IOException, while malformed
          // or mismatched content surfaces as XmlException.
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          // Like the File form above, with caller-supplied parse options.
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Opens and reads the URL's content, then parses it with the same split between
         * IOException and XmlException as the File form.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(URL u) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        /**
         * Null options here equal the one-argument URL form.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Parses from a byte stream, so the character encoding is taken from the XML content
         * itself rather than from the caller.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(InputStream is) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Parses from a character stream whose text is already decoded, so whoever built the
         * Reader, not the XML declaration, decides the encoding.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(Reader r) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Builds the document from the events of a StAX reader the caller has already opened;
         * unlike the stream forms it declares only XmlException.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node to this type instead of reading text, so no character
         * decoding takes place.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(Node node) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(Node node, XmlOptions options) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Reads from the library's own XMLInputStream event stream; errors raised by that stream
         * arrive as its XMLStreamException, separate from XmlException.
         */
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.alsb.financial.xml.XmlErrorDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        /**
         * Returns a wrapper around the given event stream that checks the events read through it
         * against this document type; it builds no document, so the caller keeps reading from the
         * returned stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.financial.xml.XmlErrorDocument.type, null );
        }
        
        /**
         * Same wrapping, with options passed through to the loader for the validation.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.financial.xml.XmlErrorDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
