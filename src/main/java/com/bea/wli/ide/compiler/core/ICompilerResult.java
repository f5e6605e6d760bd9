package com.bea.wli.ide.compiler.core;

import java.util.List;

/**
 * What a compilation gives: the syntax tree (null when the text could not be parsed) and the
 * diagnostics, to which checkers add theirs.
 */
public interface ICompilerResult {

    IAstNode getDOM();

    boolean hasErrors();

    List<ICompilerDiagnostic> getDiagnostics();

    void addDiagnostic(ICompilerDiagnostic diagnostic);
}
