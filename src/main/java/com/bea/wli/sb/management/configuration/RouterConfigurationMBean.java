package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.BrokerConfigException;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

/**
 * The message flow (router) of the proxy services of the core configuration or of one session:
 * its pipelines, their flow and the router's error handler.
 */
public interface RouterConfigurationMBean
{
    String TYPE = RouterConfigurationMBean.class.getName();

    /** A copy of the proxy's router; an empty one when it has none. */
    RouterType getRouterConfiguration(Ref proxy) throws NotFoundException;

    void setRouterConfiguration(Ref proxy, RouterType router) throws BrokerConfigException;

    /** The proxy's pipeline of the name; null when it has none. */
    PipelineType getPipeline(Ref proxy, String name) throws BrokerConfigException;

    boolean pipelineExists(Ref proxy, String name) throws BrokerConfigException;

    /** Adds the pipeline (of a name the router has not) to the proxy's router. */
    void createPipeline(Ref proxy, PipelineType pipeline) throws BrokerConfigException;

    /** Replaces the proxy's pipeline of the pipeline's name. */
    void updatePipeline(Ref proxy, PipelineType pipeline) throws BrokerConfigException;

    void deletePipeline(Ref proxy, String name) throws BrokerConfigException;

    void updatePipelineFlow(Ref proxy, PipelineFlowType flow) throws BrokerConfigException;

    /** Sets the router's error handler (the name of its pipeline); null removes it. */
    void setRouterErrorHandler(Ref proxy, String errorHandler) throws BrokerConfigException;

    /** Checks a stage (of a pipeline of the type) of the proxy's flow; what is wrong with it. */
    default com.bea.wli.config.resource.Diagnostics validateStage(
        Ref proxy, com.bea.wli.sb.services.ServiceEntry service, com.bea.wli.sb.pipeline.config.BaseStageType stage,
        String pipelineType, com.bea.wli.sb.util.RouterDiagnosticLocation location)
    {
        com.bea.wli.config.resource.Diagnostics diags = new com.bea.wli.config.resource.Diagnostics(proxy);
        new com.bea.wli.sb.resources.pipeline.RouterValidator(proxy, new com.bea.wli.sb.pipeline.ServicePipelineConfig(service),
            diags, com.bea.wli.config.CallContext.getCurrentCallContext().getConsoleLocale())
            .validateStage(stage, pipelineType == null ? null
                : com.bea.wli.sb.pipeline.config.PipelineTypeType.Enum.forString(pipelineType), location);
        return diags;
    }

    /** Checks a route node of the proxy's flow; what is wrong with it. */
    default com.bea.wli.config.resource.Diagnostics validateRouteNode(
        Ref proxy, com.bea.wli.sb.services.ServiceEntry service, com.bea.wli.sb.pipeline.config.RouteNodeType node,
        com.bea.wli.sb.util.RouterDiagnosticLocation location)
    {
        com.bea.wli.config.resource.Diagnostics diags = new com.bea.wli.config.resource.Diagnostics(proxy);
        new com.bea.wli.sb.resources.pipeline.RouterValidator(proxy, new com.bea.wli.sb.pipeline.ServicePipelineConfig(service),
            diags, com.bea.wli.config.CallContext.getCurrentCallContext().getConsoleLocale())
            .validateRouteNode(node, location);
        return diags;
    }

    /** Checks the variables a stage declares (its context); what is wrong with them. */
    default com.bea.wli.config.resource.Diagnostics validateStageContext(
        Ref proxy, com.bea.wli.sb.services.ServiceEntry service, com.bea.wli.sb.stages.config.StageContextType context,
        com.bea.wli.sb.util.RouterDiagnosticLocation location)
    {
        com.bea.wli.config.resource.Diagnostics diags = new com.bea.wli.config.resource.Diagnostics(proxy);
        new com.bea.wli.sb.resources.pipeline.RouterValidator(proxy, new com.bea.wli.sb.pipeline.ServicePipelineConfig(service),
            diags, com.bea.wli.config.CallContext.getCurrentCallContext().getConsoleLocale())
            .validateContext(null, context, location);
        return diags;
    }
}
