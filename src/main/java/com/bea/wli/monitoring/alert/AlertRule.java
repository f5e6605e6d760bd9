/*
 * Defines the typed XML view of an alert rule: accessors for its scalar settings, its condition
 * and action lists and its destination reference, plus a nested Factory that creates or parses
 * instances. Each scalar setting has a get/set pair for a Java value and an xget/xset pair for the
 * XML-typed value, and optional settings add isSet and unset. Every Factory method passes the
 * static schema type to the XMLBeans context type loader. That type must therefore resolve when
 * the interface loads, before any Factory call can succeed. Created or parsed instances are then
 * read and edited only through these accessors.
 */
package com.bea.wli.monitoring.alert;

public interface AlertRule extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once, when the interface initializes, in two steps: the named type system is looked
   * up through this interface's own class loader, then the alert rule handle is resolved in it. If
   * either lookup fails the interface cannot initialize, and no Factory method is usable. Every
   * Factory method passes this value, so created and parsed rules are bound to this schema type.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
      org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
          com.bea.wli.monitoring.alert.AlertRule.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("alertrule7e66type");

  /**
   * Description is optional: isSetDescription reports whether it is present and unsetDescription
   * removes it. The x-prefixed pair reads or writes it as an XmlString instead of a plain String.
   */
  public abstract String getDescription();

  public abstract org.apache.xmlbeans.XmlString xgetDescription();

  public abstract boolean isSetDescription();

  public abstract void setDescription(String description);

  public abstract void xsetDescription(org.apache.xmlbeans.XmlString description);

  public abstract void unsetDescription();

  /**
   * Expiration date is optional and holds only a date; the plain accessors use a Calendar and the
   * x-prefixed ones an XmlDate.
   */
  public abstract java.util.Calendar getExpirationDate();

  public abstract org.apache.xmlbeans.XmlDate xgetExpirationDate();

  public abstract boolean isSetExpirationDate();

  public abstract void setExpirationDate(java.util.Calendar expirationDate);

  public abstract void xsetExpirationDate(org.apache.xmlbeans.XmlDate expirationDate);

  public abstract void unsetExpirationDate();

  /**
   * Start and end time follow one pattern: a Calendar on the plain accessors and a ShortTime on
   * the x-prefixed ones. Each is optional, with its own isSet and unset.
   */
  public abstract java.util.Calendar getStartTime();

  public abstract com.bea.wli.monitoring.alert.ShortTime xgetStartTime();

  public abstract boolean isSetStartTime();

  public abstract void setStartTime(java.util.Calendar startTime);

  public abstract void xsetStartTime(com.bea.wli.monitoring.alert.ShortTime startTime);

  public abstract void unsetStartTime();

  public abstract java.util.Calendar getEndTime();

  public abstract com.bea.wli.monitoring.alert.ShortTime xgetEndTime();

  public abstract boolean isSetEndTime();

  public abstract void setEndTime(java.util.Calendar endTime);

  public abstract void xsetEndTime(com.bea.wli.monitoring.alert.ShortTime endTime);

  public abstract void unsetEndTime();

  /**
   * Frequency, severity, stop-processing and name declare no isSet or unset, so this interface
   * offers no way to remove them once present. Frequency and severity are read as the Enum
   * constant and written either as that constant or as the enum's XML type.
   */
  public abstract com.bea.wli.monitoring.alert.AlertRecurrenceEnum.Enum getAlertFrequency();

  public abstract com.bea.wli.monitoring.alert.AlertRecurrenceEnum xgetAlertFrequency();

  public abstract void setAlertFrequency(com.bea.wli.monitoring.alert.AlertRecurrenceEnum.Enum alertFrequency);

  public abstract void xsetAlertFrequency(com.bea.wli.monitoring.alert.AlertRecurrenceEnum alertFrequency);

  public abstract com.bea.wli.monitoring.alert.AlertSeverityEnum.Enum getAlertSeverity();

  public abstract com.bea.wli.monitoring.alert.AlertSeverityEnum xgetAlertSeverity();

  public abstract void setAlertSeverity(com.bea.wli.monitoring.alert.AlertSeverityEnum.Enum alertSeverity);

  public abstract void xsetAlertSeverity(com.bea.wli.monitoring.alert.AlertSeverityEnum alertSeverity);

  public abstract boolean getStopProcessing();

  public abstract org.apache.xmlbeans.XmlBoolean xgetStopProcessing();

  public abstract void setStopProcessing(boolean stopProcessing);

  public abstract void xsetStopProcessing(org.apache.xmlbeans.XmlBoolean stopProcessing);

  /**
   * Conditions form an ordered, repeatable list. The array getter returns all entries, the indexed
   * getter returns one, and sizeOfConditionArray gives the count, which is zero for a rule without
   * conditions.
   */
  public abstract com.bea.wli.monitoring.alert.BaseConditionType[] getConditionArray();

  public abstract com.bea.wli.monitoring.alert.BaseConditionType getConditionArray(int i);

  public abstract int sizeOfConditionArray();

  public abstract void setConditionArray(com.bea.wli.monitoring.alert.BaseConditionType[] conditionArray);

  public abstract void setConditionArray(int i, com.bea.wli.monitoring.alert.BaseConditionType condition);

  /**
   * Inserts a fresh condition at index i and shifts later entries up. For example, with three
   * conditions, insertNewCondition(1) leaves four, and the old entry 1 becomes entry 2;
   * addNewCondition appends at the end instead.
   */
  public abstract com.bea.wli.monitoring.alert.BaseConditionType insertNewCondition(int i);

  public abstract com.bea.wli.monitoring.alert.BaseConditionType addNewCondition();

  /**
   * Removes entry i and shifts later entries down, so an index taken before the call no longer
   * points at the same condition afterwards.
   */
  public abstract void removeCondition(int i);

  /**
   * Actions use the same list operations as conditions, on BaseActionType entries, and are held in
   * a separate list.
   */
  public abstract com.bea.wli.monitoring.alert.BaseActionType[] getActionArray();

  public abstract com.bea.wli.monitoring.alert.BaseActionType getActionArray(int i);

  public abstract int sizeOfActionArray();

  public abstract void setActionArray(com.bea.wli.monitoring.alert.BaseActionType[] actionArray);

  public abstract void setActionArray(int i, com.bea.wli.monitoring.alert.BaseActionType action);

  public abstract com.bea.wli.monitoring.alert.BaseActionType insertNewAction(int i);

  public abstract com.bea.wli.monitoring.alert.BaseActionType addNewAction();

  public abstract void removeAction(int i);

  /**
   * Alert destination is an optional reference element with no x-prefixed pair.
   * addNewAlertDestination creates an empty one to fill in, while setAlertDestination takes a
   * prepared reference.
   */
  public abstract com.bea.wli.config.reference.AlertDestinationRef getAlertDestination();

  public abstract boolean isSetAlertDestination();

  public abstract void setAlertDestination(com.bea.wli.config.reference.AlertDestinationRef alertDestination);

  public abstract com.bea.wli.config.reference.AlertDestinationRef addNewAlertDestination();

  public abstract void unsetAlertDestination();

  public abstract String getAlertSummary();

  public abstract org.apache.xmlbeans.XmlString xgetAlertSummary();

  public abstract boolean isSetAlertSummary();

  public abstract void setAlertSummary(String alertSummary);

  public abstract void xsetAlertSummary(org.apache.xmlbeans.XmlString alertSummary);

  public abstract void unsetAlertSummary();

  public abstract String getName();

  public abstract org.apache.xmlbeans.XmlString xgetName();

  public abstract void setName(String name);

  public abstract void xsetName(org.apache.xmlbeans.XmlString name);

  /**
   * Enabled is optional: isSetEnabled tells whether the rule stores the flag at all, and
   * unsetEnabled removes it, so that case can be told apart from an explicit false.
   */
  public abstract boolean getEnabled();

  public abstract org.apache.xmlbeans.XmlBoolean xgetEnabled();

  public abstract boolean isSetEnabled();

  public abstract void setEnabled(boolean enabled);

  public abstract void xsetEnabled(org.apache.xmlbeans.XmlBoolean enabled);

  public abstract void unsetEnabled();

  /**
   * Static entry points for AlertRule instances. Each overload pairs a source with optional
   * XmlOptions and delegates to the context type loader; the forms without options pass null,
   * which leaves the loader's defaults in force.
   */
  public static final class Factory {
    /**
     * Creates an empty rule with no settings, conditions or actions, to be filled through the
     * setters.
     */
    public static com.bea.wli.monitoring.alert.AlertRule newInstance() {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    /**
     * Same as the no-argument form, but the caller's XmlOptions shape the new instance.
     */
    public static com.bea.wli.monitoring.alert.AlertRule newInstance(org.apache.xmlbeans.XmlOptions options) {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
          .newInstance(com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static com.bea.wli.monitoring.alert.AlertRule parse(String xmlAsString)
      throws org.apache.xmlbeans.XmlException {
      // Parses the whole string as XML; malformed input fails with XmlException instead of
      // returning null.
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xmlAsString, com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(String xmlAsString,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
          xmlAsString, com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param file the file from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.File file)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // The file, URL, stream and reader overloads read from their source, so besides XmlException
      // for bad XML they can fail with IOException on read errors.
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.File file,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param u the URL from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(java.net.URL u)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(java.net.URL u,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param is the InputStream from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.InputStream is)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.InputStream is,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param r the Reader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.Reader r)
      throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(java.io.Reader r,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param sr the XMLStreamReader from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(javax.xml.stream.XMLStreamReader sr)
      throws org.apache.xmlbeans.XmlException {
      // The StAX reader and DOM node overloads take content that is already open or built, so they
      // declare only XmlException.
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(javax.xml.stream.XMLStreamReader sr,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /** @param node the Node from which to load an xml document */
    public static com.bea.wli.monitoring.alert.AlertRule parse(org.w3c.dom.Node node)
      throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(org.w3c.dom.Node node,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /**
     * These overloads read from the XMLBeans XMLInputStream and also pass on its
     * XMLStreamException.
     */
    public static com.bea.wli.monitoring.alert.AlertRule parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static com.bea.wli.monitoring.alert.AlertRule parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
        org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (com.bea.wli.monitoring.alert.AlertRule) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    /**
     * Wraps the given stream so that its events are validated against the alert rule type as they
     * pass; the result is another stream, not a parsed rule.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
      org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          com.bea.wli.monitoring.alert.AlertRule.type, null);
    }

    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          com.bea.wli.monitoring.alert.AlertRule.type, options);
    }

    private Factory() {} // No instance of this class allowed
  }
}
