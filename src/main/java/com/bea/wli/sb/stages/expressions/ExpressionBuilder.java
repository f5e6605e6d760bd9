package com.bea.wli.sb.stages.expressions;

import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.Map;

/**
 * Compiles the expressions of the actions of one stage, with the namespaces of the stage's context.
 */
public interface ExpressionBuilder
{
    /** The namespaces the expressions know: the predefined ones and the stage's, by prefix. */
    Map<String, String> getNamespaces();

    /** An inline XQuery. */
    ExpressionExecutor getExecutor(String xquery) throws StageException;

    /** A data expression: inline XQuery, an XQuery or XSLT resource, or a dynamically named XQuery. */
    ExpressionExecutor getExecutor(DataExprType expr) throws StageException;

    /** A condition; its result is one boolean. */
    ExpressionExecutor getExecutor(ConditionExprType expr) throws StageException;

    /** The XPath applied to the value of the variable. */
    ExpressionExecutor getExecutor(String variable, XpathExprType xpath) throws StageException;
}
