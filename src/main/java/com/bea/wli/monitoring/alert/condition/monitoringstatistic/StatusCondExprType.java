package com.bea.wli.monitoring.alert.condition.monitoringstatistic;

/**
 * XmlBeans binding for a status condition. EvaluateOnAllServers, Lhs, Operator, Rhs1,
 * LhsDisplayName and Rhs1DisplayName have no isSet or unset methods and are required. Only Rhs2
 * and Rhs2DisplayName are optional, so check isSetRhs2 and isSetRhs2DisplayName before reading
 * them. The plain getters return Java values. The xget and xset forms work on the XML-typed value
 * and keep its schema type.
 */
public interface StatusCondExprType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, from the type system found through
     * this interface's class loader. It shares its system name with MonitoringConditionType, so a
     * mismatch with the packaged schema breaks both types together.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(StatusCondExprType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("statuscondexprtype48a8type");
    
    /**
     * Gets the "EvaluateOnAllServers" value
     */
    boolean getEvaluateOnAllServers();
    
    /**
     * Gets (as xml) the "EvaluateOnAllServers" value
     */
    org.apache.xmlbeans.XmlBoolean xgetEvaluateOnAllServers();
    
    /**
     * Sets the "EvaluateOnAllServers" value
     */
    void setEvaluateOnAllServers(boolean evaluateOnAllServers);
    
    /**
     * Sets (as xml) the "EvaluateOnAllServers" value
     */
    void xsetEvaluateOnAllServers(org.apache.xmlbeans.XmlBoolean evaluateOnAllServers);
    
    /**
     * Gets the "Lhs" value
     */
    java.lang.String getLhs();
    
    /**
     * Gets (as xml) the "Lhs" value
     */
    org.apache.xmlbeans.XmlString xgetLhs();
    
    /**
     * Sets the "Lhs" value
     */
    void setLhs(java.lang.String lhs);
    
    /**
     * Sets (as xml) the "Lhs" value
     */
    void xsetLhs(org.apache.xmlbeans.XmlString lhs);
    
    /**
     * Gets the "Operator" value
     */
    java.lang.String getOperator();
    
    /**
     * Gets (as xml) the "Operator" value
     */
    org.apache.xmlbeans.XmlString xgetOperator();
    
    /**
     * Sets the "Operator" value
     */
    void setOperator(java.lang.String operator);
    
    /**
     * Sets (as xml) the "Operator" value
     */
    void xsetOperator(org.apache.xmlbeans.XmlString operator);
    
    /**
     * Gets the "Rhs1" value
     */
    java.lang.String getRhs1();
    
    /**
     * Gets (as xml) the "Rhs1" value
     */
    org.apache.xmlbeans.XmlString xgetRhs1();
    
    /**
     * Sets the "Rhs1" value
     */
    void setRhs1(java.lang.String rhs1);
    
    /**
     * Sets (as xml) the "Rhs1" value
     */
    void xsetRhs1(org.apache.xmlbeans.XmlString rhs1);
    
    /**
     * Gets the "Rhs2" value
     */
    java.lang.String getRhs2();
    
    /**
     * Gets (as xml) the "Rhs2" value
     */
    org.apache.xmlbeans.XmlString xgetRhs2();
    
    /**
     * True if "Rhs2" is set
     */
    boolean isSetRhs2();
    
    /**
     * Sets the "Rhs2" value
     */
    void setRhs2(java.lang.String rhs2);
    
    /**
     * Sets (as xml) the "Rhs2" value
     */
    void xsetRhs2(org.apache.xmlbeans.XmlString rhs2);
    
    /**
     * Unsets the "Rhs2" value
     */
    void unsetRhs2();
    
    /**
     * Gets the "LhsDisplayName" value
     */
    java.lang.String getLhsDisplayName();
    
    /**
     * Gets (as xml) the "LhsDisplayName" value
     */
    org.apache.xmlbeans.XmlString xgetLhsDisplayName();
    
    /**
     * Sets the "LhsDisplayName" value
     */
    void setLhsDisplayName(java.lang.String lhsDisplayName);
    
    /**
     * Sets (as xml) the "LhsDisplayName" value
     */
    void xsetLhsDisplayName(org.apache.xmlbeans.XmlString lhsDisplayName);
    
    /**
     * Gets the "Rhs1DisplayName" value
     */
    java.lang.String getRhs1DisplayName();
    
    /**
     * Gets (as xml) the "Rhs1DisplayName" value
     */
    org.apache.xmlbeans.XmlString xgetRhs1DisplayName();
    
    /**
     * Sets the "Rhs1DisplayName" value
     */
    void setRhs1DisplayName(java.lang.String rhs1DisplayName);
    
    /**
     * Sets (as xml) the "Rhs1DisplayName" value
     */
    void xsetRhs1DisplayName(org.apache.xmlbeans.XmlString rhs1DisplayName);
    
    /**
     * Gets the "Rhs2DisplayName" value
     */
    java.lang.String getRhs2DisplayName();
    
    /**
     * Gets (as xml) the "Rhs2DisplayName" value
     */
    org.apache.xmlbeans.XmlString xgetRhs2DisplayName();
    
    /**
     * True if "Rhs2DisplayName" is set
     */
    boolean isSetRhs2DisplayName();
    
    /**
     * Sets the "Rhs2DisplayName" value
     */
    void setRhs2DisplayName(java.lang.String rhs2DisplayName);
    
    /**
     * Sets (as xml) the "Rhs2DisplayName" value
     */
    void xsetRhs2DisplayName(org.apache.xmlbeans.XmlString rhs2DisplayName);
    
    /**
     * Unsets the "Rhs2DisplayName" value
     */
    void unsetRhs2DisplayName();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance through the context type loader. The required elements are
         * absent until set, so a fresh instance does not yet satisfy the schema. Set
         * EvaluateOnAllServers, Lhs, Operator, Rhs1, LhsDisplayName and Rhs1DisplayName before
         * treating it as complete.
         */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType newInstance() {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /**
         * Passing null options behaves like the no-argument form.
         */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The cast relies on the loader returning an instance of type. Malformed XML raises
          // XmlException rather than returning null.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options carry parse settings such as the document element or error listener; null
          // means defaults.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File access problems raise IOException, separately from XmlException for bad content.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from the URL, so network failures surface as IOException.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The caller keeps ownership of the stream.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters, so any encoding is already decided by the Reader and the XML
          // declaration's encoding does not apply.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Starts from the reader's current position and declares only XmlException.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds the DOM node's content to type.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param node a Node from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XmlBeans streaming API, whose XMLStreamException is declared alongside
          // XmlException.
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so its events are checked against type as they are consumed. Problems
          // surface only as the caller reads.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, null );
        }
        
        /** @param xis the XMLInputStream to wrap with validation */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType.type, options );
        }
        
        /**
         * Only static methods are offered, so instantiation is blocked.
         */
        private Factory() { } // No instance of this class allowed
    }
}
