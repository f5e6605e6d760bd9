/*
 * Describes one alert action in XML: a type string that has no isSet or unset, and an optional
 * config element typed as a generic XmlObject, so any XML content can be stored there. Instances
 * serve as entries in an alert rule's action list, or stand alone when created or parsed through
 * the nested Factory. Every Factory method passes the static schema type to the XMLBeans context
 * type loader, together with either the caller's XmlOptions or null for the defaults.
 */
package com.bea.wli.monitoring.alert;

public interface BaseActionType extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once, when the interface initializes, through this interface's own class loader. All
   * Factory methods share it as the type to create, parse or validate, so a failed lookup leaves
   * the interface unusable.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
      org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
          com.bea.wli.monitoring.alert.BaseActionType.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("baseactiontype1861type");

  /**
   * Config is an optional element with no x-prefixed pair, because its content is an arbitrary
   * XmlObject rather than a simple value.
   */
  public abstract org.apache.xmlbeans.XmlObject getConfig();

  public abstract boolean isSetConfig();

  public abstract void setConfig(org.apache.xmlbeans.XmlObject config);

  /**
   * Adds an empty config element and returns it for the caller to fill. setConfig instead takes
   * ready content, and unsetConfig removes the element, after which isSetConfig reports false.
   */
  public abstract org.apache.xmlbeans.XmlObject addNewConfig();

  public abstract void unsetConfig();

  /**
   * The type string has plain and XmlString accessor pairs but no isSet or unset, so once present
   * it can be changed but not removed through this interface.
   */
  public abstract String getType();

  public abstract org.apache.xmlbeans.XmlString xgetType();

  public abstract void setType(String type);

  public abstract void xsetType(org.apache.xmlbeans.XmlString type);

  /**
   * Static entry points for actions. Each overload pairs a source with optional XmlOptions and
   * delegates to the context type loader with the action schema type.
   */
  public static final class Factory {
    /**
     * Creates an action with neither a type string nor a config element, to be filled through the
     * setters.
     */
    public static com.bea.wli.monitoring.alert.BaseActionType newInstance() {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .newInstance(com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    /**
     * Same as newInstance, but with caller-supplied XmlOptions.
     */
    public static com.bea.wli.monitoring.alert.BaseActionType newInstance(org.apache.xmlbeans.XmlOptions options) {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .newInstance(com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(String xmlAsString)
      throws org.apache.xmlbeans.XmlException {
      // Parses the string as XML; malformed input raises XmlException.
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xmlAsString, com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(String xmlAsString,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xmlAsString, com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param file the file from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.File file)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The file, URL, InputStream and Reader overloads may also throw IOException when reading
      // fails.
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          file, com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.File file,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          file, com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.net.URL u)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
          com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.net.URL u,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
          com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.InputStream is)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
          com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.InputStream is,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
          com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.Reader r)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
          com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(java.io.Reader r,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
          com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param sr the XMLStreamReader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(javax.xml.stream.XMLStreamReader sr)
      throws org.apache.xmlbeans.XmlException {
      // The StAX reader and DOM node overloads take content that is already available, so they
      // declare only XmlException.
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
          com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(javax.xml.stream.XMLStreamReader sr,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
          com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /** @param node the Node from which to load an xml document */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(org.w3c.dom.Node node)
      throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          node, com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(org.w3c.dom.Node node,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          node, com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /**
     * The XMLInputStream overloads also pass on XMLStreamException raised by the stream.
     */
    public static com.bea.wli.monitoring.alert.BaseActionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xis, com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static com.bea.wli.monitoring.alert.BaseActionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.BaseActionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xis, com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    /**
     * Returns a stream that validates passing events against the action type; it builds no action
     * object itself.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          com.bea.wli.monitoring.alert.BaseActionType.type, null);
    }

    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          com.bea.wli.monitoring.alert.BaseActionType.type, options);
    }

    private Factory() {} // No instance of this class allowed
  }
}
