/*
 * Restricts an XML string to two allowed values, "every-time" and "once-until-conditions-clear",
 * and gives each a canonical Java object in the nested Enum class and an int code usable in switch
 * statements. Enum builds exactly two instances into a table that maps both ways, by string and by
 * int, and the EVERY_TIME and ONCE_UNTIL_CONDITIONS_CLEAR constants are fetched from that table,
 * so they are those same objects. enumValue and set move between an XML value and these objects.
 * The Factory builds values, parses XML and wraps XMLInputStreams against the one SchemaType in
 * type, resolved through AlertRecurrenceEnumClassHelper's class cache.
 */
package com.bea.wli.monitoring.alert;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * XmlBeans string type for how often an alert recurs.
 *
 * This is an enum type. Instances of this class can have one of
 * the following values:
 *
 *   EVERY_TIME
 *   ONCE_UNTIL_CONDITIONS_CLEAR
 */
public interface AlertRecurrenceEnum extends org.apache.xmlbeans.XmlString {
    /**
     * Looked up with Enum.forString rather than constructed, so EVERY_TIME is the very instance
     * the table holds for "every-time", with int code 1.
     */
    Enum EVERY_TIME = Enum.forString("every-time");
    /**
     * Same lookup for the second value, giving the table instance with int code 2; the string must
     * match the table entry, as the table is keyed by these strings.
     */
    Enum ONCE_UNTIL_CONDITIONS_CLEAR = Enum.forString("once-until-conditions-clear");

    /**
     * Constant expressions copied from Enum, so callers can switch on enumValue().intValue() with
     * case INT_EVERY_TIME, which is 1, and case INT_ONCE_UNTIL_CONDITIONS_CLEAR, which is 2.
     */
    public static final int INT_EVERY_TIME = Enum.INT_EVERY_TIME;
    public static final int INT_ONCE_UNTIL_CONDITIONS_CLEAR = Enum.INT_ONCE_UNTIL_CONDITIONS_CLEAR;
    /**
     * Resolved the same way as AlertDestination.type: the class comes from
     * AlertRecurrenceEnumClassHelper's cache, filled by Class.forName on first use, its class
     * loader finds the same named schema type system, and resolveHandle selects this enum type
     * from it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AlertRecurrenceEnumClassHelper.cachedAlertRecurrenceEnumClass == null
            ? (AlertRecurrenceEnumClassHelper.cachedAlertRecurrenceEnumClass = AlertRecurrenceEnumClassHelper.loadClass("com.bea.wli.monitoring.alert.AlertRecurrenceEnum"))
            : AlertRecurrenceEnumClassHelper.cachedAlertRecurrenceEnumClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("alertrecurrenceenum7efbtype");

    /**
     * Returns the enum type's underlying value
     */
    StringEnumAbstractBase enumValue();

    /**
     * Sets the enum type's value
     */
    void set(StringEnumAbstractBase e);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Converts an arbitrary Java object into a value of this type, such as a String holding
         * one of the two enum texts.
         */
        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum newValue(
                Object obj) {
            // Goes through SchemaType.newValue on type directly, not through the context type
            // loader that every other factory method uses.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) type.newValue(obj);
        }

        /**
         * Creates an empty value of this type; null means default options.
         */
        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum newInstance() {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .newInstance(type, null);
        }

        /**
         * Same as newInstance() with caller options; null options make the two calls identical.
         */
        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum newInstance(
                XmlOptions options) {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.lang.String xmlAsString) throws XmlException {
            // Parses the string as XML bound to this enum type; malformed text surfaces as
            // XmlException.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            // Every parse overload from here on comes in a pair like this, and the single-argument
            // form passes null options.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.File file) throws XmlException,
                java.io.IOException {
            // Reads and parses the file; read failures come back as IOException and bad XML as
            // XmlException.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(file, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.File file, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(file, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.net.URL u) throws XmlException, java.io.IOException {
            // Reads the resource behind the URL and parses it, with the same two exception paths
            // as the File form.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(u, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.net.URL u, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(u, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.InputStream is) throws XmlException,
                java.io.IOException {
            // Parses XML read as bytes from the stream; read failures are IOException.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(is, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.InputStream is, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(is, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.Reader r) throws XmlException,
                java.io.IOException {
            // Parses XML already decoded into characters by the Reader.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(r, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                java.io.Reader r, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(r, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Parses StAX events; this form declares no IOException.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(sr, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(sr, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                org.w3c.dom.Node node) throws XmlException {
            // Takes a DOM node instead of text; only XmlException is declared.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(node, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                org.w3c.dom.Node node, XmlOptions options)
                throws XmlException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(node, type, options);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from an XMLInputStream, whose own failures arrive as XMLStreamException.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(xis, type, null);
        }

        public static com.bea.wli.monitoring.alert.AlertRecurrenceEnum parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum) XmlBeans.getContextTypeLoader()
                    .parse(xis, type, options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds no value; it returns a stream wrapping xis that checks the events passing
            // through it against this enum type.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating wrapper with caller options.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }


    /**
     * The enumeration values of this type.
     */

    final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
        /**
         * forInt and readResolve both find instances by these codes, so each code must stay
         * distinct and match its entry in table.
         */
        static final int INT_EVERY_TIME = 1;
        static final int INT_ONCE_UNTIL_CONDITIONS_CLEAR = 2;
        /**
         * Enum table containing instances of this enum type.
         */
        public static final Table table = new Table(new Enum[]{
                new Enum("every-time", INT_EVERY_TIME),
                new Enum("once-until-conditions-clear", INT_ONCE_UNTIL_CONDITIONS_CLEAR),
        });
        /**
         * Kept fixed so Enum objects serialized earlier by this class can still be read back and
         * passed through readResolve.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Returns the enum instance based on the given string value.
         *
         * @param s string value
         * @return enum instance
         */
        public static Enum forString(String s) {
            // Maps XML text to its canonical instance, for example
            // forString("once-until-conditions-clear") returns the object with int code 2; the
            // cast is needed because the table works with the base enum type.
            return (Enum) table.forString(s);
        }

        /**
         * Returns the enum instance based on the given int value.
         *
         * @param i int value
         * @return enum instance
         */
        public static Enum forInt(int i) {
            // Reverse lookup by code: forInt(1) returns the same instance as EVERY_TIME.
            return (Enum) table.forInt(i);
        }

        /**
         * Private, so the two instances built inside table are the only ones created by normal
         * code, which lets values be compared with ==.
         */
        private Enum(String s, int i) {
            super(s, i);
        }

        private Object readResolve() {
            // Serialization calls this after reading an Enum back; it swaps the fresh copy for the
            // table instance with the same int code, so a read-back value with code 2 becomes
            // ONCE_UNTIL_CONDITIONS_CLEAR itself and == comparisons keep working.
            return forInt(intValue());
        }
    }
}
