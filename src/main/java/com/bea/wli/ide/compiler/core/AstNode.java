package com.bea.wli.ide.compiler.core;

/**
 * Base of syntax tree nodes: the node spans the text from its first token to its last.
 */
public abstract class AstNode implements IAstNode {

    protected ILangToken _first;
    protected ILangToken _last;

    public ILangToken getFirstToken() {
        return _first;
    }

    public ILangToken getLastToken() {
        return _last;
    }

    public int getStartingOffset() {
        return _first == null ? 0 : _first.getStartingOffset();
    }

    public int getEndingOffset() {
        return _last == null ? getStartingOffset() : _last.getEndingOffset();
    }

    public boolean isLeaf() {
        return getChildren().isEmpty();
    }
}
