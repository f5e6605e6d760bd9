package com.bea.wli.ide.compiler.ui;

/**
 * Told when a compilation starts and finishes.
 */
public interface ICompilationListener {

    void compilationStateChange(ICompilationEvent event);
}
