package com.bea.wli.sb.resources.xquery;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.resources.ResourceText;
import com.bea.wli.sb.resources.config.XqueryDependencyType;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.url.UriUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns an XQuery's text into its entry (the text and the schemas and modules it imports with a
 * location hint) and the entry back into text whose location hints name the imported resources.
 */
public class XqueryEntryHelper
{
    private static final Pattern IMPORT = Pattern.compile("\\bimport\\s+(schema|module)\\b");

    /** A string literal of an import statement: its value and where it stands in the text. */
    private static final class Literal
    {
        final String value;
        final int start;
        final int end;
        final char quote;

        Literal(String value, int start, int end, char quote)
        {
            this.value = value;
            this.start = start;
            this.end = end;
            this.quote = quote;
        }
    }

    /** An import statement: schema or module, the imported namespace and the literals of its location hints. */
    private static final class Import
    {
        boolean schema;
        String namespace;
        final List<Literal> locations = new ArrayList<Literal>();
    }

    /**
     * @param description the resource's description; empty or null for none
     * @param xquery the query's text
     * @param options validation options; null for the defaults
     * @throws ResourceException when validation is not skipped and the query is empty
     */
    public static XqueryEntryDocument createEntry(String description, String xquery, ResourceOptions options)
        throws Exception
    {
        options = ResourceOptions.of(options);
        if (!options.isSkipValidation() && (xquery == null || xquery.trim().length() == 0))
        {
            throw new ResourceException(ResourceText.INVALID_XML.toString("the XQuery", "the query is empty"));
        }
        XqueryEntryDocument doc = XqueryEntryDocument.Factory.newInstance();
        XqueryEntryDocument.XqueryEntry entry = doc.addNewXqueryEntry();
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setXquery(xquery);
        for (Import imp : imports(xquery))
        {
            for (Literal location : imp.locations)
            {
                XqueryDependencyType dep = entry.addNewDependency();
                dep.setLocation(location.value);
                if (imp.namespace != null)
                {
                    dep.setNamespace(imp.namespace);
                }
            }
        }
        return doc;
    }

    /**
     * Sets the resource of each dependency whose location, resolved against the query's URI, the
     * resolver maps to a resource. The others are left as they are.
     */
    public static void resolveDependencies(URI base, XqueryDependencyType[] deps, UriUtils.IUriRefResolver resolver)
    {
        for (XqueryDependencyType dep : deps)
        {
            Ref target = UriUtils.resolve(base, dep.getLocation(), resolver);
            if (target != null)
            {
                dep.setRef(target.getFullName());
            }
        }
    }

    /**
     * The query's text, the location hints of its imports written with the locations the rewriter
     * gives for the resources they name.
     * @param rewriter gives the location of each referenced resource; null to keep the text's
     * @param options with safe rewriting, a location the rewriter cannot give stays as it was
     */
    public static String getXquery(XqueryEntryDocument doc, UriRewriter rewriter, ResourceOptions options)
        throws URISyntaxException
    {
        XqueryEntryDocument.XqueryEntry entry = doc.getXqueryEntry();
        String text = entry.getXquery();
        if (entry.sizeOfDependencyArray() == 0 || rewriter == null)
        {
            return text;
        }
        Map<String, Ref> locations = new HashMap<String, Ref>();
        for (XqueryDependencyType dep : entry.getDependencyArray())
        {
            if (dep.getLocation() != null && dep.getRef() != null && dep.getRef().length() > 0)
            {
                locations.put(dep.getLocation(), refOf(text, dep));
            }
        }
        if (locations.isEmpty())
        {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length() + 64);
        int copied = 0;
        for (Import imp : imports(text))
        {
            for (Literal location : imp.locations)
            {
                Ref target = locations.get(location.value);
                if (target == null)
                {
                    continue;
                }
                String rewritten = UriUtils.toLocation(target, location.value, rewriter, options);
                if (!rewritten.equals(location.value))
                {
                    out.append(text, copied, location.start);
                    out.append(quote(rewritten, location.quote));
                    copied = location.end;
                }
            }
        }
        out.append(text, copied, text.length());
        return out.toString();
    }

    /** The resource a dependency names: a schema when a schema import has it, else a module. */
    private static Ref refOf(String text, XqueryDependencyType dep)
    {
        boolean schema = false;
        for (Import imp : imports(text))
        {
            if (imp.schema)
            {
                for (Literal location : imp.locations)
                {
                    schema |= location.value.equals(dep.getLocation());
                }
            }
        }
        return Ref.makeRef(schema ? "XMLSchema" : XqueryTypeDef.TYPE_ID, Ref.getNames(dep.getRef()));
    }

    /** The import statements of the query, outside its comments. */
    private static List<Import> imports(String text)
    {
        List<Import> found = new ArrayList<Import>();
        if (text == null)
        {
            return found;
        }
        String masked = maskComments(text);
        Matcher m = IMPORT.matcher(masked);
        int from = 0;
        while (m.find(from))
        {
            Import imp = new Import();
            imp.schema = "schema".equals(m.group(1));
            int i = m.end();
            boolean at = false;
            while (i < masked.length() && masked.charAt(i) != ';')
            {
                char c = masked.charAt(i);
                if (c == '"' || c == '\'')
                {
                    int end = i + 1;
                    StringBuilder value = new StringBuilder();
                    while (end < masked.length())
                    {
                        char d = masked.charAt(end);
                        if (d == c)
                        {
                            if (end + 1 < masked.length() && masked.charAt(end + 1) == c)
                            {
                                value.append(c);
                                end += 2;
                                continue;
                            }
                            break;
                        }
                        value.append(d);
                        end++;
                    }
                    Literal literal = new Literal(unescape(value.toString()), i, Math.min(end + 1, masked.length()), c);
                    if (at)
                    {
                        imp.locations.add(literal);
                    }
                    else if (imp.namespace == null)
                    {
                        imp.namespace = literal.value;
                    }
                    i = literal.end;
                }
                else if (masked.startsWith("at", i) && (i == 0 || !isNameChar(masked.charAt(i - 1)))
                    && (i + 2 >= masked.length() || !isNameChar(masked.charAt(i + 2))))
                {
                    at = true;
                    i += 2;
                }
                else
                {
                    i++;
                }
            }
            found.add(imp);
            from = Math.max(i, m.end());
        }
        return found;
    }

    private static boolean isNameChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == ':';
    }

    /** The text with its (possibly nested) comments "(: ... :)" blanked out. */
    private static String maskComments(String text)
    {
        StringBuilder b = new StringBuilder(text);
        int depth = 0;
        for (int i = 0; i < b.length(); i++)
        {
            if (i + 1 < b.length() && b.charAt(i) == '(' && b.charAt(i + 1) == ':')
            {
                depth++;
                b.setCharAt(i, ' ');
                b.setCharAt(++i, ' ');
            }
            else if (depth > 0 && i + 1 < b.length() && b.charAt(i) == ':' && b.charAt(i + 1) == ')')
            {
                depth--;
                b.setCharAt(i, ' ');
                b.setCharAt(++i, ' ');
            }
            else if (depth > 0 && b.charAt(i) != '\n' && b.charAt(i) != '\r')
            {
                b.setCharAt(i, ' ');
            }
        }
        return b.toString();
    }

    private static String unescape(String s)
    {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    private static String quote(String value, char quote)
    {
        String q = String.valueOf(quote);
        return q + value.replace("&", "&amp;").replace(q, q + q) + q;
    }
}
