/*
 * An immutable event whose source is the object listeners see as sender, so EmbeddableSourceEditor
 * re-sends a compiler's events with itself as source; the result is null for STARTED events.
 */
package com.bea.wli.ide.compiler.ui;

import com.bea.wli.ide.compiler.core.ICompilerResult;

/**
 * A plain compilation event.
 */
public class CompilationEvent implements ICompilationEvent {

    private final Object source;
    private final int type;
    private final ICompilerResult result;

    public CompilationEvent(Object source, int type, ICompilerResult result) {
        this.source = source;
        this.type = type;
        this.result = result;
    }

    public Object getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public ICompilerResult getCompilationResult() {
        return result;
    }
}
