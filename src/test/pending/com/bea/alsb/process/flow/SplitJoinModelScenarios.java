package com.bea.alsb.process.flow;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.CopyType;
import com.bea.alsb.process.bpel.core.design.types.RethrowType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.design.types.FlowType;
import com.bea.alsb.process.bpel.core.design.types.InvokeType;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.SourceManagerFactory;
import com.bea.alsb.process.common.core.design.IProcessModelObjectFactory;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.flow.core.design.activities.IFlowProcess;
import com.bea.alsb.process.flow.core.internal.design.FlowProcessModel;
import com.bea.alsb.process.flow.core.internal.graph.FlowGraphModel;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The split-join model scenarios, run inside the IDE host (the test bundle SplitJoinModelTest installs): a
 * split-join's process model built on its XML DOM model, then edited, with the XML following each edit.
 */
public class SplitJoinModelScenarios {

    static final String FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<bpel:process name=\"Orders\" targetNamespace=\"urn:example:orders:flow\"\n"
            + "        xmlns:tns=\"urn:example:orders:flow\"\n"
            + "        xmlns:bpel=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\"\n"
            + "        xmlns:rescon=\"http://www.bea.com/alsb/flow/resources/config\"\n"
            + "        xmlns:ord=\"urn:example:orders\">\n"
            + "    <bpel:partnerLinks>\n"
            + "        <bpel:partnerLink name=\"Orders\" partnerLinkType=\"tns:Orders\" myRole=\"Orders\"/>\n"
            + "    </bpel:partnerLinks>\n"
            + "    <bpel:variables>\n"
            + "        <bpel:variable name=\"request\" messageType=\"ord:OrderRequest\"/>\n"
            + "        <bpel:variable name=\"response\" messageType=\"ord:OrderResponse\"/>\n"
            + "    </bpel:variables>\n"
            + "    <bpel:sequence>\n"
            + "        <bpel:receive name=\"Receive\" partnerLink=\"Orders\" operation=\"placeOrder\" variable=\"request\" createInstance=\"yes\">\n"
            + "            <rescon:receiveInfo>\n"
            + "                <rescon:wsdl ref=\"Orders/wsdl/OrderService\" binding=\"ord:OrderBinding\"/>\n"
            + "            </rescon:receiveInfo>\n"
            + "        </bpel:receive>\n"
            + "        <bpel:reply name=\"Reply\" partnerLink=\"Orders\" operation=\"placeOrder\" variable=\"response\"/>\n"
            + "    </bpel:sequence>\n"
            + "</bpel:process>\n";

    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    private static IFile flowFile(String project, String name) throws Exception {
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
        if (!p.exists()) {
            p.create(null);
        }
        p.open(null);
        IFile file = p.getFile(name);
        file.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        return file;
    }

    private static FlowProcessModel load(IFile file, IDOMModel dom) {
        IBPELSourceManager sourceManager = SourceManagerFactory.get().newSourceManger(file, dom, new IRunner() {
            public void run(Runnable r) {
                r.run();
            }
        });
        return new FlowProcessModel(file, sourceManager);
    }

    /** The model of a split-join read from its XML: the process, its receive and reply. */
    public void modelIsBuiltFromTheXml() throws Exception {
        IFile file = flowFile("ModelFromXml", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            check(model.getState() == LoadingState.LOADING_COMPLETE, "state " + model.getState());
            IFlowProcess process = (IFlowProcess) model.getProcessRoot();
            List<IEntity> top = ((IEntityGroup) process.getEntity()).getEntities();
            check(top.size() == 2, "top-level activities " + top);
            check(top.get(0) instanceof IReceive, "first " + top.get(0));
            check(top.get(1) instanceof IReply, "last " + top.get(1));
            check("placeOrder".equals(((IReceive) top.get(0)).getOperationName()), "receive operation");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * Parallel branches, an invoke, an assign and a scope with a catch added through the model; the XML
     * holds each of them where it was put.
     */
    public void editsFollowInTheXml() throws Exception {
        IFile file = flowFile("ModelEdits", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            IProcessModelObjectFactory factory = model.getFactory();
            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IEntity receive = sequence.getEntities().get(0);

            IFlow parallel = (IFlow) factory.createProcessModelObject(new FlowType());
            sequence.insertEntity(receive, parallel);
            IInvoke invoke = (IInvoke) factory.createProcessModelObject(new InvokeType());
            parallel.insertBranch(null, invoke);
            IAssign assign = (IAssign) factory.createProcessModelObject(new AssignType());
            parallel.insertBranch(invoke, assign);

            IScope scope = (IScope) factory.createProcessModelObject(new ScopeType());
            sequence.insertEntity(parallel, (IEntity) scope);
            IFaultHandlers handlers = scope.getFaultHandlers() != null ? scope.getFaultHandlers() : scope.addFaultHandlers();
            handlers.addCatch();

            String xml = dom.getStructuredDocument().get();
            int receiveAt = xml.indexOf("<bpel:receive");
            int flowAt = xml.indexOf("<bpel:flow");
            int invokeAt = xml.indexOf("<bpel:invoke");
            int assignAt = xml.indexOf("<bpel:assign");
            int scopeAt = xml.indexOf("<bpel:scope");
            int catchAt = xml.indexOf("<bpel:catch");
            int replyAt = xml.indexOf("<bpel:reply");
            check(receiveAt >= 0 && receiveAt < flowAt, "the parallel after the receive:\n" + xml);
            check(flowAt < invokeAt && invokeAt < assignAt, "the invoke and the assign in the parallel:\n" + xml);
            check(assignAt < scopeAt && scopeAt < catchAt && catchAt < replyAt, "the scope and its catch before the reply:\n" + xml);
            check(parallel.getEntities().size() == 2, "two branches " + parallel.getEntities());
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    private static IGraphObject nodeOf(IGraphObject graph, Object model) {
        if (graph.getModel() == model) {
            return graph;
        }
        if (graph instanceof IGraphObjectComposite) {
            for (IGraphObject child : ((IGraphObjectComposite) graph).getChildren()) {
                IGraphObject found = nodeOf(child, model);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the canvas lets an activity be put: after the receive, and what never goes there. */
    public void placementRules() throws Exception {
        IFile file = flowFile("Placement", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            IProcessModelObjectFactory factory = model.getFactory();
            IEntity receive = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities().get(0);
            IGraphObject receiveNode = nodeOf(graph, receive);
            check(receiveNode != null, "the receive has a node on the canvas");

            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new InvokeType())), "an invoke after the receive");
            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new FlowType())), "a parallel after the receive");
            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new CopyType())), "a copy anywhere (in a new assign)");
            check(!graph.canInsertChild(receiveNode, factory.createProcessModelObject(new SequenceType())), "no bare sequence");
            check(!graph.canInsertChild(receiveNode, factory.createProcessModelObject(new RethrowType())), "no rethrow outside a handler");
            check(!graph.canInsertChild(receiveNode, (IEntity) receive), "not onto itself");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }
}
