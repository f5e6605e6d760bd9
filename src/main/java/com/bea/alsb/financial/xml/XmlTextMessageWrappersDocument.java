/*
 * Binds an XML document whose root element holds a repeated list of string-valued wrapper children
 * to typed Java objects through XmlBeans. Each of the two interfaces resolves its own schema type
 * once, from a compiled type system found through its class loader. Each Factory hands that type
 * to the context type loader to create empty instances or to parse text, files, URLs, streams,
 * readers, StAX readers and DOM nodes. Callers get the document from a Factory, reach the root
 * through the document accessors, and then read or edit the wrapper strings through the indexed
 * methods on the inner interface.
 */
package com.bea.alsb.financial.xml;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

public  interface XmlTextMessageWrappersDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by looking up a type handle in the named
     * type system. That type system must be visible to this interface's class loader. Every
     * document Factory method passes this value, so the objects it creates or parses are bound to
     * the document type and not to a generic XmlObject.
     */
    public static final SchemaType type = (SchemaType)
                                          XmlBeans.typeSystemForClassLoader(
                                              XmlTextMessageWrappersDocument.class.getClassLoader(),
                                              "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle(
                                              "xmltextmessagewrappers0be7doctype");
    
    /**
     * Returns the document's root element, which gives access to the wrapper strings.
     */
    XmlTextMessageWrappersDocument.XmlTextMessageWrappers getXmlTextMessageWrappers();

    
    /**
     * Replaces the document's root element with the given element's content.
     */
    void setXmlTextMessageWrappers(com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument.XmlTextMessageWrappers xmlTextMessageWrappers);

    
    /**
     * Adds a new empty root element and returns it, so callers can fill it in with the inner
     * interface's add and set methods.
     */
    public  XmlTextMessageWrappersDocument.XmlTextMessageWrappers addNewXmlTextMessageWrappers();

    
    /**
     * The root element's type: an ordered sequence of string children. Most accessors come in two
     * forms. The plain form uses Java String values. The x-prefixed form uses XmlString objects,
     * which keep the schema-typed XML value and can be read or set as XML.
     */
    public static  interface XmlTextMessageWrappers extends XmlObject
    {
    	/**
    	 * Resolved from the same type system as the document type, but under the element's own
    	 * handle. The inner Factory uses it to create standalone root elements.
    	 */
    	public static final SchemaType type = (SchemaType)
    								XmlBeans.typeSystemForClassLoader(
    										XmlTextMessageWrappersDocument.XmlTextMessageWrappers.class.getClassLoader(),
    										"schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463").resolveHandle(
    										"xmltextmessagewrappers40e8elemtype");
           	    
        /**
         * Returns every wrapper value as a Java string, in document order; the array length equals
         * sizeOfXmlTextMessageWrapperArray().
         */
        String[] getXmlTextMessageWrapperArray();

        /**
         * Reads one wrapper by zero-based position. Valid positions run from 0 to
         * sizeOfXmlTextMessageWrapperArray() minus 1.
         */
        String getXmlTextMessageWrapperArray(int i);

        /**
         * Same as the String array getter, but returns the XmlString objects themselves, so
         * callers can work on the XML values directly.
         */
        XmlString[] xgetXmlTextMessageWrapperArray();

        XmlString xgetXmlTextMessageWrapperArray(int i);

        /**
         * The current count of wrapper children. For example, after three addXmlTextMessageWrapper
         * calls on an empty root it is 3, and valid indices are 0, 1 and 2.
         */
        int sizeOfXmlTextMessageWrapperArray();

        /**
         * Replaces the whole list of wrappers with the given values, in array order.
         */
        void setXmlTextMessageWrapperArray(String[] xmlTextMessageWrapper);

        /**
         * Overwrites the value at position i; the count does not change.
         */
        void setXmlTextMessageWrapperArray(int i, String xmlTextMessageWrapper);

        /**
         * XmlString counterpart of the whole-array setter.
         */
        void xsetXmlTextMessageWrapperArray(XmlString[] xmlTextMessageWrapper);

        /**
         * XmlString counterpart of the indexed setter.
         */
        void xsetXmlTextMessageWrapperArray(int i, XmlString xmlTextMessageWrapper);

        /**
         * Inserts a new wrapper before position i, so existing entries from i onward move up by
         * one. For example, inserting at 0 into [a, b] gives [new, a, b].
         */
        void insertXmlTextMessageWrapper(int i, String xmlTextMessageWrapper);

        /**
         * Appends the value after the last existing wrapper.
         */
        void addXmlTextMessageWrapper(String xmlTextMessageWrapper);

        /**
         * Inserts and returns a new empty value (as xml) as the ith wrapper element
         */
        XmlString insertNewXmlTextMessageWrapper(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last wrapper element
         */
        XmlString addNewXmlTextMessageWrapper();

        /**
         * Deletes the wrapper at position i; later entries move down by one and the count drops by
         * one.
         */
        void removeXmlTextMessageWrapper(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates an empty, unattached root element of the inner type; the null argument means
             * default options.
             */
            public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument.XmlTextMessageWrappers newInstance()
            {
                return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument.XmlTextMessageWrappers)XmlBeans.getContextTypeLoader().newInstance( type, null );
                       }

                       /**
                        * Same as newInstance(), with caller-supplied XmlOptions passed through to
                        * the type loader.
                        */
                       public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument.XmlTextMessageWrappers newInstance(final XmlOptions options)
                       {
                           return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument.XmlTextMessageWrappers)XmlBeans.getContextTypeLoader().
                                  newInstance( type, options );
            }

            
            /**
             * The private constructor keeps Factory from being instantiated; it serves only as a
             * holder for static methods.
             */
            private Factory()
            {
            }
        }
    }

    
    

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty document bound to this document type, with default options.
         */
        public static XmlTextMessageWrappersDocument newInstance()
        {
            return (XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        /**
         * Same as newInstance(), but XmlOptions such as the document's character encoding or save
         * settings are passed through.
         */
        public static XmlTextMessageWrappersDocument newInstance(final XmlOptions options)
        {
            return (XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

                 /** @param xmlAsString the string value to parse */
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final String xmlAsString)
                    throws org.apache.xmlbeans.XmlException
                {
            // Parses XML text into a document of this type. It throws XmlException when the text
            // cannot be parsed as this document.
            return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
                }
                /**
                 * Options variant of the string parse; the one-argument form is this call with
                 * null options.
                 */
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final String xmlAsString,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
                }

                /** @param file the file from which to load an xml document */
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final File file)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    // Reads and parses the file. I/O failures surface as IOException, and XML
                    // problems as XmlException.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( file, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final File file,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( file, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.net.URL u)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    // Fetches the URL's content and parses it, with the same split between
                    // IOException and XmlException as the file variant.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( u, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.net.URL u,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( u, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.io.InputStream is)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    // Parses from a byte stream. The stream is read by the type loader and is not
                    // closed here.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( is, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.io.InputStream is,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( is, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.io.Reader r)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    // Parses from a character stream. Encoding is already decided by the Reader,
                    // not by the XML declaration.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( r, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final java.io.Reader r,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( r, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final javax.xml.stream.XMLStreamReader sr)
                    throws org.apache.xmlbeans.XmlException
                {
                    // Builds the document from a StAX reader. No IOException is declared because
                    // reading errors arrive through the reader.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( sr, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final javax.xml.stream.XMLStreamReader sr,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( sr, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final org.w3c.dom.Node node)
                    throws org.apache.xmlbeans.XmlException
                {
                    // Builds the document from an existing DOM node instead of from text.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( node, type, null );
                }
                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final org.w3c.dom.Node node,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( node, type, options );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
                {
                    // Parses from XmlBeans' own XMLInputStream. Its read errors are reported as
                    // XMLStreamException.
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( xis, type, null );
                }

                public static com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                            final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
                {
                    return (com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument)XmlBeans.getContextTypeLoader().parse( xis, type, options );
                }

                public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
                {
                    // Wraps the given stream so that its events are checked against this document
                    // type while they are read, instead of producing a document object.
                    return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
                }
                public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                        final XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
                {
                    return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
                }
        /**
         * Private, so the document Factory is never instantiated.
         */
        private Factory()
        {
        }
    }
} // end of XmlTextMessageWrappersDocument
