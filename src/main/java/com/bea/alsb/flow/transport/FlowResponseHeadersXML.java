/*
 * Binds flow response header XML to a typed XMLBeans interface that extends the transport
 * framework's ResponseHeadersXML. Its type constant is looked up once, at interface
 * initialization, from the compiled schema type system reachable through this interface's class
 * loader. The nested Factory passes that SchemaType to the context type loader on every create,
 * parse and validating-stream call. The overloads vary only by input source and by whether caller
 * XmlOptions are supplied; those without options pass null.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.ResponseHeadersXML;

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

public interface FlowResponseHeadersXML extends ResponseHeadersXML {
   /**
    * Resolved through this interface's class loader, while the Factory parses with the context
    * type loader. If those two loaders see different compiled schemas, the casts in Factory can
    * fail.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      FlowResponseHeadersXML.class.getClassLoader(), 
      "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570"
   ).resolveHandle("flowresponseheadersxmlee0dtype");
   
   /**
    * Static-only helpers. Each one returns an object cast to this interface, which matches because
    * the loader receives this interface's SchemaType.
    */
   final class Factory {
      /**
       * Creates an empty response-header document with XMLBeans default options.
       */
      public static FlowResponseHeadersXML newInstance() {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      /**
       * Creates an empty document, with creation controlled by the caller's XmlOptions.
       */
      public static FlowResponseHeadersXML newInstance( XmlOptions options ) {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * Parses header XML held in a string; text that cannot be parsed raises XmlException.
       */
      public static FlowResponseHeadersXML parse( String xmlAsString ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            xmlAsString, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( String xmlAsString, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            xmlAsString, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * Reading the file can fail independently of parsing, hence IOException alongside
       * XmlException.
       */
      public static FlowResponseHeadersXML parse( File file ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( File file, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * The loader fetches the URL contents itself, so network or resource errors surface as
       * IOException.
       */
      public static FlowResponseHeadersXML parse( URL u ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( URL u, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * The raw byte stream is decoded by the XML parser, so the document's own encoding
       * declaration governs how the bytes are read.
       */
      public static FlowResponseHeadersXML parse( InputStream is ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( InputStream is, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * The Reader already supplies characters, so no byte decoding happens at this step.
       */
      public static FlowResponseHeadersXML parse( Reader r ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( Reader r, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * The StAX source is already tokenized, so no IOException is declared, only XmlException.
       */
      public static FlowResponseHeadersXML parse( XMLStreamReader sr ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( XMLStreamReader sr, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * Binds an existing DOM node to this header type instead of reading serialized XML.
       */
      public static FlowResponseHeadersXML parse( Node node ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( Node node, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * This overload consumes XMLBeans' own XMLInputStream rather than StAX, and may raise that
       * API's XMLStreamException.
       */
      public static FlowResponseHeadersXML parse( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      public static FlowResponseHeadersXML parse( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return (FlowResponseHeadersXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      /**
       * Wraps the stream so that the events pulled through the result are validated against this
       * header type, with default options.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowResponseHeadersXML.type, 
            null 
         );
      }
      
      /**
       * Works like the one-argument validator, but the caller's XmlOptions shape the validation.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowResponseHeadersXML.type, 
            options 
         );
      }
      
      private Factory() { } // No instance of this class allowed
   }
}
