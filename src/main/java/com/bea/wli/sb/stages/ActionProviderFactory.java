package com.bea.wli.sb.stages;

/**
 * Registers a set of actions (built-in or plugged in) with the stage manager.
 */
public interface ActionProviderFactory
{
    void registerActions(StageManager stageManager) throws Exception;
}
