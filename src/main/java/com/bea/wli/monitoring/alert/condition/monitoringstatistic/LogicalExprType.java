/*
 * Models one node of a condition expression tree in XML. A node groups any number of monitoring
 * comparisons, status comparisons and further nested logical expressions, next to an optional
 * operator string. Because the node holds arrays of its own type, expressions can nest, and a
 * caller that walks the tree must recurse through getLogicalExprArray. Each of the three child
 * kinds has the same family of array accessors. Instances come from the nested Factory, which
 * binds creation and parsing to the schema type held in type.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface LogicalExprType extends XmlObject {
    /**
     * Resolved once from the type system named by the string, through this interface's class
     * loader; every Factory call below depends on it.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(LogicalExprType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("logicalexprtype6b8btype");

    /**
     * The whole-array getter returns all monitoring-condition children at once. The indexed
     * getter, together with sizeOfMonCondExprArray, lets a caller walk them one by one, with valid
     * indexes running from 0 to size minus 1.
     */
    MonCondExprType[] getMonCondExprArray();

    MonCondExprType getMonCondExprArray(int i);

    int sizeOfMonCondExprArray();

    /**
     * The array setter replaces the full list of monitoring children, while the indexed setter
     * changes only the entry at position i and leaves the rest in place.
     */
    void setMonCondExprArray(MonCondExprType[] monCondExprArray);

    void setMonCondExprArray(int i, MonCondExprType monCondExpr);

    /**
     * insertNewMonCondExpr creates an empty child at position i and shifts later entries up,
     * whereas addNewMonCondExpr appends at the end. Both return the new child for the caller to
     * fill in, and removeMonCondExpr deletes the entry at i.
     */
    MonCondExprType insertNewMonCondExpr(int i);

    MonCondExprType addNewMonCondExpr();

    void removeMonCondExpr(int i);

    /**
     * Status conditions follow the same accessor pattern as the monitoring ones but are kept in
     * their own list, so the counts and indexes of the two kinds are independent of each other.
     */
    StatusCondExprType[] getStatusCondExprArray();

    StatusCondExprType getStatusCondExprArray(int i);

    int sizeOfStatusCondExprArray();

    void setStatusCondExprArray(StatusCondExprType[] statusCondExprArray);

    void setStatusCondExprArray(int i, StatusCondExprType statusCondExpr);

    StatusCondExprType insertNewStatusCondExpr(int i);

    StatusCondExprType addNewStatusCondExpr();

    void removeStatusCondExpr(int i);

    /**
     * Nested logical expressions make the structure recursive: each child is itself a
     * LogicalExprType with its own three lists and its own operator.
     */
    LogicalExprType[] getLogicalExprArray();

    LogicalExprType getLogicalExprArray(int i);

    int sizeOfLogicalExprArray();

    void setLogicalExprArray(LogicalExprType[] logicalExprArray);

    void setLogicalExprArray(int i, LogicalExprType logicalExpr);

    LogicalExprType insertNewLogicalExpr(int i);

    LogicalExprType addNewLogicalExpr();

    void removeLogicalExpr(int i);

    /**
     * getLogicalOperator returns the plain string value, while xgetLogicalOperator returns it as
     * an XmlString, keeping the schema-typed form.
     */
    String getLogicalOperator();

    XmlString xgetLogicalOperator();

    /**
     * Of this interface's properties, only the operator has isSet and unset methods, so it is the
     * one that may be absent. isSetLogicalOperator tells absence apart from a present value, and
     * unsetLogicalOperator removes the value.
     */
    boolean isSetLogicalOperator();

    void setLogicalOperator(String logicalOperator);

    void xsetLogicalOperator(XmlString logicalOperator);

    void unsetLogicalOperator();

    /**
     * Creation and parsing methods bound to type, shaped exactly like the ConfigType factory: the
     * overloads vary by input source and by optional XmlOptions, and null options mean the
     * defaults.
     */
    public static final class Factory {
        public static LogicalExprType newInstance() {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static LogicalExprType newInstance(XmlOptions options) {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * A parse fails with XmlException on malformed input. The stream, file, URL and Reader
         * variants can also throw IOException.
         */
        public static LogicalExprType parse(String xmlAsString) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static LogicalExprType parse(String s, XmlOptions options) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(s, type, options);
        }

        public static LogicalExprType parse(File file) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static LogicalExprType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static LogicalExprType parse(URL u) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static LogicalExprType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static LogicalExprType parse(InputStream is) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static LogicalExprType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static LogicalExprType parse(Reader r) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static LogicalExprType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static LogicalExprType parse(XMLStreamReader sr) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static LogicalExprType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static LogicalExprType parse(Node node) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static LogicalExprType parse(Node node, XmlOptions options) throws XmlException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        public static LogicalExprType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static LogicalExprType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LogicalExprType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a stream that checks events against this expression type as they are read
         * through it.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so Factory is never instantiated and is used only through its static methods.
         */
        private Factory() {
        }
    }
}
