package com.bea.wli.sb.stages.expressions;

import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

/**
 * Checks the expressions of a stage before they run: that they compile with the stage's
 * namespaces and that they read only variables that are available where they stand ($outbound
 * only in response pipelines, error handlers and routing, $fault only in error handlers).
 */
public interface ExpressionValidator
{
    /** The system variables of a message flow. */
    String[] SYSTEM_VARIABLES = { "header", "body", "attachments", "inbound", "outbound", "operation", "fault", "messageID" };

    /** Makes a variable available (or not) to the expressions checked from now on. */
    void setVariableAvailable(String name, boolean available);

    boolean isVariableAvailable(String name);

    /** Shorthand of setVariableAvailable("outbound", valid). */
    void setOutboundValid(boolean valid);

    /** Shorthand of setVariableAvailable("fault", valid). */
    void setFaultValid(boolean valid);

    /** Checks an inline XQuery; returns its compiled form. */
    ExpressionExecutor validate(String xquery) throws ExpressionException;

    /** Checks an expression of an action (inline XQuery, XQuery or XSLT resource, dynamic XQuery). */
    void validate(DataExprType expr) throws ExpressionException;

    /** Checks a condition (inline XQuery or the condition builder's expression). */
    void validate(ConditionExprType expr) throws ExpressionException;

    /** Checks an XPath (applied to a variable). */
    void validate(XpathExprType expr) throws ExpressionException;

    /**
     * Checks the name of a variable an action reads or writes: given, a valid name, and available
     * here.
     */
    void validateVariableName(String name) throws ExpressionException;
}
