package com.bea.wli.sb.stages;

import com.bea.alsb.debug.service.DebuggerServiceFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.debugger.ServiceBusDebuggerConfig;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.pipeline.debug.DebuggerActionStep;
import com.bea.wli.sb.service.ServiceStats;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.impl.ExecutionContextImpl;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Builds the runtime steps of the actions of one stage (or route node) of a proxy's message flow,
 * and compiles their expressions with the namespaces of the stage. The services the actions call
 * are recorded as the flow's dependents.
 */
public class RuntimeBuilder extends ExpressionBuilderImpl
{
    private final Ref _ref;
    private final boolean _soap12;
    private final Set<Ref> _dependents;
    private boolean _routeNode;
    private ServiceStats _stats;

    public RuntimeBuilder(Ref ref, StageContextType context, boolean soap12, Set<Ref> dependents)
    {
        super(context);
        _ref = ref;
        _soap12 = soap12;
        _dependents = dependents != null ? dependents : new HashSet<Ref>();
    }

    /** The proxy service (or pipeline) whose flow is built. */
    public Ref getRef()
    {
        return _ref;
    }

    public boolean isSoap12()
    {
        return _soap12;
    }

    public boolean isRouteNode()
    {
        return _routeNode;
    }

    public void setRouteNode(boolean routeNode)
    {
        _routeNode = routeNode;
    }

    /** The statistics of the proxy that the actions' elapsed times count into. */
    public void setStatistics(ServiceStats stats)
    {
        _stats = stats;
    }

    /** Records a service the actions call. */
    public void addDependent(Ref service)
    {
        if (service != null)
        {
            _dependents.add(service);
        }
    }

    /** The steps of the actions of the sequence, in order. */
    public List<RuntimeStep> buildSteps(ActionSeqType actions) throws StageException
    {
        List<RuntimeStep> steps = new ArrayList<RuntimeStep>();
        if (actions == null)
        {
            return steps;
        }
        for (XmlObject action : XBeanUtils.getChildren(actions))
        {
            steps.add(buildStep(action));
        }
        return steps;
    }

    /** The step of one action element. */
    public RuntimeStep buildStep(XmlObject action) throws StageException
    {
        StageManagerImpl sm = StageManagerImpl.getInstance();
        StageMetadata md = sm.getStageMetadata(XBeanUtils.getQName(action));
        if (md != null && _routeNode && !md.isAllowedInRouteNode())
        {
            throw new StageException("The action " + md.getQName() + " is not allowed in a route node");
        }
        if (md != null && !_routeNode && !md.isAllowedInPipeline())
        {
            throw new StageException("The action " + md.getQName() + " is only allowed in a route node");
        }
        RuntimeStep step = sm.createStep(this, action);
        // with the bus's debugger registered, an action of an id is a location of the IDE's action breakpoints
        String id = action instanceof BaseActionType ? ((BaseActionType) action).getId() : null;
        final StatUpdater.Interval timer = id == null || _stats == null ? null : _stats.getActionTimer(id);
        if (timer != null)
        {
            // monitored at the action level: the action's elapsed time, when it completes
            final RuntimeStep timed = step;
            step = new RuntimeStep() {
                public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
                {
                    long begin = timer.beginIntervalFast();
                    boolean goOn = timed.processMessage(context, pc);
                    timer.endIntervalFast(begin);
                    return goOn;
                }

                public void dispose()
                {
                    timed.dispose();
                }
            };
        }
        return id == null || !DebuggerServiceFactory.isEnabled(ServiceBusDebuggerConfig.getDebuggerName()) ? step
            : new DebuggerActionStep(id, _routeNode, step);
    }

    /**
     * Runs a nested sequence of steps (of an if-then-else, a for-each, a route's transformations).
     * A skip is left for the stage to see; false when the flow ends (a reply).
     */
    public static boolean runSteps(List<RuntimeStep> steps, MessageContext context, PipelineContext pc)
        throws PipelineException
    {
        for (RuntimeStep step : steps)
        {
            if (!step.processMessage(context, pc) || pc.isReplyOnly())
            {
                return false;
            }
            if (pc.isSkip())
            {
                break;
            }
        }
        return true;
    }

    public static void dispose(List<RuntimeStep> steps)
    {
        if (steps != null)
        {
            for (RuntimeStep s : steps)
            {
                s.dispose();
            }
        }
    }

    /** The result of the expression on the message's variables, as its items. */
    public static Object[] evaluate(ExpressionExecutor e, MessageContext context) throws PipelineException
    {
        try
        {
            return e.executeJavaObject(new ExecutionContextImpl(context));
        }
        catch (ExpressionException ex)
        {
            throw toPipelineException(ex);
        }
    }

    /** Whether the condition holds for the message. */
    public static boolean test(ExpressionExecutor e, MessageContext context) throws PipelineException
    {
        Object[] r = evaluate(e, context);
        return r.length > 0 && Boolean.TRUE.equals(r[0]);
    }

    /** An expression's failure as the flow's error, with the failure's own code when it has one. */
    public static PipelineException toPipelineException(ExpressionException e)
    {
        for (Throwable c = e.getCause(); c != null; c = c.getCause())
        {
            if (c instanceof PipelineException)
            {
                return new PipelineException(c.getMessage(), ((PipelineException) c).getErrorCode(),
                    ((PipelineException) c).getDetails(), e);
            }
        }
        return new PipelineException(e.getMessage(), e);
    }
}
