/*
 * Builds, once per process, one merged view of every function definition file. The constructor
 * parses the files in name order. It appends their categories to one combined document, collects
 * the namespace declarations in scope at each root, records each function's name and types, and
 * maps each category and group id to its file's title base. getInstance creates this object and
 * installs it as the instance the base class hands out. Later calls only read the collected state,
 * except title, which reads properties files from disk on every call.
 */
package com.bea.wli.sb.stages.functions;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.sb.xquery.config.CategoryType;
import com.bea.wli.sb.xquery.config.FunctionType;
import com.bea.wli.sb.xquery.config.GroupType;
import com.bea.wli.sb.xquery.config.XqueryFunctionsDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.xmlbeans.XmlCursor;

import weblogic.xml.query.xdbc.XQType;

/**
 * The custom XPath function manager of this process, created and installed on first use. The
 * functions are read from the files "config/xpath-functions/*.xml" of the installation: each a
 * document of XQuery function categories, the namespaces of the functions' prefixes declared on
 * its root element. The titles of its categories and groups are read from the properties file of
 * the same name ("name_de.properties" for German, ...), by id.
 */
public final class CustomXPathFunctionManagerImpl extends CustomXPathFunctionManager
{
    /**
     * Kept apart from the base class's instance; getInstance sets both at the same time.
     */
    private static CustomXPathFunctionManagerImpl INSTANCE;

    /**
     * Has a single root; the categories of every file are appended to it.
     */
    private final XqueryFunctionsDocument _functions = XqueryFunctionsDocument.Factory.newInstance();
    private final Map<String, String> _namespaces = new LinkedHashMap<String, String>();
    /**
     * Ordered by file, then by category; within a category, the functions of its groups come
     * before the category's direct functions.
     */
    private final List<FunctionNameAndParameters> _signatures = new ArrayList<FunctionNameAndParameters>();
    /** The properties files' base names (without ".properties") by category and group id. */
    private final Map<String, File> _titleFiles = new LinkedHashMap<String, File>();

    private CustomXPathFunctionManagerImpl(File dir)
    {
        XqueryFunctionsDocument.XqueryFunctions all = _functions.addNewXqueryFunctions();
        // listFiles gives null for a null, missing or non-directory path, which leaves the manager
        // with one empty root and no functions.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
        {
            return;
        }
        // Sorting by path makes the merge order independent of directory listing order, for
        // example a.xml before b.xml.
        Arrays.sort(files);
        for (File f : files)
        {
            // All other files, including the .properties title files, are skipped.
            if (!f.getName().endsWith(".xml"))
            {
                continue;
            }
            XqueryFunctionsDocument doc;
            try
            {
                doc = XqueryFunctionsDocument.Factory.parse(f);
            }
            catch (Exception e)
            {
                // One unreadable file aborts the whole construction; getInstance then throws,
                // INSTANCE stays null, and the next call tries again.
                throw new IllegalStateException("The custom XPath functions of " + f + " cannot be read: " + e.getMessage(), e);
            }
            XmlCursor c = doc.getXqueryFunctions().newCursor();
            try
            {
                c.getAllNamespaces(_namespaces);
            }
            finally
            {
                c.dispose();
            }
            // Drops the four characters of ".xml": "math.xml" gives the base "math" in the same
            // directory, later extended to names such as "math_de.properties".
            File titles = new File(dir, f.getName().substring(0, f.getName().length() - 4));
            for (CategoryType category : doc.getXqueryFunctions().getCategoryArray())
            {
                all.addNewCategory().set(category);
                // An id that appears again in a later file takes that later file's titles, because
                // Map.put replaces the earlier entry.
                _titleFiles.put(category.getId(), titles);
                for (GroupType group : category.getGroupArray())
                {
                    _titleFiles.put(group.getId(), titles);
                    for (FunctionType function : group.getFunctionArray())
                    {
                        _signatures.add(signature(function));
                    }
                }
                for (FunctionType function : category.getFunctionArray())
                {
                    _signatures.add(signature(function));
                }
            }
        }
    }

    private static FunctionNameAndParameters signature(FunctionType function)
    {
        List<XQType> params = new ArrayList<XQType>();
        // Without a parameters element, the signature gets a zero-length parameter array.
        if (function.isSetParameters())
        {
            for (FunctionType.Parameters.Param p : function.getParameters().getParamArray())
            {
                params.add(new XQType(p.getType()));
            }
        }
        return new FunctionNameAndParameters(function.getName(), params.toArray(new XQType[params.size()]),
            new XQType(function.isSetReturnType() ? function.getReturnType() : "item()*"));
    }

    public static synchronized CustomXPathFunctionManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            // A null install directory leads to an empty manager rather than a failure.
            String home = PlatformFactory.get().getOSBInstallDirectory();
            INSTANCE = new CustomXPathFunctionManagerImpl(home == null ? null
                : new File(new File(new File(home), "config"), "xpath-functions"));
            install(INSTANCE);
        }
        return INSTANCE;
    }

    public XqueryFunctionsDocument getXqueryFunctionsDocument()
    {
        return _functions;
    }

    public Collection<FunctionNameAndParameters> getAllFunctionNamesAndParameters()
    {
        // A read-only view, so callers cannot change the collected signatures.
        return Collections.unmodifiableList(_signatures);
    }

    public void addFunctionNamespacesToMap(Map<String, String> prefixToNamespace)
    {
        for (Map.Entry<String, String> e : _namespaces.entrySet())
        {
            // Skips the empty prefix, which is the default namespace declaration.
            if (e.getKey().length() > 0)
            {
                prefixToNamespace.put(e.getKey(), e.getValue());
            }
        }
    }

    public String getCategoryName(String categoryId, Locale locale)
    {
        return title(categoryId, locale);
    }

    public String getGroupName(String groupId, Locale locale)
    {
        return title(groupId, locale);
    }

    /** The most specific properties file of the locale holding the id; else the id. */
    private String title(String id, Locale locale)
    {
        // An id that no file declared is returned unchanged.
        File base = _titleFiles.get(id);
        if (base == null)
        {
            return id;
        }
        // For locale de_CH the files tried are "base_de_CH", "base_de" and then "base", each with
        // ".properties"; the first file that defines the id wins.
        List<String> suffixes = new ArrayList<String>();
        if (locale != null && locale.getCountry().length() > 0)
        {
            suffixes.add("_" + locale.getLanguage() + "_" + locale.getCountry());
        }
        if (locale != null && locale.getLanguage().length() > 0)
        {
            suffixes.add("_" + locale.getLanguage());
        }
        suffixes.add("");
        for (String suffix : suffixes)
        {
            File f = new File(base.getParentFile(), base.getName() + suffix + ".properties");
            if (!f.isFile())
            {
                continue;
            }
            Properties p = new Properties();
            try
            {
                InputStream in = new FileInputStream(f);
                try
                {
                    p.load(in);
                }
                finally
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                // A file that cannot be opened or parsed is skipped, just like a missing one.
                continue;
            }
            // A file that exists but lacks the id falls through to the next, less specific file.
            if (p.getProperty(id) != null)
            {
                return p.getProperty(id);
            }
        }
        return id;
    }
}
