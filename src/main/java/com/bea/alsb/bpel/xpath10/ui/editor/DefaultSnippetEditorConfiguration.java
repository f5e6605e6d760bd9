/*
 * Connects an XPath snippet editor to its context. On construction it subscribes to the context's
 * change property and builds the viewer configuration and semantic checker from that context. It
 * then installs the viewer configuration into the editor. Callers then use configureSourceViewer
 * to add a Ctrl+Space key handler and drag-and-drop, and configureCompiler to register the
 * checker. A later context change recompiles the editor's current compiler.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.alsb.bpel.xpath10.ui.compiler.XPath10Compiler;
import com.bea.alsb.bpel.xpath10.ui.compiler.checkers.DefaultSemanticChecker;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10EditorDropAdapter;
import com.bea.wli.ide.compiler.ui.ICompiler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class DefaultSnippetEditorConfiguration implements IXPath10SnippetEditorConfiguration, PropertyChangeListener {

	protected XPath10SnippetEditor _editor;

	protected IXPath10Context _context;

	protected DefaultSourceViewerConfiguration _srcViewerConfig;

	protected DefaultSemanticChecker _defaultChecker;

	public DefaultSnippetEditorConfiguration(XPath10SnippetEditor editor, IXPath10Context context) {
		_editor = editor;
		_context = context;
		// init runs inside the constructor, so a subclass overriding it sees _editor and _context
		// already set but none of its own field initializers yet.
		init();
	}

	protected void init() {
		_context.addPropertyListener("CONTEXT_CHANGED_PROPERTY", this);
		_srcViewerConfig = new DefaultSourceViewerConfiguration(_context);
		_defaultChecker = new DefaultSemanticChecker(_context);
		_editor.setSourceViewerConfiguration(_srcViewerConfig);
	}

	public SourceViewerConfiguration getSourceViewerConfiguration() {
		return _srcViewerConfig;
	}

	public void configureSourceViewer(final SourceViewer viewer) {
		viewer.getTextWidget().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// handles the CTRL+SPACE combination
				if (e.stateMask == SWT.CTRL && e.character == ' ') {
					viewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
				}
			}
		});
		XPath10EditorDropAdapter.install(_editor);
	}

	public void configureCompiler(ICompiler compiler) {
		// A null compiler is ignored; only the default checker is ever registered here.
		if (compiler != null) {
			compiler.registerChecker(_defaultChecker);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// The event's name and values are not inspected; any notification recompiles, and nothing
		// happens while the editor has no compiler.
		XPath10Compiler compiler = _editor.getCompiler();
		if (compiler != null) {
			compiler.recompile();
		}
	}

}
