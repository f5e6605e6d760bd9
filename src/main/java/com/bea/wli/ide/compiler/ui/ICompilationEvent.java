package com.bea.wli.ide.compiler.ui;

import com.bea.wli.ide.compiler.core.ICompilerResult;

/**
 * A change of a compilation's state: STARTED before the text is read, FINISHED with the result.
 */
public interface ICompilationEvent {

    int STARTED = 1;
    int FINISHED = 2;

    Object getSource();

    int getType();

    /** The result of a FINISHED compilation; null otherwise, or when there was nothing to compile. */
    ICompilerResult getCompilationResult();
}
