package com.bea.wli.ide.compiler.ui;

import com.bea.wli.ide.compiler.core.IAnalyzer;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Base of the compilers: a language gives its analyzer; this runs it, the checkers after it, and
 * tells the listeners. A deferred compilation runs once the text has rested for a moment, so
 * that typing does not compile at each key.
 */
public abstract class Compiler implements ICompiler {

    /** How long the text must rest before a deferred compilation runs, in milliseconds. */
    public static final int DEFERRED_DELAY = 300;

    protected IEditorInput _input;
    protected IDocumentProvider _documentProvider;
    private final List<IChecker> checkers = new ArrayList<IChecker>();
    private final ListenerList listeners = new ListenerList();
    private ICompilerResult result;
    private int deferredGeneration;
    private boolean disposed;

    public Compiler(IEditorInput input) {
        _input = input;
    }

    public IEditorInput getEditorInput() {
        return _input;
    }

    public void connect(IDocumentProvider documentProvider) {
        _documentProvider = documentProvider;
    }

    public abstract IAnalyzer createAnalyzer(IEditorInput input, IDocumentProvider documentProvider);

    public synchronized ICompilerResult compile() {
        fire(new CompilationEvent(this, ICompilationEvent.STARTED, null));
        IAnalyzer analyzer = createAnalyzer(_input, _documentProvider);
        ICompilerResult newResult = analyzer.parse();
        for (IChecker checker : new ArrayList<IChecker>(checkers)) {
            checker.check(newResult);
        }
        result = newResult;
        fire(new CompilationEvent(this, ICompilationEvent.FINISHED, newResult));
        return newResult;
    }

    public void recompile() {
        compile();
    }

    /**
     * Compiles after DEFERRED_DELAY on the display thread; a later call within the delay replaces
     * this one. Without a display it compiles at once.
     */
    public void defferedCompile() {
        final Display display = Display.getCurrent();
        if (display == null) {
            compile();
            return;
        }
        final int generation = ++deferredGeneration;
        display.timerExec(DEFERRED_DELAY, new Runnable() {
            public void run() {
                if (!disposed && generation == deferredGeneration) {
                    compile();
                }
            }
        });
    }

    public ICompilerResult getCompilerResult() {
        return result;
    }

    public void registerChecker(IChecker checker) {
        if (!checkers.contains(checker)) {
            checkers.add(checker);
        }
    }

    public void unregisterChecker(IChecker checker) {
        checkers.remove(checker);
    }

    public void addCompilationListener(ICompilationListener listener) {
        listeners.add(listener);
    }

    public void removeCompilationListener(ICompilationListener listener) {
        listeners.remove(listener);
    }

    protected void fire(ICompilationEvent event) {
        for (Object listener : listeners.getListeners()) {
            ((ICompilationListener) listener).compilationStateChange(event);
        }
    }

    public void dispose() {
        disposed = true;
        checkers.clear();
        listeners.clear();
    }
}
