/*
 * Gives content assist a single XQueryContentAssistProcessor built from the context provider
 * passed to the constructor.
 */
package com.bea.alsb.ui.common.expression.editors.xquery;

import com.bea.alsb.ui.common.expression.editors.ExpressionSourceViewerConfiguration;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;

import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class XQuerySourceViewerConfiguration extends ExpressionSourceViewerConfiguration
{
    protected XQueryContentAssistProcessor _processor;

    public XQuerySourceViewerConfiguration(IExpressionContextProvider contextProvider)
    {
        _processor = new XQueryContentAssistProcessor(contextProvider);
    }

    /**
     * The same processor instance is returned on every call.
     */
    public IContentAssistProcessor getContentAssistProcessor()
    {
        return _processor;
    }
}
