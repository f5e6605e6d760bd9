package com.bea.wli.monitoring.alert.condition.monitoringstatistic;

/**
 * XmlBeans binding for a monitoring condition. MonCondExpr, StatusCondExpr, LogicalExpr and
 * AggregationInterval each have isSet and unset methods, so any of them may be absent. Check isSet
 * before relying on a getter, because an absent element is not the same as one holding a default
 * value.
 */
public interface MonitoringConditionType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, from the type system found through
     * this interface's own class loader. The system name and handle must match the compiled schema
     * packaged with these classes, or every Factory method fails. StatusCondExprType uses the same
     * system name, so both must come from one schema build.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MonitoringConditionType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("monitoringconditiontype6260type");
    
    /**
     * Gets the "MonCondExpr" value
     */
    MonCondExprType getMonCondExpr();
    
    /**
     * True if "MonCondExpr" is set
     */
    boolean isSetMonCondExpr();
    
    /**
     * Sets the "MonCondExpr" value
     */
    void setMonCondExpr(MonCondExprType monCondExpr);
    
    /**
     * Appends and returns a new empty "MonCondExpr" value
     */
    MonCondExprType addNewMonCondExpr();
    
    /**
     * Unsets the "MonCondExpr" value
     */
    void unsetMonCondExpr();
    
    /**
     * Gets the "StatusCondExpr" value
     */
    StatusCondExprType getStatusCondExpr();
    
    /**
     * True if "StatusCondExpr" is set
     */
    boolean isSetStatusCondExpr();
    
    /**
     * Sets the "StatusCondExpr" value
     */
    void setStatusCondExpr(StatusCondExprType statusCondExpr);
    
    /**
     * Appends and returns a new empty "StatusCondExpr" value
     */
    StatusCondExprType addNewStatusCondExpr();
    
    /**
     * Unsets the "StatusCondExpr" value
     */
    void unsetStatusCondExpr();
    
    /**
     * Gets the "LogicalExpr" value
     */
    LogicalExprType getLogicalExpr();
    
    /**
     * True if "LogicalExpr" is set
     */
    boolean isSetLogicalExpr();
    
    /**
     * Sets the "LogicalExpr" value
     */
    void setLogicalExpr(LogicalExprType logicalExpr);
    
    /**
     * Appends and returns a new empty "LogicalExpr" value
     */
    LogicalExprType addNewLogicalExpr();
    
    /**
     * Unsets the "LogicalExpr" value
     */
    void unsetLogicalExpr();
    
    /**
     * Gets the "AggregationInterval" value
     */
    long getAggregationInterval();
    
    /**
     * Gets (as xml) the "AggregationInterval" value
     */
    org.apache.xmlbeans.XmlLong xgetAggregationInterval();
    
    /**
     * True if "AggregationInterval" is set
     */
    boolean isSetAggregationInterval();
    
    /**
     * Sets the "AggregationInterval" value
     */
    void setAggregationInterval(long aggregationInterval);
    
    /**
     * Sets (as xml) the "AggregationInterval" value
     */
    void xsetAggregationInterval(org.apache.xmlbeans.XmlLong aggregationInterval);
    
    /**
     * Unsets the "AggregationInterval" value
     */
    void unsetAggregationInterval();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance through the context type loader rather than the loader used
         * for type above. No child is set yet, so every isSet method reports false until a setter
         * or addNew method runs.
         */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType newInstance() {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /**
         * Passing null options behaves like the no-argument form.
         */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The cast relies on the loader returning an instance of type. Malformed XML raises
          // XmlException instead of returning null.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options carry parse settings such as the document element or error listener; null
          // means defaults.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can fail with IOException before any XML is seen, separately from
          // XmlException for bad content.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL, so network failures surface as IOException.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The caller keeps ownership of the stream.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters, so any encoding is already decided by the Reader and the XML
          // declaration's encoding does not apply.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Starts from the reader's current position and throws only XmlException, since reading
          // errors are wrapped.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds the DOM node's content to type.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XmlBeans streaming API, so its XMLStreamException is declared alongside
          // XmlException.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so its events are checked against type as they are read. Nothing is
          // checked until the caller consumes the returned stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, null );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType.type, options );
        }
        
        /**
         * Only static methods are offered, so instantiation is blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
