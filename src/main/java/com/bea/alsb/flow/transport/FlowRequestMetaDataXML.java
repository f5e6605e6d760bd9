/*
 * Binds flow request metadata XML to a typed XMLBeans interface that extends the transport
 * framework's RequestMetaDataXML. The constant type is resolved once, when the interface is
 * initialized, from the compiled schema type system found through this interface's class loader.
 * Every Factory method hands that SchemaType to the context type loader, so new or parsed
 * documents are bound to this type. The overloads differ only in the input source and in whether
 * caller XmlOptions are given; each one without options passes null, so XMLBeans defaults apply.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.RequestMetaDataXML;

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

public interface FlowRequestMetaDataXML extends RequestMetaDataXML {
   /**
    * The type system is looked up through the class loader that loaded this interface, but the
    * Factory methods create and parse through the context type loader. Both must reach the same
    * compiled schema, because each Factory method casts the result to this interface.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      FlowRequestMetaDataXML.class.getClassLoader(), 
      "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570"
   ).resolveHandle("flowrequestmetadataxml95c6type");
   
   /**
    * Holds only static entry points for creating, parsing and validating this document type. The
    * cast in each method relies on the loader being given this interface's own SchemaType.
    */
   final class Factory {
      /**
       * Builds an empty instance with default options, for filling metadata in code rather than
       * reading it from XML.
       */
      public static FlowRequestMetaDataXML newInstance() {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      /**
       * Works like the no-argument form, except that the caller's XmlOptions control how the new
       * instance is created.
       */
      public static FlowRequestMetaDataXML newInstance( XmlOptions options ) {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Parses XML text into this type; text that cannot be parsed is reported as XmlException
       * rather than returned as null.
       */
      public static FlowRequestMetaDataXML parse( String xmlAsString ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xmlAsString, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( String xmlAsString, XmlOptions options ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
               xmlAsString, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The File, URL, InputStream and Reader overloads also declare IOException, because the
       * loader itself reads the source before it parses.
       */
      public static FlowRequestMetaDataXML parse( File file ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( File file, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Only the location is supplied here; the loader opens and reads the URL itself.
       */
      public static FlowRequestMetaDataXML parse( URL u ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( URL u, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The byte-stream form leaves character decoding to the XML parser, unlike the Reader form,
       * which receives characters that are already decoded.
       */
      public static FlowRequestMetaDataXML parse( InputStream is ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( InputStream is, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      public static FlowRequestMetaDataXML parse( Reader r ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( Reader r, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The StAX reader and DOM node overloads take input that is already parsed, so they declare
       * only XmlException.
       */
      public static FlowRequestMetaDataXML parse( XMLStreamReader sr ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( XMLStreamReader sr, XmlOptions options ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Binds an existing DOM node, such as one taken from a larger document, to this type.
       */
      public static FlowRequestMetaDataXML parse( Node node ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( Node node, XmlOptions options ) 
         throws XmlException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * XMLInputStream is XMLBeans' own streaming interface, separate from StAX. Its overloads
       * therefore also declare that package's XMLStreamException.
       */
      public static FlowRequestMetaDataXML parse( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowRequestMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowRequestMetaDataXML parse( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return (FlowRequestMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Returns a wrapping XMLInputStream whose events are validated against this type as they are
       * read, using default options.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowRequestMetaDataXML.type, null );
      }
      
      /**
       * Works like the one-argument form, but passes the caller's XmlOptions to the validating
       * wrapper.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowRequestMetaDataXML.type, 
            options 
         );
      }
      
      private Factory() { } // No instance of this class allowed
   }
}
