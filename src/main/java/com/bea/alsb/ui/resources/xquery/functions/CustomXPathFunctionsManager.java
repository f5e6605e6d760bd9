/*
 * Turns the custom XPath extension functions known to the core function manager into two forms:
 * ContextFunction entries that the compiler's context providers add to each query context, and a
 * tree of XQueryFunctionNode objects (category, group, function) for the function browser. Both
 * are built once by static initializers when the class is first used, and the getters return those
 * same lists on every call. Static field order matters, because _uiAllFunctions must exist before
 * buildFunctionNodes fills it. Namespace prefixes, by contrast, are read from the core manager on
 * each getPrefixMapping call.
 */
package com.bea.alsb.ui.resources.xquery.functions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.ui.resources.xquery.XQueryPlugin;
import com.bea.wli.ide.xquery.core.context.ContextFunction;
import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManager;
import com.bea.wli.sb.xquery.config.CategoryType;
import com.bea.wli.sb.xquery.config.FunctionType;
import com.bea.wli.sb.xquery.config.GroupType;
import com.bea.wli.sb.xquery.config.XqueryFunctionsDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import weblogic.xml.query.xdbc.XQType;

public class CustomXPathFunctionsManager {

    /**
     * Built when the class loads and wrapped as unmodifiable, so callers that need to add
     * functions copy it first.
     */
    private static List<ContextFunction> _contextFunctions =
        buildContextFunctions();

    /**
     * Flat list of every function node in the tree, filled as a side effect of building
     * _uiFunctionCategories. It must be declared above that field so that it is not null when that
     * initializer runs.
     */
    private static List<XQueryFunctionNode> _uiAllFunctions =
        new ArrayList<XQueryFunctionNode>();

    /**
     * Top-level category nodes. If building fails partway, this holds the categories made before
     * the error, because buildFunctionNodes logs the error and returns what it has.
     */
    private static List<XQueryFunctionNode> _uiFunctionCategories =
        buildFunctionNodes(_uiAllFunctions);

  
    /**
     * @return the context functions for all XPath extensions.
     */
    public static List<ContextFunction> getXPathFunctions() {
        // Reflects the core manager's functions as they were when this class loaded, not later
        // changes.
        return _contextFunctions;
    }
    
    /**
     * Get the prefix mapping from the custom XPath functions manager.  Add it to the map provided.
     * @param prefixMapping       map of namespace prefixes to namespace URIs
     */
    public static void getPrefixMapping(Map<String, String> prefixMapping) {
        // Fills the caller's map rather than returning a new one; unlike the function lists,
        // nothing here is cached.
        getCustomXPathFunctionManager().addFunctionNamespacesToMap(prefixMapping);        
    }

    /**
     * Gets the functions categories.
     * @return
     */
    public static List<XQueryFunctionNode> getCategoryNodes() {
       return _uiFunctionCategories;
    }
    
    public static List<XQueryFunctionNode> getAllFunctionNodes()
    {
        // Returns the shared list itself, in the order functions were met while building the tree;
        // only the tree's child lists are sorted, not this list.
        return _uiAllFunctions;
    }
    
    //--------------------------------------------------------------------------
    // Convenience method to get the CustomXPathFunctionManager object.
    //--------------------------------------------------------------------------

    /**
     * @return the manager for custom XPath extension functions.
     */    
    private static CustomXPathFunctionManager getCustomXPathFunctionManager() {   
        //The XPath function manager returns an object used by the compiler to get all the info it needs.  This is
        //a perfect source of info for building function nodes for the function browser.
        return AlsbCore.getCustomXPathFunctionManager();
    }
    
    //--------------------------------------------------------------------------
    // Resource type function category navigation methods.
    //--------------------------------------------------------------------------
    
    /**
     * Creates a list of context functions for all custom xpath functions.
     * @return list of XQuery functions
     */
    private static List<ContextFunction> buildContextFunctions()
    {
        List<ContextFunction> funcs = new ArrayList<ContextFunction>();
        
        // The raw Collection cast gives the untyped collection from the core manager its
        // FunctionNameAndParameters element type.
        Collection<CustomXPathFunctionManager.FunctionNameAndParameters> functions =
            (Collection<CustomXPathFunctionManager.FunctionNameAndParameters>) (Collection) getCustomXPathFunctionManager().getAllFunctionNamesAndParameters();
        for (CustomXPathFunctionManager.FunctionNameAndParameters f : functions)
        {
            // Each function is converted on its own, so one with an unsupported type is logged and
            // skipped while the others are still registered.
            try
            {
                // For example, a function taking the schema string type and returning an element
                // becomes a ContextFunction with parameters ["xs:string"] and return type
                // "element()".
                funcs.add(new ContextFunction(f.name, xqTypeToString(f.params), xqTypeToString(f.returnType)));
            }
            catch (Exception e)
            {
               XQueryPlugin.logError("Unexpected error registering a custom XPath function", e);
            }
        }
        
        return Collections.unmodifiableList(funcs);
    }
    
    /**
     * Renders one type as text. A simple type in the XML Schema namespace becomes "xs:" plus its
     * local name, and a non-simple type of kind 4 becomes "element()". Any other type throws
     * UnsupportedOperationException, which buildContextFunctions catches for each function.
     */
    private static String xqTypeToString(XQType xqType)
    {
        StringBuilder sb = new StringBuilder();
        
        if (xqType.isSimple())
        {
            QName typeName = xqType.qname().asQName();
            
            // Only the XML Schema namespace gets a prefix; a simple type from any other namespace
            // falls through to the exception.
            String prefix = ("http://www.w3.org/2001/XMLSchema".equals(typeName.getNamespaceURI()) ? "xs" : null);
            if (prefix == null)
            {
                throw new UnsupportedOperationException("Unsupported type: " + typeName);
            }
            else
            {
                sb.append(prefix).append(':').append(typeName.getLocalPart());
            }
        }
        else
        {
            switch (xqType.kind())
            {
                // element kind
                case 4: sb.append("element()"); break;
                
                default:
                    throw new UnsupportedOperationException("Unsupported XQuery type: " + xqType.kind());
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Converts parameter types in order. A null or empty array gives an immutable empty list, so a
     * function with no arguments still has a non-null parameter list. One unsupported type throws
     * and drops the whole function.
     */
    private static List<String> xqTypeToString (XQType[] xqTypes)
    {
        if (xqTypes == null || xqTypes.length == 0)
        {
            return Collections.emptyList();
        }
        
        List<String> types = new ArrayList<String>();
        for (XQType type : xqTypes)
        {
            types.add(xqTypeToString(type));
        }
        
        return types;
    }
    
    /**
     * Build the function category nodes.
     * @return
     */
    private static List<XQueryFunctionNode> buildFunctionNodes(List<XQueryFunctionNode> allFunctions)
    {
        // Each category node holds its group nodes followed by its own direct functions, and each
        // group node holds its functions. Every function node is also appended to allFunctions.
        // Children are sorted once each group or category is filled, and the categories themselves
        // are sorted last.
        List<XQueryFunctionNode> categoryNodes = new ArrayList<XQueryFunctionNode>();

        try
        {
            CustomXPathFunctionManager manager = getCustomXPathFunctionManager();
            XqueryFunctionsDocument doc = manager.getXqueryFunctionsDocument();
            for (CategoryType category : doc.getXqueryFunctions().getCategoryArray())
            {
                String categoryKey = category.getId();
                // Titles are looked up for the JVM default locale at build time, so a later change
                // of locale is not reflected.
                String categoryTitle = manager.getCategoryName(categoryKey, Locale.getDefault());
             
                // node type 1: function category
                XQueryFunctionNode categoryNode = new XQueryFunctionNode(1, categoryTitle);
                categoryNodes.add(categoryNode);
                
                GroupType[] groups = category.getGroupArray();
                for (GroupType group : groups)
                {
                    String groupId = group.getId();
                    String groupTitle = manager.getGroupName(groupId, Locale.getDefault());
                    
                    // Groups use the same node type 1 as categories, so the comparator orders them
                    // against sibling function nodes by type before name.
                    XQueryFunctionNode groupNode = new XQueryFunctionNode(1, groupTitle);
                    categoryNode.addChild(groupNode);
                    
                    FunctionType[] groupFuncs = group.getFunctionArray();
                    for (FunctionType groupFunc : groupFuncs)
                    {
                        XQueryFunctionNode functionNode = XQueryFunctionUtils.create(groupFunc);
                        groupNode.addChild(functionNode);
                        
                        allFunctions.add(functionNode);
                    }
                    
                    int children = groupNode.getChildCount();
                    if (children > 0)
                    {
                        // Sorts the live child list, which reorders the tree in place, while
                        // allFunctions keeps document order.
                        XQueryFunctionUtils.sort(groupNode.getChildren());
                    }
                }
                
                // Functions placed directly in a category, outside any group, sit beside that
                // category's group nodes.
                FunctionType[] categoryFuncs = category.getFunctionArray();
                for (FunctionType categoryFunc : categoryFuncs)
                {
                    XQueryFunctionNode functionNode = XQueryFunctionUtils.create(categoryFunc);
                    categoryNode.addChild(functionNode);
                    
                    allFunctions.add(functionNode);
                }
                
                int childs = categoryNode.getChildCount();
                if (childs > 0)
                {
                    XQueryFunctionUtils.sort(categoryNode.getChildren());
                }
            }
                        
            // Categories all share node type 1, so they end up ordered by name alone, ignoring
            // case.
            XQueryFunctionUtils.sort(categoryNodes);
        }
        catch (Throwable t)
        {
            // Catching Throwable means an error from the core manager or the document leaves a
            // partial tree and a log entry, instead of failing this class's static initialization.
            XQueryPlugin.logError("Unexpected error creating UI functions for custom XPath functions", t);
        }
        
        return categoryNodes;
    }
}
