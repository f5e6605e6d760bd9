package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * TypeContext is interface that defines a running context to provide type info for stage editors
 * Sub-types should provide actual implementation to respond to the interface
 * It can be used in two ways
 * 1. to provide a context free placehold, for example, when a stage editor is opened outside of a
 *    composite context. This case TypeContext needs support the interface and fill for missing info.
 * 2. to provide a running context, for example, when a stage editor is open inside a composite context.
 *    This case the context passed in need to be merged into the TypeContext instance.
 *
 */
public interface TypeContext {

    /**
     * Constant for retrieving context by HttpServletRequest.getAttribute()
     */
    public static final String ATTR = "console.xquery.types.context";

    /**
     * Constant for namespace mapping type: system namespaces
     */
    public static final int NS_SYSTEM = 0;

    /**
     * Constant for namespace mapping type: declared namespaces of variables 
     */
    public static final int NS_VAR = 1;

    /**
     * Constant for namespace mapping type: user added namespaces
     */
    public static final int NS_USER = 2;

    Collection<String> getVariableNames();
    SchemaTreeNode getTreeNode(String variable, HttpServletRequest request);
    void getNamespaceMapping(int namespaceType, Map<String,String> map);
    TypeContext copy(HttpServletRequest httpreq);
}
