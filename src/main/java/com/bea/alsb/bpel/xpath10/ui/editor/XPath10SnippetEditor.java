/*
 * Hosts an XPath 1.0 snippet in an embeddable source editor. An optional configuration supplies
 * the viewer configuration, adjusts the built viewer and sets up the compiler. Edits pass through
 * documentChanged, which reports an emptied dirty document as a compilation event and then
 * forwards the event to listeners kept by this editor. The compile result is offered as an AST
 * root, and a key listener maps Ctrl+Z and Ctrl+Y to undo and redo. setSnippetConfiguration only
 * takes effect if it is called before createPartControl.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.alsb.bpel.xpath10.ui.compiler.XPath10Compiler;
import com.bea.alsb.bpel.xpath10.ui.compiler.XPath10CompilerFactory;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.ui.CompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.editor.embeddable.EmbeddableSourceEditor;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IStorageEditorInput;

public class XPath10SnippetEditor extends EmbeddableSourceEditor
{
    /**
     * Yields "embedded." followed by the compiler factory's extension; the constructor hands this
     * name to the base editor.
     */
    private static final String EMBEDDED_FILENAME =
        new StringBuilder().append("embedded.").append(XPath10CompilerFactory.EXT).toString();

    protected IXPath10SnippetEditorConfiguration    _config;
    protected UndoManagerListener                   _undoListener;

    /**
     * default constructor.<p>
     *
     */
    public XPath10SnippetEditor()
    {
        super(null);

        setEmbeddedFileName(EMBEDDED_FILENAME);

         _undoListener = new UndoManagerListener();
    }

    public void setSnippetConfiguration(IXPath10SnippetEditorConfiguration config)
    {
        _config = config;
    }

    public void createPartControl(Composite parent)
    {
        // The viewer configuration has to be set before the base class builds the viewer, while
        // configureSourceViewer needs the viewer and so runs after it.
        if (_config != null)
            setSourceViewerConfiguration(_config.getSourceViewerConfiguration());

        super.createPartControl(parent);

        if (_config != null)
            _config.configureSourceViewer(getSourceViewer());

        getSourceViewer().getTextWidget().addKeyListener(_undoListener);
    }

    /**
     * These listeners belong to this editor, apart from the document's own, and hear each change
     * only after the base editor has processed it.
     */
    private ListenerList documentListenerList = new ListenerList();

    public void addDocumentListener(IDocumentListener documentListener)
    {
        documentListenerList.add(documentListener);
    }

    public void removeDocumentListener(IDocumentListener documentListener)
    {
        documentListenerList.remove(documentListener);
    }

    protected void initInputCompiler(IStorageEditorInput input, ICompiler compiler)
    {
        if (_config != null)
            _config.configureCompiler(compiler);
    }

    protected void documentChanged(DocumentEvent event)
    {
        super.documentChanged(event);

        if (isDirty())
        {
            // This event fires only when an edit leaves a dirty document empty, and it is built
            // with 2 and a null result.
            if (event.getDocument().get().length() == 0)
                fireCompilationEvent(new CompilationEvent(this, 2, null));
        }
        fireDocumentChanged(event);
    }

    protected void fireDocumentChanged(DocumentEvent event)
    {
        Object[] listeners = documentListenerList.getListeners();
        for (Object listener : listeners) {
        	if (listener instanceof IDocumentListener)
        		((IDocumentListener) listener).documentChanged(event);
		}
    }

    @Override
    public XPath10Compiler getCompiler()
    {
        return (XPath10Compiler) super.getCompiler();
    }

    /**
     * Returns null until a compile result exists; otherwise the result's DOM is cast to the AST
     * root type.
     */
    public XPAstBaseNode getASTNode()
    {
        ICompilerResult result = getCompilerResult();
        return  (result == null) ? null : (XPAstBaseNode) result.getDOM();
    }

    protected class UndoManagerListener implements KeyListener
    {
        public void keyPressed(KeyEvent e)
        {

        }

        public void keyReleased(KeyEvent e)
        {
            // The state mask must equal Ctrl alone, so Ctrl+Shift+Z or Ctrl+Alt+Y do nothing here.
            if ( (e.stateMask == SWT.CTRL))
            {
                switch (e.keyCode)
                {
                    case 'z' :
                    {
                        getSourceViewer().doOperation(ITextOperationTarget.UNDO);
                        break;
                    }
                    case 'y' :
                    {
                        getSourceViewer().doOperation(ITextOperationTarget.REDO);
                        break;
                    }
                    default :
                }
            }
        }
    }
}
