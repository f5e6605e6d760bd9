/*
 * Wraps a document whose root element holds a ReceiveInfoType value, so a whole XML document can
 * be parsed, created or validated as one object. The static type handle binds the interface to its
 * schema document type, and every Factory method passes that handle to the context type loader.
 * After parsing, getReceiveInfo reaches the root content. For a fresh instance from newInstance,
 * addNewReceiveInfo or setReceiveInfo supplies the root.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public abstract interface ReceiveInfoDocument extends XmlObject
{
  /**
   * Resolved once, when the interface is initialized. The class is loaded through
   * ReceiveInfoDocumentClassRefs, or taken from its cached field. That class's loader finds the
   * named type system, and resolveHandle selects this document type from it. A missing class
   * surfaces as NoClassDefFoundError.
   */
  public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader((ReceiveInfoDocumentClassRefs.receiveInfoDocumentClass == null ? ReceiveInfoDocumentClassRefs.receiveInfoDocumentClass = ReceiveInfoDocumentClassRefs.loadClass("com.bea.alsb.flow.resources.config.ReceiveInfoDocument"):ReceiveInfoDocumentClassRefs.receiveInfoDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("receiveinfoab77doctype");

  /**
   * Returns the root element's content. No isSet or unset accessor is offered for the root.
   */
  public abstract ReceiveInfoType getReceiveInfo();

  public abstract void setReceiveInfo(ReceiveInfoType receiveInfo);

  /**
   * Creates the root element in the document and returns it for filling in; intended for blank
   * instances from newInstance.
   */
  public abstract ReceiveInfoType addNewReceiveInfo();

  /**
   * Static entry points, each bound to ReceiveInfoDocument.type, so every parsed input is read as
   * a whole document of that type.
   */
  public static final class Factory
  {
    public static ReceiveInfoDocument newInstance()
    {
      // Null options means the default XmlOptions are used; getContextTypeLoader resolves types
      // through the current thread's context class loader.
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument newInstance(XmlOptions options) {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().newInstance(ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(String xmlAsString) throws XmlException {
      // Throws XmlException when the text is not well-formed XML or does not match
      // ReceiveInfoDocument.type.
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(File file) throws XmlException, IOException
    {
      // The type loader reads the file; read failures come out as IOException.
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(file, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(file, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(URL u) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(u, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(u, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(InputStream is) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(is, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(is, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(Reader r) throws XmlException, IOException {
      // A Reader supplies characters that are already decoded, so any encoding declared in the XML
      // prolog does not govern how the text is decoded.
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(r, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(r, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(XMLStreamReader sr) throws XmlException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(sr, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(sr, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(Node node) throws XmlException {
      // Parses an existing DOM node as a document of this type.
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(node, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(Node node, XmlOptions options) throws XmlException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(node, ReceiveInfoDocument.type, options);
    }

    public static ReceiveInfoDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(xis, ReceiveInfoDocument.type, null);
    }

    public static ReceiveInfoDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return (ReceiveInfoDocument)XmlBeans.getContextTypeLoader().parse(xis, ReceiveInfoDocument.type, options);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      // Wraps the stream so its events are validated against ReceiveInfoDocument.type as they are
      // consumed, without building an object.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReceiveInfoDocument.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReceiveInfoDocument.type, options);
    }

    /**
     * The private constructor prevents instantiation; all members are static.
     */
    private Factory() {}
  }
}
