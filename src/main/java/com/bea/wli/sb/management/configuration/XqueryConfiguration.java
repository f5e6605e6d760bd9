/*
 * Reads, creates and updates XQuery resources of one session, and lists the external variables a
 * stored query declares. getVariables reads the query text with regular expressions instead of
 * compiling it: comments are blanked, namespace declarations are gathered into a prefix map, and
 * each external variable declaration becomes a QName resolved through that map.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.xquery.XqueryEntryHelper;
import com.bea.wli.sb.resources.xquery.XqueryTypeDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.namespace.QName;

/**
 * The bean of {@link XqueryConfigurationMBean}.
 */
public class XqueryConfiguration extends ConfigurationSupport implements XqueryConfigurationMBean
{
    /**
     * Non-greedy with DOTALL, so each comment is removed up to its first closing :) even when it
     * spans lines.
     */
    private static final Pattern COMMENT = Pattern.compile("\\(:.*?:\\)", Pattern.DOTALL);
    /** declare namespace p = "uri"; (a module's own prefix too) */
    private static final Pattern NAMESPACE = Pattern.compile(
        "(?:declare\\s+namespace|module\\s+namespace)\\s+([\\w.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    /** declare variable $name [as type] external */
    private static final Pattern VARIABLE = Pattern.compile(
        "declare\\s+variable\\s+\\$([\\w.-]+(?::[\\w.-]+)?)(?:\\s+as\\s+[^;]*?)?\\s+external\\b");

    public XqueryConfiguration(String session)
    {
        super("XqueryConfiguration", TYPE, session);
    }

    public XqueryEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, XqueryTypeDef.TYPE_ID);
    }

    public XqueryEntryDocument createEntry(Ref ref, String description, String xquery)
        throws UserException, CreateException, ValidationException
    {
        XqueryEntryDocument doc = entry(ref, description, xquery);
        create(ref, doc);
        return doc;
    }

    public XqueryEntryDocument updateEntry(Ref ref, String description, String xquery)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        XqueryEntryDocument doc = entry(ref, description, xquery);
        update(ref, doc);
        return doc;
    }

    public QName[] getVariables(Ref ref) throws NotFoundException
    {
        String xquery = getEntry(ref).getXqueryEntry().getXquery();
        // Comments become a space rather than nothing, so the text on either side cannot run
        // together into one token.
        String text = COMMENT.matcher(xquery).replaceAll(" ");
        Map<String, String> namespaces = new HashMap<String, String>();
        Matcher ns = NAMESPACE.matcher(text);
        // All namespace declarations are gathered before any variable is read, so a prefix
        // declared after the variable still resolves; a prefix declared twice keeps its last URI.
        while (ns.find())
        {
            // Group 2 holds a double-quoted URI and group 3 a single-quoted one; only one of them
            // is set in each match.
            namespaces.put(ns.group(1), ns.group(2) != null ? ns.group(2) : ns.group(3));
        }
        List<QName> vars = new ArrayList<QName>();
        Matcher v = VARIABLE.matcher(text);
        while (v.find())
        {
            String name = v.group(1);
            int colon = name.indexOf(':');
            if (colon < 0)
            {
                // An unprefixed variable name gets a QName with no namespace.
                vars.add(new QName(name));
            }
            else
            {
                String prefix = name.substring(0, colon);
                String uri = namespaces.get(prefix);
                // For example, after declare namespace ns1 = "urn:x"; the declaration declare
                // variable $ns1:in as xs:string external gives {urn:x}in with prefix ns1; an
                // undeclared prefix keeps its prefix with an empty namespace.
                vars.add(new QName(uri == null ? "" : uri, name.substring(colon + 1), prefix));
            }
        }
        return vars.toArray(new QName[vars.size()]);
    }

    private static XqueryEntryDocument entry(Ref ref, String description, String xquery) throws UserException
    {
        checkRef(ref, XqueryTypeDef.TYPE_ID);
        XqueryEntryDocument doc;
        try
        {
            doc = XqueryEntryHelper.createEntry(description, xquery, null);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        return doc;
    }
}
