/*
 * Holds one shared XQuery function catalogue, built once when the class loads. Custom function
 * categories come first. Then comes a "standard" category parsed from an XML file in the plugin
 * bundle, and last an alphabetical category of every function, custom and standard.
 * isXQueryFunction checks names against the set filled while the alphabetical list is built, so
 * loadAll must run after every function has been added to the shared list.
 */
package com.bea.alsb.ui.common.expression.functions;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.xquery.functions.CustomXPathFunctionsManager;
import com.bea.alsb.ui.resources.xquery.functions.XQueryFunctionUtils;
import com.bea.wli.ide.xquery.ui.views.IFunctionsProvider;
import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;
import com.bea.wli.sb.xquery.config.CategoryType;
import com.bea.wli.sb.xquery.config.FunctionType;
import com.bea.wli.sb.xquery.config.GroupType;
import com.bea.wli.sb.xquery.config.XqueryFunctionsDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class FunctionsLoader implements IFunctionsProvider
{
    /**
     * Creating the instance eagerly runs load during class initialisation, so a missing label key
     * outside loadStandard's try block fails class loading.
     */
    private static FunctionsLoader INSTANCE = new FunctionsLoader();

    private XQueryFunctionNode _allFunctions;
    private XQueryFunctionNode[] _categories;
    /**
     * Names are stored exactly as getName returns them, so lookups are case-sensitive and carry no
     * prefix.
     */
    private Set<String> _functionNames;

    private FunctionsLoader()
    {
        load();
    }

    public static FunctionsLoader getLoader()
    {
        return INSTANCE;
    }

    public XQueryFunctionNode getAllFunctions()
    {
        return _allFunctions;
    }

    public XQueryFunctionNode[] getFunctionCategories()
    {
        return _categories;
    }

    public boolean isXQueryFunction(String functionName)
    {
        return _functionNames.contains(functionName);
    }

    private void load()
    {
        Bundle blundle = CommonPlugin.getDefault().getBundle();
        // Labels come from this resource bundle. getString throws for a missing key, and that is
        // caught only inside loadStandard's try block.
        ResourceBundle bundle = ResourceBundle.getBundle("functions.functions");
        List<XQueryFunctionNode> categoryNodes = new ArrayList<XQueryFunctionNode>();
        List<XQueryFunctionNode> allFunctions = new ArrayList<XQueryFunctionNode>();

        // add custom functions categories
        categoryNodes.addAll(CustomXPathFunctionsManager.getCategoryNodes());

        // put custom functions into all functions list so they get sorted together with other functions
        allFunctions.addAll(CustomXPathFunctionsManager.getAllFunctionNodes());

        categoryNodes.add(loadStandard(blundle, bundle, allFunctions));
        // loadAll is called last, so the alphabetical list includes both the custom and the
        // standard functions; the category order ends up as custom, then standard, then all.
        categoryNodes.add(loadAll(bundle, allFunctions));

        _categories = categoryNodes.toArray(new XQueryFunctionNode[categoryNodes.size()]);
    }

    private XQueryFunctionNode loadStandard(Bundle blundle, ResourceBundle bundle, List<XQueryFunctionNode> allFunctions)
    {
        // node kind 1: category node
        XQueryFunctionNode standard = new XQueryFunctionNode(1, bundle.getString("XQF_STANDARD"));
        // Marks where standard functions begin. For example, with 3 custom functions start is 3,
        // and a failure after 10 standard ones clears indices 3 to 12 while the custom ones stay.
        int start = allFunctions.size();

        try
        {
            // Failure to find or parse this file is logged. Standard categories are attached
            // only at the end, so after a failure the standard node has no children. Functions
            // read before the failure are removed from allFunctions.
            XqueryFunctionsDocument doc = XqueryFunctionsDocument.Factory.parse(
                FileLocator.find(blundle, new Path("resources/functions/xquery-functions.xml"), null));

            List<XQueryFunctionNode> categoryNodes = new ArrayList<XQueryFunctionNode>();

            // Within each category, grouped functions are added before functions that sit directly
            // under the category. Every function also goes into the flat list.
            for (CategoryType category : doc.getXqueryFunctions().getCategoryArray())
            {
                XQueryFunctionNode categoryFunc = new XQueryFunctionNode(1,
                    bundle.getString(category.getId()));
                categoryNodes.add(categoryFunc);

                for (GroupType group : category.getGroupArray())
                {
                    XQueryFunctionNode groupFunc = new XQueryFunctionNode(1,
                        bundle.getString(group.getId()));

                    categoryFunc.addChild(groupFunc);
                    for (FunctionType function : group.getFunctionArray())
                    {
                        XQueryFunctionNode functionNode = XQueryFunctionUtils.create(function);
                        groupFunc.addChild(functionNode);
                        allFunctions.add(functionNode);
                    }
                }

                for (FunctionType function : category.getFunctionArray())
                {
                    XQueryFunctionNode functionNode = XQueryFunctionUtils.create(function);
                    categoryFunc.addChild(functionNode);
                    allFunctions.add(functionNode);
                }
            }

            for (XQueryFunctionNode categoryNode : categoryNodes)
            {
                standard.addChild(categoryNode);
            }
        }
        catch(Throwable e)
        {
            allFunctions.subList(start, allFunctions.size()).clear();
            CommonPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,
                blundle.getSymbolicName(), "Could not load the standard XQuery functions", e));
        }
        return standard;
    }

    private XQueryFunctionNode loadAll(ResourceBundle bundle, List<XQueryFunctionNode> allFunctions)
    {
        _functionNames = new HashSet<String>();
        _allFunctions = new XQueryFunctionNode(1, bundle.getString("XQF_ALL_ALPHA"));

        // Sorts by lower-cased name, so "concat" comes before "Count". Collections.sort is stable,
        // so names that differ only in case keep their load order.
        Collections.sort(allFunctions, new Comparator<XQueryFunctionNode>()
        {
            public int compare(XQueryFunctionNode o1, XQueryFunctionNode o2)
            {
                return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
        });

        for (XQueryFunctionNode functionNode : allFunctions)
        {
           _functionNames.add(functionNode.getName());
           // Adds a new node built from each function rather than the node itself, which already
           // sits under its category tree.
           _allFunctions.addChild(new XQueryFunctionNode(functionNode));
        }
        return _allFunctions;
    }
}
