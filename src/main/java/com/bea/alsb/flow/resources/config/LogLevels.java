package com.bea.alsb.flow.resources.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML logLevels.
 *
 * This is an atomic type that is a restriction of a string.
 */
public interface LogLevels extends XmlString
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Returns a new immutable value of this Java type
         */
        public static LogLevels newValue(Object obj) {
          // This goes through the static type rather than the context type loader, so it does not
          // depend on the thread's context class loader. The returned value cannot be changed
          // afterwards.
          return (LogLevels) type.newValue( obj );
        }
        
        /**
         * @return a new, unordered instance of this Java type
         */
        public static LogLevels newInstance() {
          // Null options select the library defaults. The instance comes from the context type
          // loader, unlike newValue, which uses the static type.
          return (LogLevels) XmlBeans.getContextTypeLoader().newInstance( LogLevels.type, null );
        }
        
        /**
         * @return a new, unordered instance of this Java type with the specified XmlOptions
         */
        public static LogLevels newInstance(XmlOptions options) {
          return (LogLevels) XmlBeans.getContextTypeLoader().newInstance( LogLevels.type, options );
        }
        
        /**
         * Parse a document from a String or CharSequence of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.io.InputStream, XmlOptions)
         */
        public static LogLevels parse(String xmlAsString) throws XmlException {
          // The content is read as this string-restricted type. Use enumValue() on the result to
          // get the matching Enum constant.
          return (LogLevels)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, LogLevels.type, null );
        }
        
        /**
         * Parse a document from a String or CharSequence of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.io.InputStream, XmlOptions)
         */
        public static LogLevels parse( String xmlAsString, XmlOptions options )
              throws XmlException {
          return (LogLevels)
          XmlBeans.getContextTypeLoader().parse( xmlAsString, LogLevels.type, options );
        }
        
        /**
         * Parse a document from a file containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  Encoding will be auto detected
         * according to the XML spec.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static LogLevels parse(File file) throws XmlException, IOException {
          // IOException means the file could not be read, and XmlException means the content could
          // not be parsed as this type.
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( file, LogLevels.type, null );
        }
        
        /**
         * Parse a document from a file containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  Encoding may still be auto-detected,
         * but if so XmlOptions should specify CHARACTER_ENCODING.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see #parse(java.lang.String,XmlOptions)
         */
        public static LogLevels parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( file, LogLevels.type, options );
        }
        
        /**
         * Parse a document from a URL containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static LogLevels parse(URL u) throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( u, LogLevels.type, null );
        }
        
        /**
         * Parse a document from a URL containing XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static LogLevels parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( u, LogLevels.type, options );
        }
        
        /**
         * Parse a document from an InputStream of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * The stream will not be closed.  Encoding is auto detected
         * according to the XML spec.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static LogLevels parse(InputStream is) throws XmlException, IOException {
          // The caller owns the stream and must close it after this returns, whether or not
          // parsing succeeds.
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( is, LogLevels.type, null );
        }
        
        /**
         * Parse a document from an InputStream of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * The stream will not be closed.  Encoding may still be auto-detected,
         * but if so, an XmlOptions parameter should specify CHARACTER_ENCODING.
         * XmlOptions may be used to control details of the parse.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static LogLevels parse(InputStream is,
                                                 XmlOptions options) throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( is, LogLevels.type, options );
        }
        
        /**
         * Parse a document from a Reader of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static LogLevels parse(Reader r) throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( r, LogLevels.type, null );
        }
        
        /**
         * Parse a document from a Reader of XML data.
         * Anything else can be parsed by calling getXMLStreamReader
         * and passing that to parse.  It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static LogLevels parse( Reader r, XmlOptions options )
              throws XmlException, IOException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( r, LogLevels.type, options );
        }
        
        /**
         * Parse a document from an XMLStreamReader of XML data.
         * The XMLStreamReader will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String)
         */
        public static LogLevels parse( XMLStreamReader sr ) throws XmlException {
          // Parsing starts at the reader's current event, so a reader that has already been
          // advanced yields only what follows.
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( sr, LogLevels.type, null );
        }
        
        /**
         * Parse a document from an XMLStreamReader of XML data.
         * The XMLStreamReader will not be closed, the caller must close it.
         * XmlOptions may be used to control details of the parse.
         *
         *
         * @return a new, ordered instance of this Java type
         * @see parse(java.lang.String,XmlOptions)
         */
        public static LogLevels parse( XMLStreamReader sr, XmlOptions options )
              throws XmlException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( sr, LogLevels.type, options );
        }
        
        /**
         * Parse a document from an DOM Node containing XML data.
         * It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         */
        public static LogLevels parse( Node node )
              throws XmlException {
          return (LogLevels)
              XmlBeans.getContextTypeLoader().parse( node, LogLevels.type, null );
        }
        
        /**
         * Parse a document from an DOM Node containing XML data.
         * It is usually more efficient
         * to use parse(java.io.InputStream, XmlOptions)
         * since that method takes raw bytes and does proper byte-order handling.
         * XmlOptions is ignored except for the LOAD_ and PARSE_ options
         * 
         * @return a new, ordered instance of this Java type
         */
        public static LogLevels parse( Node node, XmlOptions options )
              throws XmlException {
          return (LogLevels)
          XmlBeans.getContextTypeLoader().parse( node, LogLevels.type, options );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * 
         *
         * @return a new, ordered instance of this Java type
         */
        public static LogLevels parse( XMLInputStream xis )
              throws XmlException, XMLStreamException {
          // XMLInputStream and XMLStreamException here are the xmlbeans stream types, not the
          // javax.xml.stream ones. The caller must close the stream.
          return (LogLevels)
          XmlBeans.getContextTypeLoader().parse( xis, LogLevels.type, null );
        }
        
        /**
         * Parse a document from an XMLInputStream containing XML data.
         * The XMLInputStream will not be closed, the caller must close it.
         * XmlOptions may be used to control details of the parse.
         *
         * @return a new, ordered instance of this Java type
         */
        public static LogLevels parse(XMLInputStream xis, XmlOptions options) 
              throws XmlException, XMLStreamException {
          return (LogLevels)
          XmlBeans.getContextTypeLoader().parse( xis, LogLevels.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
          // This wraps xis so that values are validated against LogLevels.type while the caller
          // reads them. Null options mean the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LogLevels.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LogLevels.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the enum StringEnumAbstractBase
     */
    StringEnumAbstractBase enumValue();
    
    /**
     * Sets the enum StringEnumAbstractBase
     */
    void set(StringEnumAbstractBase e);
    
    /**
     * Calling Enum.forString forces Enum's class to initialize, so table is built before the
     * lookup. Each constant is therefore the very object stored in table, and == comparison works.
     * The spelling must match a table entry exactly, because forString returns null for an
     * unlisted string and the constant would then be null without any error.
     */
    static final Enum DEBUG = Enum.forString( "debug" );
    static final Enum INFO = Enum.forString( "info" );
    static final Enum WARNING = Enum.forString( "warning" );
    static final Enum ERROR = Enum.forString( "error" );
    
    /**
     * These copy the codes from Enum. Because they are compile-time constants, the compiler
     * inlines them into callers, including switch labels, so changing a code means recompiling
     * every class that uses it.
     */
    static final int INT_DEBUG = Enum.INT_DEBUG;
    static final int INT_INFO = Enum.INT_INFO;
    static final int INT_WARNING = Enum.INT_WARNING;
    static final int INT_ERROR = Enum.INT_ERROR;
    
    /**
     * Enumeration value class for com.bea.alsb.flow.resources.config.LogLevels.
     * These enum values can be used as follows:
     * <pre>
     * enum.toString(); // returns the string value of the enum
     * enum.intValue(); // returns an int value, useful for switches
     * // e.g., case Enum.INT_DEBUG
     * Enum.forString(s); // returns the enum value for a string
     * Enum.forInt(i); // returns the enum value for an int
     * </pre>
     * Enumeration objects are immutable singleton objects that
     * can be compared using == object equality. They have no
     * public constructor. See the constant declarations
     * within this class for their values.
     */
    public static final class Enum extends StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(String s)
            { return (Enum)table.forString(s); }
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
            { return (Enum)table.forInt(i); }
        
        /**
         * The constructor is private, so only the four instances in table are created here.
         * readResolve keeps deserialization from adding more.
         */
        private Enum(String s, int i)
            { super(s, i); }
        
        /**
         * The codes run from 1 to 4 without gaps. forInt returns null for any other value, such as
         * 0 or 5. Comparing intValue() orders the levels as debug < info < warning < error.
         */
        static final int INT_DEBUG = 1;
        static final int INT_INFO = 2;
        static final int INT_WARNING = 3;
        static final int INT_ERROR = 4;
        
        /**
         * Each string and each code must appear exactly once, because table maps in both
         * directions. A new level needs an entry here, a constant in the Enum class, and both an
         * Enum constant and an INT_ constant in the interface. The trailing comma after the last
         * element is legal Java.
         */
        public static final StringEnumAbstractBase.Table table =
          new StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum( "debug", INT_DEBUG ),
                new Enum( "info", INT_INFO ),
                new Enum( "warning", INT_WARNING ),
                new Enum( "error", INT_ERROR ),
            }
        );
        /**
         * Keep this value fixed. Changing it makes values serialized earlier fail to deserialize.
         */
        private static final long serialVersionUID = 1L;
        /**
         * This replaces a deserialized copy with the table instance for the same code, so ==
         * comparison still holds after serialization. A code missing from table would resolve to
         * null.
         */
        private java.lang.Object readResolve() { return forInt(intValue()); } 
    }
    
    /**
     * This is resolved once, through this interface's class loader, from the same type system name
     * used by InvokeInfoDocument and InvokeInfoType. The three names must match. If the name
     * cannot be resolved, every use of this type, including newValue, fails.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            LogLevels.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37"
        ).resolveHandle("loglevels2d69type");
}
