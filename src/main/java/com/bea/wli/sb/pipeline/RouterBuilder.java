/*
 * Compiles a proxy's router configuration into runtime objects in two passes. First each
 * pipeline's enabled stages are built into Stage lists and kept by pipeline name in configuration
 * order. Then the flow tree is walked: pipeline nodes look up the pipelines from the first pass,
 * route nodes compile their actions, and branch nodes recurse into the flow of each branch and of
 * the default branch. The same ref, SOAP 1.2 flag, dependents set and statistics go to every
 * RuntimeBuilder, and that dependents set becomes the Router's external resources.
 */
package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.pipeline.components.BranchNode;
import com.bea.wli.sb.pipeline.components.Pipeline;
import com.bea.wli.sb.pipeline.components.PipelineNode;
import com.bea.wli.sb.pipeline.components.RouteNode;
import com.bea.wli.sb.pipeline.components.RouterComponent;
import com.bea.wli.sb.pipeline.components.RuntimeComponent;
import com.bea.wli.sb.pipeline.components.Stage;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.service.ServiceStats;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.AnyBinding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.impl.ExecutionContextImpl;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Compiles the message flow configuration of a proxy into its runtime components.
 */
final class RouterBuilder
{
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private RouterBuilder()
    {
    }

    /**
     * True only for a WsBinding or AnyBinding that reports SOAP 1.2. Any other binding type, or a
     * null binding, gives false, because instanceof is false for null.
     */
    static boolean isSoap12(ServiceMetadata md)
    {
        // The binding is fetched again on each use rather than held in a local.
        if (md.getBinding() instanceof WsBinding)
        {
            return ((WsBinding) md.getBinding()).isSoap12();
        }
        return md.getBinding() instanceof AnyBinding && ((AnyBinding) md.getBinding()).isSoap12();
    }

    static Router build(Ref ref, RouterType rt, ServiceMetadata md, Set<Ref> dependents, ServiceStats stats) throws Exception
    {
        // Worked out once here and passed to every RuntimeBuilder, for stages and route and branch
        // nodes alike.
        boolean soap12 = isSoap12(md);
        // A LinkedHashMap keeps the pipelines in configuration order, so dispose later visits them
        // in that order.
        Map<String, Pipeline> pipelines = new LinkedHashMap<String, Pipeline>();
        for (PipelineType p : rt.getPipelineArray())
        {
            List<Stage> stages = new ArrayList<Stage>();
            for (BaseStageType s : p.getStageArray())
            {
                // A stage is skipped only when the disabled flag is both set and true; an unset
                // flag counts as enabled.
                if (s.isSetDisabled() && s.getDisabled())
                {
                    continue;
                }
                // Each stage gets a builder of its own, made from that stage's context, with the
                // shared dependents set.
                RuntimeBuilder b = new RuntimeBuilder(ref, s.getContext(), soap12, dependents);
                b.setStatistics(stats);
                // The error handler is passed only when the element is set, otherwise null.
                stages.add(new Stage(s.getName(), s.isSetErrorHandler() ? s.getErrorHandler() : null,
                    b.buildSteps(s.getActions())));
            }
            Pipeline pipeline = new Pipeline(p.getName(), p.getType(), p.isSetErrorHandler() ? p.getErrorHandler() : null, stages);
            // The statistics key is ROUTER, PIPELINE and the pipeline name joined by dots, so two
            // pipelines with the same name share one key.
            pipeline.setStatistics(stats, StatConstants.ROUTER + "." + StatConstants.PIPELINE + "." + p.getName());
            // A duplicate pipeline name replaces the earlier entry, although both were built and
            // had statistics set.
            pipelines.put(p.getName(), pipeline);
        }
        // A router without a flow gets an empty component list; flow itself also returns an empty
        // list for null.
        List<RuntimeComponent> flow = rt.getFlow() == null ? new ArrayList<RuntimeComponent>()
            : flow(ref, rt.getFlow(), pipelines, soap12, dependents, stats);
        // The top component is named after the local name of the proxy ref.
        RouterComponent component = new RouterComponent(ref.getLocalName(), rt.isSetErrorHandler() ? rt.getErrorHandler() : null, flow);
        component.setStatistics(stats, StatConstants.ROUTER);
        // The dependents set is stored as is; Router hands out only a read-only view of it.
        return new Router(rt, pipelines, component, dependents);
    }

    /**
     * Walks the flow's children in document order and returns one runtime component per pipeline,
     * route or branch node; children of any other type are skipped without error.
     */
    private static List<RuntimeComponent> flow(Ref ref, PipelineFlowType flow, Map<String, Pipeline> pipelines, boolean soap12,
                                               Set<Ref> dependents, ServiceStats stats) throws Exception
    {
        List<RuntimeComponent> nodes = new ArrayList<RuntimeComponent>();
        if (flow == null)
        {
            return nodes;
        }
        for (XmlObject child : XBeanUtils.getChildren(flow))
        {
            if (child instanceof PipelineNodeType)
            {
                PipelineNodeType n = (PipelineNodeType) child;
                // Request and response pipelines are looked up by name. A name that is missing, or
                // not among the built pipelines, gives null rather than an error.
                nodes.add(new PipelineNode(n.getName(), pipelines.get(n.getRequest()), pipelines.get(n.getResponse())));
            }
            else if (child instanceof RouteNodeType)
            {
                RouteNodeType n = (RouteNodeType) child;
                // Route nodes are built like stages, but their builder is flagged as a route node
                // before their actions are compiled.
                RuntimeBuilder b = new RuntimeBuilder(ref, n.getContext(), soap12, dependents);
                b.setRouteNode(true);
                b.setStatistics(stats);
                RouteNode node = new RouteNode(n.getName(), n.isSetErrorHandler() ? n.getErrorHandler() : null, b.buildSteps(n.getActions()));
                // Keyed like pipelines, but with ROUTE_NODE in place of PIPELINE.
                node.setStatistics(stats, StatConstants.ROUTER + "." + StatConstants.ROUTE_NODE + "." + n.getName());
                nodes.add(node);
            }
            else if (child instanceof BranchNodeType)
            {
                // Branch nodes recurse through branch, which calls flow again for each branch's
                // own subflow.
                nodes.add(branch(ref, (BranchNodeType) child, pipelines, soap12, dependents, stats));
            }
        }
        return nodes;
    }

    /**
     * Builds a branch node whose branches each get a Condition evaluated per message. Operation
     * branching compares the message's operation with the branch name; any other type evaluates
     * the branch table's expression once and compares it with each branch's value.
     */
    private static BranchNode branch(Ref ref, BranchNodeType n, Map<String, Pipeline> pipelines, boolean soap12,
                                     Set<Ref> dependents, ServiceStats stats) throws Exception
    {
        RuntimeBuilder b = new RuntimeBuilder(ref, n.getContext(), soap12, dependents);
        List<BranchNode.Branch> branches = new ArrayList<BranchNode.Branch>();
        // Any type other than OPERATION, including a null type, takes the expression path.
        boolean operational = BranchNodeTypeType.OPERATION.equals(n.getType());
        // The selecting expression is compiled once per node and shared by all its branches; it
        // stays null for operation branching, which never uses it.
        final ExpressionExecutor selected = operational ? null
            : b.getExecutor(n.getBranchTable().getVariable(), n.getBranchTable().getXpath());
        for (BranchType br : n.getBranchTable().getBranchArray())
        {
            BranchNode.Condition c;
            if (operational)
            {
                // A branch with a null name never matches, whatever the message's operation.
                final String operation = br.getName();
                c = new BranchNode.Condition() {
                    public boolean matches(MessageContext context, InternalPipelineContext pc) throws PipelineException
                    {
                        return operation != null && operation.equals(context.getOperation());
                    }
                };
            }
            else
            {
                // The branch value is pasted in as text, so it must already be a valid operand.
                // For example, LESS_THAN with value 10 gives "$__xpathValue < 10"; a string value
                // needs its own quotes.
                final ExpressionExecutor test = b.getExecutor(
                    "$__xpathValue " + operator(br.getOperator()) + " " + br.getValue());
                c = new BranchNode.Condition() {
                    public boolean matches(final MessageContext context, InternalPipelineContext pc) throws PipelineException
                    {
                        try
                        {
                            // the selected value is compared by its text (the string value of its items)
                            final String value = selected.execute(new ExecutionContextImpl(context)).toStringValue();
                            // The test runs in a context that answers __xpathValue with the text
                            // just selected and leaves every other variable to the usual lookup.
                            Object[] r = test.executeJavaObject(new ExecutionContextImpl(context) {
                                public Object getVariableValue(String name) throws com.bea.wli.sb.stages.expressions.ExpressionException
                                {
                                    if ("__xpathValue".equals(name))
                                    {
                                        return value;
                                    }
                                    return super.getVariableValue(name);
                                }
                            });
                            // Only a first result equal to Boolean.TRUE matches; an empty result
                            // or a non-boolean result does not.
                            return r.length > 0 && Boolean.TRUE.equals(r[0]);
                        }
                        catch (com.bea.wli.sb.stages.expressions.ExpressionException e)
                        {
                            // Expression errors become PipelineExceptions that keep the original
                            // message and cause.
                            throw new PipelineException(e.getMessage(), e);
                        }
                    }
                };
            }
            // Branches are kept in configuration order.
            branches.add(new BranchNode.Branch(br.getName(), c, flow(ref, br.getFlow(), pipelines, soap12, dependents, stats)));
        }
        // With no default branch, the default flow is an empty list.
        List<RuntimeComponent> dflt = n.getBranchTable().getDefaultBranch() == null ? new ArrayList<RuntimeComponent>()
            : flow(ref, n.getBranchTable().getDefaultBranch().getFlow(), pipelines, soap12, dependents, stats);
        return new BranchNode(n.getName(), branches, dflt);
    }

    /**
     * Maps a configured operator to its expression symbol. A null operator defaults to "=", and an
     * unknown one throws StageException, which fails the whole build.
     */
    static String operator(OperatorType.Enum op) throws StageException
    {
        if (op == null || OperatorType.EQUALS.equals(op))
        {
            return "=";
        }
        if (OperatorType.NOT_EQUAL_TO.equals(op))
        {
            return "!=";
        }
        if (OperatorType.LESS_THAN.equals(op))
        {
            return "<";
        }
        if (OperatorType.LESS_THAN_EQUAL_TO.equals(op))
        {
            return "<=";
        }
        if (OperatorType.GREATER_THAN.equals(op))
        {
            return ">";
        }
        if (OperatorType.GREATER_THAN_EQUAL_TO.equals(op))
        {
            return ">=";
        }
        throw new StageException("Unknown operator " + op);
    }
}
