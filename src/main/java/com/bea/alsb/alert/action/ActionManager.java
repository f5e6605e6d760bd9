package com.bea.alsb.alert.action;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kinds of alert delivery of this process, by id.
 */
public final class ActionManager
{
    private static final ActionManager INSTANCE = new ActionManager();

    private final Map<String, ActionProvider> _providers = new ConcurrentHashMap<String, ActionProvider>();

    private ActionManager()
    {
    }

    public static ActionManager getInstance()
    {
        return INSTANCE;
    }

    /** Registers the provider under the id, in place of one registered before. */
    public void registerAction(String id, ActionProvider provider)
    {
        _providers.put(id, provider);
    }

    /** The provider of the id, or null. */
    public ActionProvider getAction(String id)
    {
        return _providers.get(id);
    }

    /** The ids of the registered providers, in alphabetical order. */
    public Set<String> getActionIds()
    {
        return new TreeSet<String>(_providers.keySet());
    }
}
