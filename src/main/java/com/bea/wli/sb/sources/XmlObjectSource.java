package com.bea.wli.sb.sources;

import com.bea.wli.sb.util.unicode.UnicodeInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A {@link Source} that wraps an {@link XmlObject} and its
 * SchemaType.
 */
public class XmlObjectSource implements Source, ContentTypeAwareSource {
  private static final XmlOptions DEFAULT_XMLOPTIONS = new XmlOptions();
  private static XmlOptions XML_TOSTRING_OPTS;
  public static final String UNSYNC_XML_OPTION = "UNSYNC_XML";
  public static final String TRACK_PAYLOAD_DETAILS = "TRACK_PAYLOAD_DETAILS";
  public static final String PRETTY_PRINT_OPTION = "PRETTY_PRINT";
  private final XmlObject _xml;
  private final SchemaType _type;
  private ClassLoader _cl;
  private final String _contentType;
  private long _msgLength;

  static {
    // Runs once when the class loads, so later changes to these system properties have no effect.
    DEFAULT_XMLOPTIONS.setCharacterEncoding("utf-8");

    boolean usecdatabookmarks = true;
    // Boolean.getBoolean is true only when the property equals "true", so CDATA bookmarks are off
    // unless it is set.
    usecdatabookmarks = Boolean.getBoolean("com.bea.wli.sb.setUseCDataBookmarks");

    if (usecdatabookmarks) {
      DEFAULT_XMLOPTIONS.setSaveOuter().setUseCDataBookmarks();
    } else {
      DEFAULT_XMLOPTIONS.setSaveOuter();
    }

    if (usecdatabookmarks) {
      XML_TOSTRING_OPTS = new XmlOptions().setSaveOuter().setSavePrettyPrint().setUseCDataBookmarks();
    } else {
      XML_TOSTRING_OPTS = new XmlOptions().setSaveOuter().setSavePrettyPrint();
    }

    // Integer.getInteger gives null when the property is absent or not an integer, and the
    // XmlBeans default thresholds then stay. A given value applies to both option sets.
    Integer count_value = Integer.getInteger("com.bea.wli.sb.SaveCDataEntityCountThreshold");
    if (count_value != null) {
      XML_TOSTRING_OPTS.setSaveCDataEntityCountThreshold(count_value.intValue());
      DEFAULT_XMLOPTIONS.setSaveCDataEntityCountThreshold(count_value.intValue());
    }
    Integer length_value = Integer.getInteger("com.bea.wli.sb.SaveCDataLengthThreshold");
    if (length_value != null) {
      XML_TOSTRING_OPTS.setSaveCDataLengthThreshold(length_value.intValue());
      DEFAULT_XMLOPTIONS.setSaveCDataLengthThreshold(length_value.intValue());
    }

  }

  public XmlObjectSource(XmlObject xml) {
    this(xml, (String)null);
  }

  /**
   * A contentType may optionally be specified for this source (it will be used as the return
   * value for {@link #getContentType()})
   * @param xml the XML representation
   * @param contentType optional contentType; may be null
   */
  public XmlObjectSource(XmlObject xml, String contentType) {
    // The schema type is taken from the XmlObject, and it is null when the XmlObject is null.
    _xml = xml;
    if (_xml == null) {
      _type = null;
    }
    else {
      _type = _xml.schemaType();
    }
    _contentType = contentType;
  }

  /**
   * Uses the given type as is, without checking it against the XmlObject. The content type is
   * always null here.
   */
  public XmlObjectSource(XmlObject xml, SchemaType type, ClassLoader cl) {
    _xml = xml;
    _type = type;
    _cl = cl;
    _contentType = null;
  }

  public XmlObject getXmlObject() {
    return _xml;
  }

  /**
   * Get the content type for this source, if it was explicitly specified
   * at construction time; otherwise null
   * @return the content type, or null
   */
  public String getContentType() {
    return _contentType;
  }

  /** {@inheritDoc} */
  public ClassLoader getClassLoader() {
    // Derived from the XmlObject's class on the first call and then cached. Stays null without an
    // XmlObject.
    if (_cl == null && _xml != null)
      _cl = _xml.getClass().getClassLoader();
    return _cl;
  }

  /** {@inheritDoc} */
  public SchemaType getSchemaType() {
    return _type;
  }

  /** {@inheritDoc} */
  public InputStream getInputStream(TransformOptions options) {
    // Returns null when no XmlObject is held, and writeTo then writes nothing.
    if (_xml != null) {
      XmlOptions xmlOptions = createXmlOptions(options);
      return _xml.newInputStream(xmlOptions);
    }
    return null;
  }

  /** {@inheritDoc} */
  public void writeTo(OutputStream os, TransformOptions options) throws IOException {
    if (_xml != null) {
      XmlOptions xmlOptions = createXmlOptions(options);
      _xml.save(os, xmlOptions);
    }
  }

  /**
   * Returns the shared static DEFAULT_XMLOPTIONS unless the options ask for an encoding,
   * unsynchronized access or pretty printing, so callers must not modify the returned object.
   * Overrides go on a copy and never reach the shared defaults.
   */
  public static XmlOptions createXmlOptions(TransformOptions options) {
    if (options != null) {
      String encoding = options.getCharacterEncoding();
      boolean unsync = options.hasOption(UNSYNC_XML_OPTION);
      boolean prettyPrint = options.hasOption(PRETTY_PRINT_OPTION);
      if (encoding != null || unsync || prettyPrint) {
        XmlOptions xmlOptions = new XmlOptions(DEFAULT_XMLOPTIONS);
        if (encoding != null) {
          xmlOptions.setCharacterEncoding(encoding);
        }
        if (unsync) {
          xmlOptions.setUnsynchronized();
        }
        if (prettyPrint) {
          xmlOptions.setSavePrettyPrint();
        }
        return xmlOptions;
      }
    }
    return DEFAULT_XMLOPTIONS;
  }

  /**
   * Create a {@link XmlObjectSource} from an XML representation, with no SchemaType
   * of binding class
   *
   * @param xmlText the XML representation
   * @return the {@link XmlObjectSource} with null
   */
  public static XmlObjectSource getInstance(String xmlText, TransformOptions options)
      throws TransformException {
    try {
      XmlOptions xmlOptions = createXmlOptions(options);
      XmlObject xml = XmlObject.Factory.parse(xmlText, com.bea.wli.sb.util.SourceUtils.getXmlOptionsObjectWithEntitySize(xmlOptions));
      return new XmlObjectSource(xml);
    }
    catch (Exception e) {
      throw new TransformException("Failed to parse XML text", e);
    }
  }

  /**
   * Create a {@link XmlObjectSource} from an XML representation, with no SchemaType
   * of binding class
   *
   * @param node the XML DOM node in a document
   * @return the {@link XmlObjectSource} with null
   */
  public static XmlObjectSource getInstance(Node node, TransformOptions options)
      throws TransformException {
    try {
      XmlOptions xmlOptions = createXmlOptions(options);
      XmlObject xml = XmlObject.Factory.parse(node,com.bea.wli.sb.util.SourceUtils.getXmlOptionsObjectWithEntitySize(xmlOptions));
      return new XmlObjectSource(xml);
    }
    catch (Exception e) {
      if (SourceUtils.isRootcauseInvalidContentLength(e)) {
        throw new TransformException("Failed to parse XML text :"+e.getMessage(), e);
      }
      throw new TransformException("Failed to parse XML from DOM node", e);
    }
  }

  /**
   * Create a {@link XmlObjectSource} from an XML representation, with no SchemaType
   * of binding class
   *
   * @param in input stream containing XML data
   * @param options optional (may be null) options; an encoding
   *    specified in this options block
   *        will be used, if specified
   * @return the {@link XmlObjectSource} with null
   */
  public static XmlObjectSource getInstance(InputStream in, TransformOptions options)
      throws TransformException {
    createXmlOptions(options);
    try {

      // Read before the options reference is replaced below.
      final String contentType = options != null ? (String)options.get("Content-Type") : null;

      Reader reader = null;
      if (options != null) {
        // Input goes through a Reader, defaulting to utf-8, only when options are non-null. With
        // null options the parser reads the raw bytes and picks the encoding itself.
        String charset = options.getCharacterEncoding();
        if (charset == null) {
          // XmlBeans default encoding
          charset = "utf-8";
          options = new TransformOptions(options).setCharacterEncoding(charset);
        }
        if (charset != null) {
          final UnicodeInputStream uis = new UnicodeInputStream(in, charset);
          reader = new InputStreamReader(uis, uis.getEncoding());
        }
      }

      // Parse into a DOM and serialize it again before building the XmlObject
      final DocumentBuilderFactory DBF = DocumentBuilderFactory.newInstance();
      // without namespaces the JDK's serializer undeclares the default namespace on child elements
      DBF.setNamespaceAware(true);
      try
      {
          // Standard SAX and Xerces feature names that turn off external general entities,
          // external parameter entities and external DTD loading.
          DBF.setFeature("http://xml.org/sax/features/external-general-entities",
                         false);
          DBF.setFeature("http://xml.org/sax/features/external-parameter-entities",
                         false);
          DBF.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                         false);

          // Disable entity expansion
          DBF.setExpandEntityReferences(false);
      }
      catch (ParserConfigurationException pce)
      {
          pce.printStackTrace();
      }
      final DocumentBuilder db  = DBF.newDocumentBuilder();
      InputSource inSrc = null;

      if (reader != null){
        inSrc = new InputSource(reader);
      } else {
        inSrc = new InputSource(in);
      }
      // The document is parsed to DOM and serialized to a String with a default Transformer.
      // XmlBeans then parses that text with its default options.
      Document doc = db.parse(inSrc);
      StringWriter writer = new StringWriter();
      Transformer transformer = TransformerFactory.newInstance().newTransformer();

      transformer.transform(new DOMSource(doc), new StreamResult(writer));
      final String documentString = writer.toString();


      XmlObject xml = XmlObject.Factory.parse(documentString);
      return new XmlObjectSource(xml, contentType);
    }
    catch (Exception e) {
      // Every failure becomes a TransformException. When the root cause is an invalid content
      // length, its message is added to the text.
      if (SourceUtils.isRootcauseInvalidContentLength(e)) {
        throw new TransformException("Failed to parse XML text :"+e.getMessage(), e);
      }
      throw new TransformException("Failed to parse XML text", e);
    }
  }

  /**
   * Uses the pretty-printing options, and returns the literal "null" when no XmlObject is held.
   */
  public String toString() {
    if (_xml != null) {
      return _xml.xmlText(XML_TOSTRING_OPTS);
    }
    return "null";
  }

  /**
   * Only stored here, and it stays 0 until set.
   */
  public void setMessageLength(long msgLength) {
    this._msgLength = msgLength;
  }
  
  public long getMessageLength() {
      return _msgLength;
  }
    

}
