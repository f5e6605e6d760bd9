/*
 * Extends the XQuery snippet context provider with property-change listeners, the expression
 * context, a configure step that applies domain settings to an XQuery context, and dispose.
 * ExpressionSnippetEditor listens for CONTEXT_CHANGED_PROPERTY to trigger a recompile.
 */
package com.bea.alsb.ui.common.expression.editors;

import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;

import java.beans.PropertyChangeListener;

public interface IExpressionContextProvider extends IXQuerySnippetContextProvider {

	/**
	 * This property name is the one the editor registers for, and firing it causes a recompile.
	 */
	static final String CONTEXT_CHANGED_PROPERTY = "CONTEXT_CHANGED_PROPERTY";

	void addPropertyListener(String property, PropertyChangeListener listener);
	
	void removePropertyListener(String property, PropertyChangeListener listener);
	
	/**
	 * Expression Context.
	 */
	public IExpressionContext getExpressionContext();
	
	/**
	 * set domain-specific configuration -- custom xquery functions,
	 * namespaces, and custom properties
	 */
	public void configure(XQuerySnippetContextProvider contextProvider);
	
	public void dispose();
}
