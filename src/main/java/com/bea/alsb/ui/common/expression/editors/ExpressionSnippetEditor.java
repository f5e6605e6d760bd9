/*
 * Adapts the XQuery snippet editor for expressions. The constructor names the embedded file with
 * the expression compiler's extension. After the controls exist, createPartControl lets an
 * ExpressionSourceViewerConfiguration configure the viewer and hooks a key listener that maps
 * Ctrl+Z and Ctrl+Y to the viewer's undo and redo. setContextProvider subscribes to the provider's
 * CONTEXT_CHANGED_PROPERTY, so each change recompiles the snippet, and dispose removes that
 * subscription. updateCompilerContext pushes the provider's domain settings into the compiler's
 * XQuery context.
 */
package com.bea.alsb.ui.common.expression.editors;

import com.bea.alsb.ui.common.expression.compiler.ExpressionCompilerFactory;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;
import com.bea.wli.ide.xquery.ui.editor.XQuerySnippetEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IStorageEditorInput;

public class ExpressionSnippetEditor extends XQuerySnippetEditor {

	private static final String EMBEDDED_FILENAME = "embedded." + ExpressionCompilerFactory.EXT; //$NON-NLS-1$

	protected IExpressionContextProvider _ctxConfig;
	protected ContextConfigurationListener _ctxListener;
	protected UndoManagerListener _undoListener;

	public ExpressionSnippetEditor() {
		super();
		setEmbeddedFileName(EMBEDDED_FILENAME);
		_ctxListener = new ContextConfigurationListener();
		_undoListener = new UndoManagerListener();
	}

	@Override
    public void createPartControl(Composite parent, boolean legacyDataOnly) {
		super.createPartControl(parent, legacyDataOnly);
        SourceViewerConfiguration sourceViewerConfiguration = getSourceViewerConfiguration();
        // The configure hook runs only after super.createPartControl, since the source viewer does
        // not exist before then.
        if (sourceViewerConfiguration instanceof  ExpressionSourceViewerConfiguration) {
            ((ExpressionSourceViewerConfiguration) sourceViewerConfiguration).configure(getSourceViewer());
        }
		SourceViewer srcViewer = getSourceViewer();
		srcViewer.getTextWidget().addKeyListener(_undoListener);
	}

	public void setContextProvider(IExpressionContextProvider contextProvider) {
		super.setContextProvider(contextProvider);

		_ctxConfig = contextProvider;
		// A null provider is accepted but gets no listener, so dispose has nothing to remove.
		if(_ctxConfig !=null) {
			_ctxConfig.addPropertyListener(IExpressionContextProvider.CONTEXT_CHANGED_PROPERTY, _ctxListener);
		}
	}

	protected void initInputCompiler(IStorageEditorInput input, ICompiler compiler) {
	}

	protected void updateCompilerContext() {
		ICompiler compiler = getCompiler();
		// The context is passed on only when the compiler is an XQueryCompiler and a provider is
		// set. In any other case the step does nothing.
		if(compiler instanceof XQueryCompiler && _ctxConfig!=null) {
			XQuerySnippetContextProvider contextProvider =
				(XQuerySnippetContextProvider)((XQueryCompiler)compiler).getContextProvider();
			_ctxConfig.configure(contextProvider);
		}
	}

	protected void dispose() {
		if (_ctxConfig != null) {
			_ctxConfig.removePropertyListener(IExpressionContextProvider.CONTEXT_CHANGED_PROPERTY,
					  _ctxListener);
		}
		super.dispose();
	}

	protected class ContextConfigurationListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent event) {
			ICompiler compiler = getCompiler();
			if (compiler instanceof XQueryCompiler) {
				((XQueryCompiler)compiler).recompile();
			}
		}
	}

    protected class UndoManagerListener implements KeyListener {

		public void keyPressed(KeyEvent e) {
			return;
		}

		public void keyReleased(KeyEvent e) {
			// The mask must equal SWT.CTRL exactly, so the shortcut fires only with Ctrl alone and
			// not together with Shift or Alt. It acts when the key is released, not when it is
			// pressed.
			if (e.stateMask == SWT.CTRL) {
				switch (e.keyCode) {
				case 122/*CTRL+Z*/:
					getSourceViewer().doOperation(ITextOperationTarget.UNDO);
					break;
				case 121/*CTRL+Y*/:
					getSourceViewer().doOperation(ITextOperationTarget.REDO);
					break;
				}
			}
		}

    }
}
