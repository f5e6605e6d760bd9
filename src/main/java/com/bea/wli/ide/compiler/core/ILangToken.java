package com.bea.wli.ide.compiler.core;

import org.eclipse.jface.text.rules.IToken;

/**
 * A token of a language: its type, its text and where it stands in the document.
 */
public interface ILangToken {

    int getType();

    String getLexeme();

    int getStartingOffset();

    /** The offset just after the token. */
    int getEndingOffset();

    int getLength();

    /** The token's presentation (text attribute) for syntax coloring. */
    IToken getToken();
}
