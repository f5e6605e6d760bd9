package com.bea.wli.sb.services.dispatcher.util;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.dispatcher.Dispatcher;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects the dispatchers a message flow calls services through.
 */
public final class CollectDispatchers
{
    private CollectDispatchers()
    {
    }

    /**
     * The dispatchers passed to the flow, and those of the services it depends on that were not
     * passed. The map may be added to.
     */
    public static Map<Ref, Dispatcher> collect(Map<Ref, Dispatcher> passed, Collection<Ref> dependents) throws Exception
    {
        Map<Ref, Dispatcher> all = new HashMap<Ref, Dispatcher>();
        if (passed != null)
        {
            all.putAll(passed);
        }
        if (dependents != null)
        {
            for (Ref ref : dependents)
            {
                if (!all.containsKey(ref))
                {
                    all.put(ref, ServicesManager.get().getDispatcher(ref));
                }
            }
        }
        return all;
    }
}
