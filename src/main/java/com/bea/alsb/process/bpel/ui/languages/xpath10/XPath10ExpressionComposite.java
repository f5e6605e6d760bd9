/*
 * Lays out an XPath 1.0 expression field with a snippet editor filling the left column and a ".."
 * button on the right that opens the expression builder dialog. The inline editor uses the context
 * that createContext builds from the model. Subclasses change the checking by overriding
 * createSnippetConfig, which both the inline editor and the dialog call. The dialog works on its
 * own XPath10DialogContext; on OK its text replaces the editor document and that dialog context is
 * applied. Text access and compilation listeners are forwarded to the inner editor.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.editor.DefaultSnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10DialogContext;
import com.bea.alsb.process.bpel.ui.languages.xpath10.dialog.XPath10ExpressionDialog;
import com.bea.wli.ide.compiler.ui.ICompilationListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class XPath10ExpressionComposite extends Composite {

	protected IBPELProcessModelObject _model;

	protected IXPath10ModelContext _context;

	protected XPath10SnippetEditorComposite _editor;

	public XPath10ExpressionComposite(Composite parent, IBPELProcessModelObject model) {
		super(parent, SWT.NONE);
		_model = model;
		// The context must exist before createPartControl runs, because the inline editor builds
		// its configuration during construction and that configuration receives _context.
		_context = createContext();
		createPartControl();
	}

	public void setProcessModel(IBPELProcessModelObject model) {
		_model = model;
		// This clears the field context's cached variables. The dialog does not use that context;
		// it builds a fresh one from _model on each open.
		_context.setProcessModel(model);
	}

	protected IXPath10ModelContext createContext() {
		return new XPath10Context(_model);
	}

	protected IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor, IXPath10Context context) {
		return new DefaultSnippetEditorConfiguration(editor, context);
	}

	protected void createPartControl() {
		setLayout(new GridLayout(2, false));

		_editor = new XPath10SnippetEditorComposite(this) {

			@Override
			protected IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor) {
				// Delegates to the outer method so that subclass overrides also reach the inline
				// editor. This call happens inside the inner composite's constructor, after
				// _context has been set.
				return XPath10ExpressionComposite.this.createSnippetConfig(editor, _context);
			}
		};
		_editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		Button cmdButton = new Button(this, SWT.PUSH);
		cmdButton.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));
		cmdButton.setText("..");
		cmdButton.setToolTipText("XPath Expression Builder..");
		cmdButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// A new dialog context is created on each click, and it is applied only when the
				// dialog closes with OK.
				final XPath10DialogContext context = new XPath10DialogContext(_model);
				final XPath10ExpressionDialog dialog = new XPath10ExpressionDialog(getDisplay().getActiveShell(), _editor.getText(), _model, context) {
					@Override
					protected IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor) {
						return XPath10ExpressionComposite.this.createSnippetConfig(editor, context);
					}
				};
				if (dialog.open() == XPath10ExpressionDialog.OK) {
					String xpath = dialog.getXPath();
					// A null result leaves the editor text unchanged, but the dialog context is
					// still applied.
					if (xpath != null) {
						_editor.getEditor().getDocument().set(xpath);
					}
					context.apply();
				}
			}
		});
	}

	public XPath10SnippetEditor getEditor() {
		return _editor.getEditor();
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
