/*
 * Edits the router of a proxy service (its pipelines, flow and error handler) by rewriting the
 * service definition. Each change reads a detached copy of the definition, changes the copy and
 * saves it whole through the support class's update, so nothing is written until save. Failures of
 * reading or saving become BrokerConfigException. Pipelines are found by name with a linear
 * search; a missing pipeline, or one that already exists on create, is an error.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.BrokerConfigException;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * The bean of {@link RouterConfigurationMBean}: a change of the router is an update of the proxy
 * service's definition; a failure of the configuration is the cause of a
 * {@link BrokerConfigException}.
 */
public class RouterConfiguration extends ConfigurationSupport implements RouterConfigurationMBean
{
    /**
     * The type id that refs are checked against before their definition is read.
     */
    private static final String PROXY = "ProxyService";

    public RouterConfiguration(String session)
    {
        super("RouterConfiguration", TYPE, session);
    }

    public RouterType getRouterConfiguration(Ref proxy) throws NotFoundException
    {
        ServiceDefinition def = definition(proxy);
        // A proxy without a router gets a new empty router that is not attached to the definition.
        return def.isSetRouter() ? def.getRouter() : RouterType.Factory.newInstance();
    }

    public void setRouterConfiguration(Ref proxy, RouterType router) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        if (router == null)
        {
            // Clearing with null removes the router; the unset is skipped when no router is set.
            if (def.isSetRouter())
            {
                def.unsetRouter();
            }
        }
        else
        {
            def.setRouter(router);
        }
        save(proxy, def);
    }

    public PipelineType getPipeline(Ref proxy, String name) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        int i = index(def, name);
        // The pipeline handed back is a copy, so editing it changes nothing until it is saved
        // through updatePipeline.
        return i < 0 ? null : (PipelineType) def.getRouter().getPipelineArray(i).copy();
    }

    public boolean pipelineExists(Ref proxy, String name) throws BrokerConfigException
    {
        return index(read(proxy), name) >= 0;
    }

    public void createPipeline(Ref proxy, PipelineType pipeline) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        // Names are compared exactly, and a duplicate name is refused before any router is added.
        if (index(def, pipeline.getName()) >= 0)
        {
            throw new BrokerConfigException(proxy.getFullName() + " has a pipeline " + pipeline.getName() + " already");
        }
        RouterType router = def.isSetRouter() ? def.getRouter() : def.addNewRouter();
        // set copies the given pipeline's content into the new element, which comes after the
        // existing pipelines.
        router.addNewPipeline().set(pipeline);
        save(proxy, def);
    }

    public void updatePipeline(Ref proxy, PipelineType pipeline) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        int i = existing(proxy, def, pipeline.getName());
        // The pipeline replaces the one of the same name at its position, so the order is kept.
        def.getRouter().setPipelineArray(i, pipeline);
        save(proxy, def);
    }

    public void deletePipeline(Ref proxy, String name) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        // If the proxy has no router, getRouter gives null, but existing throws first, because
        // Java evaluates the arguments before calling through a null target.
        def.getRouter().removePipeline(existing(proxy, def, name));
        save(proxy, def);
    }

    public void updatePipelineFlow(Ref proxy, PipelineFlowType flow) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        // A missing router is added even when the flow is cleared, so the saved definition then
        // holds an empty router; the error handler below works the same way.
        RouterType router = def.isSetRouter() ? def.getRouter() : def.addNewRouter();
        if (flow == null)
        {
            if (router.isSetFlow())
            {
                router.unsetFlow();
            }
        }
        else
        {
            router.setFlow(flow);
        }
        save(proxy, def);
    }

    public void setRouterErrorHandler(Ref proxy, String errorHandler) throws BrokerConfigException
    {
        ServiceDefinition def = read(proxy);
        RouterType router = def.isSetRouter() ? def.getRouter() : def.addNewRouter();
        if (errorHandler == null)
        {
            if (router.isSetErrorHandler())
            {
                router.unsetErrorHandler();
            }
        }
        else
        {
            router.setErrorHandler(errorHandler);
        }
        save(proxy, def);
    }

    private ServiceDefinition definition(Ref proxy) throws NotFoundException
    {
        checkRef(proxy, PROXY);
        // ServiceDefinitions turns the stored data into a definition, and copy detaches it, so
        // edits stay out of the configuration until save passes it to update.
        return (ServiceDefinition) ServiceDefinitions.toDefinition(context().getResourceData(proxy, false)).copy();
    }

    private ServiceDefinition read(Ref proxy) throws BrokerConfigException
    {
        try
        {
            return definition(proxy);
        }
        catch (NotFoundException e)
        {
            throw new BrokerConfigException(message(e), e);
        }
    }

    private void save(Ref proxy, ServiceDefinition def) throws BrokerConfigException
    {
        try
        {
            update(proxy, def);
        }
        catch (Exception e)
        {
            throw new BrokerConfigException(message(e), e);
        }
    }

    private static int index(ServiceDefinition def, String name)
    {
        // No router or a null name means no match (-1); otherwise the first pipeline with an equal
        // name wins. For pipelines named "in" and "out", "out" gives 1.
        if (def.isSetRouter() && name != null)
        {
            PipelineType[] pipelines = def.getRouter().getPipelineArray();
            for (int i = 0; i < pipelines.length; i++)
            {
                if (name.equals(pipelines[i].getName()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    private static int existing(Ref proxy, ServiceDefinition def, String name) throws BrokerConfigException
    {
        // Turns the -1 of a missing pipeline into an exception, so callers can use the index
        // directly.
        int i = index(def, name);
        if (i < 0)
        {
            throw new BrokerConfigException(proxy.getFullName() + " has no pipeline " + name);
        }
        return i;
    }
}
