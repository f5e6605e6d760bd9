package com.bea.wli.sb.stages;

import java.util.List;

/**
 * A factory of plugged-in actions (contributed to the IDE's stage extension point, or to the
 * runtime): registers each of the action providers it holds with the stage manager.
 */
public abstract class DefaultActionProviderFactory implements ActionProviderFactory
{
    /** The providers of the actions this factory contributes. */
    protected abstract List<ActionProvider> getActionProviders();

    public void registerActions(StageManager stageManager) throws Exception
    {
        for (ActionProvider provider : getActionProviders())
        {
            stageManager.registerActionProvider(provider);
        }
    }
}
