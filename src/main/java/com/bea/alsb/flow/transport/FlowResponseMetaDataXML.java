/*
 * Binds flow response metadata XML to a typed XMLBeans interface that extends the transport
 * framework's ResponseMetaDataXML. The type constant is resolved on first initialization of the
 * interface, from the compiled schema type system visible to its class loader. The Factory
 * forwards that SchemaType, with either the caller's XmlOptions or null, to the context type
 * loader for every creation, parse and validating-stream request. The result of each creation or
 * parse is cast back to this interface.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.ResponseMetaDataXML;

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

public interface FlowResponseMetaDataXML extends ResponseMetaDataXML {
   /**
    * The type system is found through this interface's class loader, whereas the Factory methods
    * use the context type loader. Both must resolve the same compiled schema for the Factory casts
    * to hold.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
      FlowResponseMetaDataXML.class.getClassLoader(), 
      "schemaorg_apache_xmlbeans.system.sE6BA744A29D8A7914A05CD25C7E2C570"
   ).resolveHandle("flowresponsemetadataxml8f06type");
   
   /**
    * Groups the static creation, parsing and validation helpers for this metadata type. Each
    * helper is tied to this interface's SchemaType.
    */
   final class Factory {
      /**
       * Returns a fresh, empty metadata document built with default options.
       */
      public static FlowResponseMetaDataXML newInstance() {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      /**
       * Builds an empty document using the caller's XmlOptions instead of the defaults.
       */
      public static FlowResponseMetaDataXML newInstance( XmlOptions options ) {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().newInstance( 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Parses metadata XML from a string and fails with XmlException on text that cannot be
       * parsed.
       */
      public static FlowResponseMetaDataXML parse( String xmlAsString ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xmlAsString, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( String xmlAsString, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xmlAsString, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Both file access and parsing can fail, so both IOException and XmlException are declared.
       */
      public static FlowResponseMetaDataXML parse( File file ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( File file, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            file, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The URL is opened and read by the loader; the caller passes only its location.
       */
      public static FlowResponseMetaDataXML parse( URL u ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( URL u, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            u, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The bytes from the stream are decoded by the XML parser, following the document's encoding
       * declaration.
       */
      public static FlowResponseMetaDataXML parse( InputStream is ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( InputStream is, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            is, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * The Reader hands over characters that are already decoded, so any encoding declared in the
       * XML text is not used to read them.
       */
      public static FlowResponseMetaDataXML parse( Reader r ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( Reader r, XmlOptions options ) 
         throws XmlException, IOException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            r, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Binds a StAX reader's events; because the input is already tokenized, only XmlException is
       * declared.
       */
      public static FlowResponseMetaDataXML parse( XMLStreamReader sr ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( XMLStreamReader sr, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            sr, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Wraps an existing DOM node as this metadata type.
       */
      public static FlowResponseMetaDataXML parse( Node node ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( Node node, XmlOptions options ) 
         throws XmlException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            node, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Reads from XMLBeans' own XMLInputStream API, whose XMLStreamException is declared as well
       * as XmlException.
       */
      public static FlowResponseMetaDataXML parse( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      public static FlowResponseMetaDataXML parse( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return (FlowResponseMetaDataXML) XmlBeans.getContextTypeLoader().parse( 
            xis, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      /**
       * Produces a stream that validates the events passing through it against this metadata type,
       * with default options.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowResponseMetaDataXML.type, 
            null 
         );
      }
      
      /**
       * Works like the previous method, but forwards the caller's XmlOptions to the validating
       * stream.
       */
      public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) 
         throws XmlException, XMLStreamException
      {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( 
            xis, 
            FlowResponseMetaDataXML.type, 
            options 
         );
      }
      
      private Factory() { } // No instance of this class allowed
   }
}
