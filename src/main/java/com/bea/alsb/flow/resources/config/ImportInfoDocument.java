/*
 * Wraps a whole XML document whose root element is importInfo, with that element's content typed
 * as ImportInfoType. The type field resolves the document type from the same named compiled type
 * system that the other config types use. The Factory methods create, parse or validate against
 * that document type through the context type loader and cast each result to ImportInfoDocument.
 * Reading goes from a Factory parse call to getImportInfo and from there to the wsdlImport and
 * schemaImport lists. Building goes from newInstance to addNewImportInfo or setImportInfo, after
 * which the child is filled in.
 */
package com.bea.alsb.flow.resources.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one importInfo(@).
 *
 * This is a complex type.
 */
public interface ImportInfoDocument extends XmlObject
{
    /**
     * This type describes a document holding the importInfo element, while ImportInfoType.type
     * describes only that element's content, so the two must not be swapped when parsing or
     * validating.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ImportInfoDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("importinfo9b8bdoctype");
    
    /**
     * Gets the "importInfo" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType getImportInfo();
    
    /**
     * Sets the "importInfo" element
     */
    void setImportInfo(com.bea.alsb.flow.resources.config.ImportInfoType importInfo);
    
    /**
     * Appends and returns a new empty "importInfo" element
     */
    com.bea.alsb.flow.resources.config.ImportInfoType addNewImportInfo();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a document with no root element yet, and the importInfo root is added afterwards
         * through addNewImportInfo or setImportInfo.
         */
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument newInstance() {
          // The cast is to the document interface, so callers reach the import lists only after
          // stepping through getImportInfo.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Lets the caller's options shape the new document; otherwise identical to the
          // no-argument form.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Expects the full document text with importInfo at the root; the result is the document
          // wrapper, so getImportInfo is the next step to reach the element's content.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader does the file reading, with IOException for reading problems and
          // XmlException for content that cannot be parsed.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so connection or access failures come back
          // as IOException.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A raw byte stream leaves encoding detection to the parser, which can use the XML
          // declaration.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Input arrives as characters the Reader has already decoded, so the declared encoding
          // in the document plays no part.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes events from a StAX reader, and because the caller owns that input source, only
          // XmlException is declared here.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Accepts an existing DOM node, so no reading or I/O happens and only XmlException can
          // be thrown.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XMLBeans XMLInputStream rather than StAX, so its own XMLStreamException type
          // is declared alongside XmlException.
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.ImportInfoDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.flow.resources.config.ImportInfoDocument) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no document: it returns a stream that passes events through while checking them
          // against the document type rather than against ImportInfoType.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // As the form above, with caller options handed to the loader while it validates.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.ImportInfoDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
