package com.bea.wli.ide.xquery.core.ast;

import com.bea.wli.ide.compiler.core.AstNode;
import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of the tree of an XQuery text: the module at the root; below it, in source order, the
 * path expressions, the names of called functions and the other tokens.
 */
public class XQAstNode extends AstNode {

    /** The whole text. */
    public static final int MODULE = 0;
    /** A token that is neither a path nor a function name (keyword, literal, symbol). */
    public static final int OTHER = 1;
    /** A path of steps, e.g. "$body/ns:order/@id" or "item". */
    public static final int SIMPLE_PATH = 30;
    /** The name of a called function with a prefix, e.g. "fn:concat". */
    public static final int PREFIXED_FUNCTION_NAME = 31;
    /** The name of a called function without a prefix, e.g. "concat". */
    public static final int FUNCTION_NAME = 32;

    private final int nodeType;
    private final String text;
    private XQAstNode parent;
    private List<XQAstNode> children;

    public XQAstNode(int nodeType, ILangToken first, ILangToken last, String text) {
        this.nodeType = nodeType;
        this._first = first;
        this._last = last;
        this.text = text;
    }

    public int getNodeType() {
        return nodeType;
    }

    /** The source text of the node. */
    public String getText() {
        return text;
    }

    public XQAstNode getParent() {
        return parent;
    }

    public List<XQAstNode> getChildren() {
        return children == null ? Collections.<XQAstNode>emptyList() : children;
    }

    public void addChild(XQAstNode child) {
        if (children == null) {
            children = new ArrayList<XQAstNode>();
        }
        children.add(child);
        child.parent = this;
    }

    @Override
    public boolean isLeaf() {
        return nodeType != MODULE && getChildren().isEmpty();
    }

    @Override
    public int getStartingOffset() {
        return _first == null ? 0 : _first.getStartingOffset();
    }

    @Override
    public int getEndingOffset() {
        return _last == null ? getStartingOffset() + (text == null ? 0 : text.length()) : _last.getEndingOffset();
    }

    public String toString() {
        return nodeType + ":" + text;
    }
}
