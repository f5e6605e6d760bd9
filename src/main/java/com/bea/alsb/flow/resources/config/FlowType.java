/*
 * Binds an XML complex type that carries one string attribute, "ref", to a Java interface through
 * Apache XMLBeans. The type field is resolved once from a compiled type system reached through
 * this interface's class loader. Each static Factory method hands that same type to the context
 * type loader, which creates, parses or validates input and returns an object that is cast back to
 * FlowType. A caller gets an instance from Factory and then reads or changes "ref" either as a
 * plain String or as a typed XmlString.
 */
package com.bea.alsb.flow.resources.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML flowType(@).
 *
 * This is a complex type.
 */
public interface FlowType extends XmlObject
{
    /**
     * Looked up when the interface is first initialized: the named type system is loaded through
     * FlowType's own class loader and the handle is resolved inside it. Every Factory method
     * passes this field on, so that class loader must be able to supply the compiled type system.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(FlowType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("flowtypea290type");
    
    /**
     * Gets the "ref" attribute
     */
    java.lang.String getRef();
    
    /**
     * Gets (as xml) the "ref" attribute
     */
    org.apache.xmlbeans.XmlString xgetRef();
    
    /**
     * Sets the "ref" attribute
     */
    void setRef(java.lang.String ref);
    
    /**
     * Sets (as xml) the "ref" attribute
     */
    void xsetRef(org.apache.xmlbeans.XmlString ref);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty FlowType with the loader's default options; "ref" can then be
         * filled in through setRef or xsetRef.
         */
        public static com.bea.alsb.flow.resources.config.FlowType newInstance() {
          // The loader returns a general XmlObject of the requested schema type, and the cast
          // narrows it to this interface.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        /**
         * Same as the no-argument form, except the caller's XmlOptions reach the loader.
         */
        public static com.bea.alsb.flow.resources.config.FlowType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is the XML text itself, not a file name or URL; text that cannot be
          // parsed comes back as XmlException.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file itself, so read failures arrive as IOException and content
          // problems as XmlException.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, and failing to reach or read it surfaces as
          // IOException.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( u, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are handed over undecoded, so the parser can take the character encoding from
          // the XML declaration.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( is, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters reach the parser already decoded by the Reader, so an encoding named in the
          // XML declaration cannot change how the input is read.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( r, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Binds from a StAX reader; no IOException is declared because the reader, not this
          // method, deals with the underlying input.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( sr, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds from a DOM tree that already exists, so no text is read and only XmlException is
          // declared.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the XMLBeans event-stream interface, and stream errors arrive as the
          // XMLStreamException of org.apache.xmlbeans.xml.stream, not the StAX exception with the
          // same simple name.
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static com.bea.alsb.flow.resources.config.FlowType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.alsb.flow.resources.config.FlowType) XmlBeans.getContextTypeLoader().parse( xis, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream instead of a FlowType, and the events read from it are
          // checked against FlowType.type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.FlowType.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping, with the caller's options passed to the loader for the validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.alsb.flow.resources.config.FlowType.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
