/*
 * Viewer configuration that supplies one XPath content assist processor, built from the given
 * context provider, to the base expression configuration.
 */
package com.bea.alsb.ui.common.expression.editors.xpath;

import com.bea.alsb.ui.common.expression.editors.ExpressionSourceViewerConfiguration;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class XPathSourceViewerConfiguration extends ExpressionSourceViewerConfiguration {
    protected XPathContentAssistProcessor _processor;

    public XPathSourceViewerConfiguration(IExpressionContextProvider contextProvider) {
    	// Created once per configuration; every call to getContentAssistProcessor returns this
    	// same instance.
    	_processor = new XPathContentAssistProcessor(contextProvider);
    }

    public IContentAssistProcessor getContentAssistProcessor() {
        return _processor;
    }
}
