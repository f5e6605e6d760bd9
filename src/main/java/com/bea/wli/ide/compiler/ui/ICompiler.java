package com.bea.wli.ide.compiler.ui;

import com.bea.wli.ide.compiler.core.IAnalyzer;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Compiles the document of an editor input: an analyzer parses it, the registered checkers add
 * their diagnostics, the listeners hear of the start and of the result.
 */
public interface ICompiler {

    IEditorInput getEditorInput();

    /** The provider of the document compiled; set by the editor before the first compilation. */
    void connect(IDocumentProvider documentProvider);

    IAnalyzer createAnalyzer(IEditorInput input, IDocumentProvider documentProvider);

    /** Compiles now and returns the result. */
    ICompilerResult compile();

    /** Compiles again, e.g. after the context of the text changed. */
    void recompile();

    /** The result of the last compilation, or null. */
    ICompilerResult getCompilerResult();

    void registerChecker(IChecker checker);

    void unregisterChecker(IChecker checker);

    void addCompilationListener(ICompilationListener listener);

    void removeCompilationListener(ICompilationListener listener);

    void dispose();
}
