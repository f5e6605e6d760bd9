/*
 * Extends the BPEL graph model with flow-specific editing: an Open Service entry in the context
 * menu, a delete action that also removes partner links left without users, and a rule that
 * rejects reply activities in restricted mode when the flow's receive is one-way. One-way is
 * worked out on demand from the WSDL binding named by the receive's WSDLRef, and the result is
 * stored in the receive's two-way flag. Both actions are created once in the constructor and
 * refreshed each time they are offered.
 */
package com.bea.alsb.process.flow.core.internal.graph;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.BaseAction;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.GraphModelMenu;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowReceive;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.core.design.activities.receive.IWSDLRef;
import com.bea.alsb.process.flow.core.graph.FlowNodeManager;
import com.bea.alsb.process.flow.core.internal.graph.menuactions.FlowDeleteAction;
import com.bea.alsb.process.flow.core.internal.graph.menuactions.OpenService;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class FlowGraphModel extends BPELGraphModel {

    // operation menu
    private BaseAction openServiceAction;
    private BaseAction deleteAction;
    
    public FlowGraphModel() {
        super();

        // actions
        openServiceAction = new OpenService(this);
        deleteAction = new FlowDeleteAction(this);
    }
    
    /**
     * Overrides the base hook so the flow delete action is offered in place of the standard one.
     * It is added only when visible for the current selection, and it is refreshed first so its
     * enabled state matches that selection.
     */
    protected void addDeleteAction(GraphModelMenu menu) {
        if (deleteAction.isVisible()) {
            deleteAction.refresh();
            menu.add(deleteAction);
        }
    }

    /**
     * Appends Open Service in its own section after the base entries; the cast requires the base
     * menu to be a GraphModelMenu.
     */
    public IGraphModelMenu getContextMenu() {
        GraphModelMenu menu = (GraphModelMenu)super.getContextMenu(); 

        menu.newSection();

        if (openServiceAction.isVisible()) {
            openServiceAction.refresh();
            menu.add(openServiceAction);
        }
         
        return menu;
    }
    
    /**
     * Any caller asking for the predefined delete gets the same partner link cleanup as the menu
     * entry.
     */
    public IGraphModelAction getPredefinedAction(IGraphModelAction.Type type) {
        // override delete action
        if (type == IGraphModelAction.Type.DELETE) {
            return deleteAction;
        }
        
        return super.getPredefinedAction(type);
    }

    /**
     * Sets the two-way flag at most once. It exits early for a non-flow receive or an already-set
     * flag, and leaves the flag unset when the WSDLRef, binding, operation name, port type or a
     * matching operation is missing. Example: a receive on operation process, whose binding's port
     * type lists process with both input and output, is set to two-way true; if that operation has
     * only an input, it is set to false.
     */
    public static void initTwoWayProperty(IReceive receive) {
        if (!(receive instanceof IFlowReceive)) {
            return;
        }

        IFlowReceive flowReceive = (IFlowReceive)receive;
        
        if (flowReceive.isTwoWaySet()) {
            // two way flag is already set
            return;
        }
        
        
        IReceiveInfo receiveInfo = flowReceive.getReceiveInfo();        

        // get binding name
        IWSDLRef wsdlRef = receiveInfo.getWSDLRef();
        if (wsdlRef == null) {
            return;
        }
        QName bindingName = wsdlRef.getPortBindingQName();
        // get process
        IProcessModel processModel = receive.getProcessModel();
        IBPELProcessModel bpelProcessModel = (IBPELProcessModel)processModel;
        // get process metadata
        IProcessMetadata processMetadata = bpelProcessModel.getProcessMetadata();
        // get binding
        IWSDLBinding binding = processMetadata.findWSDLBinding(bindingName);
        
        if (binding == null) {
            return;
        }
        
        String operationName = receive.getOperationName(); 

        if (operationName == null) {
            return;
        }
        
        IWSDLPortType portType = binding.getPortType();
        if (portType == null) {
            return;
        }
        
        for (IWSDLOperation operation : portType.getOperations()) {
            if (operation.getName().equals(operationName)) {
                flowReceive.setIsTwoWay((operation.getInput() != null && operation.getOutput() != null));
                return;
            }
        }
    }
    
    /**
     * A reply is rejected only when the process is one-way; every other model object is accepted.
     */
    public boolean isValidForRestrictedMode(IGraphObject graphObject,
            IProcessModelObject model) {

        if (model instanceof IReply && isOneWay(model.getProcessModel())) {
            return false;
        }

        return true;
    }

    public INodeManager getNodeManager() {
        return FlowNodeManager.get();
    }

    /**
     * Looks only at the first receive in the first sequence under the process root, filling in its
     * two-way flag on demand. With no such sequence or receive, the process counts as not one-way.
     */
    private static boolean isOneWay(IProcessModel pm) {

        ISequence mainSequence = pm.getProcessRoot()
                .getFirstChild(ISequence.class);
        
        if (mainSequence != null) {
            IFlowReceive flowReceive = mainSequence.getFirstChild(IFlowReceive.class);
            
            if (flowReceive != null) {
                initTwoWayProperty(flowReceive);
                
                return (!flowReceive.isTwoWay());
            }
        }
        
        return false;
    }

    /**
     * Starts from the object's parent and walks up to the nearest fault handlers ancestor. Returns
     * null for a null object or when no such ancestor exists.
     */
    private static IFaultHandlers getFaultHandlersParent(IProcessModelObject modelObject) {
        if (modelObject == null) {
            return null;
        }

        IProcessModelObject parent = modelObject.getParent();
        while (parent != null) {
            if (parent instanceof IFaultHandlers) {
                return (IFaultHandlers)parent;
            }
            parent = parent.getParent();
        }

        return null;
    }
    
    /**
     * Puts the start node first, ahead of the children the base model supplies.
     */
    public List<IDefaultGraphNode> getGraphNodeChildren() {
        List<IDefaultGraphNode> nodes = new ArrayList<IDefaultGraphNode>();
        nodes.add(startNode);
        nodes.addAll(super.getGraphNodeChildren());
        return nodes;
    }
}
