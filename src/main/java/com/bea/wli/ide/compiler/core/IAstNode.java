package com.bea.wli.ide.compiler.core;

import java.util.List;

/**
 * A node of the syntax tree a compiler builds: the tokens it spans and its children in source
 * order.
 */
public interface IAstNode {

    ILangToken getFirstToken();

    ILangToken getLastToken();

    int getStartingOffset();

    int getEndingOffset();

    IAstNode getParent();

    List<? extends IAstNode> getChildren();

    boolean isLeaf();
}
