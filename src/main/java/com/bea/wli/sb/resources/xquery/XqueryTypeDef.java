/*
 * Defines the XQuery resource type, using the ".xq" extension and the XqueryEntryDocument schema
 * type. Validation only rejects an empty or whitespace-only query, recording a diagnostic rather
 * than throwing. For each dependency element, the referenced type is chosen by matching the
 * dependency's ref against the entry's dependencies. The query's schema imports are then scanned
 * with regular expressions after comments are blanked out. The same comment stripping backs the
 * library-module test that the repository calls.
 */
package com.bea.wli.sb.resources.xquery;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.ResourceText;
import com.bea.wli.sb.resources.config.XqueryDependencyType;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * XQuery resources ("Xquery"): an XQuery entry holding the query's text and the modules and
 * schemas it imports. A dependency names a schema when the query imports a schema at its
 * location (or of its namespace), else a module.
 */
public class XqueryTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "Xquery";

    /**
     * DOTALL lets a comment span lines; the reluctant quantifier ends each match at the first
     * ":)".
     */
    private static final Pattern COMMENT = Pattern.compile("\\(:.*?:\\)", Pattern.DOTALL);
    /**
     * Group 1 is everything after "import schema" up to the first semicolon, which includes the
     * prefix, the namespace and any location hints.
     */
    private static final Pattern SCHEMA_IMPORT = Pattern.compile("\\bimport\\s+schema\\b([^;]*);");
    /**
     * Group 1 holds a double-quoted value and group 2 a single-quoted one, so callers take
     * whichever is not null.
     */
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"|'([^']*)'");
    /**
     * Anchored at the very start of the text, without MULTILINE. It allows an optional version
     * declaration, with an optional encoding, before "module namespace"; 'xquery version "1.0";
     * module namespace m = "urn:x";' matches.
     */
    private static final Pattern LIBRARY_MODULE = Pattern.compile(
        "^\\s*(xquery\\s+version\\s+(\"[^\"]*\"|'[^']*')(\\s+encoding\\s+(\"[^\"]*\"|'[^']*'))?\\s*;)?\\s*module\\s+namespace\\b");

    public XqueryTypeDef()
    {
        super(new DefaultTypeDefDescriptor(TYPE_ID, ".xq"), XqueryEntryDocument.type);
    }

    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        // Only dependency elements name other resources; any other element yields null.
        if (!"dependency".equals(element.getLocalPart()))
        {
            return null;
        }
        Set<String> schemaImports = schemaImports(((XqueryEntryDocument) entry).getXqueryEntry().getXquery());
        for (XqueryDependencyType dep : ((XqueryEntryDocument) entry).getXqueryEntry().getDependencyArray())
        {
            // Dependencies are matched by full ref name. 'import schema namespace s = "urn:s" at
            // "s.xsd";' gives {"urn:s", "s.xsd"}, so a dependency located at "s.xsd" or with
            // namespace "urn:s" is typed "XMLSchema".
            if (fullName.equals(dep.getRef()))
            {
                return schemaImports.contains(dep.getLocation()) || schemaImports.contains(dep.getNamespace())
                    ? "XMLSchema" : TYPE_ID;
            }
        }
        // When no dependency carries this ref, it is taken as a module.
        return TYPE_ID;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        String text = ((XqueryEntryDocument) entry).getXqueryEntry().getXquery();
        if (text == null || text.trim().length() == 0)
        {
            diags.add(Diagnostic.mkCannotCommit(0, null, ResourceText.INVALID_XML.get(context.getLocale(),
                ref.getFullName(), "the query is empty"), null));
        }
    }

    /** The namespaces and locations named by the query's schema imports. */
    static Set<String> schemaImports(String text)
    {
        Set<String> names = new HashSet<String>();
        if (text == null)
        {
            return names;
        }
        // Each comment becomes a space, so a commented-out import is not counted and the tokens on
        // either side stay separated.
        Matcher m = SCHEMA_IMPORT.matcher(COMMENT.matcher(text).replaceAll(" "));
        while (m.find())
        {
            Matcher q = QUOTED.matcher(m.group(1));
            while (q.find())
            {
                names.add(q.group(1) != null ? q.group(1) : q.group(2));
            }
        }
        return names;
    }

    /** Whether the query is a library module (declares a module namespace). */
    static boolean isLibraryModule(String text)
    {
        return text != null && LIBRARY_MODULE.matcher(COMMENT.matcher(text).replaceAll(" ")).find();
    }
}
