package com.bea.wli.sb.stages;

/**
 * The registry of the actions (stages) message flows are built of; action provider factories
 * register their actions with it.
 */
public interface StageManager
{
}
