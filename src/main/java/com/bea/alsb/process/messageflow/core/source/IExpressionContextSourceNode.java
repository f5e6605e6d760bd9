package com.bea.alsb.process.messageflow.core.source;

import com.bea.wli.sb.stages.config.StageContextType;

import org.eclipse.core.resources.IFile;

/**
 * Supplies what ExpressionContextSourceNodeUtil needs to build namespace and variable contexts. It
 * receives markDirty when either context changes.
 */
public interface IExpressionContextSourceNode extends IExpressionContextNode {
    /**
     * Gets the stage context type
     * @return The stage context type
     */
    public StageContextType getStageContextType();

    /**
     * Checks if fault variable is supported
     * @return  true is supported
     */
	public boolean isFaultSupported();
	
    /**
     * Checks if outbound is supported
     * @return  true is supported
     */	
	public boolean isOutboundSupported(); 

    /**
     * Returns the source-file
     * @return  source-file
     */	
    public IFile getSourceFile();


    /**
     * Called if this nodes ContextExpression must be marked as dirty.
     */
    public void markDirty();
}
