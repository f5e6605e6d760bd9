/*
 * Gives a typed XMLBeans view of the FlowReference complex type. It extends Reference and declares
 * no accessors of its own, so instances are read and written through inherited methods. Its
 * Factory creates empty instances, parses them from text, files, URLs, byte and character streams,
 * StAX readers, DOM nodes and XMLBeans input streams, and wraps streams for validation. Each call
 * goes to the context type loader with FlowReference.type, and null when no options are given.
 */
package com.bea.alsb.flow.resources.config;

import com.bea.wli.config.reference.Reference;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

/**
 * An XML FlowReference.
 * This is a complex type.
 * @xmlobjects
 */
public interface FlowReference extends Reference
{
    /**
     * Resolved from the same compiled type system name as FlowEntryDocument, so both types come
     * from one schema set. Every Factory method passes this handle.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(FlowReference.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("flowreferencea833type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     *
     */
    public static final class Factory
    {
        /**
         * Creates an empty FlowReference with default options, whose content is then set through
         * the inherited methods.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference newInstance()
        {
            // The cast holds because the loader builds an instance of the schema type bound to
            // this interface.
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        /**
         * Options variant; every method below likewise pairs a null-options form with one that
         * takes XmlOptions.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference newInstance( XmlOptions xmlOptions )
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Parses XML text without schema validation, so call validate() on the result to check
         * content. Malformed text raises XmlException.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.lang.String s )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( s, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        /**
         * The options apply to this call only, for example to keep line numbers for error
         * messages.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.lang.String s, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( s, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Reads a file, so read failures add IOException.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.File file )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        /**
         * File form with options; IOException still covers read failures.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.File file, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Reads the URL's content, so access failures come back as IOException.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.net.URL url )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( url, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.net.URL url, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( url, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Byte input, so the parser picks the encoding from the XML itself.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.InputStream inputStream )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( inputStream, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.InputStream inputStream, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( inputStream, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Character input that is already decoded, so a declared encoding does not affect reading.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.Reader reader )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( reader, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( java.io.Reader reader, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( reader, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * StAX input declares only XmlException, since no stream is opened here.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( XMLStreamReader xmlStreamReader )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( xmlStreamReader, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( xmlStreamReader, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * DOM input, likewise without IOException.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( Node node )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( Node node, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Uses the XMLBeans XMLInputStream rather than StAX, which adds its own
         * XMLStreamException.
         */
        public static com.bea.alsb.flow.resources.config.FlowReference parse( XMLInputStream xmlInputStream )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( xmlInputStream, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowReference parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.alsb.flow.resources.config.FlowReference)XmlBeans.getContextTypeLoader().parse( xmlInputStream, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Returns a stream that validates events against FlowReference.type as the caller reads
         * them, instead of building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Nothing is cast here: the wrapped stream is returned, and checking happens during
            // reading.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, com.bea.alsb.flow.resources.config.FlowReference.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Options variant of the validating wrapper.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, com.bea.alsb.flow.resources.config.FlowReference.type, xmlOptions );
        }

        /**
         * Private, so the class is reached only through its static methods.
         */
        private Factory()
        { // No instance of this class allowed
        }
    }
}
