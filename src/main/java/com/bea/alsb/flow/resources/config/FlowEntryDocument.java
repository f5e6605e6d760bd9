/*
 * Gives a typed XMLBeans view of a document whose root is a flowEntry element carrying a flow
 * string, an optional description and an optional operations element. Only the two optional
 * elements have isSet and unset methods. Both nested Factory classes hand each call to the context
 * type loader, together with the static type handle for the document or the bare element, and pass
 * null when no XmlOptions are given. Objects come either empty from newInstance, to be filled
 * through the setters and addNew methods, or populated from one of the parse sources.
 */
package com.bea.alsb.flow.resources.config;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

/**
 * An XML document.
 * @xmlobjects
 */
public interface FlowEntryDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the named compiled type system
     * through this interface's class loader. Every document Factory call passes this handle, so
     * its results are typed as the flowEntry document.
     */
    public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(FlowEntryDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("flowentry69aadoctype");

    /**
     * Gets the "flowEntry" element
     */
    com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry getFlowEntry();

    /**
     * Sets the "flowEntry" element
     */
    void setFlowEntry( com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry entry );

    /**
     * Appends and returns a new empty "flowEntry" element
     */
    com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry addNewFlowEntry();

    /**
     * An XML flowEntry element.
     * This is a complex type.
     * @xmlobjects
     */
    public interface FlowEntry extends XmlObject
    {
        /**
         * A separate handle for the flowEntry element's own type, used by the inner Factory to
         * create a flowEntry that is not wrapped in a document.
         */
        public static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(FlowEntry.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD2ABE0B2D4FC9F584D1B6FD241050F37").resolveHandle("flowentryabfaelemtype");

        /**
         * Gets the "flow" element
         */
        java.lang.String getFlow();

        /**
         * Gets (as xml) the "flow" element
         * @xmlobjects
         */
        org.apache.xmlbeans.XmlString xgetFlow();

        /**
         * Sets the "flow" element
         */
        void setFlow( java.lang.String flow );

        /**
         * Sets (as xml) the "flow" element
         * @xmlobjects
         */
        void xsetFlow( org.apache.xmlbeans.XmlString flow );

        /**
         * Gets the "description" element
         */
        java.lang.String getDescription();

        /**
         * Gets (as xml) the "description" element
         * @xmlobjects
         */
        org.apache.xmlbeans.XmlString xgetDescription();

        /**
         * True if has "description" element
         */
        boolean isSetDescription();

        /**
         * Sets the "description" element
         */
        void setDescription( java.lang.String description );

        /**
         * Sets (as xml) the "description" element
         * @xmlobjects
         */
        void xsetDescription( org.apache.xmlbeans.XmlString description );

        /**
         * Unsets the "description" element
         */
        void unsetDescription();

        /**
         * Gets the "operations" element
         * @xmlobjects
         */
        com.bea.alsb.flow.resources.config.OperationsType getOperations();

        /**
         * True if has "operations" element
         * @xmlobjects
         */
        boolean isSetOperations();

        /**
         * Sets the "operations" element
         * @xmlobjects
         */
        void setOperations( com.bea.alsb.flow.resources.config.OperationsType operations );

        /**
         * Appends and returns a new empty "operations" element
         * @xmlobjects
         */
        com.bea.alsb.flow.resources.config.OperationsType addNewOperations();

        /**
         * Unsets the "operations" element
         * @xmlobjects
         */
        void unsetOperations();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         *
         */
        public static final class Factory
        {
            /**
             * Creates an empty standalone flowEntry with the loader's defaults, since null options
             * are passed.
             */
            public static com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry newInstance()
            {
                // The cast holds because the loader builds an instance of FlowEntry.type, the
                // schema type bound to this interface.
                return (com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry.type, null );
            }

            /**
             * Same as the no-argument form, but applies the given options while creating the
             * instance.
             */
            public static com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry newInstance( XmlOptions xmlOptions )
            {
                return (com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowEntryDocument.FlowEntry.type, xmlOptions );
            }

            /**
             * Private, so the factory is reached only through its static methods.
             */
            private Factory()
            { // No instance of this class allowed
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     *
     */
    public static final class Factory
    {
        /**
         * Creates an empty document that has no flowEntry until setFlowEntry or addNewFlowEntry is
         * called.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument newInstance()
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        /**
         * Options variant; each create and parse method below comes in the same pair, with null
         * standing for default options.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument newInstance( XmlOptions xmlOptions )
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().newInstance( com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Parses XML text without running schema validation, so call validate() on the result when
         * content rules matter. Malformed XML raises XmlException.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.lang.String s )
            throws XmlException
        {
            // If the root element is not the expected flowEntry element, the loader raises
            // XmlException rather than returning an object of another type.
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( s, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        /**
         * The options apply to this call only, for example to keep line numbers for error reports.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.lang.String s, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( s, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Reads the file, so read failures surface as IOException in addition to XmlException for
         * bad content.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.File file )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        /**
         * File form with options; a missing or unreadable file still gives IOException.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.File file, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( file, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Opens and reads the URL's content, so access failures surface as IOException.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.net.URL url )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( url, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.net.URL url, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( url, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Takes raw bytes, so the parser works out the character encoding from the XML itself.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.InputStream inputStream )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( inputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.InputStream inputStream, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( inputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Takes characters that are already decoded, so an encoding named in the XML declaration
         * does not change how the text is read.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.Reader reader )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( reader, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( java.io.Reader reader, XmlOptions xmlOptions )
            throws XmlException, IOException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( reader, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Builds the document from the events of a StAX reader, declaring only XmlException.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( XMLStreamReader xmlStreamReader )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( xmlStreamReader, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( XMLStreamReader xmlStreamReader, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( xmlStreamReader, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Builds the document from a DOM Node, with no IOException because no stream is opened.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( Node node )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( Node node, XmlOptions xmlOptions )
            throws XmlException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( node, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Reads from the XMLBeans XMLInputStream type rather than StAX, which adds that API's own
         * XMLStreamException.
         */
        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( XMLInputStream xmlInputStream )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( xmlInputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        public static com.bea.alsb.flow.resources.config.FlowEntryDocument parse( XMLInputStream xmlInputStream, XmlOptions xmlOptions )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.bea.alsb.flow.resources.config.FlowEntryDocument)XmlBeans.getContextTypeLoader().parse( xmlInputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Returns a wrapped stream that checks events against the flowEntry document type as they
         * are read, without building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Unlike the parse methods, nothing is cast: the stream itself is returned, and
            // validation happens only as the caller reads from it.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, null );
        }

        /**
         * Options variant of the validating wrapper.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xmlInputStream, XmlOptions xmlOptions )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xmlInputStream, com.bea.alsb.flow.resources.config.FlowEntryDocument.type, xmlOptions );
        }

        /**
         * Private, so this class is never instantiated and is reached only through its static
         * methods.
         */
        private Factory()
        { // No instance of this class allowed
        }
    }
}
