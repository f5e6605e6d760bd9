/*
 * Scans a WSDL file with a streaming SAX parser, without building a model. It records which target
 * namespaces the file defines, which namespaces its wsdl:import elements name, and whether it
 * contains a varprop propertyAlias element. The scan runs once, in the constructor, and results
 * are exposed through read-only set views. Parse problems are logged and recorded in hasError, and
 * any error empties both namespace sets so a faulty file contributes no dependency information.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.ide.common.util.ResourceUtil;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.internal.ITypeFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class WSDLFile implements ITypeFile {
  private static final String DEFAULT_NAMESPACE = "";
  private static final QName DEFINITIONS_NAME = new QName("http://schemas.xmlsoap.org/wsdl/", "definitions");
  private static final QName IMPORT_NAME = new QName("http://schemas.xmlsoap.org/wsdl/", "import");
  private static final QName PROPERTY_ALIAS_NAME = new QName("http://docs.oasis-open.org/wsbpel/2.0/varprop", "propertyAlias");
  private final Set<String> targetNamespaces = new HashSet<String>();
  private final Set<String> usedNamespaces = new HashSet<String>();
  private boolean hasPropertyAliases;
  private final IFile file;
  /**
   * Set by a missing local file, a SAX error or fatal error, or an exception during parsing; the
   * finally block reads it.
   */
  protected boolean hasError;

  public WSDLFile(IFile file) {
    this.file = file;
    collectDependencyInfo();
  }

  public IFile getFile() {
    return file;
  }

  public Set<String> getTargetNamespaces() {
    return Collections.unmodifiableSet(targetNamespaces);
  }

  public Set<String> getUsedNamespaces() {
    return Collections.unmodifiableSet(usedNamespaces);
  }

  public boolean hasError() {
    return hasError;
  }

  public boolean hasPropertyAliases() {
    return hasPropertyAliases;
  }

  private final void collectDependencyInfo() {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      // Do not resolve external entities while scanning the file.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();

      InputSource src = createInputSource();
      if (src != null) {
        parser.parse(src, new SaxHandler());
      }
    } catch (Exception e) {
      // Checked exceptions stop here after being logged; runtime exceptions are rethrown once
      // hasError is set, with the finally block still running before they leave.
      TypeSystemCore.logInfo("failed to parse " + (Object) e);
      hasError = true;
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
    } finally {
      // hasPropertyAliases is not cleared here, so it keeps whatever the scan found before the
      // error.
      if (hasError) {
        targetNamespaces.clear();
        usedNamespaces.clear();
      }
    }
  }

  private InputSource createInputSource() throws IOException, SAXException, ParserConfigurationException {
    File iofile = ResourceUtil.resourceToFile(this.file);

    // A resource with no local file marks an error and returns null, so parsing is skipped and the
    // finally block clears the namespace sets.
    if (iofile == null) {
      hasError = true;
      return null;
    }

    InputStream is = new FileInputStream(iofile);
    InputSource src = new InputSource(is);

    return src;
  }

  private class SaxHandler extends DefaultHandler {
    public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
      QName qname = new QName(uri, localName);

      if (DEFINITIONS_NAME.equals(qname)) {
        // A definitions element without targetNamespace records the empty string, the same default
        // WSDLDefinitions uses.
        String ns = atts.getValue("targetNamespace");

        if (ns != null) {
          targetNamespaces.add(ns);
        } else {
          targetNamespaces.add(DEFAULT_NAMESPACE);
        }
      } else {
        if (PROPERTY_ALIAS_NAME.equals(qname)) {
          hasPropertyAliases = true;
        } else {
          if (IMPORT_NAME.equals(qname)) {
            // Imports without a namespace attribute add nothing.
            String ns = atts.getValue("namespace");
            if (ns != null) {
              usedNamespaces.add(ns);
            }
          }
        }
      }
    }

    /**
     * Fatal errors take the same path as errors: flagged and logged, not thrown from the handler.
     */
    public void fatalError(SAXParseException e) throws SAXException {
      error(e);
    }

    public void warning(SAXParseException e) throws SAXException {
      super.warning(e);
    }

    public void error(SAXParseException e) throws SAXException {
      hasError = true;
      TypeSystemCore.logInfo(e);
    }
  }
}
