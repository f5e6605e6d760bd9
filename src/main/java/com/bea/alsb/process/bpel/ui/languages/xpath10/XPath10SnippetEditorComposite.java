/*
 * A bordered container that hosts one XPath10SnippetEditor with zero margins and spacing, so the
 * source viewer fills the whole area. The constructor runs init, which asks the subclass for the
 * editor configuration before the editor creates its controls and then starts the editor with
 * empty text. Text and compilation listener calls are forwarded to the editor.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.wli.ide.compiler.ui.ICompilationListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class XPath10SnippetEditorComposite extends Composite {

    protected XPath10SnippetEditor _editor;
    
	public XPath10SnippetEditorComposite(Composite parent) {
		super(parent, SWT.BORDER);
        init();
	}
	
    protected void init() {
    	GridLayout layout = new GridLayout(1, false);
    	layout.horizontalSpacing = 0;
    	layout.marginHeight = 0;
    	layout.marginWidth = 0;
    	layout.verticalSpacing = 0;
        setLayout(layout);
        _editor = new XPath10SnippetEditor();
        // createSnippetConfig runs from the constructor, before any subclass fields are
        // initialized. Overrides must rely only on state available elsewhere, as
        // XPath10ExpressionComposite does through its outer instance.
        _editor.setSnippetConfiguration(createSnippetConfig(_editor));
        _editor.createPartControl(this);
        _editor.getSourceViewer().getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        _editor.setText("");
    }

    protected abstract IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor);

    public XPath10SnippetEditor getEditor() {
        return _editor;
    }

	public String getText() {
		return _editor.getText();
	}

	public void setText(String text) {
		_editor.setText(text);
	}
	
	public void addCompilationListener(ICompilationListener listener) {
		_editor.addCompilationListener(listener);
	}

	public void removeCompilationListener(ICompilationListener listener) {
		_editor.removeCompilationListener(listener);
	}
}
