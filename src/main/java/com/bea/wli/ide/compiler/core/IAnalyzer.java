package com.bea.wli.ide.compiler.core;

import java.util.List;

/**
 * Reads a document of a language: splits text into tokens, and parses the whole document.
 */
public interface IAnalyzer {

    /**
     * The tokens of source, at most maxScanLength characters of it (-1: all); astVersion is the
     * version of the tree the tokens are read for.
     */
    List<? extends ILangToken> lex(String source, int maxScanLength, int astVersion);

    ICompilerResult parse();
}
