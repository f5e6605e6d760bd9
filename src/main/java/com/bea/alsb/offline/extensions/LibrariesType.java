/*
 * Declares an XMLBeans-typed view of a list of library elements, where each library carries a name
 * string. The schema type is resolved when the interface is initialised, from a compiled type
 * system found through the interface's own class loader. The nested Factory classes create or
 * parse instances bound to that type through the context type loader. Callers get an instance from
 * Factory, then read and edit the repeated library children with the indexed array methods.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface LibrariesType extends XmlObject {
    /**
     * This is resolved once, by handle, from the named type system. Every Factory method passes
     * it, so each object it creates or parses is typed as this element. Lookup goes through
     * LibrariesType's own class loader, not the caller's.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LibrariesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6").resolveHandle("librariestyped904type");

    /**
     * The array form returns all library children in document order, and sizeOfLibraryArray gives
     * their count.
     */
    LibrariesType.Library[] getLibraryArray();

    /**
     * Indexes are zero-based positions among the library children, so valid values run from 0 to
     * sizeOfLibraryArray() minus 1.
     */
    LibrariesType.Library getLibraryArray(int index);

    int sizeOfLibraryArray();

    /**
     * The array overload replaces the whole list of library children with the given elements. The
     * indexed overload sets only the one at that position.
     */
    void setLibraryArray(LibrariesType.Library[] libraryArray);

    void setLibraryArray(int index, LibrariesType.Library library);

    /**
     * insertNewLibrary places an empty library at the given position, and addNewLibrary appends
     * one at the end. Both return the new element so the caller can fill it, for example with
     * setName.
     */
    LibrariesType.Library insertNewLibrary(int index);

    LibrariesType.Library addNewLibrary();

    /**
     * Removing one entry shifts every later library down one index. A loop that removes several
     * should therefore run from the highest index downward.
     */
    void removeLibrary(int index);

    /**
     * One library entry, whose content is a single name value.
     */
    public interface Library extends XmlObject {
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LibrariesType.Library.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBF072120CC5A80F4C6B8C6276B25BFB6").resolveHandle("library737delemtype");

        /**
         * getName and setName work on the plain Java string. xgetName and xsetName work on the
         * XmlString wrapper, which keeps the value as a schema-typed XML object.
         */
        String getName();

        XmlString xgetName();

        void setName(String name);

        void xsetName(XmlString name);

        /**
         * Library's Factory offers only newInstance and no parse methods, so a standalone library
         * starts empty and is then filled.
         */
        public static final class Factory {
            public static LibrariesType.Library newInstance() {
                return (LibrariesType.Library) XmlBeans.getContextTypeLoader().newInstance(LibrariesType.Library.type, null);
            }

            public static LibrariesType.Library newInstance(XmlOptions options) {
                return (LibrariesType.Library) XmlBeans.getContextTypeLoader().newInstance(LibrariesType.Library.type, options);
            }

            private Factory() {
            }
        }
    }

    /**
     * Each method passes this interface's type, plus the given options or null when none are
     * given, to the context type loader and casts the result to LibrariesType.
     */
    public static final class Factory {
        public static LibrariesType newInstance() {
            return (LibrariesType) XmlBeans.getContextTypeLoader().newInstance(LibrariesType.type, null);
        }

        public static LibrariesType newInstance(XmlOptions options) {
            return (LibrariesType) XmlBeans.getContextTypeLoader().newInstance(LibrariesType.type, options);
        }

        /**
         * This overload takes the XML text itself, not a file path. Paths go through the File
         * overload.
         */
        public static LibrariesType parse(String xmlAsString) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(xmlAsString, LibrariesType.type, null);
        }

        public static LibrariesType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(xmlAsString, LibrariesType.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads read their source themselves, so they
         * can fail with IOException as well as XmlException.
         */
        public static LibrariesType parse(File file) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(file, LibrariesType.type, null);
        }

        public static LibrariesType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(file, LibrariesType.type, options);
        }

        public static LibrariesType parse(URL url) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(url, LibrariesType.type, null);
        }

        public static LibrariesType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(url, LibrariesType.type, options);
        }

        public static LibrariesType parse(InputStream inputStream) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(inputStream, LibrariesType.type, null);
        }

        public static LibrariesType parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(inputStream, LibrariesType.type, options);
        }

        public static LibrariesType parse(Reader reader) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(reader, LibrariesType.type, null);
        }

        public static LibrariesType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(reader, LibrariesType.type, options);
        }

        public static LibrariesType parse(XMLStreamReader streamReader) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(streamReader, LibrariesType.type, null);
        }

        public static LibrariesType parse(XMLStreamReader streamReader, XmlOptions options) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(streamReader, LibrariesType.type, options);
        }

        public static LibrariesType parse(Node node) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(node, LibrariesType.type, null);
        }

        public static LibrariesType parse(Node node, XmlOptions options) throws XmlException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(node, LibrariesType.type, options);
        }

        /**
         * These overloads use the older XMLBeans stream API and can also throw that API's
         * XMLStreamException.
         */
        public static LibrariesType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, LibrariesType.type, null);
        }

        public static LibrariesType parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (LibrariesType) XmlBeans.getContextTypeLoader().parse(xmlInputStream, LibrariesType.type, options);
        }

        /**
         * Wraps the given stream so that the events read through it are checked against this type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, LibrariesType.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, LibrariesType.type, options);
        }

        /**
         * The private constructor keeps Factory from being instantiated from outside; all of its
         * methods are static.
         */
        private Factory() {
        }
    }
}
