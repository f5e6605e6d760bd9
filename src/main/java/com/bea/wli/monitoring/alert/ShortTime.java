/*
 * Gives a typed view of a single time value from the schema's shortTime simple type. Because it
 * extends XmlTime, instances carry one value rather than child elements. The type constant is
 * looked up from the same type system name that BaseConditionType uses. The nested Factory turns
 * that constant into instances: newValue converts a plain Java object, newInstance builds an empty
 * value, and the parse and validating-stream methods read from text, files, URLs, byte streams,
 * readers, StAX readers, DOM nodes or XMLInputStreams.
 */
package com.bea.wli.monitoring.alert;

/**
 * An XML shortTime.
 *
 * This is an atomic type based on the XML Schema time type.
 */
public interface ShortTime extends org.apache.xmlbeans.XmlTime {
   /**
    * Resolved once, when the interface is initialized, through this interface's own class loader.
    * Every Factory method relies on this constant to make its result a ShortTime rather than a
    * generic time value.
    */
   org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
       org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
           com.bea.wli.monitoring.alert.ShortTime.class.getClassLoader(),
           "schemaorg_apache_xmlbeans.system.sA0E4AF24106A5CC87F2AB3A4E6ED32F1").resolveHandle("shorttimefcfetype");

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */
   
   final class Factory {
    /**
     * Unlike every other method here, this asks the schema type itself to turn an ordinary Java
     * object into a value of this simple type. It bypasses the context type loader and takes no
     * options, and the result is cast to ShortTime.
     */
    public static com.bea.wli.monitoring.alert.ShortTime newValue(java.lang.Object obj) {
      return (com.bea.wli.monitoring.alert.ShortTime) type.newValue(obj);
    }

      /**
       * Creates an empty ShortTime through the thread's context type loader, with null meaning
       * default options.
       */
      public static com.bea.wli.monitoring.alert.ShortTime newInstance() {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      /**
       * Works like the no-argument form, but the caller's XmlOptions control how the value is
       * created.
       */
      public static com.bea.wli.monitoring.alert.ShortTime newInstance(
              org.apache.xmlbeans.XmlOptions options) {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Parses XML text into a ShortTime, and malformed text raises XmlException. The null
       * argument selects default options, and the overload below passes the caller's options
       * instead.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .parse(xmlAsString, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Reads and parses a whole file. Bad XML raises XmlException, and a failure reading the file
       * raises IOException.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                file, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                file, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Fetches the content from the URL before parsing, so a failure to reach or read it surfaces
       * as IOException.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                u, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                u, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Parses from raw bytes and lets the parser decode characters, whereas the Reader forms
       * below take text that is already decoded.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                is, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                is, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Parses from a character Reader. The options overload that follows is otherwise the same.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                r, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                r, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Parses from a StAX reader. It declares no IOException, unlike the file, URL and stream
       * forms.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                sr, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                sr, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Builds a ShortTime from an existing DOM node, so content already in a DOM tree need not be
       * written out as text first.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                node, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                node, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Parses from the XMLBeans XMLInputStream type, which can also raise that package's
       * XMLStreamException.
       */
      public static com.bea.wli.monitoring.alert.ShortTime parse(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                xis, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      public static com.bea.wli.monitoring.alert.ShortTime parse(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return (com.bea.wli.monitoring.alert.ShortTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                xis, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      /**
       * Returns a wrapper that checks the stream's events against the ShortTime type as they are
       * read, rather than returning a parsed value.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                xis, com.bea.wli.monitoring.alert.ShortTime.type, null);
      }

      /**
       * Works like the previous form, but passes the caller's XmlOptions to the validating
       * wrapper.
       */
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
              org.apache.xmlbeans.xml.stream.XMLInputStream xis,
              org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
        return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                xis, com.bea.wli.monitoring.alert.ShortTime.type, options);
      }

      private Factory() { } // No instance of this class allowed
   }
}
