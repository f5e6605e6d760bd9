/*
 * Wraps a document whose root is a single plugin element of PluginType, with XMLBeans-typed access
 * to that root. The schema type is resolved from the same compiled type system that LibrariesType
 * and PluginType use. The nested Factory creates empty documents, or parses XML from strings,
 * files, URLs, streams, readers, DOM nodes and stream readers into this type. From a parsed
 * document, getPlugin leads to the stages, transports, resources and libraries that PluginType
 * exposes.
 */
package com.bea.alsb.offline.extensions;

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

public interface PluginDocument extends XmlObject {
    /**
     * Resolved through PluginDocument's class loader, using the type-system name that
     * LibrariesType and PluginType also use, so all three come from one compiled schema.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PluginDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6").resolveHandle("plugin3062doctype");

    /**
     * Returns the root plugin element of this document.
     */
    PluginType getPlugin();

    /**
     * setPlugin takes an existing PluginType as the root's content. addNewPlugin creates an empty
     * root plugin and returns it for filling.
     */
    void setPlugin(PluginType plugin);

    PluginType addNewPlugin();

    /**
     * Each method passes PluginDocument.type, plus the options or null, to the context type loader
     * and casts the result to PluginDocument.
     */
    public static final class Factory {
        public static PluginDocument newInstance() {
            return (PluginDocument) XmlBeans.getContextTypeLoader().newInstance(PluginDocument.type, null);
        }

        public static PluginDocument newInstance(XmlOptions options) {
            return (PluginDocument) XmlBeans.getContextTypeLoader().newInstance(PluginDocument.type, options);
        }

        /**
         * This overload takes the XML text itself, not a path to a file.
         */
        public static PluginDocument parse(String xmlAsString) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PluginDocument.type, null);
        }

        public static PluginDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PluginDocument.type, options);
        }

        /**
         * The File and URL overloads read the source themselves, so they can fail with IOException
         * as well as XmlException.
         */
        public static PluginDocument parse(File file) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(file, PluginDocument.type, null);
        }

        public static PluginDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(file, PluginDocument.type, options);
        }

        public static PluginDocument parse(URL url) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(url, PluginDocument.type, null);
        }

        public static PluginDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(url, PluginDocument.type, options);
        }

        /**
         * The InputStream and Reader overloads read from a stream the caller supplies.
         */
        public static PluginDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(inputStream, PluginDocument.type, null);
        }

        public static PluginDocument parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(inputStream, PluginDocument.type, options);
        }

        public static PluginDocument parse(Reader reader) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(reader, PluginDocument.type, null);
        }

        public static PluginDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(reader, PluginDocument.type, options);
        }

        public static PluginDocument parse(XMLStreamReader streamReader) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(streamReader, PluginDocument.type, null);
        }

        public static PluginDocument parse(XMLStreamReader streamReader, XmlOptions options) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(streamReader, PluginDocument.type, options);
        }

        /**
         * Parses from an existing DOM node instead of from raw text.
         */
        public static PluginDocument parse(Node node) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(node, PluginDocument.type, null);
        }

        public static PluginDocument parse(Node node, XmlOptions options) throws XmlException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(node, PluginDocument.type, options);
        }

        /**
         * These overloads use the older XMLBeans stream API and can also throw its
         * XMLStreamException.
         */
        public static PluginDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, PluginDocument.type, null);
        }

        public static PluginDocument parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (PluginDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, PluginDocument.type, options);
        }

        /**
         * Wraps the stream so that the events read through it are checked against
         * PluginDocument.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, PluginDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, PluginDocument.type, options);
        }

        /**
         * The private constructor keeps this static-only Factory from being instantiated from
         * outside.
         */
        private Factory() {
        }
    }
}
