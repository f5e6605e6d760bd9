package com.bea.wli.sb.stages.expressions;

import com.bea.wli.common.xquery.XQExecOptions;
import com.bea.wli.sb.context.VariableValuesContext;

import java.io.InputStream;

import org.apache.xmlbeans.XmlObject;

/**
 * A compiled expression of a message flow: run on the variables of a message context.
 */
public interface ExpressionExecutor
{
    /** Gives an expression the values of its variables (those of a message context). */
    interface ExecutionContext extends VariableValuesContext
    {
        /**
         * The value of the variable.
         * @throws ExpressionException when there is no such variable
         */
        Object getVariableValue(String name) throws ExpressionException;
    }

    /** The options of one execution. */
    class ExecutionOptions
    {
        private long _timeout;

        public ExecutionOptions setTimeout(long millis)
        {
            _timeout = millis;
            return this;
        }

        public XQExecOptions toXQueryOptions()
        {
            return new XQExecOptions().setTimeout(_timeout);
        }
    }

    /** The result of an execution. */
    interface XQResult
    {
        /** The result serialized (nodes as XML, atomic values as their text). */
        InputStream toInputStream() throws ExpressionException;

        XmlObject[] toXmlObjects() throws ExpressionException;

        /** The text of the result (the string values of its items, separated by spaces). */
        String toStringValue() throws ExpressionException;
    }

    /** The variables the expression reads. */
    String[] getVariableNames();

    /** Every variable the expression refers to. */
    String[] getAllVariableNames();

    XQResult execute(VariableValuesContext context) throws ExpressionException;

    XQResult execute(VariableValuesContext context, ExecutionOptions options) throws ExpressionException;

    Object[] executeJavaObject(VariableValuesContext context) throws ExpressionException;

    Object[] executeJavaObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException;

    XmlObject[] executeXmlObject(VariableValuesContext context) throws ExpressionException;

    XmlObject[] executeXmlObject(VariableValuesContext context, ExecutionOptions options) throws ExpressionException;

    void dispose();
}
