/*
 * Turns the editor document's text into either an XPAstBaseNode tree or a single error diagnostic.
 * parse reads the whole document and hands it to Jaxen's XPathReader with a JaxenHandler attached.
 * On success it passes the source and the Jaxen expression to XPath10AstBuilder, and the result
 * carries an empty diagnostic list. Any failure instead yields a result with a null tree and one
 * error diagnostic from createErrorResult.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler;

import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPath10AstBuilder;
import com.bea.alsb.bpel.xpath10.ui.compiler.tokens.XPath10LexerHelper;
import com.bea.wli.ide.compiler.core.CompilerDiagnostic;
import com.bea.wli.ide.compiler.core.DefaultAnalyzer;
import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.jaxen.JaxenHandler;
import org.jaxen.expr.XPathExpr;
import org.jaxen.saxpath.XPathReader;
import org.jaxen.saxpath.XPathSyntaxException;
import org.jaxen.saxpath.helpers.XPathReaderFactory;

public class XPath10Analyser extends DefaultAnalyzer {
	
	protected IDocument _document;
	protected XPath10Compiler _compiler;

	public XPath10Analyser(IEditorInput input, IDocumentProvider documentProvider, XPath10Compiler compiler) {
		
		// The document is fetched once here, so every later parse reads this same IDocument
		// instance for the given input.
		_document = documentProvider.getDocument(input);
		_compiler = compiler;
	}

	public List<? extends ILangToken> lex(String source, int maxScanLength, int astVersion) {

		return XPath10LexerHelper.lex(source, maxScanLength, false);
	}

	@Override
	public ICompilerResult parse() {

		String source = _document.get();

		XPathExpr xpathExpr = null;
		
		try {
			XPathReader reader = XPathReaderFactory.createReader();
			JaxenHandler handler = new JaxenHandler();
			reader.setXPathHandler(handler);
			reader.parse(source);
			xpathExpr = handler.getXPathExpr();
			
		} catch(XPathSyntaxException e) {
			
			// Jaxen reports the character position of the syntax error, and that position becomes
			// the diagnostic's offset.
			return createErrorResult(source, e.getPosition(), e.getMessage());
		
		} catch(Throwable e) {
			
			// Failures that carry no position are pinned to offset 0.
			return createErrorResult(source, 0, e.getMessage());
		}
		
		XPAstBaseNode xpathNode = new XPath10AstBuilder().build(source, xpathExpr);
		
		return new XPath10CompilerResult(xpathNode, new ArrayList<ICompilerDiagnostic>());
	}

	private XPath10CompilerResult createErrorResult(String source, int position, String errorMsg){

		List<ICompilerDiagnostic> diagnostics = new ArrayList<ICompilerDiagnostic>();
		
		CompilerDiagnostic diagnostic = new CompilerDiagnostic();
		
		// type: error
		diagnostic.setAttribute(1, 0);
		// message
		diagnostic.setAttribute(2, errorMsg);
		
		// A position equal to the source length points past the last character, so stepping back
		// one keeps the one-character marker inside the text. Example: source "a +" (length 3)
		// failing at 3 gives offset 2. An empty source with position 0 stays at 0.
		int offset = position == source.length() && position > 0 ? position - 1 : position;
		
		// offset and length
		diagnostic.setAttribute(5, offset);
		diagnostic.setAttribute(6, 1);
		
		diagnostics.add(diagnostic);
		
		return new XPath10CompilerResult(null, diagnostics);		
	}
}
