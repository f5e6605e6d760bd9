package com.bea.wli.ide.compiler.ui;

import java.util.Set;

import org.eclipse.ui.IEditorInput;

/**
 * Makes the compilers of a language; contributed to the extension point
 * com.bea.wli.ide.compilerFactories for the file extensions it names.
 */
public interface ICompilerFactory {

    /** The file extensions (without the dot) of the language. */
    Set<String> getExtensions();

    ICompiler createCompiler(IEditorInput input);
}
