/*
 * Typed XMLBeans view of flow request headers. The static type is resolved once, at interface
 * initialization, from a compiled schema type system found through this interface's own class
 * loader. The Factory methods then create or parse documents against that type through the
 * thread's context type loader. Every factory method comes as a pair, one with explicit XmlOptions
 * and one passing null for default behaviour, and each result is cast to this interface.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.RequestHeadersXML;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extends the generic request headers type, so flow headers can be used wherever the transport
 * expects request headers.
 */
public interface FlowRequestHeadersXML extends RequestHeadersXML
{
  /**
   * Resolved during interface initialization; a missing interface class surfaces as
   * NoClassDefFoundError from ClassLookup rather than a checked exception, and the type system and
   * handle names must match the compiled schema exactly.
   */
  public static final SchemaType type =
    (SchemaType) XmlBeans.typeSystemForClassLoader(
        ClassLookup.classForName("com.bea.alsb.flow.transport.FlowRequestHeadersXML").getClassLoader(),
        "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570").resolveHandle("flowrequestheadersxml0f4dtype");
  
  /**
   * Every method delegates to the context type loader with type as the expected schema type; the
   * class cannot be instantiated.
   */
  public static final class Factory
  {
    public static FlowRequestHeadersXML newInstance()
    {
      // Creates a new empty document of this type with default options.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().newInstance(FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML newInstance(XmlOptions options)
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().newInstance(FlowRequestHeadersXML.type, options);
    }
    
    /** @param xmlAsString Parse a string as xml
     *  
     */
    public static FlowRequestHeadersXML parse(String xmlAsString) throws XmlException
    {
      // The string is parsed as XML against this type, and the parsed document is returned cast to
      // this interface.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(xmlAsString, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(String xmlAsString, XmlOptions options) throws XmlException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(xmlAsString, FlowRequestHeadersXML.type, options);
    }
    
    /** @param file Load xml from a file
     */
    public static FlowRequestHeadersXML parse(File file) throws XmlException, IOException
    {
      // Reads and parses the whole file; I/O failures surface as IOException, separately from
      // XmlException for bad content.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(file, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(File file, XmlOptions options) throws XmlException, IOException 
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(file, FlowRequestHeadersXML.type, options);
    }
    
    /** @param u Load xml from a url
     */
    public static FlowRequestHeadersXML parse(URL u) throws XmlException, IOException
    {
      // The content is fetched from the URL before parsing, so network errors appear as
      // IOException.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(u, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(URL u, XmlOptions options) throws XmlException, IOException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(u, FlowRequestHeadersXML.type, options);
    }
    
    /** @param is Load xml from an inputstream
     */
    public static FlowRequestHeadersXML parse(InputStream is) throws XmlException, IOException
    {
      // The stream is read as XML bytes and parsed against this type.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(is, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(InputStream is, XmlOptions options) throws XmlException, IOException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(is, FlowRequestHeadersXML.type, options);
    }
    
    /** @param r Load xml from a reader
     */
    public static FlowRequestHeadersXML parse(Reader r) throws XmlException, IOException
    {
      // Character-based variant that parses text from the reader.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(r, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(Reader r, XmlOptions options) throws XmlException, IOException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(r, FlowRequestHeadersXML.type, options);
    }
    
    public static FlowRequestHeadersXML parse(XMLStreamReader sr) throws XmlException
    {
      // Parses from a StAX reader, which reports only XmlException.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(sr, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(XMLStreamReader sr, XmlOptions options) throws XmlException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(sr, FlowRequestHeadersXML.type, options);
    }
    
    public static FlowRequestHeadersXML parse(Node node) throws XmlException
    {
      // Builds the typed document from an existing DOM node rather than from text.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(node, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(Node node, XmlOptions options) throws XmlException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(node, FlowRequestHeadersXML.type, options);
    }
    
    public static FlowRequestHeadersXML parse(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      // Uses the XMLBeans stream API, whose stream errors are thrown as XMLStreamException.
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(xis, FlowRequestHeadersXML.type, null);
    }
    
    public static FlowRequestHeadersXML parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return (FlowRequestHeadersXML) XmlBeans.getContextTypeLoader().parse(xis, FlowRequestHeadersXML.type, options);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException
    {
      // Wraps the stream so its events are checked against this type while they are read.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FlowRequestHeadersXML.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FlowRequestHeadersXML.type, options);
    }
    
    /**
     * Private constructor so the factory is used only through its static methods.
     */
    private Factory() { } // No instance
  }
}
