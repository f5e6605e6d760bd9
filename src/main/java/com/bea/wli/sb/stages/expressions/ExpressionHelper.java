package com.bea.wli.sb.stages.expressions;

import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;

import java.util.Map;

/**
 * Compiles expressions of a stage to check them, for those that validate expressions outside a
 * message flow (the split-join's actions): the result holds the compiled expression, whose
 * variables the caller may inspect.
 */
public final class ExpressionHelper
{
    private ExpressionHelper()
    {
    }

    /** A compiled expression. */
    public static final class ValidationResult
    {
        private final ExpressionExecutor _executor;

        ValidationResult(ExpressionExecutor executor)
        {
            _executor = executor;
        }

        public ExpressionExecutor getExecutor()
        {
            return _executor;
        }

        /** The variables the expression reads. */
        public String[] getVariableNames()
        {
            return _executor.getVariableNames();
        }
    }

    /**
     * Compiles an inline XQuery.
     * @param xquery10 true for XQuery 1.0, false for the XQuery 2004 draft dialect
     * @throws StageException when it does not compile
     */
    public static ValidationResult validate(String xquery, StageContextType context, boolean xquery10) throws StageException
    {
        return new ValidationResult(new ExpressionBuilderImpl(context, !xquery10).getExecutor(xquery));
    }

    /** Compiles an XQuery transformation: its resource and its parameter expressions. */
    public static ValidationResult validate(XqueryTransformType t, StageContextType context) throws StageException
    {
        return new ValidationResult(new ExpressionBuilderImpl(context).getExecutor(t));
    }

    /** Compiles an XSLT transformation: its resource, its input and parameter expressions. */
    public static ValidationResult validate(XsltTransformType t, StageContextType context) throws StageException
    {
        return new ValidationResult(new ExpressionBuilderImpl(context).getExecutor(t));
    }

    /** Compiles a dynamic XQuery transformation: the expression naming the resource and the parameters. */
    public static ValidationResult validate(DynamicXqueryTransformType t, StageContextType context) throws StageException
    {
        return new ValidationResult(new ExpressionBuilderImpl(context).getExecutor(t));
    }

    /**
     * The XPath of an expression with the namespace declarations of the stage (the predefined
     * ones and the context's) in front, as XmlBeans' path compiler takes it; null when the
     * expression holds no XPath.
     */
    public static String getXPath(StageContextType context, XpathExprType xpath)
    {
        String text = xpath == null ? null : xpath.getXpathText();
        if (text == null || text.trim().length() == 0)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> ns : ExpressionBuilderImpl.namespaces(context).entrySet())
        {
            if (ns.getKey() != null && ns.getKey().length() > 0)
            {
                sb.append("declare namespace ").append(ns.getKey()).append("='").append(ns.getValue()).append("'; ");
            }
        }
        return sb.append(text).toString();
    }
}
