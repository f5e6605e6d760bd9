/*
 * Reuses the XQuery content assist for XPath expressions written relative to the context node. The
 * given context provider is wrapped so every variable name is rewritten into a "."-rooted path.
 * Proposals pop up on '/', path lookup only recognizes text starting at "./", and "." is the only
 * variable name accepted.
 */
package com.bea.alsb.ui.common.expression.editors.xpath;

import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.alsb.ui.common.expression.editors.xquery.XQueryContentAssistProcessor;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class XPathContentAssistProcessor extends XQueryContentAssistProcessor {

	public XPathContentAssistProcessor(IExpressionContextProvider contextProvider) {
		// The provider is wrapped before reaching the superclass so that every variable list it
		// requests through getVariables() already carries the rewritten names.
		super(new XPathExpressionContextProvider(contextProvider));
	}

	@Override
	public char[] getCompletionProposalAutoActivationCharacters() {
		return new char[] { '/' };
	}
	
	@Override
	protected String findPath(String text, int borderLocation) {
		// Searches backward from the caret: for "count(./a/b" with borderLocation 11 the result is
		// "./a/b"; with no "./" before the caret, no path is found.
		int lastIndex = text.lastIndexOf("./", borderLocation); //$NON-NLS-1$
		if (lastIndex == -1)
			return null;
		return text.substring(lastIndex, borderLocation);
	}
	
	@Override
	protected boolean validateVarName(String varName) {
		return ".".equals(varName); //$NON-NLS-1$
	}


	/**
	 * Forwards every call to the wrapped provider unchanged, except getVariables(), which wraps
	 * each variable in an XPathVariable.
	 */
	protected static class XPathExpressionContextProvider 
		implements IExpressionContextProvider 
	{
		protected IExpressionContextProvider _context;
		
		public XPathExpressionContextProvider(IExpressionContextProvider context) {
			_context = context;
		}
		
		public List<IXQuerySnippetContextProvider.Variable> getVariables() {
			// Only this no-argument form rewrites names; getVariables(Object) and the
			// function-variable lists pass through untouched.
			List<IXQuerySnippetContextProvider.Variable> vars = _context.getVariables();
			List<IXQuerySnippetContextProvider.Variable> localVars =
				new ArrayList<IXQuerySnippetContextProvider.Variable>(vars.size());
			for (IXQuerySnippetContextProvider.Variable v : vars) {
				localVars.add(new XPathVariable(v)); // XPath mapping of Variables
			}
			return localVars;
		}

		public IExpressionContext getExpressionContext() {
			return _context.getExpressionContext();
		}

		public void addPropertyListener(String property, PropertyChangeListener listener) {
			_context.addPropertyListener(property, listener);
		}

		public void removePropertyListener(String property, PropertyChangeListener listener) {
			_context.removePropertyListener(property, listener);
		}

		public void configure(XQuerySnippetContextProvider provider) {
			_context.configure(provider);
		}

		public void dispose() {
			_context.dispose();
		}

		public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables() {
			return _context.getFunctionVariables();
		}

		public List<IXQuerySnippetContextProvider.Variable> getVariables(Object object) {
			return _context.getVariables(object);
		}

		public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables(Object object) {
			return _context.getFunctionVariables(object);
		}

		public void addVariable(List<IXQuerySnippetContextProvider.Variable> variables, String name, IXSDComponent component) {
			_context.addVariable(variables, name, component);
		}

		public IXQuerySnippetContextProvider.NamespaceMap getNamespaceMap() {
			return _context.getNamespaceMap();
		}

		public List<IXQuerySnippetContextProvider.ExternalFunction> getExternalFunctions() {
			return _context.getExternalFunctions();
		}
	}
	
	/**
	 * Keeps the wrapped variable's XSD type and changes only its name.
	 */
	protected static class XPathVariable implements IXQuerySnippetContextProvider.Variable {
		protected IXQuerySnippetContextProvider.Variable _variable;
		public XPathVariable(IXQuerySnippetContextProvider.Variable variable) {
			_variable = variable;
		}
		
		public String getName() {
			String name = _variable.getName();
			// Everything before the first '/' is replaced by ".": "body/Envelope/Header" becomes
			// "./Envelope/Header", and a name with no '/' becomes just ".".
			int idx = name.indexOf('/');
			
			return (idx == -1) ? "." : "."+name.substring(idx); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IXSDComponent getXSDType() {
			return _variable.getXSDType();
		}
		
	}
}
