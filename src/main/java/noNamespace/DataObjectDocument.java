package noNamespace;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * A document containing one dataObject(@).
 *
 * This is a complex type.
 */
public interface DataObjectDocument extends XmlObject
{
    /**
     * The type is resolved once, when the interface is initialised. It comes from the compiled
     * schema type system named here, found through this interface's class loader. The system name
     * and handle must match those compiled resources.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( DataObjectDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463" ).resolveHandle( "dataobjectf8e2doctype" );
    
    /**
     * Gets the "dataObject" element
     */
    DataObjectDocument.DataObject getDataObject();
    
    /**
     * Sets the "dataObject" element
     */
    void setDataObject( DataObjectDocument.DataObject dataObject );
    
    /**
     * Appends and returns a new empty "dataObject" element
     */
    DataObjectDocument.DataObject addNewDataObject();
    
    /**
     * An XML dataObject(@).
     *
     * This is a complex type.
     */
    public interface DataObject extends XmlObject
    {
        /**
         * Uses the same type system as the document, with a separate handle for the nested element
         * type.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( DataObjectDocument.DataObject.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s0B91ADE3AA1510B9F097C75906431463" ).resolveHandle( "dataobject42cdelemtype" );
        
        /**
         * Gets the "messageVersion" element
         */
        java.lang.String getMessageVersion();
        
        /**
         * Gets (as xml) the "messageVersion" element
         */
        XmlString xgetMessageVersion();
        
        /**
         * Sets the "messageVersion" element
         */
        void setMessageVersion( java.lang.String messageVersion );
        
        /**
         * Sets (as xml) the "messageVersion" element
         */
        void xsetMessageVersion( XmlString messageVersion );
        
        /**
         * Gets the "beginString" element
         */
        java.lang.String getBeginString();
        
        /**
         * Gets (as xml) the "beginString" element
         */
        XmlString xgetBeginString();
        
        /**
         * Sets the "beginString" element
         */
        void setBeginString( java.lang.String beginString );
        
        /**
         * Sets (as xml) the "beginString" element
         */
        void xsetBeginString( XmlString beginString );
        
        /**
         * Gets the "bodyLength" element
         */
        long getBodyLength();
        
        /**
         * Gets (as xml) the "bodyLength" element
         */
        XmlLong xgetBodyLength();
        
        /**
         * Sets the "bodyLength" element
         */
        void setBodyLength( long bodyLength );
        
        /**
         * Sets (as xml) the "bodyLength" element
         */
        void xsetBodyLength( XmlLong bodyLength );
        
        /**
         * Gets the "messageType" element
         */
        java.lang.String getMessageType();
        
        /**
         * Gets (as xml) the "messageType" element
         */
        XmlString xgetMessageType();
        
        /**
         * Sets the "messageType" element
         */
        void setMessageType( java.lang.String messageType );
        
        /**
         * Sets (as xml) the "messageType" element
         */
        void xsetMessageType( XmlString messageType );
        
        /**
         * Gets the "senderCompID" element
         */
        java.lang.String getSenderCompID();
        
        /**
         * Gets (as xml) the "senderCompID" element
         */
        XmlString xgetSenderCompID();
        
        /**
         * Sets the "senderCompID" element
         */
        void setSenderCompID( java.lang.String senderCompID );
        
        /**
         * Sets (as xml) the "senderCompID" element
         */
        void xsetSenderCompID( XmlString senderCompID );
        
        /**
         * Gets the "targetCompID" element
         */
        java.lang.String getTargetCompID();
        
        /**
         * Gets (as xml) the "targetCompID" element
         */
        XmlString xgetTargetCompID();
        
        /**
         * Sets the "targetCompID" element
         */
        void setTargetCompID( java.lang.String targetCompID );
        
        /**
         * Sets (as xml) the "targetCompID" element
         */
        void xsetTargetCompID( XmlString targetCompID );
        
        /**
         * Gets the "msgSeqNum" element
         */
        long getMsgSeqNum();
        
        /**
         * Gets (as xml) the "msgSeqNum" element
         */
        XmlLong xgetMsgSeqNum();
        
        /**
         * Sets the "msgSeqNum" element
         */
        void setMsgSeqNum( long msgSeqNum );
        
        /**
         * Sets (as xml) the "msgSeqNum" element
         */
        void xsetMsgSeqNum( XmlLong msgSeqNum );
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone DataObject that is not wrapped in a document. Use the outer
             * Factory to get a document that can hold it as its root.
             */
            public static DataObjectDocument.DataObject newInstance()
            {
                // Null options means the library defaults apply.
                return (DataObjectDocument.DataObject) XmlBeans.getContextTypeLoader().newInstance( DataObjectDocument.DataObject.type, null );
            }
            
            public static DataObjectDocument.DataObject newInstance( XmlOptions options )
            {
                return (DataObjectDocument.DataObject) XmlBeans.getContextTypeLoader().newInstance( DataObjectDocument.DataObject.type, options );
            }
            
            /**
             * The private constructor keeps this class a holder of static methods only.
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
         * The new document starts empty. The dataObject element is absent until addNewDataObject
         * or setDataObject is called.
         */
        public static DataObjectDocument newInstance()
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().newInstance( DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument newInstance( XmlOptions options )
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().newInstance( DataObjectDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DataObjectDocument parse( java.lang.String xmlAsString )
                throws XmlException
        {
            // Every parse overload reads against DataObjectDocument.type. Input that cannot be
            // parsed is reported as XmlException.
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DataObjectDocument.type, null );
        }
        
        /**
         * The options control parsing behaviour; the overload without them passes null for the
         * defaults.
         */
        public static DataObjectDocument parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DataObjectDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static DataObjectDocument parse( java.io.File file )
                throws XmlException, java.io.IOException
        {
            // The file, URL, stream and reader overloads can also throw IOException when reading
            // the source fails.
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( file, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( java.io.File file, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( file, DataObjectDocument.type, options );
        }
        
        public static DataObjectDocument parse( java.net.URL u )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( u, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( java.net.URL u, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( u, DataObjectDocument.type, options );
        }
        
        public static DataObjectDocument parse( java.io.InputStream is )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( is, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( java.io.InputStream is, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( is, DataObjectDocument.type, options );
        }
        
        public static DataObjectDocument parse( java.io.Reader r )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( r, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( java.io.Reader r, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( r, DataObjectDocument.type, options );
        }
        
        /**
         * Reads from a StAX reader, which is why no IOException is declared here.
         */
        public static DataObjectDocument parse( javax.xml.stream.XMLStreamReader sr )
                throws XmlException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( sr, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( sr, DataObjectDocument.type, options );
        }
        
        /**
         * Takes its content from an existing DOM node instead of from text.
         */
        public static DataObjectDocument parse( org.w3c.dom.Node node )
                throws XmlException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( node, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( org.w3c.dom.Node node, XmlOptions options )
                throws XmlException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( node, DataObjectDocument.type, options );
        }
        
        /**
         * XMLInputStream is XMLBeans' own stream API. Failures come as that package's
         * XMLStreamException, not the javax.xml.stream one.
         */
        public static DataObjectDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( xis, DataObjectDocument.type, null );
        }
        
        public static DataObjectDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (DataObjectDocument) XmlBeans.getContextTypeLoader().parse( xis, DataObjectDocument.type, options );
        }
        
        /**
         * Wraps the stream so its events are checked against DataObjectDocument.type as they are
         * read. It returns a stream, not a parsed document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DataObjectDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DataObjectDocument.type, options );
        }
        
        /**
         * The private constructor keeps this class a holder of static methods only.
         */
        private Factory()
        {
        }
    }
}
