/*
 * Nodes of a tree for a function browser. Category nodes hold child nodes through addChild, which
 * also sets each child's parent link. Function nodes are leaves that carry a prefix, a call
 * template, a return type, parameter types and a description. getCallText builds the text that is
 * inserted for a function, and toString builds its label.
 */
package com.bea.wli.ide.xquery.ui.views;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the function browser: a category (or group) of functions, or a function with its
 * prefix, name, call template, result and parameter types and description.
 */
public class XQueryFunctionNode {

    public static final int FUNCTION = 0;
    public static final int CATEGORY = 1;

    private final int nodeType;
    private final String name;
    private String prefix;
    private String template;
    private String returnType;
    /**
     * Never null, so getCallText can count parameters without a check; the function constructor
     * also turns a null array into an empty one.
     */
    private String[] parameters = new String[0];
    private String description;
    private XQueryFunctionNode parent;
    private final List<XQueryFunctionNode> children = new ArrayList<XQueryFunctionNode>();

    /** A node of the type (CATEGORY) titled name. */
    public XQueryFunctionNode(int nodeType, String name) {
        // Prefix, template, return type and description stay null here; isLeaf is false for any
        // type other than FUNCTION.
        this.nodeType = nodeType;
        this.name = name;
    }

    /** A function. */
    public XQueryFunctionNode(String name, String prefix, String template, String returnType,
                              String[] parameters, String description) {
        this(FUNCTION, name);
        this.prefix = prefix;
        this.template = template;
        this.returnType = returnType;
        this.parameters = parameters == null ? new String[0] : parameters;
        this.description = description;
    }

    /** A copy of the function, in no category. */
    public XQueryFunctionNode(XQueryFunctionNode function) {
        // The copy shares the same parameter array object as the original, and starts with no
        // parent and no children.
        this(function.name, function.prefix, function.template, function.returnType,
             function.parameters, function.description);
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getTemplate() {
        return template;
    }

    public String getReturnType() {
        return returnType;
    }

    public String[] getParameters() {
        return parameters;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLeaf() {
        return nodeType == FUNCTION;
    }

    public XQueryFunctionNode getParent() {
        return parent;
    }

    public void addChild(XQueryFunctionNode child) {
        children.add(child);
        // Keeps getParent in step with the list; adding through getChildren() directly would leave
        // the parent unset.
        child.parent = this;
    }

    public List<XQueryFunctionNode> getChildren() {
        return children;
    }

    public java.util.Enumeration<XQueryFunctionNode> children() {
        return java.util.Collections.enumeration(children);
    }

    public int getChildCount() {
        return children.size();
    }

    /** The call a function is inserted as: its template, else "prefix:name($arg1, ...)". */
    public String getCallText() {
        // A template of only whitespace counts as none, so the call is built from the prefix, name
        // and parameter count.
        if (template != null && template.trim().length() > 0) {
            return template;
        }
        StringBuilder call = new StringBuilder();
        if (prefix != null && prefix.trim().length() > 0) {
            call.append(prefix).append(':');
        }
        call.append(name).append('(');
        // Only the count of parameters is used, not their types: prefix "fn", name "concat" and
        // two parameters give "fn:concat($arg1, $arg2)".
        for (int i = 0; i < parameters.length; i++) {
            call.append(i == 0 ? "" : ", ").append("$arg").append(i + 1);
        }
        return call.append(')').toString();
    }

    public String toString() {
        // An empty but non-null prefix gives ":name" here, while getCallText skips blank prefixes.
        return isLeaf() && prefix != null ? prefix + ":" + name : name;
    }
}
