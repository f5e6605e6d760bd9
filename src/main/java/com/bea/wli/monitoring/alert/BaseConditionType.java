/*
 * Gives a typed view of a condition element that holds an optional child named config, whose
 * content can be any XML, and a string value named type. Callers get instances from the nested
 * Factory, either empty through newInstance or read through one of the parse overloads. They then
 * read and change the content through the accessor methods. Each Factory method passes the shared
 * type constant to the thread's context type loader and casts the result, so what it returns is
 * bound to this schema type. The config accessors work by presence: isSetConfig tells an absent
 * child from a present one, addNewConfig or setConfig fills it, and unsetConfig removes it.
 */
package com.bea.wli.monitoring.alert;

public interface BaseConditionType extends org.apache.xmlbeans.XmlObject {
   /**
    * Computed once, when the interface is initialized, by loading the named type system through
    * this interface's own class loader and then resolving the handle. Every Factory method below
    * passes this same constant, so anything it creates or parses is typed as this interface.
    */
   org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
       org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
           com.bea.wli.monitoring.alert.BaseConditionType.class.getClassLoader(),
           "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("baseconditiontypec492type");

   /**
    * Returns the config child typed as a plain XmlObject. Callers must use the generic XmlObject
    * API, or cast, to reach what is inside.
    */
   org.apache.xmlbeans.XmlObject getConfig();
   /**
    * Reports whether a config child is present. This is the way to tell a missing config apart
    * from one that exists.
    */
   boolean isSetConfig();
   /**
    * Places the given object's content in the config position of this element.
    */
   void setConfig(org.apache.xmlbeans.XmlObject config);
   /**
    * Adds a new, empty config child and returns it, so the caller can fill it in place. This
    * avoids building a separate object first and passing it to setConfig.
    */
   org.apache.xmlbeans.XmlObject addNewConfig();
   /**
    * Removes the config child, after which isSetConfig reports false.
    */
   void unsetConfig();

   /**
    * Gets the "type" value
    */
   java.lang.String getType();
   
   /**
    * Gets (as xml) the "type" value
    */
   org.apache.xmlbeans.XmlString xgetType();
   
   /**
    * Sets the "type" value
    */
   void setType(java.lang.String type);
   
   /**
    * Sets (as xml) the "type" value
    */
   void xsetType(org.apache.xmlbeans.XmlString type);

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */
   
   final class Factory {
      /**
       * Creates an empty instance through the thread's context type loader. The null argument
       * means default options.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType newInstance() {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      /**
       * Works like the no-argument form, but passes the caller's XmlOptions to control how the new
       * instance is created.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType newInstance(
              org.apache.xmlbeans.XmlOptions options) {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Parses XML text into this type, and malformed text raises XmlException. The null argument
       * selects default parse options, and the overload that follows differs only by passing
       * options through.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Reads and parses the whole file. Bad XML raises XmlException, and trouble reading the file
       * raises IOException.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                file, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                file, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Fetches the document from the URL before parsing it, so access or network failures surface
       * as IOException.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                u, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                u, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Parses from a byte stream and leaves character decoding to the parser, unlike the Reader
       * overloads, which take characters that are already decoded.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                is, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                is, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                r, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                r, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Parses from a StAX reader. Unlike the file, URL and stream forms, it declares no
       * IOException.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                sr, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                sr, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Builds an instance from an existing DOM node, so XML already held in a DOM tree need not
       * be written out as text first.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                node, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                node, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Parses from the XMLBeans XMLInputStream type, which can also raise that package's
       * XMLStreamException.
       */
      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                xis, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static com.bea.wli.monitoring.alert.BaseConditionType parse(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.bea.wli.monitoring.alert.BaseConditionType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                xis, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      /**
       * Returns a wrapper around the given stream that checks its events against this type as they
       * are read, instead of returning a parsed object. The next overload also passes options
       * through.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                xis, com.bea.wli.monitoring.alert.BaseConditionType.type, null);
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis,
              org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                xis, com.bea.wli.monitoring.alert.BaseConditionType.type, options);
      }

      private Factory() { } // No instance of this class allowed
   }
}
