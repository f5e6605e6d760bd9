package com.bea.alsb.process.messageflow.core.model;

/**
 * Convenience interface to indicate which parent can have children of the stage action
 *
 */
public interface IStageActionParent
{
}
