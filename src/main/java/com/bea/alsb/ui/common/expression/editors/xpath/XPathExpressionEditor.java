/*
 * Expression editor that adds an XPath-specific check after the XQuery compiler has run. When the
 * editor's compiler is an XQueryCompiler, initInputCompiler registers XPathChecker with it. The
 * checker skips results that already have errors or blank text, validates the text with the
 * namespaces from the context provider, and turns any failure into a diagnostic through Utils.
 * XPathChecker2 checks the text a different way: it compiles it with XmlBeans after prepending
 * namespace declarations, then shifts the error line back onto the user's text.
 */
package com.bea.alsb.ui.common.expression.editors.xpath;

import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.expression.editors.Utils;
import com.bea.wli.ide.compiler.core.CompilerDiagnostic;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.xquery.ui.compiler.XQueryCompiler;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;
import com.bea.wli.sb.stages.expressions.ExpressionValidatorImpl;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.eclipse.ui.IStorageEditorInput;

public class XPathExpressionEditor extends ExpressionSnippetEditor {
    /**
     * One checker per editor; it reads this editor's text and context provider when it runs.
     */
    protected IChecker _checker = new XPathChecker();
    
    public XPathExpressionEditor() {
    }

    @Override
	protected void initInputCompiler(IStorageEditorInput storageInput,	ICompiler compiler) {
		super.initInputCompiler(storageInput, compiler);

		// Compilers of other types get no XPath check.
		if (compiler instanceof XQueryCompiler) {
			XQueryCompiler xqc = (XQueryCompiler) compiler;
			xqc.registerChecker(_checker);
		}
	}

    protected class XPathChecker implements IChecker {

    	public void check(ICompilerResult result) {
    		// Skipping results that already have errors keeps the XQuery compiler's own errors
    		// from being repeated as XPath diagnostics.
    		if ((result == null) || result.hasErrors()) {
    			return;
    		}
    		String expr = getText();
        	if ((expr == null) || (expr.trim().length() == 0)) {
        		return;
        	}
        	// With no context provider or namespace map, the validator gets a context with no
        	// namespace declarations.
        	StageContextType ctx = Utils.getStageContext(
        		Utils.getNamespaceMap(getContextProvider()));
    		XpathExprType xt = XpathExprType.Factory.newInstance();
    		xt.setXpathText(expr);
    		ExpressionValidator validator = new ExpressionValidatorImpl(ctx);
    		
    		try {
    			validator.validate(xt);
    		} catch (Throwable t) {
    			CompilerDiagnostic diag = Utils.getCompilerDiagnostic(
    				XPathExpressionEditor.this, t);

                result.addDiagnostic(diag);
    		}
        	
    	}
    }

    /**
     * Same preconditions as XPathChecker, but it compiles the text with XmlBeans instead of the
     * stage validator.
     */
    protected class XPathChecker2 implements IChecker {
		// Compiles the expression with the namespace declarations prepended
    	public void check(ICompilerResult result) {
    		if ((result == null) || result.hasErrors()) {
    			return;
    		}
    		String expr = getText();
        	if ((expr == null) || (expr.trim().length() == 0)) {
        		return;
        	}
    		IXQuerySnippetContextProvider.NamespaceMap map = Utils.getNamespaceMap(getContextProvider());
    		StringBuilder largeXPathExpr = new StringBuilder();
    		int lnsDefs = 0;
    		
    		for (Map.Entry<String, String> entry :
    				(Set<Map.Entry<String, String>>) map.getPrefixToNamespaceMap().entrySet()) {
    			String key = entry.getKey(); 
    			// Entries with a null or empty prefix are left out, and each declaration takes
    			// exactly one line, so lnsDefs counts the lines to subtract from reported error
    			// lines.
    			if ((key != null) && (key.length() != 0)) {
		    		largeXPathExpr.append("declare namespace "); //$NON-NLS-1$
		    		largeXPathExpr.append(entry.getKey());
		    		largeXPathExpr.append(" = '"); //$NON-NLS-1$
		    		largeXPathExpr.append(entry.getValue());
		    		largeXPathExpr.append("';\n"); //$NON-NLS-1$
		    		lnsDefs++;
    			}
    		}
    		largeXPathExpr.append(expr);

    		int line    = 1;
    		int column  = 1;
    		int offset  = -1;
    		String msg  = "";
    		
    		try {
    			XmlBeans.compilePath(largeXPathExpr.toString());
    		} catch(org.apache.xmlbeans.XmlException e){
    			// report errors
    			msg = e.getMessage();
    			
    			for (XmlError err : (Collection<XmlError>) e.getErrors()) {
    				if (err.getSeverity() == org.apache.xmlbeans.XmlError.SEVERITY_ERROR) {
    					msg = err.getMessage();
    					line = err.getLine() - lnsDefs;
    					column = err.getColumn();
    					offset = Utils.getOffset(XPathExpressionEditor.this, line, column);
    					break;
    				}
    			}
    			
    			CompilerDiagnostic diag = new CompilerDiagnostic();
    			
    			diag.setAttribute(1, 0);
    			diag.setAttribute(2, msg);
    			diag.setAttribute(3, line >= 1 ? line : 1);
    			diag.setAttribute(4, line >= 1 ? column : 1);
    			diag.setAttribute(5, offset >= 0 ? offset : 0);
    			diag.setAttribute(6, 1);
    			
                result.addDiagnostic(diag);
    		} catch (Exception ex) {
    			CompilerDiagnostic diag = new CompilerDiagnostic();
    			
    			diag.setAttribute(1, 0);
    			diag.setAttribute(2, ex.getMessage());
    			diag.setAttribute(3, 1);
    			diag.setAttribute(4, 1);
    			diag.setAttribute(5, 0);
    			diag.setAttribute(6, 1);
    			
                result.addDiagnostic(diag);
    		}
    	}
    }
}
