/*
 * Models an element type whose only content is an optional wsdl child, which carries a reference
 * string and a binding QName. Static type handles bind ReceiveInfoType and its nested Wsdl
 * interface to types in the same schema type system, each looked up through class references
 * cached in ReceiveInfoTypeClassRefs. ReceiveInfoType.Factory creates or parses whole values,
 * while Wsdl.Factory only creates blank ones, so a Wsdl child usually comes from parsing or from
 * addNewWsdl on a parent.
 */
package com.bea.alsb.flow.resources.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface ReceiveInfoType extends XmlObject
{
  /**
   * Resolved once, when the interface is initialized. The class is loaded through
   * ReceiveInfoTypeClassRefs, or taken from its cached field. That class's loader finds the named
   * type system, and resolveHandle selects this type. A missing class surfaces as
   * NoClassDefFoundError.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader((ReceiveInfoTypeClassRefs.receiveInfoTypeClass == null ? ReceiveInfoTypeClassRefs.receiveInfoTypeClass = ReceiveInfoTypeClassRefs.loadClass("com.bea.alsb.flow.resources.config.ReceiveInfoType"):ReceiveInfoTypeClassRefs.receiveInfoTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("receiveinfotype5961type");

  public abstract Wsdl getWsdl();

  /**
   * Tells whether the wsdl child is present; check this before relying on getWsdl.
   */
  public abstract boolean isSetWsdl();

  public abstract void setWsdl(Wsdl wsdl);

  /**
   * Creates an empty wsdl child in place and returns it, so setRef and setBinding can be called on
   * it directly.
   */
  public abstract Wsdl addNewWsdl();

  /**
   * Removes the wsdl child, after which isSetWsdl reports false.
   */
  public abstract void unsetWsdl();

  /**
   * Unlike the parent's wsdl child, ref and binding have no isSet or unset accessors.
   */
  public static abstract interface Wsdl extends XmlObject
  {
    /**
     * Uses its own cached class field, and a different handle within the same type system as
     * ReceiveInfoType.type.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader((ReceiveInfoTypeClassRefs.receiveInfoTypeWsdlClass == null ? ReceiveInfoTypeClassRefs.receiveInfoTypeWsdlClass = ReceiveInfoTypeClassRefs.loadClass("com.bea.alsb.flow.resources.config.ReceiveInfoType$Wsdl"):ReceiveInfoTypeClassRefs.receiveInfoTypeWsdlClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("wsdl2a61elemtype");

    public abstract String getRef();

    public abstract XmlString xgetRef();

    public abstract void setRef(String ref);

    public abstract void xsetRef(XmlString ref);

    /**
     * Returns the binding as a QName carrying a namespace URI and a local part; xgetBinding
     * returns the typed XmlQName instead.
     */
    public abstract QName getBinding();

    public abstract XmlQName xgetBinding();

    public abstract void setBinding(QName binding);

    public abstract void xsetBinding(XmlQName binding);

    /**
     * Offers only newInstance; a Wsdl is read as part of a parsed ReceiveInfoType.
     */
    public static final class Factory
    {
      public static ReceiveInfoType.Wsdl newInstance()
      {
        return (ReceiveInfoType.Wsdl)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoType.Wsdl.type, null);
      }

      public static ReceiveInfoType.Wsdl newInstance(XmlOptions options) {
        return (ReceiveInfoType.Wsdl)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoType.Wsdl.type, options);
      }

      private Factory() {}
    }
  }

  /**
   * Static entry points bound to ReceiveInfoType.type: newInstance for empty values, and parse
   * overloads for each input source.
   */
  public static final class Factory
  {
    public static ReceiveInfoType newInstance()
    {
      // getContextTypeLoader resolves types through the current thread's context class loader;
      // null options means the defaults are used.
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType newInstance(XmlOptions options) {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(String xmlAsString) throws XmlException {
      // Throws XmlException when the text is not well-formed XML or its content does not fit
      // ReceiveInfoType.type.
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(xmlAsString, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(xmlAsString, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(File file) throws XmlException, IOException
    {
      // The type loader reads the file; read failures come out as IOException.
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(file, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(file, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(URL u) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(u, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(u, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(InputStream is) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(is, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(is, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(Reader r) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(r, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(r, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(XMLStreamReader sr) throws XmlException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(sr, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(sr, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(Node node) throws XmlException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(node, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(Node node, XmlOptions options) throws XmlException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(node, ReceiveInfoType.type, options);
    }

    public static ReceiveInfoType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(xis, ReceiveInfoType.type, null);
    }

    public static ReceiveInfoType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return (ReceiveInfoType)XmlBeans.getContextTypeLoader().parse(xis, ReceiveInfoType.type, options);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      // Wraps the stream so its events are validated against ReceiveInfoType.type as they are
      // read, without building an object.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReceiveInfoType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReceiveInfoType.type, options);
    }

    /**
     * The private constructor prevents instantiation, since all members are static.
     */
    private Factory() {}
  }
}
