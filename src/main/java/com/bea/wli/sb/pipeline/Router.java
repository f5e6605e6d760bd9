package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.components.Pipeline;
import com.bea.wli.sb.pipeline.components.RouterComponent;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The compiled message flow of a proxy: its configuration, its pipelines by name, the flow as a
 * component and the resources (services, service accounts...) it refers to.
 */
public class Router
{
    private final RouterType _routerType;
    private final Map<String, Pipeline> _pipelines;
    private final RouterComponent _component;
    private final Set<Ref> _externalResources;

    public Router(RouterType routerType, Map<String, Pipeline> pipelines, RouterComponent component, Set<Ref> externalResources)
    {
        _routerType = routerType;
        _pipelines = pipelines;
        _component = component;
        _externalResources = externalResources;
    }

    public RouterType getRouterType()
    {
        return _routerType;
    }

    /** The pipeline of that name, or null. */
    public Pipeline getPipeline(String name)
    {
        return name == null ? null : _pipelines.get(name);
    }

    public RouterComponent getComponent()
    {
        return _component;
    }

    public Set<Ref> getExternalResources()
    {
        return Collections.unmodifiableSet(_externalResources);
    }

    public void dispose()
    {
        for (Pipeline p : _pipelines.values())
        {
            p.dispose();
        }
    }
}
