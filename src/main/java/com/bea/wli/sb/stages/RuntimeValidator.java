package com.bea.wli.sb.stages;

import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.PipelineConfig;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;

import org.apache.xmlbeans.XmlObject;

/**
 * Validates the actions of a stage or a route node: each action must be known and allowed where
 * it stands, its expressions must compile and read only the variables available there. What is
 * wrong is reported as diagnostics (by the id of the action when it has one), not thrown.
 */
public interface RuntimeValidator
{
    /** The owner of the flow (template or not, XQuery dialect, binding), or null. */
    PipelineConfig getConfig();

    StageContextType getStageContext();

    /** Where the diagnostics of the actions without an id go. */
    Diagnostics getDiagnostics();

    /** The type of the pipeline the actions are in ("request", "response", "error"), or null when unknown. */
    String getPipelineType();

    /** True while route actions (those of a route node) are validated. */
    boolean isRouting();

    void setVariableAvailable(String name, boolean available);

    void setOutboundValid(boolean valid);

    void setFaultValid(boolean valid);

    /** The expression validator of the stage context, with the variables available here. */
    ExpressionValidator getExpressionValidator();

    /** Validates the actions of a stage of a pipeline of unknown type. */
    void validate(ActionSeqType actions);

    /** Validates the actions of a stage of a pipeline of that type ("request", "response", "error"). */
    void validate(String pipelineType, ActionSeqType actions);

    /** Validates the actions of a route node (routeNode true) or those nested in a route action. */
    void validateRouting(boolean routeNode, ActionSeqType actions);

    /** Validates one action (an element of an action's schema). */
    void validateAction(XmlObject action);

    void validate(DataExprType expr) throws ExpressionException;

    void validate(ConditionExprType expr) throws ExpressionException;

    void validate(XpathExprType expr) throws ExpressionException;

    void validateVariableName(String name) throws ExpressionException;

    /**
     * The checks every action gets (what {@link ActionProvider#validate} does by default): the
     * variables named by its "varName" attribute, the expressions it holds and the actions nested
     * in it.
     */
    void validateContents(XmlObject action);

    /** Reports an error of the action being validated. */
    void reportError(String message);
}
