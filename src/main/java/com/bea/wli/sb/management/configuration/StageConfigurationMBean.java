package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;

/**
 * Checks the expressions of the actions of a message flow against the stage they are in (the
 * variables and namespaces the stage declares).
 */
public interface StageConfigurationMBean
{
    String TYPE = StageConfigurationMBean.class.getName();

    /** @throws ValidationException when the XQuery expression does not compile */
    void validate(StageContextType context, DataExprType expression) throws ValidationException;

    /**
     * @param xquery2004 whether the expression is written in the XQuery of the 2004 draft (the
     *        current XQuery otherwise); both are compiled as XQuery 1.0, which the draft's
     *        expressions of a message flow are
     */
    void validate(StageContextType context, DataExprType expression, boolean xquery2004) throws ValidationException;

    /** @throws ValidationException when the XPath expression does not compile */
    void validate(StageContextType context, XpathExprType expression) throws ValidationException;

    /** @throws ValidationException when the condition does not compile */
    void validate(StageContextType context, ConditionExprType expression) throws ValidationException;
}
