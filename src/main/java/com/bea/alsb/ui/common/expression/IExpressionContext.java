/*
 * Supplies the expression editor with its environment: which special expression kinds are allowed,
 * and the namespace, variable and stage context the editor works against. StageContextProvider
 * reads the namespace and variable contexts from it once, in its constructor.
 */
package com.bea.alsb.ui.common.expression;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.wli.sb.stages.config.StageContextType;

/**
 * Interface that provides environment for expression editor.
 */
public interface IExpressionContext {
    
    // -------------------------------------------------------------------
    // EXPRESSION TYPE SUPPORT CHECKS 
    // -------------------------------------------------------------------
    
    boolean isFaultSupported();
    
    /**
     * Reports whether outbound expressions are available in this environment.
     */
    boolean isOutboundSupported();
    
    // -------------------------------------------------------------------
    // CONTEXT PROVIDERS 
    // -------------------------------------------------------------------
        
    INamespaceContext getNamespaceContext();
    
    IVariableContext getVariableContext();
    
    /**
     * Returns the stage configuration the expression belongs to.
     */
    StageContextType getStageContext();
}
