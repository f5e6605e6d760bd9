/*
 * Describes an XML document whose root xmlErrors element holds an ordered, repeatable list of the
 * xmlError elements defined in XmlErrorDocument, bound through Apache XMLBeans. Both type handles
 * here are looked up in the same named type system that XmlErrorDocument uses, which lets the
 * list's entries be typed as XmlErrorDocument.XmlError. The list can be read whole as an array or
 * one entry at a time by index, and counted with sizeOfXmlErrorArray. It is changed by index
 * through insertNewXmlError, setXmlErrorArray and removeXmlError, or at the end through
 * addNewXmlError. Factory creates, parses or validates whole documents, while XmlErrors.Factory
 * creates a bare list element.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document.
 * This is a document type.
 *
 */
public interface XmlErrorsDocument extends XmlObject
{
    /**
     * Resolved once at interface initialization through this interface's class loader, from the
     * same type system name as XmlErrorDocument.type; each Factory method below passes this handle
     * to the context type loader so results are bound as xmlErrors documents.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlErrorsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("xmlerrorse1d4doctype");
    
    /**
     * Gets the "xmlErrors" element
     */
    XmlErrorsDocument.XmlErrors getXmlErrors();
    
    /**
     * Sets the "xmlErrors" element
     */
    void setXmlErrors(XmlErrorsDocument.XmlErrors xmlErrors);
    
    /**
     * Appends and returns a new empty "xmlErrors" element
     */
    XmlErrorsDocument.XmlErrors addNewXmlErrors();
    
    /**
     * An XML xmlErrors.
     *
     * This is a complex type.
     */
    public interface XmlErrors extends XmlObject
    {
        /**
         * Handle for the list element's complex type. The indexed accessors use zero-based
         * positions in the current list: with three entries, insertNewXmlError(1) places a new
         * empty entry at position 1 and shifts the former entries 1 and 2 to positions 2 and 3,
         * giving four, and removeXmlError(1) then restores the original three. setXmlErrorArray
         * with an array replaces the whole list, so its length becomes the new size.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(XmlErrorsDocument.XmlErrors.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle("xmlerrorsa202elemtype");
        
        /**
         * Gets array of all "xmlError" elements
         */
        com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[] getXmlErrorArray();
        
        /**
         * Gets ith "xmlError" element
         */
        com.bea.alsb.financial.xml.XmlErrorDocument.XmlError getXmlErrorArray(int i);
        
        /**
         * Returns number of "xmlError" element
         */
        int sizeOfXmlErrorArray();
        
        /**
         * Sets array of all "xmlError" element
         */
        void setXmlErrorArray(com.bea.alsb.financial.xml.XmlErrorDocument.XmlError[] xmlErrorArray);
        
        /**
         * Sets ith "xmlError" element
         */
        void setXmlErrorArray(int i, com.bea.alsb.financial.xml.XmlErrorDocument.XmlError xmlError);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "xmlError" element
         */
        com.bea.alsb.financial.xml.XmlErrorDocument.XmlError insertNewXmlError(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "xmlError" element
         */
        com.bea.alsb.financial.xml.XmlErrorDocument.XmlError addNewXmlError();
        
        /**
         * Removes the ith "xmlError" element
         */
        void removeXmlError(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone xmlErrors element with no entries, so sizeOfXmlErrorArray
             * reports zero until addNewXmlError or insertNewXmlError adds some; null means default
             * options.
             */
            public static com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors newInstance() {
              return (com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors.type, null );
            }
            
            /**
             * Same creation with the caller's options handed to the loader.
             */
            public static com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors newInstance(XmlOptions options) {
              return (com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors.type, options );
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
         * Creates an empty document with no xmlErrors root yet; addNewXmlErrors supplies the root,
         * and entries are then added through the list element it returns.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument newInstance() {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        /**
         * Null options make this the same as the no-argument form.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument newInstance(XmlOptions options) {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the string and binds it to this type; the root must be xmlErrors, so a document
          // whose root is a single xmlError is rejected with XmlException and belongs to
          // XmlErrorDocument.Factory instead.
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Per-call parse options pass to the loader unchanged.
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(File file) throws XmlException, IOException {
          // Reads then parses the file; a read failure is an IOException, bad or mismatched
          // content an XmlException.
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Reads the URL's content and parses it with the same exception split as the File form.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(URL u) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Parses a byte stream, leaving the character encoding to be worked out from the XML
         * itself.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(InputStream is) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Parses already decoded characters, so the encoding is fixed by whoever built the Reader
         * rather than by the XML declaration.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(Reader r) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Binds the events of a StAX reader the caller has opened; only XmlException is declared
         * here.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(XMLStreamReader sr) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node rather than reading text; the node's content must have
         * xmlErrors as its root element for binding to succeed.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(Node node) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(Node node, XmlOptions options) throws XmlException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Reads from the library's XMLInputStream events, whose own failures arrive as
         * XMLStreamException.
         */
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        public static com.bea.alsb.financial.xml.XmlErrorsDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.bea.alsb.financial.xml.XmlErrorsDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        /**
         * Wraps the event stream so events read through the returned stream are checked against
         * the xmlErrors document type, including each nested xmlError entry; no document object is
         * built.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.financial.xml.XmlErrorsDocument.type, null );
        }
        
        /**
         * Same wrapping with options passed to the loader for validation.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.financial.xml.XmlErrorsDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
