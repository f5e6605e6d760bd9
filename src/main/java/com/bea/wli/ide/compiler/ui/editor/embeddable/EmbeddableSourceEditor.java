/*
 * Connects a SourceViewer, an in-memory Document and an AnnotationModel to a compiler chosen when
 * the viewer is created. Each text change sets the dirty flag and asks for a compilation; each
 * finished compilation replaces the annotations with the result's diagnostics, which the painter
 * underlines, and the event is then passed on to this editor's listeners. The compiler reads the
 * text through EmbeddedDocumentProvider and EmbeddedInput, which return the editor's own document
 * and name. Disposing the viewer's control disposes the compiler and drops the listeners.
 */
package com.bea.wli.ide.compiler.ui.editor.embeddable;

import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.ui.CompilerRegistry;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompilationListener;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.ICompilerFactory;
import com.bea.wli.ide.compiler.ui.editor.DefaultSourceViewerConfiguration;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.AnnotationPainter;
import org.eclipse.jface.text.source.IAnnotationAccess;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;

/**
 * A source editor to embed in dialogs and forms: a source viewer over an in-memory document whose
 * name (see {@link #setEmbeddedFileName}) chooses the language's compiler. Each change of the
 * text compiles it again (deferred while typing); the compiler's errors and warnings are
 * underlined, and the compilation events are passed on to this editor's listeners, with the
 * editor as their source.
 */
public class EmbeddableSourceEditor {

    /**
     * Annotation types drawn by installPainter and chosen in updateAnnotations: ERROR diagnostics
     * get the first, every other diagnostic type the second.
     */
    public static final String ERROR_ANNOTATION = "org.eclipse.ui.workbench.texteditor.error";
    public static final String WARNING_ANNOTATION = "org.eclipse.ui.workbench.texteditor.warning";

    private final ICompilerFactory factory;
    /**
     * Counts only when createViewer runs; with no factory given, the default name's extension
     * "txt" is what CompilerRegistry looks up.
     */
    private String embeddedFileName = "embedded.txt";
    private SourceViewerConfiguration configuration;
    private SourceViewer sourceViewer;
    /**
     * The one document the viewer shows, the compiler reads and getText returns; it exists before
     * createViewer, so setText works earlier too.
     */
    private final IDocument document = new Document();
    private final AnnotationModel annotationModel = new AnnotationModel();
    private IStorageEditorInput input;
    private ICompiler compiler;
    private final ListenerList listeners = new ListenerList();
    /**
     * Set by every document change and cleared only by setText.
     */
    private boolean dirty;
    private boolean disposed;

    /**
     * Kept in a field so that dispose removes the same instance from the compiler.
     */
    private final ICompilationListener compilerListener = new ICompilationListener() {
        public void compilationStateChange(ICompilationEvent event) {
            compilationChanged(event);
        }
    };

    public EmbeddableSourceEditor() {
        this(null);
    }

    /**
     * @param factory makes the compiler; null: the factory registered for the extension of the
     *                embedded file name.
     */
    public EmbeddableSourceEditor(ICompilerFactory factory) {
        this.factory = factory;
    }

    public void setEmbeddedFileName(String name) {
        embeddedFileName = name;
    }

    public String getEmbeddedFileName() {
        return embeddedFileName;
    }

    public void setSourceViewerConfiguration(SourceViewerConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Made on first use; a configuration set after createViewer no longer reaches the viewer,
     * which is configured only once.
     */
    public SourceViewerConfiguration getSourceViewerConfiguration() {
        if (configuration == null) {
            configuration = new DefaultSourceViewerConfiguration();
        }
        return configuration;
    }

    public void createPartControl(Composite parent) {
        createViewer(parent, true);
    }

    /**
     * Creates the viewer; with compile false the text is only edited, never compiled.
     */
    protected void createViewer(Composite parent, boolean compile) {
        // The null vertical ruler leaves the viewer without a ruler; problems show through the
        // painter's underlines.
        sourceViewer = new SourceViewer(parent, null, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        sourceViewer.configure(getSourceViewerConfiguration());
        // Passing annotationModel here lets the painter installed next draw the annotations that
        // updateAnnotations puts into it.
        sourceViewer.setDocument(document, annotationModel);
        installPainter();
        input = new EmbeddedInput();
        // With compile false the compiler stays null, so document changes only set dirty.
        if (compile) {
            compiler = createCompiler(input);
        }
        if (compiler != null) {
            // Connected before any compilation, since the compiler reads the text through this
            // provider.
            compiler.connect(new EmbeddedDocumentProvider());
            compiler.addCompilationListener(compilerListener);
            initInputCompiler(input, compiler);
        }
        // The document listener is added last, so no compilation starts before the compiler is
        // connected and listened to.
        document.addDocumentListener(new IDocumentListener() {
            public void documentAboutToBeChanged(DocumentEvent event) {
            }

            public void documentChanged(DocumentEvent event) {
                EmbeddableSourceEditor.this.documentChanged(event);
            }
        });
        // Ties this editor's dispose to the disposal of the viewer's control.
        sourceViewer.getControl().addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                dispose();
            }
        });
    }

    private void installPainter() {
        IAnnotationAccess access = new IAnnotationAccess() {
            public Object getType(Annotation annotation) {
                return annotation.getType();
            }

            public boolean isMultiLine(Annotation annotation) {
                return true;
            }

            public boolean isTemporary(Annotation annotation) {
                return true;
            }
        };
        AnnotationPainter painter = new AnnotationPainter(sourceViewer, access);
        Display display = sourceViewer.getControl().getDisplay();
        painter.addAnnotationType(ERROR_ANNOTATION);
        // System colors belong to the display, so they are not disposed here.
        painter.setAnnotationTypeColor(ERROR_ANNOTATION, display.getSystemColor(SWT.COLOR_RED));
        painter.addAnnotationType(WARNING_ANNOTATION);
        Color warning = display.getSystemColor(SWT.COLOR_DARK_YELLOW);
        painter.setAnnotationTypeColor(WARNING_ANNOTATION, warning);
        sourceViewer.addPainter(painter);
    }

    /**
     * The compiler of the input: the factory's given to the constructor, else the one registered
     * for the extension of the embedded file name; null: the text is not compiled.
     */
    protected ICompiler createCompiler(IStorageEditorInput input) {
        return factory != null ? factory.createCompiler(input) : CompilerRegistry.createCompiler(input);
    }

    /** Called once the compiler of the input is made, before it first compiles. */
    protected void initInputCompiler(IStorageEditorInput input, ICompiler compiler) {
    }

    /** The text changed: compile it again once typing rests. */
    protected void documentChanged(DocumentEvent event) {
        dirty = true;
        // Compiler subclasses compile after DEFERRED_DELAY, with a later change replacing an
        // earlier request; any other ICompiler compiles at once on each change.
        if (compiler instanceof com.bea.wli.ide.compiler.ui.Compiler) {
            ((com.bea.wli.ide.compiler.ui.Compiler) compiler).defferedCompile();
        } else if (compiler != null) {
            compiler.recompile();
        }
    }

    /** A compilation of this editor's compiler started or finished. */
    protected void compilationChanged(ICompilationEvent event) {
        // STARTED events carry no result and leave the annotations alone; annotations are updated
        // before listeners hear of FINISHED, so they see the new marks.
        if (event.getType() == ICompilationEvent.FINISHED) {
            updateAnnotations(event.getCompilationResult());
        }
        // Re-sent with this editor as source, keeping the type and the result.
        fireCompilationEvent(new com.bea.wli.ide.compiler.ui.CompilationEvent(this, event.getType(), event.getCompilationResult()));
    }

    private void updateAnnotations(ICompilerResult result) {
        // The annotations are copied out first so the model is not changed while its iterator
        // walks it; every annotation goes, including ones this class did not add.
        List<Annotation> old = new ArrayList<Annotation>();
        for (Iterator<?> it = annotationModel.getAnnotationIterator(); it.hasNext();) {
            old.add((Annotation) it.next());
        }
        for (Annotation annotation : old) {
            annotationModel.removeAnnotation(annotation);
        }
        // A FINISHED event without a result only clears the old marks.
        if (result == null) {
            return;
        }
        int length = document.getLength();
        for (ICompilerDiagnostic diagnostic : result.getDiagnostics()) {
            // Clamped to the current text: with length 10, offset 12 and length 5 give offset 10
            // and size 0, and the next step moves that to offset 9 with size 1 so the mark stays
            // visible.
            int offset = Math.max(0, Math.min(diagnostic.getOffset(), length));
            int size = Math.max(0, Math.min(diagnostic.getLength(), length - offset));
            // An empty document keeps a zero-size position.
            if (size == 0 && length > 0) {
                offset = Math.min(offset, length - 1);
                size = 1;
            }
            String type = diagnostic.getType() == ICompilerDiagnostic.ERROR ? ERROR_ANNOTATION : WARNING_ANNOTATION;
            annotationModel.addAnnotation(new Annotation(type, false, diagnostic.getMessage()), new Position(offset, size));
        }
        // Redraws so the painter shows the new marks; skipped once the control is disposed.
        if (sourceViewer != null && !sourceViewer.getControl().isDisposed()) {
            sourceViewer.getControl().redraw();
        }
    }

    public void addCompilationListener(ICompilationListener listener) {
        listeners.add(listener);
    }

    public void removeCompilationListener(ICompilationListener listener) {
        listeners.remove(listener);
    }

    protected void fireCompilationEvent(ICompilationEvent event) {
        for (Object listener : listeners.getListeners()) {
            ((ICompilationListener) listener).compilationStateChange(event);
        }
    }

    public SourceViewer getSourceViewer() {
        return sourceViewer;
    }

    public IDocument getDocument() {
        return document;
    }

    public String getText() {
        return document.get();
    }

    /** Replaces the text; the editor is not dirty afterwards. */
    public void setText(String text) {
        // Null clears the text; document.set fires documentChanged, which sets dirty and requests
        // a compilation, so dirty must be reset after it.
        document.set(text == null ? "" : text);
        dirty = false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public ICompiler getCompiler() {
        return compiler;
    }

    public ICompilerResult getCompilerResult() {
        // Null when no compiler was made or it has not compiled yet.
        return compiler == null ? null : compiler.getCompilerResult();
    }

    public IStorageEditorInput getEditorInput() {
        // Null before createViewer.
        return input;
    }

    /** Called when the viewer's control is disposed. */
    protected void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (compiler != null) {
            compiler.removeCompilationListener(compilerListener);
            // After this the compiler is disposed, and a deferred compilation still pending is
            // dropped by Compiler's disposed check.
            compiler.dispose();
        }
        listeners.clear();
    }

    /** The in-memory storage of the embedded text, named by the embedded file name. */
    private class EmbeddedInput implements IStorageEditorInput {

        /**
         * A new IStorage is returned on each call, and getContents reads the document as it is at
         * that moment, encoded with the platform's default charset.
         */
        public IStorage getStorage() {
            return new IStorage() {
                public InputStream getContents() throws CoreException {
                    return new ByteArrayInputStream(document.get().getBytes());
                }

                public IPath getFullPath() {
                    // Names are read from embeddedFileName on each call, so a later
                    // setEmbeddedFileName changes what the input reports but not the compiler
                    // already made.
                    return new Path(embeddedFileName);
                }

                public String getName() {
                    return embeddedFileName;
                }

                public boolean isReadOnly() {
                    return false;
                }

                public <T> T getAdapter(Class<T> adapter) {
                    return null;
                }
            };
        }

        public boolean exists() {
            // False: the text lives only in memory.
            return false;
        }

        public ImageDescriptor getImageDescriptor() {
            return null;
        }

        public String getName() {
            return embeddedFileName;
        }

        public IPersistableElement getPersistable() {
            return null;
        }

        public String getToolTipText() {
            return embeddedFileName;
        }

        public <T> T getAdapter(Class<T> adapter) {
            return null;
        }
    }

    /** Gives the compiler the editor's document for its input. */
    private class EmbeddedDocumentProvider extends AbstractDocumentProvider {

        /**
         * Every element maps to the editor's own document and annotation model, so whatever
         * element the compiler asks for, it reads this text.
         */
        @Override
        public IDocument getDocument(Object element) {
            return document;
        }

        @Override
        protected IDocument createDocument(Object element) {
            return document;
        }

        @Override
        protected org.eclipse.jface.text.source.IAnnotationModel createAnnotationModel(Object element) {
            return annotationModel;
        }

        /**
         * Saving does nothing; the text stays only in this document and is read through getText.
         */
        @Override
        protected void doSaveDocument(org.eclipse.core.runtime.IProgressMonitor monitor, Object element,
                IDocument doc, boolean overwrite) {
        }

        @Override
        protected org.eclipse.jface.operation.IRunnableContext getOperationRunner(org.eclipse.core.runtime.IProgressMonitor monitor) {
            return null;
        }
    }
}
