package com.bea.wli.ide.compiler.core;

import java.util.Collections;
import java.util.List;

/**
 * An analyzer that finds no tokens and parses nothing; languages override what they read.
 */
public class DefaultAnalyzer implements IAnalyzer {

    public List<? extends ILangToken> lex(String source, int maxScanLength, int astVersion) {
        return Collections.emptyList();
    }

    public ICompilerResult parse() {
        return new CompilerResult(null, null);
    }
}
