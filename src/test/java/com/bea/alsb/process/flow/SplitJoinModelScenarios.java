/*
 * Scenario methods for a split-join process model running in an Eclipse workspace host, each
 * ending in an AssertionError thrown by check when an expectation fails. Most scenarios follow one
 * path. flowFile writes FLOW into a project of its own, the SSE model manager hands out the file's
 * DOM model for edit, and load builds a FlowProcessModel on that DOM. The scenario then edits the
 * model, the XML or a FlowGraphModel canvas and compares the results. The order of release
 * matters: the process model's releaseResources comes first, and the DOM's releaseFromEdit always
 * runs last in a finally block. The helpers errors, nodeOf and checkEachOnce give the validation
 * and canvas scenarios their views of the result.
 */
package com.bea.alsb.process.flow;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.validation.BPELDeclarationResolverFactory;
import com.bea.alsb.process.bpel.core.design.validation.BPELValidationSuite;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.preferences.PreferenceConstants;
import com.bea.bpel.validator.DefaultValidationContext;
import com.bea.bpel.validator.Validator;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfBranchGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.EventHandlersGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PickGraphNode;
import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.design.types.EventHandlersType;
import com.bea.alsb.process.bpel.core.design.types.OnEventType;
import com.bea.alsb.process.bpel.core.design.types.OnMessageType;
import com.bea.alsb.process.bpel.core.design.types.PickType;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.activities.assign.CopyOperandType;
import com.bea.alsb.process.bpel.core.design.activities.assign.IOperand;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.CopyType;
import com.bea.alsb.process.bpel.core.design.types.RethrowType;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.bpel.core.design.types.FlowType;
import com.bea.alsb.process.bpel.core.design.types.IfType;
import com.bea.alsb.process.bpel.core.design.types.InvokeType;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.SourceManagerFactory;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapterFactory;
import com.bea.alsb.process.common.core.design.IProcessModelObjectFactory;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The split-join model scenarios, run inside the IDE host (the test bundle SplitJoinModelTest installs): a
 * split-join's process model built on its XML DOM model, then edited, with the XML following each edit.
 */
public class SplitJoinModelScenarios {

    /**
     * A minimal split-join with one partner link, two message variables and a top sequence holding
     * exactly a receive then a reply, both on placeOrder. The receive carries a rescon:wsdl
     * element naming a binding, and replyOfAReceiveWithoutAWsdl strips that element out again.
     * Scenarios index the top sequence as 0 for the receive and 1 for the reply, so changing this
     * order breaks them.
     */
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

    /**
     * Throws AssertionError directly rather than using the assert keyword, so a failure is
     * reported whether or not the JVM runs with -ea.
     */
    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /**
     * Creates or reuses the named project and adds a new file holding FLOW. IFile.create fails if
     * the file already exists, which is why every scenario passes its own project name.
     */
    private static IFile flowFile(String project, String name) throws Exception {
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
        // create is called only for a missing project. open is called either way, because an
        // existing project may be closed and its files cannot be created then.
        if (!p.exists()) {
            p.create(null);
        }
        p.open(null);
        IFile file = p.getFile(name);
        // With force set to true, the file is written even if the workspace is out of sync with
        // the file system at that path.
        file.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        return file;
    }

    /**
     * Builds the process model the way the editor does, on a DOM model the caller already holds
     * for edit. The caller keeps ownership of that DOM and must release it after calling
     * releaseResources on the returned model.
     */
    private static FlowProcessModel load(IFile file, IDOMModel dom) {
        // as the split-join editor does: the elements of the XML model get the designer's adapters
        dom.getFactoryRegistry().addFactory(XmlElementAdapterFactory.getInstance());
        // The IRunner runs each Runnable inline on the calling thread. Work the source manager
        // hands to it is therefore done before the call returns, which lets scenarios check the
        // model right after an edit.
        IBPELSourceManager sourceManager = SourceManagerFactory.get().newSourceManger(file, dom, new IRunner() {
            public void run(Runnable r) {
                r.run();
            }
        });
        return new FlowProcessModel(file, sourceManager);
    }

    /** A split-join whose receive names no WSDL yet: its reply can be deleted (the canvas asks before it offers Delete). */
    public void replyOfAReceiveWithoutAWsdl() throws Exception {
        IFile file = flowFile("NoWsdl", "Orders.flow");
        // The regex removes the first rescon:wsdl empty element together with the whitespace
        // before it, leaving an empty receiveInfo. setContents overwrites the file flowFile just
        // made, with force set to true and no local history kept.
        file.setContents(new ByteArrayInputStream(FLOW.replaceFirst("\\s*<rescon:wsdl [^>]*/>", "").getBytes("UTF-8")), true, false, null);
        // Every getModelForEdit takes an edit reference that must be given back with
        // releaseFromEdit, hence the finally block below. The cast holds because the file's
        // content is XML.
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            // Index 1 is the reply, since FLOW's sequence is receive then reply.
            List<IEntity> top = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities();
            check(((IUserActions) top.get(1)).canDelete(), "the reply can be deleted");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /** A node the user collapsed on the canvas stays collapsed when a canvas preference is changed. */
    public void collapsedNodeStaysCollapsedOnAPreferenceChange() throws Exception {
        IFile file = flowFile("Collapsed", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            ICollapsable collapsed = null;
            // Keeps the first top-level canvas node whose model is ICollapsable. If none has one,
            // collapsed stays null and the call to setCollapsed below throws a
            // NullPointerException.
            for (IDefaultGraphNode node : graph.getGraphNodeChildren()) {
                if (collapsed == null && node.getModel() instanceof ICollapsable) {
                    collapsed = (ICollapsable) node.getModel();
                }
            }
            collapsed.setCollapsed(true);
            IPreferenceStore store = com.bea.alsb.process.common.core.CorePlugin.getDefault().getPreferenceStore();
            // Adding one guarantees the stored value differs from the current one, so the store
            // reports a property change that the canvas can react to. The value is left changed
            // after the scenario.
            store.setValue(PreferenceConstants.FLYOUT_PADDING, store.getInt(PreferenceConstants.FLYOUT_PADDING) + 1);
            check(collapsed.isCollapsed(), "the node stays collapsed");
            // Detaches the canvas from the model before the model's resources are released.
            graph.setRootModel(null);
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /** The model of a split-join read from its XML: the process, its receive and reply. */
    public void modelIsBuiltFromTheXml() throws Exception {
        IFile file = flowFile("ModelFromXml", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            // load builds synchronously, so the model is expected to be complete as soon as it is
            // constructed.
            check(model.getState() == LoadingState.LOADING_COMPLETE, "state " + model.getState());
            IFlowProcess process = (IFlowProcess) model.getProcessRoot();
            List<IEntity> top = ((IEntityGroup) process.getEntity()).getEntities();
            // Exactly two entities are expected: the receive and the reply, in that order, as
            // written in FLOW.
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

            // a new parallel comes with two empty branches; each activity put in it becomes a branch of its own,
            // after the branch it is put after
            IFlow parallel = (IFlow) factory.createProcessModelObject(new FlowType());
            // insertEntity puts the second argument after the first. The parallel thus lands
            // between the receive and the reply, which the XML order check below confirms.
            sequence.insertEntity(receive, parallel);
            check(parallel.getEntities().size() == 2, "two default branches " + parallel.getEntities());
            IInvoke invoke = (IInvoke) factory.createProcessModelObject(new InvokeType());
            // Worked example of the branch count. The two default branches b0 and b1, after
            // inserting the invoke after b0, become b0, invoke, b1.
            parallel.insertBranch((IActivity) parallel.getEntities().get(0), invoke);
            IAssign assign = (IAssign) factory.createProcessModelObject(new AssignType());
            // get(1) is now the invoke, so the assign goes right after it: b0, invoke, assign, b1.
            // That gives the four branches checked next, and the XML order invoke before assign.
            parallel.insertBranch((IActivity) parallel.getEntities().get(1), assign);
            check(parallel.getEntities().size() == 4, "four branches " + parallel.getEntities());

            IScope scope = (IScope) factory.createProcessModelObject(new ScopeType());
            // The scope goes after the parallel, so the sequence reads receive, parallel, scope,
            // reply.
            sequence.insertEntity(parallel, (IEntity) scope);
            // A new scope may or may not come with fault handlers, so existing ones are used and
            // handlers are added only when there are none.
            IFaultHandlers handlers = scope.getFaultHandlers() != null ? scope.getFaultHandlers() : scope.addFaultHandlers();
            handlers.addCatch();

            // The positions are taken from the DOM's live text, which shows that the model edits
            // have already been written into the XML.
            String xml = dom.getStructuredDocument().get();
            int receiveAt = xml.indexOf("<bpel:receive");
            int flowAt = xml.indexOf("<bpel:flow");
            int invokeAt = xml.indexOf("<bpel:invoke");
            int assignAt = xml.indexOf("<bpel:assign");
            int flowEnd = xml.indexOf("</bpel:flow>");
            // The search for the scope starts at the end of the flow, so only a scope after the
            // parallel counts.
            int scopeAt = xml.indexOf("<bpel:scope", flowEnd);
            int catchAt = xml.indexOf("<bpel:catch");
            int replyAt = xml.indexOf("<bpel:reply");
            // indexOf gives -1 for a missing tag. receiveAt is checked to be at least 0, and each
            // later check compares against an earlier position that is already positive, so any
            // missing element fails one of the three chains.
            check(receiveAt >= 0 && receiveAt < flowAt, "the parallel after the receive:\n" + xml);
            check(flowAt < invokeAt && invokeAt < assignAt && assignAt < flowEnd, "the invoke and the assign in the parallel:\n" + xml);
            check(flowEnd < scopeAt && scopeAt < catchAt && catchAt < replyAt, "the scope and its catch before the reply:\n" + xml);
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * A WSDL with one port type holding one two-way operation, placeOrder, from OrderRequest to
     * OrderResponse. Its binding OrderBinding names that port type and has no operation bindings.
     */
    static final String ORDER_SERVICE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<wsdl:definitions targetNamespace=\"urn:example:orders\" xmlns:tns=\"urn:example:orders\"\n"
            + "    xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">\n"
            + "  <wsdl:message name=\"OrderRequest\"/>\n"
            + "  <wsdl:message name=\"OrderResponse\"/>\n"
            + "  <wsdl:portType name=\"OrderPort\">\n"
            + "    <wsdl:operation name=\"placeOrder\">\n"
            + "      <wsdl:input message=\"tns:OrderRequest\"/>\n"
            + "      <wsdl:output message=\"tns:OrderResponse\"/>\n"
            + "    </wsdl:operation>\n"
            + "  </wsdl:portType>\n"
            + "  <wsdl:binding name=\"OrderBinding\" type=\"tns:OrderPort\"/>\n"
            + "</wsdl:definitions>\n";

    /**
     * A new split-join from a WSDL operation, as the new split-join wizard writes it: the template of a two-way
     * operation filled with the operation, binding and messages the WSDL type system finds; the model read from
     * it has the receive and the reply of that operation.
     */
    public void createdFromAWsdlOperation() throws Exception {
        // The project is created without an existence check, so this scenario expects a workspace
        // without a NewSplitJoin project.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("NewSplitJoin");
        project.create(null);
        project.open(null);
        IFile wsdl = project.getFile("OrderService.wsdl");
        wsdl.create(new ByteArrayInputStream(ORDER_SERVICE.getBytes("UTF-8")), true, null);
        // The WSDL type system of the project is expected to find the binding in the file just
        // created, looked up by its qualified name within that file.
        IWSDLTypeSystem types = BPELTypeSystemCore.getWSDLTypeSystem(project);
        IWSDLBinding binding = types.findWSDLBinding(new QName("urn:example:orders", "OrderBinding"), wsdl);
        IWSDLOperation operation = binding.getPortType().getOperation("placeOrder", null, null);
        check(operation.getOutput() != null, "a two-way operation");

        // The entries are filled into the template's placeholders {0} to {8} in array order. Entry
        // 3 declares the prefix bind for the WSDL namespace, so the bind: names built from the
        // binding and message local names resolve in the written flow.
        String[] options = {"Orders", "urn:example:orders:flow", "Orders", "xmlns:bind=\"urn:example:orders\"",
            "NewSplitJoin/OrderService", operation.getName(), "bind:" + binding.getQName().getLocalPart(),
            "bind:" + operation.getInput().getMessage().getQName().getLocalPart(),
            "bind:" + operation.getOutput().getMessage().getQName().getLocalPart()};
        // the wizard's template bundle (the UI plug-in's; its activator needs a workbench, the bundle does not)
        String contents = MessageFormat.format(ResourceBundle.getBundle("strings.util.flow").getString("body_twoway"),
                (Object[]) options);
        // The filled template becomes the flow file. Unlike the other scenarios, this one does not
        // start from FLOW.
        IFile file = project.getFile("Orders.flow");
        file.create(new ByteArrayInputStream(contents.getBytes("UTF-8")), true, null);

        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            // The model is read only from what the template wrote, so the checks below test the
            // template and its filling together.
            FlowProcessModel model = load(file, dom);
            check(model.getState() == LoadingState.LOADING_COMPLETE, "state " + model.getState());
            List<IEntity> top = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities();
            check(top.size() == 2 && top.get(0) instanceof IReceive && top.get(1) instanceof IReply, "receive and reply " + top);
            check("placeOrder".equals(((IReceive) top.get(0)).getOperationName()), "the receive's operation");
            check("placeOrder".equals(((IReply) top.get(1)).getOperationName()), "the reply's operation");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * Validates one model object and returns each ERROR diagnostic formatted as a string, or an
     * empty list if there are none. Warnings and lower severities are not counted.
     */
    private static List<String> errors(IBPELProcessModel model, IProcessModelObject object) {
        Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        BPELDeclarationResolverFactory resolvers = new BPELDeclarationResolverFactory();
        validator.setDeclarationResolverFactory(resolvers);
        // The context is built from the process's validation metadata, and the diagnostics the
        // validator finds are collected into it.
        DefaultValidationContext context = new DefaultValidationContext(model.getProcessMetadata().getValidationProcessMetadata());
        // Only the given object's XML is validated. The resolver is rooted at the process's XML,
        // though, so names declared elsewhere in the process, such as partner links and variables,
        // can still be looked up.
        validator.validate(object.getSourceInfo().getXmlObject(), context,
                resolvers.newInstance(null, model.getProcessRoot().getSourceInfo().getXmlObject()));
        List<String> errors = new ArrayList<String>();
        BPELValidationDiagnosticFormatter formatter = new BPELValidationDiagnosticFormatter();
        for (ValidationDiagnostic diagnostic : context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR)) {
            errors.add(formatter.format(diagnostic));
        }
        return errors;
    }

    /**
     * The split-join validated as the designer validates an invoke: the flow as read has no error, an invoke
     * put in without a partner link or an operation has one.
     */
    public void invokeWithoutOperationIsAProblem() throws Exception {
        IFile file = flowFile("Validation", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            // The message argument is built before check runs, so the process is validated a
            // second time even when the first result is empty.
            check(errors(model, model.getProcessRoot()).isEmpty(), "no error in the flow as read " + errors(model, model.getProcessRoot()));

            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IInvoke invoke = (IInvoke) model.getFactory().createProcessModelObject(new InvokeType());
            // The invoke is placed after the receive, inside the process whose root is validated
            // again below.
            sequence.insertEntity(sequence.getEntities().get(0), invoke);
            check(invoke.getOperationName() == null, "a new invoke has no operation");
            List<String> errors = errors(model, invoke);
            check(!errors.isEmpty(), "the invoke without an operation is a problem");
            // Validating the root covers the nested invoke, so its error also shows up at process
            // level.
            check(!errors(model, model.getProcessRoot()).isEmpty(), "and so is the flow holding it");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /** An edited split-join saved: the file holds the edit, and a model read again from the file has it. */
    public void savedAndReadAgain() throws Exception {
        IFile file = flowFile("Save", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IFlow parallel = (IFlow) model.getFactory().createProcessModelObject(new FlowType());
            sequence.insertEntity(sequence.getEntities().get(0), parallel);
            // Writes the DOM's text to the file, including the parallel inserted through the
            // model.
            dom.save();
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }

        // Reads the bytes straight from the file system location, so the check sees what reached
        // the disk rather than the workspace's view.
        String saved = new String(Files.readAllBytes(file.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
        // If the flow tag were missing, its index would be -1, and the first comparison would fail
        // because the receive's index is not negative.
        check(saved.indexOf("<bpel:receive") < saved.indexOf("<bpel:flow")
                && saved.indexOf("<bpel:flow") < saved.indexOf("<bpel:reply"), "the saved file holds the parallel:\n" + saved);

        // The file is read again through the model manager after the first edit reference was
        // given back. The new process model is built on this DOM.
        IStructuredModel again = StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, (IDOMModel) again);
            List<IEntity> top = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities();
            // Three entities are expected: the receive, then the saved parallel at index 1, then
            // the reply.
            check(top.size() == 3 && top.get(1) instanceof IFlow, "receive, parallel, reply read again " + top);
            model.releaseResources();
        } finally {
            again.releaseFromEdit();
        }
    }

    /** A copy's variable given a property: the operand keeps its variable and reads as a variable property. */
    public void copyFromVariableGetsAProperty() throws Exception {
        IFile file = flowFile("CopyProperty", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IAssign assign = (IAssign) model.getFactory().createProcessModelObject(new AssignType());
            sequence.insertEntity(sequence.getEntities().get(0), assign);
            // addCopy adds a copy to the new assign, and its from operand is the one edited.
            IOperand from = assign.addCopy().getFrom();
            from.setVariableName("request");
            // The prefix tns is declared on FLOW's process element.
            from.setVariablePropertyName("tns:orderId");
            check("request".equals(from.getVariableName()), "the variable kept: " + dom.getStructuredDocument().get());
            // Setting a property on an operand that already names a variable turns it into a
            // variable property, while keeping the variable name, as checked above.
            check(from.getType() == CopyOperandType.VARIABLE_PROPERTY, "a variable property: " + from.getType());
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * Depth-first search, parent before children, for the graph object whose model is the given
     * object, compared by identity. It returns the first match, or null when none of the subtree
     * has it.
     */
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

    /**
     * Recursively checks that no composite lists the same child twice among its direct children,
     * using equals through contains. The same object appearing under two different parents is not
     * caught here.
     */
    private static void checkEachOnce(IGraphObject graph) {
        if (graph instanceof IGraphObjectComposite) {
            List<IGraphObject> children = new ArrayList<IGraphObject>();
            for (IGraphObject child : ((IGraphObjectComposite) graph).getChildren()) {
                check(!children.contains(child), graph + " lists " + child + " twice");
                children.add(child);
                checkEachOnce(child);
            }
        }
    }

    /** The canvas of a split-join with a parallel and an if: each object drawn once (the editor refuses repeats). */
    public void canvasListsEachObjectOnce() throws Exception {
        IFile file = flowFile("Canvas", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IEntity receive = sequence.getEntities().get(0);
            IFlow parallel = (IFlow) model.getFactory().createProcessModelObject(new FlowType());
            sequence.insertEntity(receive, parallel);
            // The if goes after the parallel, giving receive, parallel, if, reply.
            sequence.insertEntity(parallel, (IEntity) model.getFactory().createProcessModelObject(new IfType()));
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            // The canvas is built after the edits, so the parallel must have got a node when the
            // root model was set.
            check(nodeOf(graph, parallel) != null, "the parallel has a node on the canvas");
            checkEachOnce(graph);
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * An edit of the XML, as in the source page: an activity written between the receive and the reply, and the
     * receive's operation changed; the model follows at once, the canvas when the Design page is shown again.
     */
    public void modelFollowsAnEditOfTheXml() throws Exception {
        IFile file = flowFile("SourceEdit", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            String xml = dom.getStructuredDocument().get();
            // Replacing zero characters is a pure insertion. The assign is written just before the
            // reply, with trailing whitespace that keeps the reply's indentation.
            dom.getStructuredDocument().replace(xml.indexOf("<bpel:reply"), 0, "<bpel:assign name=\"SetReply\"/>\n        ");
            xml = dom.getStructuredDocument().get();
            // The first match is the receive's attribute, because the receive comes before the
            // reply in FLOW. Only the receive's operation changes, and the reply keeps placeOrder.
            int operation = xml.indexOf("operation=\"placeOrder\"");
            dom.getStructuredDocument().replace(operation, "operation=\"placeOrder\"".length(), "operation=\"cancelOrder\"");

            // Read after both text edits with no reload. The model has followed the document
            // changes on its own.
            List<IEntity> top = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities();
            check(top.size() == 3 && top.get(1) instanceof IAssign, "receive, assign, reply " + top);
            check("cancelOrder".equals(((IReceive) top.get(0)).getOperationName()), "the receive's new operation");
            // back on the Design page the editor sets the model into the canvas again
            graph.setRootModel(null);
            graph.setRootModel(model);
            check(nodeOf(graph, top.get(1)) != null, "the new activity has a node on the canvas");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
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
            // The receive is the first entity of FLOW's top sequence.
            IEntity receive = ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities().get(0);
            IGraphObject receiveNode = nodeOf(graph, receive);
            check(receiveNode != null, "the receive has a node on the canvas");

            // canInsertChild asks whether the candidate may be placed at the receive's node. Each
            // candidate is a fresh object from the model's factory.
            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new InvokeType())), "an invoke after the receive");
            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new FlowType())), "a parallel after the receive");
            check(graph.canInsertChild(receiveNode, factory.createProcessModelObject(new CopyType())), "a copy anywhere (in a new assign)");
            check(!graph.canInsertChild(receiveNode, factory.createProcessModelObject(new SequenceType())), "no bare sequence");
            check(!graph.canInsertChild(receiveNode, factory.createProcessModelObject(new RethrowType())), "no rethrow outside a handler");
            // The receive itself is offered as the candidate, and it must be refused at its own
            // node.
            check(!graph.canInsertChild(receiveNode, receive), "not onto itself");
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /** An activity dropped at the start of an if branch that holds a single activity (no sequence): it goes first. */
    public void droppedAtTheStartOfAnIfBranch() throws Exception {
        IFile file = flowFile("IfDrop", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            String xml = dom.getStructuredDocument().get();
            // The if, whose single branch holds just one assign and no sequence, is written into
            // the XML before the model is loaded. The model is therefore read from the edited
            // text, unlike modelFollowsAnEditOfTheXml.
            dom.getStructuredDocument().replace(xml.indexOf("<bpel:reply"), 0,
                "<bpel:if name=\"Check\"><bpel:condition>true()</bpel:condition><bpel:assign name=\"Inner\"/></bpel:if>\n        ");
            FlowProcessModel model = load(file, dom);
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            // Index 1 is the if, which sits between the receive and the reply.
            IIf check = (IIf) ((IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity()).getEntities().get(1);
            IfBranchGraphNode branch = null;
            // Keeps the last IfBranchGraphNode among the if node's children. If there is none,
            // branch stays null and the insertChild call below throws a NullPointerException.
            for (IGraphObject child : ((IGraphObjectComposite) nodeOf(graph, check)).getChildren()) {
                branch = child instanceof IfBranchGraphNode ? (IfBranchGraphNode) child : branch;
            }
            IAssign dropped = (IAssign) model.getFactory().createProcessModelObject(new AssignType());
            // A null reference node means the start of the branch, as the check below expects.
            branch.insertChild(null, dropped);
            List<IEntity> inBranch = ((IEntityGroup) ((IEntityParent) check).getEntity()).getEntities();
            // After the drop, the branch holds a group in which the dropped assign comes first and
            // Inner second, so the size is 2.
            check(inBranch.size() == 2 && inBranch.get(0) == dropped, "the dropped assign first in the branch " + inBranch);
            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }

    /**
     * Events dropped on a handler group: an onMessage on a pick is put in it, an onEvent may go onto the event
     * handlers.
     */
    public void eventsDroppedOnAHandlerGroup() throws Exception {
        IFile file = flowFile("Handlers", "Orders.flow");
        IDOMModel dom = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try {
            FlowProcessModel model = load(file, dom);
            FlowGraphModel graph = new FlowGraphModel();
            graph.setRootModel(model);
            IProcessModelObjectFactory factory = model.getFactory();
            IEntityGroup sequence = (IEntityGroup) ((IFlowProcess) model.getProcessRoot()).getEntity();
            IPick pick = (IPick) factory.createProcessModelObject(new PickType());
            sequence.insertEntity(sequence.getEntities().get(0), pick);

            // The pick's canvas node is built directly on the graph and its node manager rather
            // than looked up, so the drop goes through PickGraphNode's own insertChild.
            PickGraphNode pickNode = new PickGraphNode(graph, graph.getNodeManager(), pick);
            IOnMessage dropped = (IOnMessage) factory.createProcessModelObject(new OnMessageType());
            // A null reference node, and the onMessage is expected among the pick's IOnMessage
            // children afterwards.
            pickNode.insertChild(null, dropped);
            check(pick.getChildren(IOnMessage.class).contains(dropped), "the dropped onMessage in the pick " + pick.getChildren(IOnMessage.class));

            IEventHandlers handlers = (IEventHandlers) factory.createProcessModelObject(new EventHandlersType());
            // The event handlers are created on their own and are never attached to the process.
            // Only whether an onEvent may be inserted is asked, and nothing is inserted.
            EventHandlersGraphNode handlersNode = new EventHandlersGraphNode(graph, graph.getNodeManager(), handlers);
            check(handlersNode.canInsertChild(null, factory.createProcessModelObject(new OnEventType())), "an onEvent onto the event handlers");

            model.releaseResources();
        } finally {
            dom.releaseFromEdit();
        }
    }
}
