/*
 * Represents a single comparison in a monitoring condition as six string-valued properties: a
 * function, a left operand with its operand type and display name, an operator and a right
 * operand. Each property has a plain String get and set pair and an XmlString xget and xset pair.
 * None of them has isSet or unset, unlike the operator of LogicalExprType. Instances sit inside
 * LogicalExprType lists, or are made and parsed directly through the nested Factory, which binds
 * every call to the schema type held in type.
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

public interface MonCondExprType extends XmlObject {
    /**
     * Resolved through this interface's class loader from the named type system when the interface
     * is initialized, and shared by all Factory methods.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(MonCondExprType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("moncondexprtype2f10type");

    /**
     * The function is held only as a string; this interface checks no allowed values, so any
     * restriction comes from the schema and shows up only through validation.
     */
    String getFunction();

    /**
     * xgetFunction returns the value as an XmlString, which carries schema type information and
     * can be validated, while getFunction gives only the text.
     */
    XmlString xgetFunction();

    void setFunction(String function);

    void xsetFunction(XmlString function);

    /**
     * lhs is the left operand. Its companions lhsOperandType and lhsDisplayName are separate
     * properties, so a caller replacing the operand should set all three to keep them consistent.
     */
    String getLhs();

    XmlString xgetLhs();

    void setLhs(String lhs);

    void xsetLhs(XmlString lhs);

    /**
     * The operand type is stored as a string next to lhs rather than derived from it, so nothing
     * here checks that the two agree.
     */
    String getLhsOperandType();

    XmlString xgetLhsOperandType();

    void setLhsOperandType(String lhsOperandType);

    void xsetLhsOperandType(XmlString lhsOperandType);

    /**
     * The display name is a further string kept alongside the operand, independent of both lhs and
     * its operand type.
     */
    String getLhsDisplayName();

    XmlString xgetLhsDisplayName();

    void setLhsDisplayName(String lhsDisplayName);

    void xsetLhsDisplayName(XmlString lhsDisplayName);

    /**
     * The operator is a free string at this level; pairing it with the two operands is left to
     * whatever reads the expression.
     */
    String getOperator();

    XmlString xgetOperator();

    void setOperator(String operator);

    void xsetOperator(XmlString operator);

    /**
     * rhs is held as a string as well, so any numeric meaning it has must be parsed by the code
     * that reads it.
     */
    String getRhs();

    XmlString xgetRhs();

    void setRhs(String rhs);

    void xsetRhs(XmlString rhs);

    /**
     * Creation and parsing methods bound to type. The overloads differ by input source and by
     * optional XmlOptions, and the one-argument forms pass null to use the defaults.
     */
    public static final class Factory {
        public static MonCondExprType newInstance() {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static MonCondExprType newInstance(XmlOptions options) {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * A parse fails with XmlException on malformed input. The File, URL, InputStream and
         * Reader forms may also throw IOException while reading.
         */
        public static MonCondExprType parse(String xmlAsString) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static MonCondExprType parse(String s, XmlOptions options) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(s, type, options);
        }

        public static MonCondExprType parse(File file) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static MonCondExprType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static MonCondExprType parse(URL u) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static MonCondExprType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static MonCondExprType parse(InputStream is) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static MonCondExprType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static MonCondExprType parse(Reader r) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static MonCondExprType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static MonCondExprType parse(XMLStreamReader sr) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static MonCondExprType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static MonCondExprType parse(Node node) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static MonCondExprType parse(Node node, XmlOptions options) throws XmlException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * The XMLInputStream variants can additionally throw XMLStreamException from the
         * underlying event stream.
         */
        public static MonCondExprType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static MonCondExprType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (MonCondExprType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps the given stream so that its events are checked against this comparison's schema
         * type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Private, so Factory serves only as a holder for its static methods.
         */
        private Factory() {
        }
    }
}
