/*
 * Defines the XMLBeans-typed content of a plugin element. It holds three repeated child lists, of
 * StageType, TransportType and ResourceType, and one optional LibrariesType child. Each list has
 * the same set of methods for reading as an array or by index, counting, replacing, inserting,
 * appending and removing, all addressed by zero-based position within that list. The optional
 * libraries child is tested with isSetLibraries and is created or dropped with addNewLibraries and
 * unsetLibraries. The nested Factory binds creation and parsing to the type resolved from the
 * shared compiled type system.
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

public interface PluginType extends XmlObject {
    /**
     * Resolved once, by handle, from the type system that PluginDocument and LibrariesType share.
     * Every Factory method passes it as the target type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(PluginType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6").resolveHandle("plugintype92b8type");

    /**
     * The array form returns all stage children in order. The indexed form takes a position from 0
     * to sizeOfStageArray() minus 1.
     */
    StageType[] getStageArray();

    StageType getStageArray(int index);

    int sizeOfStageArray();

    /**
     * The array overload replaces every stage. The indexed overload replaces only the stage at
     * that position.
     */
    void setStageArray(StageType[] stageArray);

    void setStageArray(int index, StageType stage);

    /**
     * insertNewStage places an empty stage at the given position, and addNewStage appends one.
     * Both return the new element for the caller to fill.
     */
    StageType insertNewStage(int index);

    StageType addNewStage();

    /**
     * Later stages shift down one index after a removal, so remove from the highest index first
     * when removing several.
     */
    void removeStage(int index);

    /**
     * Transports follow the same positional rules as stages, but indexes count only transport
     * children.
     */
    TransportType[] getTransportArray();

    TransportType getTransportArray(int index);

    int sizeOfTransportArray();

    void setTransportArray(TransportType[] transportArray);

    void setTransportArray(int index, TransportType transport);

    TransportType insertNewTransport(int index);

    TransportType addNewTransport();

    void removeTransport(int index);

    /**
     * Resources follow the same positional rules, with their own zero-based indexes and their own
     * count from sizeOfResourceArray.
     */
    ResourceType[] getResourceArray();

    ResourceType getResourceArray(int index);

    int sizeOfResourceArray();

    void setResourceArray(ResourceType[] resourceArray);

    void setResourceArray(int index, ResourceType resource);

    ResourceType insertNewResource(int index);

    ResourceType addNewResource();

    void removeResource(int index);

    /**
     * The libraries child is optional. Check isSetLibraries before relying on getLibraries.
     */
    LibrariesType getLibraries();

    boolean isSetLibraries();

    void setLibraries(LibrariesType libraries);

    /**
     * addNewLibraries creates an empty LibrariesType child and returns it, so libraries can then
     * be appended with addNewLibrary.
     */
    LibrariesType addNewLibraries();

    /**
     * Removes the libraries child, after which isSetLibraries reports false.
     */
    void unsetLibraries();

    /**
     * Each method passes PluginType.type, plus the options or null, to the context type loader and
     * casts the result to PluginType.
     */
    public static final class Factory {
        public static PluginType newInstance() {
            return (PluginType) XmlBeans.getContextTypeLoader().newInstance(PluginType.type, null);
        }

        public static PluginType newInstance(XmlOptions options) {
            return (PluginType) XmlBeans.getContextTypeLoader().newInstance(PluginType.type, options);
        }

        /**
         * This overload takes the XML text itself, not a file path.
         */
        public static PluginType parse(String xmlAsString) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(xmlAsString, PluginType.type, null);
        }

        public static PluginType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(xmlAsString, PluginType.type, options);
        }

        /**
         * The File and URL overloads read the source themselves, so they can fail with IOException
         * as well as XmlException.
         */
        public static PluginType parse(File file) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(file, PluginType.type, null);
        }

        public static PluginType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(file, PluginType.type, options);
        }

        public static PluginType parse(URL url) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(url, PluginType.type, null);
        }

        public static PluginType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(url, PluginType.type, options);
        }

        /**
         * The InputStream and Reader overloads read from a stream the caller supplies and can also
         * throw IOException.
         */
        public static PluginType parse(InputStream inputStream) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(inputStream, PluginType.type, null);
        }

        public static PluginType parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(inputStream, PluginType.type, options);
        }

        public static PluginType parse(Reader reader) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(reader, PluginType.type, null);
        }

        public static PluginType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(reader, PluginType.type, options);
        }

        public static PluginType parse(XMLStreamReader streamReader) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(streamReader, PluginType.type, null);
        }

        public static PluginType parse(XMLStreamReader streamReader, XmlOptions options) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(streamReader, PluginType.type, options);
        }

        /**
         * Parses from an existing DOM node instead of from raw text.
         */
        public static PluginType parse(Node node) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(node, PluginType.type, null);
        }

        public static PluginType parse(Node node, XmlOptions options) throws XmlException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(node, PluginType.type, options);
        }

        /**
         * These overloads use the older XMLBeans stream API and can also throw its
         * XMLStreamException.
         */
        public static PluginType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, PluginType.type, null);
        }

        public static PluginType parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (PluginType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, PluginType.type, options);
        }

        /**
         * Wraps the stream so that the events read through it are checked against PluginType.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, PluginType.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, PluginType.type, options);
        }

        /**
         * The private constructor keeps this static-only Factory from being instantiated from
         * outside.
         */
        private Factory() {
        }
    }
}
