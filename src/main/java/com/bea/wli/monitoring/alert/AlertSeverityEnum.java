/*
 * Models alert severity as an XML string limited to six values: normal, warning, minor, major,
 * critical and fatal, each paired with an integer code from 1 to 6. The nested Enum class holds
 * one table of canonical constants, and both the string and the int lookups go through it. The
 * interface constants are fetched from that table, so they are the same objects the lookups
 * return. Factory creates, converts or parses severity values against the static schema type.
 * enumValue and set read or write an instance's value as one of these constants.
 */
package com.bea.wli.monitoring.alert;

public interface AlertSeverityEnum extends org.apache.xmlbeans.XmlString {
  /**
   * Resolved once when the interface initializes, through this interface's own class loader.
   * Factory methods pass it, so created and parsed values are bound to the severity type.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
      org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
          com.bea.wli.monitoring.alert.AlertSeverityEnum.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("alertseverityenumb008type");

  /**
   * Each call to Enum.forString first triggers Enum's class initialization, so the table exists
   * before the lookup runs. The result is the table's own object, which lets severities be
   * compared with ==.
   */
  public static final Enum NORMAL = Enum.forString("normal");
  public static final Enum WARNING = Enum.forString("warning");
  public static final Enum MINOR = Enum.forString("minor");
  public static final Enum MAJOR = Enum.forString("major");
  public static final Enum CRITICAL = Enum.forString("critical");
  public static final Enum FATAL = Enum.forString("fatal");

  /**
   * Public copies of Enum's package-private codes, so callers outside the package can switch on
   * intValue(). For example, a WARNING value gives 2 and a FATAL value gives 6.
   */
  public static final int INT_NORMAL = Enum.INT_NORMAL;
  public static final int INT_WARNING = Enum.INT_WARNING;
  public static final int INT_MINOR = Enum.INT_MINOR;
  public static final int INT_MAJOR = Enum.INT_MAJOR;
  public static final int INT_CRITICAL = Enum.INT_CRITICAL;
  public static final int INT_FATAL = Enum.INT_FATAL;

  /**
   * Returns the current value typed as the base enum class; callers cast it to Enum to compare it
   * with the constants above.
   */
  public org.apache.xmlbeans.StringEnumAbstractBase enumValue();

  /**
   * Stores one of the enum constants as this instance's value.
   */
  public void set(org.apache.xmlbeans.StringEnumAbstractBase e);

  public static final class Factory {
    /**
     * Converts a plain Java object, such as the String "critical", into a severity value. It goes
     * through the schema type itself rather than through the context type loader.
     */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum newValue(Object obj) {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) type.newValue(obj);
    }

    /**
     * Creates a severity value that holds no content yet; it must be filled, for example through
     * set.
     */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum newInstance() {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .newInstance(type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum newInstance(org.apache.xmlbeans.XmlOptions options) {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .newInstance(type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.lang.String xmlAsString)
      throws org.apache.xmlbeans.XmlException {
      // Parses the string input as XML content of this type; malformed text raises XmlException.
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .parse(xmlAsString, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.lang.String xmlAsString,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .parse(xmlAsString, type, options);
    }

    /** @param file the file from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.File file)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The file, URL, stream and reader overloads also declare IOException for failures while
      // reading their source.
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          file, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.File file,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          file, type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.net.URL u)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          u, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.net.URL u,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          u, type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.InputStream is)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          is, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.InputStream is,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          is, type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.Reader r)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          r, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(java.io.Reader r,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          r, type, options);
    }

    /** @param sr the XMLStreamReader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(javax.xml.stream.XMLStreamReader sr)
      throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          sr, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(javax.xml.stream.XMLStreamReader sr,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          sr, type, options);
    }

    /** @param node the Node from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(org.w3c.dom.Node node)
      throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          node, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(org.w3c.dom.Node node,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          node, type, options);
    }

    /**
     * The XMLInputStream variants also pass on XMLStreamException raised by that stream.
     */
    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xis, type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertSeverityEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.AlertSeverityEnum) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xis, type, options);
    }

    /**
     * Returns a wrapping stream that validates events against the severity type as they pass,
     * instead of building a value.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }

    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }

    private Factory() {} // No instance of this class allowed
  }

  /**
   * The private constructor means the six entries created in table are the only instances these
   * lookups hand out, so lookups and the interface constants share the same objects.
   */
  public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
    /**
     * Returns the enum constant with the specified string value, or null if no such constant exists.
     */
    public static Enum forString(java.lang.String s) {
      // Looks the string up in table. For example, "major" yields the entry with code 4, and a
      // string outside the six values yields null.
      return (Enum) table.forString(s);
    }

    /**
     * Returns the enum constant with the specified int value, or null if no such constant exists.
     */
    public static Enum forInt(int i) {
      // Looks the code up in table: 5 yields the critical entry, while 0 or 7 have no entry and
      // yield null.
      return (Enum) table.forInt(i);
    }

    private Enum(java.lang.String s, int i) {
      super(s, i);
    }

    /**
     * Codes run from 1 to 6 in table order. They must stay distinct, because forInt and
     * readResolve map each code back to exactly one entry.
     */
    static final int INT_NORMAL = 1;
    static final int INT_WARNING = 2;
    static final int INT_MINOR = 3;
    static final int INT_MAJOR = 4;
    static final int INT_CRITICAL = 5;
    static final int INT_FATAL = 6;

    /**
     * Built during Enum's class initialization from six entries. The INT codes above are
     * compile-time constants, so their values are in place when these entries are constructed.
     */
    public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table = new org.apache.xmlbeans.StringEnumAbstractBase.Table(new Enum[]{
            new Enum("normal", INT_NORMAL),
            new Enum("warning", INT_WARNING),
            new Enum("minor", INT_MINOR),
            new Enum("major", INT_MAJOR),
            new Enum("critical", INT_CRITICAL),
            new Enum("fatal", INT_FATAL),
        });
    /**
     * Fixed serialization id for the serializable base class, alongside readResolve below.
     */
    private static final long serialVersionUID = 1L;

    /**
     * On deserialization, replaces the newly read object with the table entry that has the same
     * code. Each severity thus keeps a single instance, and == comparisons with the constants stay
     * valid. For example, a deserialized major maps back through forInt(4).
     */
    private java.lang.Object readResolve() {
      return forInt(intValue());
    }
  }
}
