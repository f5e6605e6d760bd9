/*
 * Editor-bound compiler for XPath 1.0 text. Each analysis is done by a fresh XPath10Analyser that
 * gets the editor input, its document provider and this compiler. recompile goes through the
 * inherited deferred compile rather than compiling at once.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler;

import com.bea.wli.ide.compiler.core.IAnalyzer;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Compiler for XPath 1.0 expressions. 
 */
public class XPath10Compiler extends com.bea.wli.ide.compiler.ui.Compiler {

	/**
	 * Constructor for Compiler.
	 * @param input - the editor input
	 */
	public XPath10Compiler(IEditorInput input) {
		
		super(input);
	}

	@Override
	public IAnalyzer createAnalyzer(IEditorInput input, IDocumentProvider documentProvider) {

		return new XPath10Analyser(input, documentProvider, this);
	}

	@Override
	public void recompile() {
	
		defferedCompile();
	}
}
