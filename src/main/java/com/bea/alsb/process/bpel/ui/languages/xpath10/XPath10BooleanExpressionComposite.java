/*
 * Specializes the XPath expression field so that its snippet editor's compiler also runs a boolean
 * checker. The base composite calls createSnippetConfig for the inline editor and again for the
 * builder dialog. Each of those configurations registers the checker after the default compiler
 * setup has run.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import com.bea.alsb.bpel.xpath10.ui.compiler.checkers.XPath10BooleanChecker;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.editor.DefaultSnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.wli.ide.compiler.ui.ICompiler;

import org.eclipse.swt.widgets.Composite;

/**
 * XPath 1.0 boolean expression field.
 */
public class XPath10BooleanExpressionComposite extends XPath10ExpressionComposite {

	/**
	 * @param parent
	 */
	public XPath10BooleanExpressionComposite(Composite parent, IBPELProcessModelObject model) {
		super(parent, model);
	}

	@Override
	protected IXPath10SnippetEditorConfiguration createSnippetConfig(final XPath10SnippetEditor editor, final IXPath10Context context) {
		// A new checker is built on each call and bound to the context passed in, so the dialog's
		// checker works against the dialog context rather than the field's own context.
		final XPath10BooleanChecker checker = new XPath10BooleanChecker(context);
		return new DefaultSnippetEditorConfiguration(editor, context) {

			@Override
			public void configureCompiler(ICompiler compiler) {
				super.configureCompiler(compiler);
				// When no compiler is supplied, only the default configuration applies and no
				// checker is registered.
				if (compiler != null) {
					compiler.registerChecker(checker);
				}
			}
		};
	}
}
