/*
 * Pairs a syntax tree with a mutable diagnostics list; checkers append to it through
 * addDiagnostic, and hasErrors scans it.
 */
package com.bea.wli.ide.compiler.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain compilation result.
 */
public class CompilerResult implements ICompilerResult {

    protected IAstNode _dom;
    protected List<ICompilerDiagnostic> _diagnostics;

    public CompilerResult(IAstNode dom, List<ICompilerDiagnostic> diagnostics) {
        _dom = dom;
        // A null list becomes an empty ArrayList so that addDiagnostic can append; a given list is
        // kept as the same object.
        _diagnostics = diagnostics == null ? new ArrayList<ICompilerDiagnostic>() : diagnostics;
    }

    public IAstNode getDOM() {
        return _dom;
    }

    public boolean hasErrors() {
        // Only ERROR diagnostics count; warnings and infos on their own give false.
        for (ICompilerDiagnostic diagnostic : _diagnostics) {
            if (diagnostic.getType() == ICompilerDiagnostic.ERROR) {
                return true;
            }
        }
        return false;
    }

    public List<ICompilerDiagnostic> getDiagnostics() {
        return _diagnostics;
    }

    public void addDiagnostic(ICompilerDiagnostic diagnostic) {
        _diagnostics.add(diagnostic);
    }
}
