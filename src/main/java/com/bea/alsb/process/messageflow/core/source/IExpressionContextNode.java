package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.ui.common.expression.IExpressionContext;

/**
 * All SourceNodes which are capable of defining variables by themselves should implement this interface.
 *
 */
public interface IExpressionContextNode {
    /**
     * The ExpressionContext which is required to parse the expressions on this sourcenode.
     */
    public IExpressionContext getContext();
}
