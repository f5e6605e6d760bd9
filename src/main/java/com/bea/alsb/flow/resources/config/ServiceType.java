/*
 * Declares the XMLBeans view of a schema type that carries a string ref and an optional boolean
 * isProxy, together with a Factory that creates and parses instances and wraps streams for
 * validation. The type constant is resolved once, when the interface is initialized, from a type
 * system found through this interface's class loader. Every Factory method hands that constant to
 * XmlBeans.getContextTypeLoader(), which works through the current thread's context class loader,
 * so both loaders need to see the same schema classes. Plain accessors exchange Java values; the
 * x-prefixed ones exchange XML value objects that keep their schema type.
 */
package com.bea.alsb.flow.resources.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * Every instance is also an XmlObject, so generic operations such as validate(), copy() and
 * xmlText() are available alongside the accessors declared here.
 */
public interface ServiceType extends org.apache.xmlbeans.XmlObject {
    /**
     * Looked up by a type system name through this interface's own class loader and then narrowed
     * to one type by its handle; if that lookup fails, the failure surfaces when the interface is
     * first initialized and the interface becomes unusable. All Factory methods pass this
     * constant, so parsed and created objects carry this schema type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(
                    ServiceType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37")
            .resolveHandle("servicetype0865type");

    /**
     * Returns ref as a plain Java string; xgetRef returns the same data as an XML value.
     */
    java.lang.String getRef();

    /**
     * The returned XmlString keeps its schema type, so it can be validated or copied into another
     * XML value, which a plain String cannot.
     */
    org.apache.xmlbeans.XmlString xgetRef();

    /**
     * Sets ref from a Java string; use xsetRef when the value is already an XmlString.
     */
    void setRef(java.lang.String ref);

    void xsetRef(org.apache.xmlbeans.XmlString ref);

    /**
     * Returns a primitive, so this call alone cannot tell an absent isProxy apart from an explicit
     * value; ask isSetIsProxy first when absence matters.
     */
    boolean getIsProxy();

    /**
     * XML form of isProxy, for callers that need the schema-typed value rather than the primitive.
     */
    org.apache.xmlbeans.XmlBoolean xgetIsProxy();

    /**
     * Only isProxy has an isSet and unset pair in this interface, marking it as the optional
     * member; ref has none.
     */
    boolean isSetIsProxy();

    void setIsProxy(boolean isProxy);

    void xsetIsProxy(org.apache.xmlbeans.XmlBoolean isProxy);

    /**
     * Removes isProxy altogether, which is different from setting it to false.
     */
    void unsetIsProxy();

    /**
     * Static entry points for this type: each forwards to XmlBeans.getContextTypeLoader() with
     * ServiceType.type and casts the result back to ServiceType. The forms without options pass
     * null, so library defaults apply; the forms with options pass the caller's XmlOptions through
     * unchanged.
     */
    public static final class Factory {
        /**
         * Creates a new, empty instance of this type with default options.
         */
        public static com.bea.alsb.flow.resources.config.ServiceType newInstance() {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.alsb.flow.resources.config.ServiceType.type, null);
        }

        public static com.bea.alsb.flow.resources.config.ServiceType newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().newInstance(
                    com.bea.alsb.flow.resources.config.ServiceType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses XML text held in a string; text that is not well-formed XML is reported as
            // XmlException.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param xmlAsString the string value to parse
         * @param options     the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.lang.String xmlAsString,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Options can change how loading behaves, for example keeping line numbers or
            // stripping whitespace.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Reads the document from a file; a file that cannot be read surfaces as IOException,
            // bad content as XmlException.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(file,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param file    the file from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.File file,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(file,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Opens and reads the URL, so access or network failures surface as IOException.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(u,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param u       the URL from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.net.URL u,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(u,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param is the inputstream from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Takes raw bytes, leaving character decoding to the XML parser and the document's
            // encoding declaration.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(is,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param is      the inputstream from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.InputStream is,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(is,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param r the reader from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Takes characters that are already decoded, so an encoding declaration inside the
            // text does not choose the decoding.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(r,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param r       the reader from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(java.io.Reader r,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(r,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param sr the xml stream reader from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Loads from a StAX XMLStreamReader instead of raw text.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(sr,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param sr      the xml stream reader from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(javax.xml.stream.XMLStreamReader sr,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(sr,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param node the DOM node from which to load an xml document
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Loads from an existing DOM node instead of raw text.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(node,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param node    the DOM node from which to load an xml document
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(org.w3c.dom.Node node,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(node,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * @param xis the xml input stream
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Loads from XMLBeans' own XMLInputStream; failures of that stream surface as
            // XMLStreamException.
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(xis,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * @param xis     the xml input stream
         * @param options the xml options
         */
        public static com.bea.alsb.flow.resources.config.ServiceType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.alsb.flow.resources.config.ServiceType) XmlBeans.getContextTypeLoader().parse(xis,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * Wraps the stream so its events are validated against this type as they are read, without
         * building a ServiceType object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    null);
        }

        /**
         * Same wrapping, with the caller's XmlOptions.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.bea.alsb.flow.resources.config.ServiceType.type,
                    options);
        }

        /**
         * Private, so Factory cannot be instantiated and is used only through its static methods.
         */
        private Factory() {
        }
    }
}
