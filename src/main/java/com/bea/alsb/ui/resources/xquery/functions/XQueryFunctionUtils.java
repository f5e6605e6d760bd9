/*
 * Helpers for the function browser. create turns one configured function entry into a node, and
 * sort orders sibling nodes by node type and then by name, ignoring case.
 */
package com.bea.alsb.ui.resources.xquery.functions;

import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;
import com.bea.wli.sb.xquery.config.FunctionType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XQueryFunctionUtils
{
    public static XQueryFunctionNode create(FunctionType groupFunc)
    {
        String name = groupFunc.getName();
        // The name must contain a colon: for "p:f" the label is "p" and the node name is "f". With
        // no colon, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int colon = name.indexOf(':');
        
        String labelString = name.substring(0, colon);
        String nameString = name.substring(colon + 1);
        String template = groupFunc.getTemplate();
        String html = groupFunc.getSignature();
        // A missing return type becomes the empty string, not null.
        String type = (groupFunc.isSetReturnType() ? groupFunc.getReturnType() : "");
        String[] params = null;
        
        if (groupFunc.isSetParameters())
        {
            FunctionType.Parameters paramsSB = groupFunc.getParameters();
            // Each parameter is represented only by its type string, in declared order.
            params = new String[paramsSB.sizeOfParamArray()];
            for (int i = 0; i < params.length; i++)
            {
                params[i] = paramsSB.getParamArray(i).getType();
            }
        }
        else
        {
            // With no parameters element the node gets an empty array, never null.
            params = new String[0];
        }
        
        XQueryFunctionNode functionNode = new XQueryFunctionNode(nameString, labelString, template, 
                                                                 type, params, html);
        
        return functionNode;

    }

    public static void sort(List<XQueryFunctionNode> children)
    {
        Collections.sort(children, XQueryFunctionComparator.INSTANCE);
    }
    
    public static class XQueryFunctionComparator implements Comparator<XQueryFunctionNode>
    {
        public static final XQueryFunctionComparator INSTANCE = new XQueryFunctionComparator();
        
        public int compare(XQueryFunctionNode a, XQueryFunctionNode b)
        {
            if (a.getNodeType() != b.getNodeType())
            {
                // Larger node types sort first: if a has type 1 and b has type 2, the result is 1,
                // so b comes before a.
                return (b.getNodeType() - a.getNodeType());
            }
            
            // Names are lowercased before comparing, so differences in case do not change the
            // order.
            return a.getName().toLowerCase().compareTo(b.getName().toLowerCase());
        }    
    }
}
