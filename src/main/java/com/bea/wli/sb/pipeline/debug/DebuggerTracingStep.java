package com.bea.wli.sb.pipeline.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.server.CoreValueFactory;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.server.IProgramThread;
import com.bea.alsb.debug.server.IStackFrame;
import com.bea.alsb.debug.server.IVariable;
import com.bea.alsb.debug.service.DebuggerServiceFactory;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.XmlValueFactory;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.debugger.ServiceBusDebuggerConfig;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext.PipelineState;
import com.bea.wli.sb.pipeline.TracingStep;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

/**
 * The tracing of a message flow while a debugger is attached: the message is a program thread of
 * the debugger, entered with the router, stepping to each pipeline of a pipeline pair and each
 * stage it reaches (where a breakpoint or step request of the client stops it), and left with the
 * router; its frame shows the message context's variables. Then the tracing the flow had otherwise
 * (if any) is told.
 */
public class DebuggerTracingStep implements TracingStep
{
    private static final Logger LOG = Logger.getLogger("oracle.osb.debugger");

    /** The debug model of message flows; the IDE's breakpoints use its locations. */
    public static final String MODEL_ID = "com.bea.alsb.pipeline.debug";

    /** The pipeline context's property holding the debugger tracing of its message (for its actions). */
    public static final String PROPERTY = DebuggerTracingStep.class.getName();

    private final TracingStep _next;
    private final RouterType _router;
    private final IEventManager _events;
    private IProgramThread _thread;
    /** The components entered and not left. */
    private int _depth;

    public DebuggerTracingStep(TracingStep next, RouterType router)
    {
        _next = next;
        _router = router;
        IALSBDebugger debugger = DebuggerServiceFactory.get(ServiceBusDebuggerConfig.getDebuggerName());
        _events = debugger == null ? null : debugger.eventManager();
    }

    private static void location(String what, InternalPipelineContext pc)
    {
        if (LOG.isLoggable(Level.FINE))
        {
            LOG.fine(what + " " + pc.getPipelineRef() + "/" + pc.getNodeName() + "/" + pc.getPipelineName() + "/" + pc.getStageName());
        }
    }

    /**
     * "route" or "branch" for the route or branch node of the name in the flow (the flows of the
     * branches included), as the IDE's node breakpoints name them; null for a pipeline pair.
     */
    private static String nodeType(PipelineFlowType flow, String name)
    {
        if (flow == null || name == null)
        {
            return null;
        }
        for (XmlObject child : XBeanUtils.getChildren(flow))
        {
            if (child instanceof RouteNodeType && name.equals(((RouteNodeType) child).getName()))
            {
                return "route";
            }
            if (child instanceof BranchNodeType)
            {
                BranchNodeType node = (BranchNodeType) child;
                if (name.equals(node.getName()))
                {
                    return "branch";
                }
                List<PipelineFlowType> flows = new ArrayList<PipelineFlowType>();
                for (BranchType branch : node.getBranchTable().getBranchArray())
                {
                    flows.add(branch.getFlow());
                }
                if (node.getBranchTable().getDefaultBranch() != null)
                {
                    flows.add(node.getBranchTable().getDefaultBranch().getFlow());
                }
                for (PipelineFlowType f : flows)
                {
                    String type = nodeType(f, name);
                    if (type != null)
                    {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The location of the component just entered at the depth (1 the router, 2 a node, 3 a
     * pipeline, 4 a stage; deeper, the stages of error handlers), as the IDE's breakpoints name it;
     * null for one it does not name.
     */
    private ILocation debugLocation(int depth, InternalPipelineContext pc)
    {
        Map<String, String> attributes = new HashMap<String, String>();
        String nodeType = depth == 2 && _router != null ? nodeType(_router.getFlow(), pc.getNodeName()) : null;
        if (depth == 1)
        {
            attributes.put("location-type", "flow");
        }
        else if (nodeType != null)
        {
            attributes.put("location-type", nodeType);
            attributes.put("node-name", pc.getNodeName());
        }
        else if (depth == 3 && pc.getPipelineName() != null && pc.getPipelineState() != PipelineState.ERROR)
        {
            attributes.put("location-type", pc.isRequest() ? "pair-request" : "pair-response");
            attributes.put("node-name", pc.getNodeName());
        }
        else if (depth == 4 && pc.getStageName() != null)
        {
            attributes.put("location-type", "stage");
            attributes.put("pipeline-name", pc.getPipelineName());
            attributes.put("stage-name", pc.getStageName());
        }
        else if (pc.getPipelineState() == PipelineState.ERROR && pc.getErrorStageName() != null)
        {
            // a stage of an error handler pipeline (of the router, a pipeline or a stage), named by its own pipeline
            attributes.put("location-type", "stage");
            attributes.put("pipeline-name", pc.getErrorPipelineName());
            attributes.put("stage-name", pc.getErrorStageName());
        }
        else
        {
            return null;
        }
        return new Location(MODEL_ID, new Ref(pc.getPipelineRef().getTypeId(), pc.getPipelineRef().getFullName()), attributes);
    }

    public void traceEnter(MessageContext context, InternalPipelineContext pc)
    {
        location("enter", pc);
        if (_events != null)
        {
            ILocation at = debugLocation(++_depth, pc);
            if (_thread == null)
            {
                _thread = _events.enter(new Frame(pc.getInstanceId(), at, context), IEventManager.StackBehavior.require);
                pc.setProperty(PROPERTY, this);
            }
            else if (at != null)
            {
                _events.step(_thread, new Frame(pc.getInstanceId(), at, context));
            }
        }
        if (_next != null)
        {
            _next.traceEnter(context, pc);
        }
    }

    public void traceExit(boolean successful, MessageContext context, InternalPipelineContext pc)
    {
        location("exit", pc);
        if (_events != null && --_depth == 0 && _thread != null)
        {
            _events.exit(_thread, new Frame(pc.getInstanceId(), debugLocation(1, pc), context));
            _thread = null;
            pc.removeProperty(PROPERTY);
        }
        if (_next != null)
        {
            _next.traceExit(successful, context, pc);
        }
    }

    /**
     * Steps the message to the action of the id about to run: in a route node a route action
     * ({@code route-action}, {@code action-id}), else an action of the current stage
     * ({@code stage-action}, {@code pipeline-name}, {@code stage-name}, {@code action-id}), the
     * locations of the IDE's action breakpoints.
     */
    public void traceAction(MessageContext context, PipelineContext pc, String actionId, boolean routeNode)
    {
        if (_events == null || _thread == null || (!routeNode && pc.getStageName() == null))
        {
            return;
        }
        Map<String, String> attributes = new HashMap<String, String>();
        if (routeNode)
        {
            attributes.put("location-type", "route-action");
        }
        else
        {
            attributes.put("location-type", "stage-action");
            attributes.put("pipeline-name", pc.getPipelineName());
            attributes.put("stage-name", pc.getStageName());
        }
        attributes.put("action-id", actionId);
        _events.step(_thread, new Frame(pc.getInstanceId(),
            new Location(MODEL_ID, new Ref(pc.getPipelineRef().getTypeId(), pc.getPipelineRef().getFullName()), attributes), context));
    }

    public void enterDispatch(MessageContext context, InternalPipelineContext pc, boolean discardResponse)
    {
        location("dispatch", pc);
        if (_next != null)
        {
            _next.enterDispatch(context, pc, discardResponse);
        }
    }

    public void exitDispatch(MessageContext context, InternalPipelineContext pc)
    {
        location("response", pc);
        if (_next != null)
        {
            _next.exitDispatch(context, pc);
        }
    }

    public void enterAsyncDispatch(MessageContext context, InternalPipelineContext pc)
    {
        location("dispatch", pc);
        if (_next != null)
        {
            _next.enterAsyncDispatch(context, pc);
        }
    }

    /** The message's frame at a location: the variables of its message context. */
    private static final class Frame implements IStackFrame
    {
        private final String _id;
        private final ILocation _location;
        private final MessageContext _context;

        Frame(String id, ILocation location, MessageContext context)
        {
            _id = id;
            _location = location;
            _context = context;
        }

        public String modelID()
        {
            return MODEL_ID;
        }

        public String id()
        {
            return _id;
        }

        public ILocation location()
        {
            return _location;
        }

        public Map<String, String> attributes()
        {
            return Collections.<String, String>emptyMap();
        }

        /** The built-in variables, then the flow's own; a streamed one is left out (it can be read once only). */
        public List<IVariable> variables()
        {
            Set<String> names = new LinkedHashSet<String>();
            Collections.addAll(names, PipelineVariable.BUILTIN_NAMES);
            names.addAll(_context.getVariableNames());
            List<IVariable> variables = new ArrayList<IVariable>();
            for (String name : names)
            {
                if (_context.hasVariable(name) && !_context.isVariableStreamed(name))
                {
                    variables.add(new Variable(name, _context));
                }
            }
            return variables;
        }

        public IVariable variable(String name)
        {
            for (IVariable variable : variables())
            {
                if (variable.name().equals(name))
                {
                    return variable;
                }
            }
            return null;
        }
    }

    /** A variable of the message context, read when the client asks for its value. */
    private static final class Variable implements IVariable
    {
        private final String _name;
        private final MessageContext _context;

        Variable(String name, MessageContext context)
        {
            _name = name;
            _context = context;
        }

        public String modelID()
        {
            return MODEL_ID;
        }

        public String name()
        {
            return _name;
        }

        public String type()
        {
            return "com.bea.alsb.debug.xml.XML";
        }

        public IValue getValue() throws InvalidValueException
        {
            Object value;
            try
            {
                value = _context.getVariableValue(_name);
            }
            catch (Exception e)
            {
                throw new InvalidValueException(e.getMessage(), e);
            }
            if (value == null)
            {
                return CoreValueFactory.createNullValue();
            }
            if (value instanceof XmlObject)
            {
                return XmlValueFactory.createComplexTypeXMLValue(((XmlObject) value).schemaType().getName(), (XmlObject) value);
            }
            return XmlValueFactory.createSimpleXMLValue(null, value.toString());
        }
    }
}
