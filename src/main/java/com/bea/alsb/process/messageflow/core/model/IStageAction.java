package com.bea.alsb.process.messageflow.core.model;

/**
 * Marker interface to indicate that given action is a direct child of the stage action.
 *
 */
public interface IStageAction
{
}
