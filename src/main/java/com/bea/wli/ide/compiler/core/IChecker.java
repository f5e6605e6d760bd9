package com.bea.wli.ide.compiler.core;

/**
 * An extra check run on each compilation result; it adds its diagnostics to the result.
 */
public interface IChecker {

    void check(ICompilerResult result);
}
