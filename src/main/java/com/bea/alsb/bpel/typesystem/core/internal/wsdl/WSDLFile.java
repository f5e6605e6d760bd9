/*
 * Scans a WSDL file once, in the constructor, with a namespace-aware SAX parser. The handler
 * collects the targetNamespace of each wsdl definitions element and the namespace of each wsdl
 * import, and sets a flag when it meets a WSDLDefinitions.PROPERTY_ALIAS element. Any parse error
 * or thrown exception sets hasError and empties both namespace sets. hasPropertyAliases keeps
 * whatever was seen before the failure. The getters return read-only views of the sets.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.internal.ITypeFile;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * What a quick SAX scan of a WSDL file tells: its target namespace, the namespaces it imports and
 * whether it declares property aliases. A file that cannot be read reports no namespaces.
 */
public class WSDLFile implements ITypeFile {

    private static final QName DEFINITIONS = new QName("http://schemas.xmlsoap.org/wsdl/", "definitions");
    private static final QName IMPORT = new QName("http://schemas.xmlsoap.org/wsdl/", "import");

    private final IFile file;
    private final Set<String> targetNamespaces = new HashSet<String>();
    private final Set<String> usedNamespaces = new HashSet<String>();
    private boolean hasPropertyAliases;
    private boolean hasError;

    public WSDLFile(IFile file) {
        this.file = file;
        // The field initializers run before this body, so the handler finds both sets non-null.
        // The sets are filled before any getter can be called.
        scan();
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

    private void scan() {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // If the factory does not support one of these features, setFeature throws and the
            // catch below marks the file as in error.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            InputStream in = file.getContents(true);
            try {
                factory.newSAXParser().parse(new InputSource(in), new DefaultHandler() {
                    public void startElement(String uri, String localName, String qName, Attributes atts) {
                        QName name = new QName(uri, localName);
                        if (DEFINITIONS.equals(name)) {
                            String ns = atts.getValue("targetNamespace");
                            // A definitions element without targetNamespace is recorded as the
                            // empty namespace rather than null.
                            targetNamespaces.add(ns == null ? "" : ns);
                        } else if (WSDLDefinitions.PROPERTY_ALIAS.equals(name)) {
                            hasPropertyAliases = true;
                        } else if (IMPORT.equals(name) && atts.getValue("namespace") != null) {
                            usedNamespaces.add(atts.getValue("namespace"));
                        }
                    }

                    public void error(SAXParseException e) {
                        hasError = true;
                        TypeSystemCore.logInfo(e);
                    }

                    public void fatalError(SAXParseException e) {
                        // Fatal errors go through error, so both kinds set hasError and are logged
                        // the same way.
                        error(e);
                    }
                });
            } finally {
                // Closes the stream even when parsing throws.
                in.close();
            }
        } catch (Exception e) {
            hasError = true;
            TypeSystemCore.logInfo("failed to parse " + file + ": " + e);
        }
        if (hasError) {
            // A file with any error reports no namespaces, even those collected before the error
            // was hit.
            targetNamespaces.clear();
            usedNamespaces.clear();
        }
    }
}
