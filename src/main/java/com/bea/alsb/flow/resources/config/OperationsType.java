/*
 * Describes a configuration element with an optional scheduler-policy string, an optional tracing
 * flag and an optional nested logging element, as an XMLBeans interface whose implementations are
 * supplied by the schema type system. The static type handle binds the interface to its schema
 * type, and every Factory method passes that handle to the context type loader to create or parse
 * instances. Each optional part has the same set of accessors: get and set work on Java values,
 * xget and xset work on XMLBeans typed values, isSet tests whether the part is present, and unset
 * removes it.
 */
package com.bea.alsb.flow.resources.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface OperationsType extends XmlObject
{
  /**
   * Resolved once, when the interface is initialized. The Class is loaded through
   * OperationsTypeClassRefs, or taken from its cached field if already loaded. That class's loader
   * locates the named type system, and resolveHandle picks this type out of it. A missing class
   * surfaces as NoClassDefFoundError wrapping the ClassNotFoundException.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader((OperationsTypeClassRefs.operationsTypeClass == null ? OperationsTypeClassRefs.operationsTypeClass = OperationsTypeClassRefs.loadClass("com.bea.alsb.flow.resources.config.OperationsType"):OperationsTypeClassRefs.operationsTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("operationstype6b0etype");

  public abstract String getSchedulerPolicy();

  /**
   * Returns the value as an XmlString, giving access to its schema type and XML store;
   * xsetSchedulerPolicy is the matching writer.
   */
  public abstract XmlString xgetSchedulerPolicy();

  /**
   * Check this before calling the getter, to tell an absent element apart from one that holds an
   * empty value.
   */
  public abstract boolean isSetSchedulerPolicy();

  public abstract void setSchedulerPolicy(String schedulerPolicy);

  public abstract void xsetSchedulerPolicy(XmlString schedulerPolicy);

  /**
   * Removes the element entirely, after which isSetSchedulerPolicy reports false.
   */
  public abstract void unsetSchedulerPolicy();

  /**
   * A primitive boolean cannot express absence, so pair this getter with isSetTracingEnabled.
   */
  public abstract boolean getTracingEnabled();

  public abstract XmlBoolean xgetTracingEnabled();

  public abstract boolean isSetTracingEnabled();

  public abstract void setTracingEnabled(boolean tracingEnabled);

  public abstract void xsetTracingEnabled(XmlBoolean tracingEnabled);

  public abstract void unsetTracingEnabled();

  public abstract Logging getLogging();

  public abstract boolean isSetLogging();

  public abstract void setLogging(Logging logging);

  /**
   * Creates an empty Logging child in place and returns it for filling in, as an alternative to
   * building one separately and passing it to setLogging.
   */
  public abstract Logging addNewLogging();

  public abstract void unsetLogging();

  /**
   * Nested element type with an optional enabled flag and an optional level taken from the
   * LogLevels enumeration.
   */
  public static abstract interface Logging extends XmlObject
  {
    /**
     * Same lookup as OperationsType.type, but it uses its own cached class field and a different
     * handle within the same type system.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader((OperationsTypeClassRefs.operationsTypeLoggingClass == null ? OperationsTypeClassRefs.operationsTypeLoggingClass = OperationsTypeClassRefs.loadClass("com.bea.alsb.flow.resources.config.OperationsType$Logging"):OperationsTypeClassRefs.operationsTypeLoggingClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("logging35e3elemtype");

    public abstract boolean getIsEnabled();

    public abstract XmlBoolean xgetIsEnabled();

    public abstract boolean isSetIsEnabled();

    public abstract void setIsEnabled(boolean isEnabled);

    public abstract void xsetIsEnabled(XmlBoolean isEnabled);

    public abstract void unsetIsEnabled();

    /**
     * Returns the level as a LogLevels.Enum constant; xgetLevel returns the typed XML value
     * instead.
     */
    public abstract LogLevels.Enum getLevel();

    public abstract LogLevels xgetLevel();

    public abstract boolean isSetLevel();

    public abstract void setLevel(LogLevels.Enum level);

    public abstract void xsetLevel(LogLevels level);

    public abstract void unsetLevel();

    /**
     * Only creates blank instances and has no parse methods, so Logging values come from a parsed
     * OperationsType or from addNewLogging.
     */
    public static final class Factory
    {
      public static OperationsType.Logging newInstance()
      {
        // A null options argument means the default XmlOptions are used.
        return (OperationsType.Logging)XmlBeans.getContextTypeLoader().newInstance(OperationsType.Logging.type, null);
      }

      public static OperationsType.Logging newInstance(XmlOptions options) {
        return (OperationsType.Logging)XmlBeans.getContextTypeLoader().newInstance(OperationsType.Logging.type, options);
      }

      private Factory() {}
    }
  }

  /**
   * Entry point for OperationsType values: newInstance builds empty ones, and the parse overloads
   * read each kind of input source, all bound to OperationsType.type.
   */
  public static final class Factory
  {
    public static OperationsType newInstance()
    {
      // getContextTypeLoader resolves types through the current thread's context class loader.
      return (OperationsType)XmlBeans.getContextTypeLoader().newInstance(OperationsType.type, null);
    }

    public static OperationsType newInstance(XmlOptions options) {
      return (OperationsType)XmlBeans.getContextTypeLoader().newInstance(OperationsType.type, options);
    }

    public static OperationsType parse(String xmlAsString) throws XmlException {
      // Throws XmlException when the text is not well-formed XML or when its content does not fit
      // OperationsType.type.
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(xmlAsString, OperationsType.type, null);
    }

    public static OperationsType parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(xmlAsString, OperationsType.type, options);
    }

    public static OperationsType parse(File file) throws XmlException, IOException
    {
      // The type loader reads the file itself; read failures come out as IOException.
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(file, OperationsType.type, null);
    }

    public static OperationsType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(file, OperationsType.type, options);
    }

    public static OperationsType parse(URL u) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(u, OperationsType.type, null);
    }

    public static OperationsType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(u, OperationsType.type, options);
    }

    public static OperationsType parse(InputStream is) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(is, OperationsType.type, null);
    }

    public static OperationsType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(is, OperationsType.type, options);
    }

    public static OperationsType parse(Reader r) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(r, OperationsType.type, null);
    }

    public static OperationsType parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(r, OperationsType.type, options);
    }

    public static OperationsType parse(XMLStreamReader sr) throws XmlException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(sr, OperationsType.type, null);
    }

    public static OperationsType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(sr, OperationsType.type, options);
    }

    public static OperationsType parse(Node node) throws XmlException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(node, OperationsType.type, null);
    }

    public static OperationsType parse(Node node, XmlOptions options) throws XmlException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(node, OperationsType.type, options);
    }

    public static OperationsType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(xis, OperationsType.type, null);
    }

    public static OperationsType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return (OperationsType)XmlBeans.getContextTypeLoader().parse(xis, OperationsType.type, options);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      // Wraps the stream so its events are checked against OperationsType.type as they are read,
      // without building an object.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OperationsType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OperationsType.type, options);
    }

    /**
     * The private constructor keeps the factory from being instantiated, since all of its members
     * are static.
     */
    private Factory() {}
  }
}
