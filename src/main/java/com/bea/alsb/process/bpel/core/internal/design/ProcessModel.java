/*
 * Builds and owns the tree of design-time objects for a BPEL process, each mirroring a node held
 * by an IBPELSourceManager. Static tables link every node code to a palette POType and back, and
 * register each model class with its node code. A switch-based factory turns a node code into the
 * matching model object, optionally bound to an existing source node and optionally filled with
 * default children. The constructor records metadata, initializes this object as the source root
 * (NC_SOURCE_ROOT), assigns ids and refreshes diagnostics. Each child later inserted here must be
 * a Process and becomes the process root; the model counts as ready once that root exists and the
 * loading state reads complete. Most remaining accessors delegate to the source manager for change
 * tracking, project, navigation and type systems.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.types.AssignActionType;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.CaseType;
import com.bea.alsb.process.bpel.core.design.types.CatchAllType;
import com.bea.alsb.process.bpel.core.design.types.CatchType;
import com.bea.alsb.process.bpel.core.design.types.CompensateType;
import com.bea.alsb.process.bpel.core.design.types.CompensationHandlerType;
import com.bea.alsb.process.bpel.core.design.types.CopyType;
import com.bea.alsb.process.bpel.core.design.types.CorrelationSetType;
import com.bea.alsb.process.bpel.core.design.types.DeleteActionType;
import com.bea.alsb.process.bpel.core.design.types.ElseIfType;
import com.bea.alsb.process.bpel.core.design.types.ElseType;
import com.bea.alsb.process.bpel.core.design.types.EmptyType;
import com.bea.alsb.process.bpel.core.design.types.EventHandlersType;
import com.bea.alsb.process.bpel.core.design.types.ExitType;
import com.bea.alsb.process.bpel.core.design.types.ExtensionAssignOperationType;
import com.bea.alsb.process.bpel.core.design.types.FaultHandlersType;
import com.bea.alsb.process.bpel.core.design.types.FinishType;
import com.bea.alsb.process.bpel.core.design.types.FlowType;
import com.bea.alsb.process.bpel.core.design.types.ForEachType;
import com.bea.alsb.process.bpel.core.design.types.IfType;
import com.bea.alsb.process.bpel.core.design.types.InsertActionType;
import com.bea.alsb.process.bpel.core.design.types.InvokeType;
import com.bea.alsb.process.bpel.core.design.types.JavaCalloutActionType;
import com.bea.alsb.process.bpel.core.design.types.JavaType;
import com.bea.alsb.process.bpel.core.design.types.LogActionType;
import com.bea.alsb.process.bpel.core.design.types.OnAlarmType;
import com.bea.alsb.process.bpel.core.design.types.OnEventType;
import com.bea.alsb.process.bpel.core.design.types.OnMessageType;
import com.bea.alsb.process.bpel.core.design.types.OtherwiseType;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinkType;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinksType;
import com.bea.alsb.process.bpel.core.design.types.PickType;
import com.bea.alsb.process.bpel.core.design.types.ProcessType;
import com.bea.alsb.process.bpel.core.design.types.ReceiveType;
import com.bea.alsb.process.bpel.core.design.types.RepeatType;
import com.bea.alsb.process.bpel.core.design.types.ReplaceActionType;
import com.bea.alsb.process.bpel.core.design.types.ReplyType;
import com.bea.alsb.process.bpel.core.design.types.RethrowType;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.design.types.SwitchType;
import com.bea.alsb.process.bpel.core.design.types.ThrowType;
import com.bea.alsb.process.bpel.core.design.types.VariableType;
import com.bea.alsb.process.bpel.core.design.types.VariablesType;
import com.bea.alsb.process.bpel.core.design.types.WaitType;
import com.bea.alsb.process.bpel.core.design.types.WhileType;
import com.bea.alsb.process.bpel.core.internal.design.activities.Assign;
import com.bea.alsb.process.bpel.core.internal.design.activities.Compensate;
import com.bea.alsb.process.bpel.core.internal.design.activities.Empty;
import com.bea.alsb.process.bpel.core.internal.design.activities.Exit;
import com.bea.alsb.process.bpel.core.internal.design.activities.Flow;
import com.bea.alsb.process.bpel.core.internal.design.activities.ForEach;
import com.bea.alsb.process.bpel.core.internal.design.activities.If;
import com.bea.alsb.process.bpel.core.internal.design.activities.Invoke;
import com.bea.alsb.process.bpel.core.internal.design.activities.Java;
import com.bea.alsb.process.bpel.core.internal.design.activities.Process;
import com.bea.alsb.process.bpel.core.internal.design.activities.Receive;
import com.bea.alsb.process.bpel.core.internal.design.activities.RepeatUntil;
import com.bea.alsb.process.bpel.core.internal.design.activities.Reply;
import com.bea.alsb.process.bpel.core.internal.design.activities.Rethrow;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.activities.Switch;
import com.bea.alsb.process.bpel.core.internal.design.activities.Terminate;
import com.bea.alsb.process.bpel.core.internal.design.activities.Throw;
import com.bea.alsb.process.bpel.core.internal.design.activities.Wait;
import com.bea.alsb.process.bpel.core.internal.design.activities.While;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.CopyNode;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.FromNode;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ToNode;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.AssignAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.DeleteAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.DynamicXQueryTransformType;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.ExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.InsertAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.JavaCalloutAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.LogXQueryExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.LoggingAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.Param;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.ReplaceAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.Resource;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.XPathLocation;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.XQueryExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.XQueryText;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.XQueryTransformType;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.XSLTTransformType;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelif.Else;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelif.ElseIf;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch.Case;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelswitch.Otherwise;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.JoinCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Link;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Links;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Source;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Sources;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Target;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Targets;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.TransitionCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.Branches;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.CompletionCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.FinalCounterValueExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.StartCounterValueExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.pick.OnMessage;
import com.bea.alsb.process.bpel.core.internal.design.activities.pick.Pick;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.Deadline;
import com.bea.alsb.process.bpel.core.internal.design.common.DocumentationNode;
import com.bea.alsb.process.bpel.core.internal.design.common.Duration;
import com.bea.alsb.process.bpel.core.internal.design.common.ExpressionNode;
import com.bea.alsb.process.bpel.core.internal.design.common.Input;
import com.bea.alsb.process.bpel.core.internal.design.common.LiteralNode;
import com.bea.alsb.process.bpel.core.internal.design.common.OnAlarm;
import com.bea.alsb.process.bpel.core.internal.design.common.Output;
import com.bea.alsb.process.bpel.core.internal.design.common.QueryNode;
import com.bea.alsb.process.bpel.core.internal.design.common.Snippet;
import com.bea.alsb.process.bpel.core.internal.design.correlations.Correlation;
import com.bea.alsb.process.bpel.core.internal.design.correlations.CorrelationSet;
import com.bea.alsb.process.bpel.core.internal.design.correlations.CorrelationSets;
import com.bea.alsb.process.bpel.core.internal.design.correlations.Correlations;
import com.bea.alsb.process.bpel.core.internal.design.handler.CompensationHandler;
import com.bea.alsb.process.bpel.core.internal.design.handler.EventHandlers;
import com.bea.alsb.process.bpel.core.internal.design.handler.FaultHandlers;
import com.bea.alsb.process.bpel.core.internal.design.handler.eventhandler.OnEvent;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.Catch;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.CatchAll;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLink;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLinks;
import com.bea.alsb.process.bpel.core.internal.design.variables.Variable;
import com.bea.alsb.process.bpel.core.internal.design.variables.Variables;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModelObjectFactory;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IFlattenable;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * For clarity, the processmodel in the source manager is the xml model. The internal ProcessModel is the ProcessModelObject model.
 * <p>
 * To pass a modelObject (like an activity) to a component, use the ProcessModelObject model. To execute an action on the code, use the source manager.
 */
public class ProcessModel extends BPELDefaultProcessModelObject implements IBPELProcessModel {

    protected EventListenerList eventListeners = new EventListenerList();
    
    /**
     * Built lazily by getFactory on first use and then reused for the life of the model.
     */
    private IProcessModelObjectFactory factory = null;
    /**
     * Set only through fireChildInserted, so it stays null until the source tree delivers a
     * Process child; isReady reports false while it is null.
     */
    private Process root = null;
    
    /**
     * The XML-side model; change tracking, navigation, project lookup, diagnostics and resource
     * release are all delegated to it.
     */
    private IBPELSourceManager sourceManager;
    /**
     * Starts false in the constructor and changes only through setIgnoreSourceEvents.
     */
    private boolean ignoreSourceEvents;
    /**
     * Receivers of openAndSelect requests; duplicates are allowed and each registration is called
     * once per request.
     */
    private List<IProcessModel.Listener> listeners;

    /**
     * Assigned in the constructor only after init has run, so any updateIds() call before that
     * point finds it null and does nothing.
     */
    private UpdateIds updateIds;
    /**
     * Filled from createProcessMetadata as the first step of the constructor.
     */
    protected IProcessMetadata processMetadata;
  
    /**
     * Adapts palette-type requests to the node-code factory of the enclosing model; every object
     * it creates gets default child elements.
     */
    private class ProcessModelObjectFactory implements IProcessModelObjectFactory {
        public IProcessModelObject createProcessModelObject(POType type) {
            // Looks up by the POType's class, so any instance of, for example, SequenceType
            // resolves to NC_SEQUENCE_CODE.
            NodeCode nc = PO_TYPE_TO_NODE_CODE.get(type.getClass());
            if(nc != null) {
                return ProcessModel.this.createProcessModelObject(nc, true);
            }
            
            // A POType whose class has no entry yields null here instead of reaching the switch,
            // unlike the public POType overload of createProcessModelObject.
            return null;
        }

        /**
         * Creates a default-initialized Sequence and hands it out only if it implements
         * IFlattenable; otherwise the caller gets null.
         */
        public IFlattenable createFlattenable() {
            IProcessModelObject po = createProcessModelObject(new SequenceType());
            if(po instanceof IFlattenable) {
                return (IFlattenable)po;
            }
            
            return null;
        }
    }

    /**
     * One shared POType instance per node code; getType hands out these same instances to every
     * caller.
     */
    private static final Map<NodeCode, POType> NODE_CODE_TO_PO_TYPE = new HashMap<NodeCode, POType>();
    
    /**
     * Inverse of NODE_CODE_TO_PO_TYPE keyed by POType class rather than instance, so lookups do
     * not depend on how POType defines equality.
     */
    private static final Map<Class, NodeCode> PO_TYPE_TO_NODE_CODE = new HashMap<Class, NodeCode>();
    
    static {
        // The forward table must be complete before the loop below inverts it; codes left out
        // here, such as NC_COPY_FROM_CODE or NC_CONDITION_CODE, have no palette type and can be
        // created only by node code.
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_PROCESS_CODE, new ProcessType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_SCOPE_CODE, new ScopeType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_RECEIVE_CODE, new ReceiveType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_REPLY_CODE, new ReplyType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_INVOKE_CODE, new InvokeType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_SEQUENCE_CODE, new SequenceType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_SWITCH_CODE, new SwitchType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_CODE, new AssignType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_FOREACH_CODE, new ForEachType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_JAVA_CODE, new JavaType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_CASE_CODE, new CaseType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_OTHERWISE_CODE, new OtherwiseType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_WHILE_CODE, new WhileType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_REPEAT_CODE, new RepeatType());
        // The terminate code pairs with FinishType, and the switch below builds a Terminate object
        // for it.
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_TERMINATE_CODE, new FinishType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_WAIT_CODE, new WaitType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_FLOW_CODE, new FlowType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_THROW_CODE, new ThrowType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_COMPENSATE_CODE, new CompensateType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_EMPTY_CODE, new EmptyType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_EXIT_CODE, new ExitType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_RETHROW_CODE, new RethrowType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_CATCH_CODE, new CatchType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_CATCH_ALL_CODE, new CatchAllType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_PICK_CODE, new PickType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ON_MESSAGE_CODE, new OnMessageType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ON_ALARM_CODE, new OnAlarmType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_FAULT_HANDLERS_CODE, new FaultHandlersType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_COMPENSATION_HANDLER_CODE, new CompensationHandlerType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_EVENT_HANDLERS_CODE, new EventHandlersType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ON_EVENT_CODE, new OnEventType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_IF_CODE, new IfType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ELSEIF_CODE, new ElseIfType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ELSE_CODE, new ElseType());

        // Structural, non-activity nodes that can still be created from a palette type.
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_PARTNER_LINK_CODE, new PartnerLinkType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_PARTNER_LINKS_CODE, new PartnerLinksType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_VARIABLES_CODE, new VariablesType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_VARIABLE_CODE, new VariableType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_CORRELATION_SET_CODE, new CorrelationSetType());
        
        // Assign-extension operations and actions, each reachable from its palette type through
        // the inverse table.
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_EXTENSION_ASSIGN_OPERATION_CODE, new ExtensionAssignOperationType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_ASSIGN_ACTION_CODE, new AssignActionType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_COPY_CODE, new CopyType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_DELETE_ACTION_CODE, new DeleteActionType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_INSERT_ACTION_CODE, new InsertActionType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_REPLACE_ACTION_CODE, new ReplaceActionType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_JAVA_CALLOUT_CODE, new JavaCalloutActionType());
        NODE_CODE_TO_PO_TYPE.put(NodeCode.NC_ASSIGN_EXT_LOG_CODE, new LogActionType());

        // Builds the class-to-code table; for example the entry NC_SEQUENCE_CODE to a SequenceType
        // instance becomes SequenceType.class to NC_SEQUENCE_CODE.
        for (Map.Entry<NodeCode, POType> entry : NODE_CODE_TO_PO_TYPE.entrySet()) {
            PO_TYPE_TO_NODE_CODE.put(entry.getValue().getClass(), entry.getKey());
        }

        // Links model classes to node codes; the source root class is registered although the
        // switch below has no case for NC_SOURCE_ROOT, because the model takes that code itself
        // through init in the constructor.
        NodeCodeRegistry.register(ProcessInfoRoot.class, NodeCode.NC_SOURCE_ROOT);
        NodeCodeRegistry.register(Scope.class, NodeCode.NC_SCOPE_CODE);
        NodeCodeRegistry.register(PartnerLinks.class, NodeCode.NC_PARTNER_LINKS_CODE);
        NodeCodeRegistry.register(PartnerLink.class, NodeCode.NC_PARTNER_LINK_CODE);
        NodeCodeRegistry.register(Variables.class,NodeCode.NC_VARIABLES_CODE);
        NodeCodeRegistry.register(Variable.class,NodeCode.NC_VARIABLE_CODE);
        NodeCodeRegistry.register(Process.class, NodeCode.NC_PROCESS_CODE);
        NodeCodeRegistry.register(Receive.class, NodeCode.NC_RECEIVE_CODE);
        NodeCodeRegistry.register(Invoke.class, NodeCode.NC_INVOKE_CODE);
        NodeCodeRegistry.register(Reply.class, NodeCode.NC_REPLY_CODE);
        NodeCodeRegistry.register(Sequence.class, NodeCode.NC_SEQUENCE_CODE);
        NodeCodeRegistry.register(Switch.class, NodeCode.NC_SWITCH_CODE);
        NodeCodeRegistry.register(Assign.class, NodeCode.NC_ASSIGN_CODE);
        // Copy, from and to nodes are registered here but only the copy node has a palette type in
        // the table above.
        NodeCodeRegistry.register(CopyNode.class, NodeCode.NC_COPY_CODE);
        NodeCodeRegistry.register(FromNode.class, NodeCode.NC_COPY_FROM_CODE);
        NodeCodeRegistry.register(ToNode.class, NodeCode.NC_COPY_TO_CODE);
        NodeCodeRegistry.register(ExpressionNode.class, NodeCode.NC_EXPRESSION_CODE);
        NodeCodeRegistry.register(While.class, NodeCode.NC_WHILE_CODE);
        NodeCodeRegistry.register(RepeatUntil.class, NodeCode.NC_REPEAT_CODE);
        NodeCodeRegistry.register(Case.class, NodeCode.NC_CASE_CODE);
        NodeCodeRegistry.register(Condition.class, NodeCode.NC_CONDITION_CODE);
        NodeCodeRegistry.register(Otherwise.class, NodeCode.NC_OTHERWISE_CODE);
        NodeCodeRegistry.register(Input.class, NodeCode.NC_INPUT_CODE);
        NodeCodeRegistry.register(Output.class, NodeCode.NC_OUTPUT_CODE);
        NodeCodeRegistry.register(Terminate.class, NodeCode.NC_TERMINATE_CODE);
        NodeCodeRegistry.register(QueryNode.class, NodeCode.NC_QUERY_CODE);
        NodeCodeRegistry.register(Wait.class, NodeCode.NC_WAIT_CODE);
        NodeCodeRegistry.register(Flow.class, NodeCode.NC_FLOW_CODE);
        NodeCodeRegistry.register(Links.class, NodeCode.NC_LINKS_CODE);
        NodeCodeRegistry.register(Link.class, NodeCode.NC_LINK_CODE);
        NodeCodeRegistry.register(Throw.class, NodeCode.NC_THROW_CODE);
        NodeCodeRegistry.register(Compensate.class, NodeCode.NC_COMPENSATE_CODE);
        NodeCodeRegistry.register(CorrelationSets.class, NodeCode.NC_CORRELATION_SETS_CODE);
        NodeCodeRegistry.register(FaultHandlers.class, NodeCode.NC_FAULT_HANDLERS_CODE);
        NodeCodeRegistry.register(CompensationHandler.class, NodeCode.NC_COMPENSATION_HANDLER_CODE);
        NodeCodeRegistry.register(EventHandlers.class, NodeCode.NC_EVENT_HANDLERS_CODE);
    NodeCodeRegistry.register(Empty.class, NodeCode.NC_EMPTY_CODE);
        NodeCodeRegistry.register(Exit.class, NodeCode.NC_EXIT_CODE);
        NodeCodeRegistry.register(Pick.class, NodeCode.NC_PICK_CODE);
    NodeCodeRegistry.register(Rethrow.class, NodeCode.NC_RETHROW_CODE);
        
        NodeCodeRegistry.register(CorrelationSet.class, NodeCode.NC_CORRELATION_SET_CODE);
        NodeCodeRegistry.register(Catch.class, NodeCode.NC_CATCH_CODE);
        
        NodeCodeRegistry.register(CatchAll.class, NodeCode.NC_CATCH_ALL_CODE);
        
        NodeCodeRegistry.register(OnEvent.class, NodeCode.NC_ON_EVENT_CODE);
        NodeCodeRegistry.register(OnAlarm.class, NodeCode.NC_ON_ALARM_CODE);
        NodeCodeRegistry.register(OnMessage.class, NodeCode.NC_ON_MESSAGE_CODE);

        NodeCodeRegistry.register(Correlations.class, NodeCode.NC_CORRELATIONS_CODE);
        NodeCodeRegistry.register(Correlation.class, NodeCode.NC_CORRELATION_CODE);
        NodeCodeRegistry.register(Duration.class, NodeCode.NC_FOR_CODE);
        NodeCodeRegistry.register(Deadline.class, NodeCode.NC_UNTIL_CODE);

        NodeCodeRegistry.register(Targets.class, NodeCode.NC_TARGETS_CODE);
        NodeCodeRegistry.register(Sources.class, NodeCode.NC_SOURCES_CODE);
        NodeCodeRegistry.register(Target.class, NodeCode.NC_TARGET_CODE);
        NodeCodeRegistry.register(Source.class, NodeCode.NC_SOURCE_CODE);
        NodeCodeRegistry.register(JoinCondition.class, NodeCode.NC_JOIN_CONDITION_CODE);
        NodeCodeRegistry.register(TransitionCondition.class, NodeCode.NC_TRANSITION_CONDITION_CODE);
        NodeCodeRegistry.register(Snippet.class, NodeCode.NC_SNIPPET_CODE);
        NodeCodeRegistry.register(LiteralNode.class, NodeCode.NC_LITERAL_CODE);
        NodeCodeRegistry.register(StartCounterValueExpression.class, NodeCode.NC_START_COUNTER_VALUE);
        NodeCodeRegistry.register(FinalCounterValueExpression.class, NodeCode.NC_FINAL_COUNTER_VALUE);
        NodeCodeRegistry.register(CompletionCondition.class, NodeCode.NC_COMPLETION_CONDITION_CODE);
        NodeCodeRegistry.register(Branches.class, NodeCode.NC_BRANCHES_CODE);
        NodeCodeRegistry.register(Java.class, NodeCode.NC_JAVA_CODE);
        NodeCodeRegistry.register(ForEach.class, NodeCode.NC_FOREACH_CODE);
        NodeCodeRegistry.register(If.class, NodeCode.NC_IF_CODE);
        NodeCodeRegistry.register(ElseIf.class, NodeCode.NC_ELSEIF_CODE);
        NodeCodeRegistry.register(Else.class, NodeCode.NC_ELSE_CODE);
        NodeCodeRegistry.register(DocumentationNode.class, NodeCode.NC_DOCUMENT_CODE);

        // Assign	
        NodeCodeRegistry.register(InsertAction.class, NodeCode.NC_ASSIGN_EXT_INSERT_ACTION_CODE);
        // Nested classes such as InsertAction.Where get their own node codes, so the child
        // elements of an action are modeled as separate objects.
        NodeCodeRegistry.register(XQueryExpression.class, NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
        NodeCodeRegistry.register(InsertAction.Where.class, NodeCode.NC_ASSIGN_EXT_INSERT_WHERE_CODE);
        NodeCodeRegistry.register(XPathLocation.class, NodeCode.NC_ASSIGN_EXT_LOCATION_CODE);
        NodeCodeRegistry.register(ReplaceAction.class, NodeCode.NC_ASSIGN_EXT_REPLACE_ACTION_CODE);
        NodeCodeRegistry.register(DeleteAction.class, NodeCode.NC_ASSIGN_EXT_DELETE_ACTION_CODE);
        NodeCodeRegistry.register(AssignAction.class, NodeCode.NC_ASSIGN_EXT_ASSIGN_ACTION_CODE);
        NodeCodeRegistry.register(XQueryText.class, NodeCode.NC_ASSIGN_EXT_XQUERY_TEXT_CODE);
        NodeCodeRegistry.register(Param.class, NodeCode.NC_ASSIGN_EXT_PARAM_CODE);
        NodeCodeRegistry.register(Param.Path.class, NodeCode.NC_ASSIGN_EXT_PARAM_PATH_CODE);
        NodeCodeRegistry.register(XQueryTransformType.class, NodeCode.NC_ASSIGN_EXT_XQUERY_TRANSFORM_CODE);
        NodeCodeRegistry.register(XSLTTransformType.class, NodeCode.NC_ASSIGN_EXT_XSLT_TRANSFORM_CODE);
        NodeCodeRegistry.register(XSLTTransformType.Input.class, NodeCode.NC_ASSIGN_EXT_XSLT_INPUT_CODE);
        NodeCodeRegistry.register(Resource.class, NodeCode.NC_ASSIGN_EXT_RESOURCE_CODE);
        NodeCodeRegistry.register(XPathLocation.XPathText.class, NodeCode.NC_ASSIGN_EXT_XPATHTEXT_CODE);
        NodeCodeRegistry.register(DynamicXQueryTransformType.class,
                NodeCode.NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_CODE);
        NodeCodeRegistry.register(DynamicXQueryTransformType.ResourceExpression.class,
                NodeCode.NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_RESOURCE_EXPR_CODE);
        
        NodeCodeRegistry.register(JavaCalloutAction.class, NodeCode.NC_ASSIGN_EXT_JAVA_CALLOUT_CODE);
        NodeCodeRegistry.register(JavaCalloutAction.ClassName.class, NodeCode.NC_ASSIGN_EXT_CLASS_NAME_CODE);
        NodeCodeRegistry.register(JavaCalloutAction.MethodName.class, NodeCode.NC_ASSIGN_EXT_METHOD_CODE);
        NodeCodeRegistry.register(JavaCalloutAction.Archive.class, NodeCode.NC_ASSIGN_EXT_ARCHIVE_CODE);
        NodeCodeRegistry.register(JavaCalloutAction.ServiceAccountName.class,
                NodeCode.NC_ASSIGN_EXT_SERVICE_ACCOUNT_CODE);
        
        NodeCodeRegistry.register(LoggingAction.class, NodeCode.NC_ASSIGN_EXT_LOG_CODE);
        NodeCodeRegistry.register(LogXQueryExpression.class, NodeCode.NC_ASSIGN_EXT_LOG_EXPR_CODE);
        NodeCodeRegistry.register(LoggingAction.LogMessage.class, NodeCode.NC_ASSIGN_EXT_LOGMSG_CODE);
        NodeCodeRegistry.register(LoggingAction.LogLevel.class, NodeCode.NC_ASSIGN_EXT_LOGLEVEL_CODE);
                
        NodeCodeRegistry.register(ExtensionAssignOperation.class, NodeCode.NC_EXTENSION_ASSIGN_OPERATION_CODE);
        
        // Fallback class for NC_UNKNOWN_CODE, which the switch also creates.
        NodeCodeRegistry.register(Unknown.class, NodeCode.NC_UNKNOWN_CODE);
        
        // Additional registrations of aliased implementations
        NodeCodeRegistry.register(ForEach.CounterVariable.class, NodeCode.NC_VARIABLE_CODE);
        // With this line, three classes share NC_VARIABLE_CODE, while the switch always builds a
        // plain Variable for that code.
        NodeCodeRegistry.register(CatchAll.SoapFaultVariable.class, NodeCode.NC_VARIABLE_CODE);
    }
    
    /**
     * Construction order matters: metadata first, then the source root link, then ids, then
     * diagnostics, so ids exist before diagnostics run over the tree.
     */
    public ProcessModel(IFile modelFile, IBPELSourceManager sourceManager) {
        // Calls an overridable hook before any other field of this class is assigned, so an
        // override must not rely on the source manager or listeners.
        this.processMetadata=createProcessMetadata(modelFile);
        this.listeners = new ArrayList<IProcessModel.Listener>(1);
        this.ignoreSourceEvents = false;
        this.sourceManager = sourceManager;

        // Binds this object to the source manager as the NC_SOURCE_ROOT node; the root Process is
        // expected to arrive through fireChildInserted.
        this.init(this, NodeCode.NC_SOURCE_ROOT, sourceManager);
        
        
        // The helper is created only after init so the id pass runs over the tree built from the
        // source.
        updateIds = new UpdateIds();
        updateIds();
        // Refreshes diagnostics once the model has been built and ids assigned.
        this.sourceManager.updateDiagnostics();
    }
    
    /**
     * Re-runs the id pass over the whole model starting at this object; a no-op until the
     * constructor has created the helper.
     */
    public void updateIds() {
        if (updateIds != null) {
            updateIds.updateIds(this);
        }
        
    }

    /**
     * Plain flag; this class only stores it and returns it from getIgnoreSourceEvents.
     */
    public void setIgnoreSourceEvents(boolean ignoreSourceEvents) {
        this.ignoreSourceEvents = ignoreSourceEvents;
    }
    
    public boolean getIgnoreSourceEvents() {
        return ignoreSourceEvents;
    }

    /**
     * Returns null until a Process child has been inserted.
     */
    public IProcess getProcessRoot() {
        return root;
    }
    
    /**
     * Returns the shared POType for a code, or null for codes without a palette type such as
     * NC_CONDITION_CODE.
     */
    public static POType getType(NodeCode code) {
        return NODE_CODE_TO_PO_TYPE.get(code);
    }

    /**
     * Lazily creates a single factory per model on first call and returns that same instance
     * afterwards.
     */
    public IProcessModelObjectFactory getFactory() {
        if(factory == null) {
            factory = new ProcessModelObjectFactory();
        }
        
        return factory;
    }
    
    /**
     * Returns the sourceListener field inherited from the superclass chain.
     */
    public ISourceNode.Listener getSourceListener() {
        return sourceListener;
    }
    
    /**
     * Ready only when both a Process root exists and the structure status property equals
     * LOADING_COMPLETE; a missing status yields false because null never equals LOADING_COMPLETE.
     */
    public boolean isReady() {
        if(root == null) {
            return false;
        }
        
        if(getState() != LoadingState.LOADING_COMPLETE) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns the first child whose POType equals the shared type for nc, or null when none
     * matches; nc must have an entry in NODE_CODE_TO_PO_TYPE, since getType returns null otherwise
     * and the equals call then throws NullPointerException.
     */
    public DefaultProcessModelObject findChild(BPELDefaultProcessModelObject parent, NodeCode nc) {
        for(DefaultProcessModelObject child : parent.getChildren()) {
            // Compares palette types rather than node codes, so it can only match codes registered
            // in the static type table.
            if(getType(nc).equals(child.getPOType())) {
                return child;
            }
        }
        
        return null;
    }
    
    /**
     * Collects every direct child with exactly this node code, in child order, into a new list; an
     * empty list is returned when nothing matches.
     */
    public List findChildren(DefaultProcessModelObject parent, NodeCode nc) {
        List result = new ArrayList(0);
        for(DefaultProcessModelObject child : parent.getChildren()) {
            // Each child must be a BPELDefaultProcessModelObject, otherwise this cast throws
            // ClassCastException; matching by code also works for codes with no palette type.
            if(((BPELDefaultProcessModelObject)child).getNodeCode() == nc) {
                result.add(child);
            }
        }
        
        return result;
    }

    /**
     * Asks the source manager for a fresh source node of the given code.
     */
    public ISourceNode createSourceReceptor(NodeCode type) {
        return sourceManager.newSourceNode(type);
    }
    
    /**
     * Builds the object through the switch, then optionally lets it add its default children; the
     * cast requires the switch to produce a BPELDefaultProcessModelObject.
     */
    public IProcessModelObject createProcessModelObject(NodeCode nodeCode, ISourceNode sourceNode, boolean createDefaultElements) {
        BPELDefaultProcessModelObject pmo = (BPELDefaultProcessModelObject) createProcessModelObject(nodeCode, sourceNode);
        
        // Skipped when wrapping an existing source node, so elements already present in the source
        // are not duplicated.
        if(createDefaultElements) {
            pmo.initializeDefault();
        }
        
        return pmo;
    }

    /**
     * Convenience form with no source node.
     */
    public IProcessModelObject createProcessModelObject(NodeCode nodeCode, boolean createDefaultElements) {
        return createProcessModelObject(nodeCode, null, createDefaultElements);
    }
    
    /**
     * Maps the POType's class to its node code; a type with no entry gives a null code, and the
     * switch then throws NullPointerException.
     */
    @Override
    public IProcessModelObject createProcessModelObject(POType poType, ISourceNode sourceNode, boolean createDefaultElements) {
        // The source node is not passed on; a new one is always created.
        return createProcessModelObject(PO_TYPE_TO_NODE_CODE.get(poType.getClass()), null, createDefaultElements);
    }
    
    public ISourceNode createSourceNode(POType poType) {
        return null;
    }
    
    /**
     * Creates one model object per node code, each bound to this model and to the given source
     * node, which may be null; a null nodeCode makes the enum switch throw NullPointerException.
     */
    protected IProcessModelObject createProcessModelObject(NodeCode nodeCode, ISourceNode sourceNode) {
        switch (nodeCode) {
        case NC_SCOPE_CODE:
            return new Scope(this, sourceNode);
        case NC_PARTNER_LINKS_CODE:
            return new PartnerLinks(this, sourceNode);
        case NC_PARTNER_LINK_CODE:
            return new PartnerLink(this,sourceNode);
        case NC_VARIABLES_CODE:
            return new Variables(this,sourceNode);
        case NC_VARIABLE_CODE:
            return new Variable(this,sourceNode);
        case NC_PROCESS_CODE:
            return new Process(this, sourceNode);
        case NC_RECEIVE_CODE:
            return new Receive(this, sourceNode);
        case NC_INVOKE_CODE:
            return new Invoke(this, sourceNode);
        case NC_REPLY_CODE:
            return new Reply(this, sourceNode);
        case NC_SEQUENCE_CODE:
            return new Sequence(this, sourceNode);
        case NC_SWITCH_CODE:
            return new Switch(this, sourceNode);
        case NC_ASSIGN_CODE:
            return new Assign(this, sourceNode);
        case NC_COPY_CODE:
            return new CopyNode(this, sourceNode);
        case NC_COPY_FROM_CODE:
            return new FromNode(this, sourceNode);
        case NC_COPY_TO_CODE:
            return new ToNode(this, sourceNode);
        case NC_EXPRESSION_CODE:
            return new ExpressionNode(this, sourceNode);
        case NC_WHILE_CODE:
            return new While(this, sourceNode);
        case NC_REPEAT_CODE:
            return new RepeatUntil(this, sourceNode);
        case NC_CASE_CODE:
            return new Case(this, sourceNode);
        case NC_CONDITION_CODE:
            return new Condition(this, sourceNode);
        case NC_OTHERWISE_CODE:
            return new Otherwise(this, sourceNode);
        case NC_INPUT_CODE:
            return new Input(this, sourceNode);
        case NC_OUTPUT_CODE:
            return new Output(this, sourceNode);
        case NC_TERMINATE_CODE:
            return new Terminate(this, sourceNode);
        case NC_QUERY_CODE:
            return new QueryNode(this, sourceNode);
        case NC_WAIT_CODE:
            return new Wait(this, sourceNode);
        case NC_FLOW_CODE:
            return new Flow(this, sourceNode);
        case NC_LINKS_CODE:
            return new Links(this, sourceNode);
        case NC_LINK_CODE:
            return new Link(this, sourceNode);
        case NC_THROW_CODE:
            return new Throw(this, sourceNode);
        case NC_COMPENSATE_CODE:
            return new Compensate(this, sourceNode);
        case NC_PICK_CODE:
            return new Pick(this, sourceNode);
        case NC_ON_MESSAGE_CODE:
            return new OnMessage(this, sourceNode);
        case NC_ON_EVENT_CODE:
            return new OnEvent(this, sourceNode);
        case NC_EVENT_HANDLERS_CODE:
            return new EventHandlers(this, sourceNode);
        case NC_COMPENSATION_HANDLER_CODE:
            return new CompensationHandler(this, sourceNode);
        case NC_CORRELATION_SET_CODE:
            return new CorrelationSet(this, sourceNode);
        case NC_CORRELATIONS_CODE:
            return new Correlations(this, sourceNode);
        case NC_CORRELATION_CODE:
            return new Correlation(this, sourceNode);
        case NC_CORRELATION_SETS_CODE:
            return new CorrelationSets(this, sourceNode);
                case NC_FAULT_HANDLERS_CODE:
                    return new FaultHandlers(this, sourceNode);
        case NC_EMPTY_CODE:
            return new Empty(this, sourceNode);
        case NC_RETHROW_CODE:
            return new Rethrow(this, sourceNode);

        case NC_CATCH_CODE:
            return new Catch(this, sourceNode);
        case NC_CATCH_ALL_CODE:
            return new CatchAll(this, sourceNode);
            
        case NC_ON_ALARM_CODE:     
            return new OnAlarm(this, sourceNode);
            
        case NC_FOR_CODE:
            return new Duration(this, sourceNode);
            
        case NC_UNTIL_CODE:
            return new Deadline(this, sourceNode);
            
        case NC_TARGETS_CODE:
          return new Targets(this, sourceNode);

        case NC_SOURCES_CODE:
          return new Sources(this, sourceNode);
            
        case NC_TARGET_CODE:
            return new Target(this, sourceNode);
            
        case NC_SOURCE_CODE:
            return new Source(this, sourceNode);
            
        case NC_JOIN_CONDITION_CODE:
            return new JoinCondition(this, sourceNode);
            
        case NC_TRANSITION_CONDITION_CODE:
            return new TransitionCondition(this, sourceNode);
            
        case NC_SNIPPET_CODE:
            return new Snippet(this, sourceNode);    
            
        case NC_LITERAL_CODE:
            return new LiteralNode(this, sourceNode);    
            
        case NC_START_COUNTER_VALUE:
            return new StartCounterValueExpression(this, sourceNode);
            
         case NC_FINAL_COUNTER_VALUE:
            return new FinalCounterValueExpression(this, sourceNode);
            
         case NC_COMPLETION_CONDITION_CODE:
            return new CompletionCondition(this, sourceNode);
            
         case NC_BRANCHES_CODE:
                    return new Branches(this, sourceNode);
             
         case NC_JAVA_CODE:
            return new Java(this, sourceNode);
            
         case NC_FOREACH_CODE:
            return new ForEach(this, sourceNode);
            
         case NC_IF_CODE:
            return new If(this, sourceNode);
            
         case NC_ELSEIF_CODE:
            return new ElseIf(this, sourceNode);
            
         case NC_ELSE_CODE:
            return new Else(this, sourceNode);
            
         case NC_DOCUMENT_CODE:
                    return new DocumentationNode(this, sourceNode);
               
            
         case NC_EXIT_CODE:
                    return new Exit(this, sourceNode);
             
             
       // Assign extensions
       case NC_ASSIGN_EXT_INSERT_ACTION_CODE:
           return new InsertAction(this, sourceNode);
       case NC_ASSIGN_EXT_EXPR_CODE:
           return new XQueryExpression(this, sourceNode);
       case NC_ASSIGN_EXT_INSERT_WHERE_CODE:
           return new InsertAction.Where(this, sourceNode);
       case NC_ASSIGN_EXT_LOCATION_CODE:
           return new XPathLocation(this, sourceNode);
       case NC_ASSIGN_EXT_REPLACE_ACTION_CODE:
           return new ReplaceAction(this, sourceNode);
       case NC_ASSIGN_EXT_DELETE_ACTION_CODE:
           return new DeleteAction(this, sourceNode);           
       case NC_ASSIGN_EXT_ASSIGN_ACTION_CODE:
           return new AssignAction(this, sourceNode);
       case NC_ASSIGN_EXT_XQUERY_TEXT_CODE:
           return new XQueryText(this, sourceNode);
       case NC_ASSIGN_EXT_PARAM_CODE:
           return new Param(this, sourceNode);
       case NC_ASSIGN_EXT_PARAM_PATH_CODE:
           return new Param.Path(this, sourceNode);
       case NC_ASSIGN_EXT_XQUERY_TRANSFORM_CODE:
           return new XQueryTransformType(this, sourceNode);    
       case NC_ASSIGN_EXT_XSLT_TRANSFORM_CODE:
           return new XSLTTransformType(this, sourceNode);
       case NC_ASSIGN_EXT_XSLT_INPUT_CODE:
           return new XSLTTransformType.Input(this, sourceNode);
       case NC_ASSIGN_EXT_RESOURCE_CODE:
           return new Resource(this, sourceNode);           
       case NC_ASSIGN_EXT_XPATHTEXT_CODE:
           return new XPathLocation.XPathText(this, sourceNode);
           
       case NC_ASSIGN_EXT_JAVA_CALLOUT_CODE:
           return new JavaCalloutAction(this, sourceNode);
       case NC_ASSIGN_EXT_CLASS_NAME_CODE:
           return new JavaCalloutAction.ClassName(this, sourceNode);
       case NC_ASSIGN_EXT_METHOD_CODE:
           return new JavaCalloutAction.MethodName(this, sourceNode);
       case NC_ASSIGN_EXT_ARCHIVE_CODE:
           return new JavaCalloutAction.Archive(this, sourceNode);
       case NC_ASSIGN_EXT_SERVICE_ACCOUNT_CODE:
           return new JavaCalloutAction.ServiceAccountName(this, sourceNode);
       
       case NC_ASSIGN_EXT_LOG_CODE:
           return new LoggingAction(this, sourceNode);     
       case NC_ASSIGN_EXT_LOG_EXPR_CODE:
           return new LogXQueryExpression(this, sourceNode); 
       case NC_ASSIGN_EXT_LOGMSG_CODE:
           return new LoggingAction.LogMessage(this, sourceNode);
       case NC_ASSIGN_EXT_LOGLEVEL_CODE:
           return new LoggingAction.LogLevel(this,  sourceNode);
           
       case NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_CODE:
           return new DynamicXQueryTransformType(this, sourceNode);
         case NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_RESOURCE_EXPR_CODE:
            return new DynamicXQueryTransformType.ResourceExpression(this, sourceNode);
            
         case NC_EXTENSION_ASSIGN_OPERATION_CODE:
             return new ExtensionAssignOperation(this, sourceNode);
               
       // Fallback objects for nodes the source manager marks as unknown.
       case NC_UNKNOWN_CODE:
           return new Unknown(this, sourceNode);

        // Any code without a case fails the assertion when assertions are enabled and otherwise
        // returns null, which the public overloads pass on or dereference.
        default:
            assert false: "Node Design Model Object of type:"+nodeCode;
            return null;
        }
    }

    /**
     * Delegates cleanup to the source manager; this class releases nothing of its own.
     */
    public void releaseResources() {
        sourceManager.releaseResources();
    }
    
    /**
     * Reads the structure status from the custom properties; the cast requires that property to
     * hold a LoadingState or null.
     */
    public LoadingState getState() {
        return (LoadingState) getCustomProperty(PropertyCode.PC_PROCESS_STRUCTURE_STATUS_CODE);
    }

    public IBPELSourceManager getSourceManager() {
        return sourceManager;
    }

    /**
     * Returns the XML-side model, the same object as getSourceManager.
     */
    public IBPELSourceManager getModel() {    
        return getSourceManager();
    }

    public IChangeManager getChangeManager() {
        return getSourceManager().getChangeManager();
    }

    public IProject getProject() {
        return getSourceManager().getProject();
    }
    
    /**
     * Looks up the WSDL type system for the project owning the source.
     */
    public IWSDLTypeSystem getWSDLTypeSystem() {
        return BPELTypeSystemCore.getWSDLTypeSystem(getSourceManager().getProject());
    }

    /**
     * Looks up the XSD type system for the same project under the "xsd" key.
     */
    public IXSDTypeSystem getXSDTypeSystem() {
	return TypeSystemCore.getXSDTypeSystem(getSourceManager().getProject(), "xsd");     
    }

	/**
	 * Returns the object built by createProcessMetadata during construction.
	 */
	public IProcessMetadata getProcessMetadata() {
		return processMetadata;
	}

    /**
     * Tracks the process root: every child inserted directly under the model replaces root.
     */
    protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) {
        // The superclass handling runs first, before root is updated.
        super.fireChildInserted(parent, child);
        assert child instanceof Process : "Only child of ProcessModel should be ProcessInfoRoot";
        // With assertions disabled, a child that is not a Process throws ClassCastException here.
        root = (Process) child;
    }

    /**
     * Forwards the request to every registered listener in registration order; a listener that
     * adds or removes listeners during this loop makes the ArrayList iteration throw
     * ConcurrentModificationException.
     */
    public void openAndSelect(BPELDefaultProcessModelObject pmo) {
        for(IProcessModel.Listener l : listeners) {
            l.openAndSelect(pmo);
        }
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice.
     */
    public void addListener(IProcessModel.Listener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching registration.
     */
    public void removeListener(IProcessModel.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The source manager serves as the navigation service, so navigation runs against the XML
     * model.
     */
    public INavigationService getNavigationService() {
        return getSourceManager();
    }

    /**
     * The model root itself takes no action for insertions below it; root tracking happens in
     * fireChildInserted.
     */
    public void childInserted(IProcessModelObject parent, IProcessModelObject child,  IProcessModelObject sibling) {
        // Do nothing.
    }

    public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
        // Do nothing.
    }
 
	/**
	 * Hook for subclasses; this version ignores modelFile and returns a new ProcessMetadata, and
	 * it runs from the constructor before other fields of this class are set.
	 */
	protected IProcessMetadata createProcessMetadata(IFile modelFile) {
		return new ProcessMetadata();
	}
	
}
