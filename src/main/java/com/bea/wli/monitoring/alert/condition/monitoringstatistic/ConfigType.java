/*
 * Describes an XML element that holds one monitoring condition, typed by XMLBeans against a
 * compiled schema type system. The constant type resolves that schema type once, when the
 * interface is initialized. Every Factory method passes it to the context type loader, so
 * instances created or parsed through Factory are all bound to the same schema type. Callers
 * either build a document with newInstance and then fill it with addNewCondition or setCondition,
 * or parse existing XML and read it back with getCondition.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic;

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

public interface ConfigType extends XmlObject {
    /**
     * The lookup goes through the class loader that loaded this interface, finds the type system
     * named by the string, and then resolveHandle picks this element's type by its handle. As an
     * interface field it is implicitly public static final and is evaluated when the interface is
     * first initialized.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ConfigType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("configtype3b61type");

    /**
     * The condition child is a single value, not an array, so there are no size or index
     * accessors; addNewCondition creates a fresh empty condition inside this element and returns
     * it for the caller to fill in.
     */
    MonitoringConditionType getCondition();

    void setCondition(MonitoringConditionType c);

    MonitoringConditionType addNewCondition();

    /**
     * Static entry points that tie each create or parse call to the schema type above. The
     * overloads differ only in the input source and in whether XmlOptions are given; the
     * one-argument forms pass null options, so the loader uses its defaults.
     */
    public static final class Factory {
        public static ConfigType newInstance() {
            return (ConfigType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static ConfigType newInstance(XmlOptions options) {
            return (ConfigType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * Malformed XML surfaces as XmlException. The File, URL, InputStream and Reader forms also
         * throw IOException when the source itself cannot be read.
         */
        public static ConfigType parse(String xmlAsString) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static ConfigType parse(String s, XmlOptions options) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(s, type, options);
        }

        public static ConfigType parse(File file) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static ConfigType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static ConfigType parse(URL u) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static ConfigType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static ConfigType parse(InputStream is) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static ConfigType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static ConfigType parse(Reader r) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static ConfigType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static ConfigType parse(XMLStreamReader sr) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static ConfigType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static ConfigType parse(Node node) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static ConfigType parse(Node node, XmlOptions options) throws XmlException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static ConfigType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static ConfigType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ConfigType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps an existing XMLInputStream so that events read through it are checked against this
         * schema type, instead of building an object tree.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so Factory is used only through its static methods and is never instantiated.
         */
        private Factory() {
        }
    }
}
