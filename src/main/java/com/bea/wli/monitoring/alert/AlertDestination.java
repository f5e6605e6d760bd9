/*
 * Typed XmlBeans view of an alert destination: an optional description string that can be tested
 * with isSetDescription and removed with unsetDescription, three boolean values named
 * AlertToConsole, AlertToReportingDataSet and AlertToSNMP, and an ordered, repeatable list of
 * BaseActionType destinations addressed by index. Each property has a plain Java accessor and an
 * x-prefixed accessor that works on the XmlBeans value object instead. The nested Factory creates
 * empty instances or parses XML from strings, files, URLs, byte streams, readers, StAX readers,
 * DOM nodes and XMLInputStreams. Every Factory method passes the one SchemaType held in type,
 * which is resolved when the interface is initialized, through the class cached in
 * AlertDestinationClassHelper.
 */
package com.bea.wli.monitoring.alert;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * XmlBeans type describing an alert destination.
 */
public interface AlertDestination extends XmlObject {
    /**
     * Built in three steps while the interface initializes: the AlertDestination Class is taken
     * from AlertDestinationClassHelper's cache, or loaded with Class.forName and stored there
     * while the cache is still null; that class's loader is used to find the XmlBeans schema type
     * system named by the string; and resolveHandle selects this type from that system. A class
     * that cannot be found surfaces as NoClassDefFoundError thrown by the helper. Because every
     * Factory method passes this value, everything the Factory creates or parses is typed by it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AlertDestinationClassHelper.cachedAlertDestinationClass == null
            ? (AlertDestinationClassHelper.cachedAlertDestinationClass = AlertDestinationClassHelper.loadClass("com.bea.wli.monitoring.alert.AlertDestination"))
            : AlertDestinationClassHelper.cachedAlertDestinationClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("alertdestination4df2type");

    /**
     * Gets the "description" element
     */
    java.lang.String getDescription();

    /**
     * Gets (as xml) the "description" element
     */
    org.apache.xmlbeans.XmlString xgetDescription();

    /**
     * True if has "description" element
     */
    boolean isSetDescription();

    /**
     * Sets the "description" element
     */
    void setDescription(java.lang.String description);

    /**
     * Sets (as xml) the "description" element
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);

    /**
     * Unsets the "description" element
     */
    void unsetDescription();

    /**
     * Gets the AlertToConsole value
     */
    boolean getAlertToConsole();

    /**
     * Gets (as xml) the AlertToConsole value
     */
    org.apache.xmlbeans.XmlBoolean xgetAlertToConsole();

    /**
     * Sets the AlertToConsole value
     */
    void setAlertToConsole(boolean alertToConsole);

    /**
     * Sets (as xml) the AlertToConsole value
     */
    void xsetAlertToConsole(org.apache.xmlbeans.XmlBoolean alertToConsole);

    /**
     * Gets the AlertToReportingDataSet value
     */
    boolean getAlertToReportingDataSet();

    /**
     * Gets (as xml) the AlertToReportingDataSet value
     */
    org.apache.xmlbeans.XmlBoolean xgetAlertToReportingDataSet();

    /**
     * Sets the AlertToReportingDataSet value
     */
    void setAlertToReportingDataSet(boolean alertToReportingDataSet);

    /**
     * Sets (as xml) the AlertToReportingDataSet value
     */
    void xsetAlertToReportingDataSet(org.apache.xmlbeans.XmlBoolean alertToReportingDataSet);

    /**
     * Gets the AlertToSNMP value
     */
    boolean getAlertToSNMP();

    /**
     * Gets (as xml) the AlertToSNMP value
     */
    org.apache.xmlbeans.XmlBoolean xgetAlertToSNMP();

    /**
     * Sets the AlertToSNMP value
     */
    void setAlertToSNMP(boolean alertToSNMP);

    /**
     * Sets (as xml) the AlertToSNMP value
     */
    void xsetAlertToSNMP(org.apache.xmlbeans.XmlBoolean alertToSNMP);

    /**
     * Gets an array of "destinations" elements
     */
    BaseActionType[] getDestinationsArray();

    /**
     * Gets ith "destinations" element
     */
    BaseActionType getDestinationsArray(int i);

    /**
     * Returns number of "destinations" element
     */
    int sizeOfDestinationsArray();

    /**
     * Sets array of all "destinations" element
     */
    void setDestinationsArray(BaseActionType[] destinationsArray);

    /**
     * Sets ith "destinations" element
     */
    void setDestinationsArray(int i, BaseActionType destinations);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "destinations" element
     */
    BaseActionType insertNewDestinations(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "destinations" element
     */
    BaseActionType addNewDestinations();

    /**
     * Removes the ith "destinations" element
     */
    void removeDestinations(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty AlertDestination through the XmlBeans context type loader, which works
         * from the current thread's context class loader; the null argument stands for default
         * options.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination newInstance() {
            // The cast holds because the loader builds the object for AlertDestination.type, whose
            // XmlBeans implementation implements this interface.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .newInstance(com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * Same as the no-argument form but forwards the caller's options; passing null gives the
         * same result as newInstance().
         */
        public static com.bea.wli.monitoring.alert.AlertDestination newInstance(
                XmlOptions options) {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .newInstance(com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.lang.String xmlAsString) throws XmlException {
            // Parses the whole string as XML bound to AlertDestination.type; malformed text
            // surfaces as XmlException rather than as a null result.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * Options-taking twin of parse(String); each parse overload below comes in such a pair,
         * and the single-argument form is the same call with null options.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.File file) throws XmlException,
                java.io.IOException {
            // Reads the file and parses its content; failures to read it, such as a missing file,
            // come back as IOException, while bad XML comes back as XmlException.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(file,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * Options here apply to this one parse only; the target type stays AlertDestination.type.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.File file, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(file,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.net.URL u) throws XmlException, java.io.IOException {
            // Reads the resource behind the URL and parses it, with the same two exception paths
            // as the File form: IOException for reading, XmlException for content.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(u,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * URL form with caller options; null options make it identical to parse(URL).
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.net.URL u, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(u,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.InputStream is) throws XmlException,
                java.io.IOException {
            // Parses XML read as bytes from the caller's stream; read failures are reported as
            // IOException.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(is,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * Byte-stream form with caller options passed through unchanged.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.InputStream is, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(is,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.Reader r) throws XmlException,
                java.io.IOException {
            // Parses XML read as characters, so the Reader has already turned bytes into text
            // before this call sees them.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(r,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * Reader form with caller options; the same two exceptions apply.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                java.io.Reader r, XmlOptions options)
                throws XmlException, java.io.IOException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(r,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Parses the events supplied by a StAX XMLStreamReader; unlike the file, URL and
            // stream forms, this one declares no IOException.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(sr,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * StAX form with caller options.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(sr,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                org.w3c.dom.Node node) throws XmlException {
            // Takes its input from a DOM node rather than from text; like the StAX form, only
            // XmlException is declared.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(node,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * DOM form with caller options.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                org.w3c.dom.Node node, XmlOptions options)
                throws XmlException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(node,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from the XmlBeans XMLInputStream event API; failures of that stream arrive as
            // its own XMLStreamException beside XmlException.
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(xis,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        /**
         * XMLInputStream form with caller options.
         */
        public static com.bea.wli.monitoring.alert.AlertDestination parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.wli.monitoring.alert.AlertDestination) XmlBeans.getContextTypeLoader()
                    .parse(xis,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds no AlertDestination; it returns a stream wrapping xis that checks the events
            // passing through it against AlertDestination.type.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating wrapper with caller options; null options give the same result as the
            // one-argument form.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(xis,
                            com.bea.wli.monitoring.alert.AlertDestination.type,
                            options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
