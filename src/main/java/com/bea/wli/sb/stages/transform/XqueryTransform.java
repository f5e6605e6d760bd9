/*
 * Finds the external variables an XQuery declares by scanning its text with regular expressions,
 * not by parsing it. It strips comments, builds a prefix-to-namespace map from the namespace and
 * module declarations, and then turns each external variable declaration into a QName resolved
 * against that map.
 */
package com.bea.wli.sb.stages.transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

/**
 * An XQuery resource as a transformation: the query and the external variables it declares,
 * which the caller binds.
 */
public class XqueryTransform
{
    private static final Pattern COMMENT = Pattern.compile("\\(:.*?:\\)", Pattern.DOTALL);
    private static final Pattern NAMESPACE = Pattern.compile(
        "declare\\s+namespace\\s+([\\w.-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
    private static final Pattern MODULE = Pattern.compile(
        "module\\s+namespace\\s+([\\w.-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
    /**
     * Matches from "declare variable $" up to the first semicolon ending in "external"; "declare
     * variable $p:x as xs:string external;" yields "p:x".
     */
    private static final Pattern EXTERNAL = Pattern.compile(
        "declare\\s+variable\\s+\\$([\\w.-]+(?::[\\w.-]+)?)[^;]*?\\bexternal\\s*;");

    private final QName[] _variables;

    public XqueryTransform(String xquery)
    {
        // Each comment becomes a space so the tokens on either side stay apart and commented-out
        // declarations are not picked up.
        String text = COMMENT.matcher(xquery).replaceAll(" ");
        Map<String, String> prefixes = new HashMap<String, String>();
        // The local prefix is known without being declared.
        prefixes.put("local", "http://www.w3.org/2005/xquery-local-functions");
        for (Pattern p : new Pattern[] {NAMESPACE, MODULE})
        {
            Matcher m = p.matcher(text);
            while (m.find())
            {
                // Strips the surrounding quotes. Module declarations are scanned after namespace
                // declarations, and a later binding of the same prefix overwrites an earlier one.
                prefixes.put(m.group(1), m.group(2).substring(1, m.group(2).length() - 1));
            }
        }
        // The LinkedHashSet drops repeated declarations and keeps the order in which they are
        // declared.
        Set<QName> vars = new LinkedHashSet<QName>();
        Matcher m = EXTERNAL.matcher(text);
        while (m.find())
        {
            String name = m.group(1);
            int colon = name.indexOf(':');
            if (colon < 0)
            {
                vars.add(new QName(name));
            }
            else
            {
                String prefix = name.substring(0, colon);
                String ns = prefixes.get(prefix);
                // An undeclared prefix keeps the prefix with an empty namespace: "foo:x" gives
                // QName("", "x", "foo").
                vars.add(new QName(ns == null ? "" : ns, name.substring(colon + 1), prefix));
            }
        }
        List<QName> list = new ArrayList<QName>(vars);
        _variables = list.toArray(new QName[list.size()]);
    }

    /** The external variables, in the order they are declared. */
    public QName[] getVariables()
    {
        // A clone, so callers cannot change the stored array.
        return _variables.clone();
    }
}
