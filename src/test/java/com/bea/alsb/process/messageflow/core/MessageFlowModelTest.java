/*
 * Exercises the message-flow editing stack for proxy services inside the IDE host. Each test
 * writes a proxy file into a shared project, reads it back as a ServiceObject, and wires a
 * MessageFlowSourceManager and a MessageFlowProcessModel into a fresh GraphModel. It then edits
 * through graph commands, menu actions, entity groups or source nodes and checks the router XML
 * that the source manager holds; one test also checks the file saved again. The class setup must
 * run first, because every file goes into the project it creates, and the whole class is skipped
 * without a display. find and findSource walk the graph and source trees by class simple name.
 */
package com.bea.alsb.process.messageflow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.commands.InsertNode;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.messageflow.core.graph.GraphModelFactory;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.internal.design.MessageFlowProcessModel;
import com.bea.alsb.process.messageflow.core.internal.graph.commands.AddDefault;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Delete;
import com.bea.alsb.process.messageflow.core.source.MessageFlowSourceManager;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.types.StageType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.RouterDocument;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The message flow of a proxy service as its editor builds it (source nodes over the service's
 * router, process model, graph model), in the IDE host; the figures of the flow need a display.
 */
@RunWith(InIdeHost.class)
public class MessageFlowModelTest
{
    /**
     * Prefixes con, con1 and con2 used by the router fragments below; fragments needing other
     * prefixes, such as con3, declare them inline.
     */
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' "
        + "xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config'";

    /**
     * Passed with the "stage" context to the stage service to get the assign action's factory.
     */
    private static final String ASSIGN = "http://www.bea.com/wli/sb/stages/transform/config/assign";

    /**
     * Shared by all tests; each test uses its own service name, because file.create fails on a
     * file that already exists.
     */
    private static IContainer container;

    private static IProject project;

    @BeforeClass
    public static void createProjects() throws Exception
    {
        // An assumption rather than an assertion, so JUnit skips the class instead of failing it
        // when DISPLAY is unset.
        assumeTrue("the message flow's figures need a display", System.getenv("DISPLAY") != null);
        container = AlsbCore.getContainerService().createContainer("FlowConfig");
        project = AlsbCore.getProjectService().createALSBProject("Flows", null, container, new NullProgressMonitor());
        waitForSync();
    }

    private static void waitForSync() throws Exception
    {
        // Blocks until the auto-build job family has finished, so a newly created project or file
        // has been processed before the test reads it.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** A proxy whose request pipeline has one stage with one assign. */
    private static IFile proxy(String name) throws Exception
    {
        // The default action is one assign, so actionsOfFirstStage reads 1 on a fresh proxy.
        return proxy(name, "<con2:assign varName='x'><con2:expr><con1:xqueryText>1</con1:xqueryText></con2:expr></con2:assign>");
    }

    /** A proxy whose request pipeline has one stage with these actions. */
    private static IFile proxy(String name, String actions) throws Exception
    {
        // Each service gets the abstract-XML binding and the default http endpoint before its
        // router is set.
        ServiceObject s = new ServiceObject(Ref.makeProjectRef("Flows"), container, true);
        s.setServiceName(name);
        BindingType binding = BindingType.Factory.newInstance();
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        s.setBinding(binding);
        s.setTransport(TransportHelper.getDefaultEndpoint(s, "http"));
        // One request pipeline "req" holding stage "s1" with the given actions, an empty response
        // pipeline, and a flow whose single pipeline-node pairs them; actionsOfFirstStage relies
        // on "req" being pipeline 0 and "s1" stage 0.
        s.getServiceDefinition().setRouter(RouterDocument.Factory.parse("<con:router " + NS + ">"
            + "<con:pipeline name='req' type='request'><con:stage name='s1'><con:context/><con:actions>"
            + actions
            + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></con:router>").getRouter());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.save(out);
        IFile file = project.getFile(name + ".proxy");
        // The saved bytes become the file's content; the sync afterwards makes the file readable
        // before the caller builds a ServiceObject on it.
        file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
        waitForSync();
        return file;
    }

    /** The node of the flow whose model is of that class. */
    private static AbstractGraphObject find(Object o, String modelClass)
    {
        // Every node reached, including composite children, is cast to AbstractGraphObject.
        AbstractGraphObject g = (AbstractGraphObject) o;
        // Matches on the model's simple class name; the walk is depth-first in child order and
        // returns the first match, so with two assigns the earlier one is found.
        if (g instanceof DefaultGraphNode && g.getModel() != null
            && g.getModel().getClass().getSimpleName().equals(modelClass))
        {
            return g;
        }
        if (o instanceof AbstractGraphObjectComposite)
        {
            for (Object c : ((AbstractGraphObjectComposite) o).getChildren())
            {
                AbstractGraphObject f = find(c, modelClass);
                if (f != null)
                {
                    return f;
                }
            }
        }
        // Null when no node in the subtree has such a model.
        return null;
    }

    private static RouterType router(MessageFlowSourceManager sm)
    {
        // The router is the element of the root source node's first child, which this cast
        // requires to be a SourceNode wrapping a RouterType.
        return (RouterType) ((SourceNode) sm.getRootSourceNode().getChildren().get(0)).getElement();
    }

    private static int actionsOfFirstStage(RouterType router)
    {
        // selectPath("*") returns every element child of the actions element in any namespace, so
        // this counts all actions of stage "s1", e.g. 1 for a fresh proxy().
        return router.getPipelineArray(0).getStageArray(0).getActions().selectPath("*").length;
    }

    @Test
    public void anActionDeletedInTheFlowIsGoneFromTheSavedService() throws Exception
    {
        IFile file = proxy("Orders");
        ServiceObject service = new ServiceObject(file, true);
        // The source manager is built over the service and the graph before the process model,
        // which takes the source manager, becomes the graph's root.
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        MessageFlowSourceManager source = new MessageFlowSourceManager(service, graph);
        graph.setRootModel(new MessageFlowProcessModel(source));
        assertEquals(1, actionsOfFirstStage(router(source)));

        // Delete acts on the selection; refresh recomputes its enabled state from it, and perform
        // changes the router the source manager holds at once.
        graph.addToSelection(find(graph, "AssignActivity"));
        Delete delete = new Delete(graph);
        delete.refresh();
        assertTrue(delete.isEnabled());
        delete.perform();
        assertEquals(0, actionsOfFirstStage(router(source)));

        // as the editor does on each change, then Save
        service.getServiceDefinition().setRouter(router(source));
        service.save();
        waitForSync();
        // Fresh ServiceObjects read the file again, so these checks see what was written to disk,
        // not memory; deleting the only action leaves stage "s1" in place.
        assertEquals(0, actionsOfFirstStage(new ServiceObject(file, true).getServiceDefinition().getRouter()));
        assertEquals("the stage stays", "s1",
            new ServiceObject(file, true).getServiceDefinition().getRouter().getPipelineArray(0).getStageArray(0).getName());
    }

    @Test
    public void anInsertGivenItsGraphLaterPutsTheActionAfterTheSelectedOne() throws Exception
    {
        ServiceObject service = new ServiceObject(proxy("Later"), true);
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        MessageFlowSourceManager source = new MessageFlowSourceManager(service, graph);
        graph.setRootModel(new MessageFlowProcessModel(source));
        graph.addToSelection(find(graph, "AssignActivity"));
        // With the assign selected, inserting a node of the assign's type adds a second action to
        // the same stage: 1 becomes 2.
        InsertNode insert = new InsertNode(CorePlugin.getStageService().getStageFactory("stage", ASSIGN).getPOType());
        insert.setGraphModel(graph);
        insert.actionPerformed();
        assertEquals(2, actionsOfFirstStage(router(source)));
    }

    @Test
    public void attributesAreCreatedForEachCell()
    {
        // Yields a map from the cell to its own attribute map, here "cell" to {LINEWIDTH: 2f}.
        Map attributes = GraphConstants.createAttributes("cell", GraphConstants.Key.LINEWIDTH, 2f);
        assertEquals(2f, ((Map) attributes.get("cell")).get(GraphConstants.Key.LINEWIDTH));
    }

    @Test
    public void actionsGoIntoStagesAndStagesIntoPipelines() throws Exception
    {
        ServiceObject service = new ServiceObject(proxy("Rules"), true);
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        graph.setRootModel(new MessageFlowProcessModel(new MessageFlowSourceManager(service, graph)));
        GroupGraphNode stage = (GroupGraphNode) find(graph, "StageActivity");
        GroupGraphNode request = (GroupGraphNode) find(graph, "PipelineRequestActivity");
        // Both model objects are only created here; none is inserted.
        IProcessModelObject newAssign = MessageFlowNodeManager.get().createProcessModelObject(graph,
            CorePlugin.getStageService().getStageFactory("stage", ASSIGN).getPOType());
        IProcessModelObject newStage = MessageFlowNodeManager.get().createProcessModelObject(graph, new StageType());

        // The four checks give the placement rule: an action fits in a stage but not in a
        // pipeline, a stage fits in a pipeline but not in a stage.
        assertTrue(InsertNode.canAddAfter(stage, null, newAssign));
        assertFalse("an action stands in a stage, not in a pipeline", InsertNode.canAddAfter(request, null, newAssign));
        assertTrue(InsertNode.canAddAfter(request, null, newStage));
        assertFalse("a stage does not stand in a stage", InsertNode.canAddAfter(stage, null, newStage));
    }

    /**
     * Actions made of parts (a dynamic publish with its request actions, a publish table with a case and a default, an
     * if-then with its branches) go into a stage as the editor's Insert Into does, and their groups hold each child once.
     */
    @Test
    public void actionsWithPartsGoIntoAStage() throws Exception
    {
        ServiceObject service = new ServiceObject(proxy("Parts"), true);
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        MessageFlowSourceManager source = new MessageFlowSourceManager(service, graph);
        graph.setRootModel(new MessageFlowProcessModel(source));
        // Suffixes appended to the stages namespace base to look up each composite action's
        // factory.
        String[] kinds = {"publish/config/dynamicRoute", "publish/config/routingTable", "transform/config/ifThenElse"};
        for (String kind : kinds)
        {
            // The stage node is looked up again on every pass instead of being reused from the
            // previous one.
            GroupGraphNode stage = (GroupGraphNode) find(graph, "StageActivity");
            IEntity action = (IEntity)
                MessageFlowNodeManager.get().createProcessModelObject(graph, CorePlugin.getStageService()
                    .getStageFactory("stage", "http://www.bea.com/wli/sb/stages/" + kind).getPOType());
            ((IEntityGroup) stage.getModel()).insertEntity(
                (IEntity) stage.getModel(), action);
        }
        // The default assign plus the three inserted actions gives 4.
        assertEquals(4, actionsOfFirstStage(router(source)));
        for (String group : new String[] {"DynamicPublishActivity", "PublishTableActivity", "IfThenStageActivity"})
        {
            java.util.List<?> children = ((AbstractGraphObjectComposite) find(graph, group)).getChildren();
            // A HashSet of the children is as large as the list only when no child appears twice;
            // the message names the group and lists its children.
            assertEquals(group + " " + children, new java.util.HashSet<Object>(children).size(), children.size());
        }
    }

    /** Add Default, as the context menu refreshes it, names the switch under the cursor and no switch once it leaves. */
    @Test
    public void addDefaultIsOffWhereNoSwitchIsUnderTheCursor() throws Exception
    {
        ServiceObject service = new ServiceObject(proxy("Switches"), true);
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        graph.setRootModel(new MessageFlowProcessModel(new MessageFlowSourceManager(service, graph)));
        GroupGraphNode stage = (GroupGraphNode) find(graph, "StageActivity");
        IEntity table = (IEntity) MessageFlowNodeManager.get().createProcessModelObject(graph, CorePlugin.getStageService()
            .getStageFactory("stage", "http://www.bea.com/wli/sb/stages/publish/config/routingTable").getPOType());
        ((IEntityGroup) stage.getModel()).insertEntity((IEntity) stage.getModel(), table);

        // Add Default's enabled state follows the node under the cursor and is recomputed only by
        // refresh: on the publish table it is on, on the assign it is off.
        AddDefault addDefault = new AddDefault(graph);
        graph.setUnderMouseCursor(find(graph, "PublishTableActivity"));
        addDefault.refresh();
        assertTrue(addDefault.isEnabled());
        graph.setUnderMouseCursor(find(graph, "AssignActivity"));
        addDefault.refresh();
        assertFalse("the assign is in no switch", addDefault.isEnabled());
    }

    /** As the routing's property section reads the service reference: none while the new routing names no service. */
    @Test
    public void aRoutingsServiceReferenceIsNoneUntilChosen() throws Exception
    {
        com.bea.wli.sb.stages.routing.config.RouteDocument.Route route =
            com.bea.wli.sb.stages.routing.config.RouteDocument.Route.Factory.newInstance();
        com.bea.wli.sb.reference.ServiceRef service = route.addNewService();
        // A service reference with no ref set yields no Ref.
        assertEquals(null, com.bea.alsb.core.resources.ResourceUtils.makeRef(service));
        service.setRef("Flows/Backend");
        // changeType returns a new object of the business-service type, so the variable is
        // reassigned; makeRef then reads the type id "BusinessService" and the full name
        // "Flows/Backend".
        service = (com.bea.wli.sb.reference.ServiceRef) service.changeType(com.bea.wli.sb.reference.BusinessServiceRef.type);
        Ref ref = com.bea.alsb.core.resources.ResourceUtils.makeRef(service);
        assertEquals("BusinessService", ref.getTypeId());
        assertEquals("Flows/Backend", ref.getFullName());
    }

    /** A routing, a dynamic routing, a routing table and an if-then go into an empty route node as Insert Into does. */
    @Test
    public void routingKindsGoIntoARouteNode() throws Exception
    {
        String[] kinds = {"routing/config/route", "routing/config/dynamicRoute", "routing/config/routingTable",
            "transform/config/ifThenElse"};
        // Each kind gets its own proxy, Route0 to Route3, whose flow is a single route-node with
        // empty actions and no pipelines; this file is read back without waiting for the build.
        for (int i = 0; i < kinds.length; i++)
        {
            ServiceObject s = new ServiceObject(Ref.makeProjectRef("Flows"), container, true);
            s.setServiceName("Route" + i);
            BindingType binding = BindingType.Factory.newInstance();
            binding.setType(ServiceTypeChoice.ABSTRACT_XML);
            s.setBinding(binding);
            s.setTransport(TransportHelper.getDefaultEndpoint(s, "http"));
            s.getServiceDefinition().setRouter(RouterDocument.Factory.parse("<con:router " + NS + "><con:flow>"
                + "<con:route-node name='r'><con:context/><con:actions/></con:route-node></con:flow></con:router>").getRouter());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            s.save(out);
            IFile file = project.getFile("Route" + i + ".proxy");
            file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
            GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
            MessageFlowSourceManager source = new MessageFlowSourceManager(new ServiceObject(file, true), graph);
            graph.setRootModel(new MessageFlowProcessModel(source));
            GroupGraphNode route = (GroupGraphNode) find(graph, "RouteActivity");
            // The factory is looked up in the "route" context instead of "stage".
            IEntity action = (IEntity) MessageFlowNodeManager.get().createProcessModelObject(graph,
                CorePlugin.getStageService().getStageFactory("route", "http://www.bea.com/wli/sb/stages/" + kinds[i]).getPOType());
            ((IEntityGroup) route.getModel()).insertEntity((IEntity) route.getModel(), action);
            // The last path segment, e.g. "routing/config/routingTable" gives "routingTable", the
            // expected local name of the sole action element.
            String local = kinds[i].substring(kinds[i].lastIndexOf('/') + 1);
            // Every element child of the route node's actions, using an XPath namespace
            // declaration because the flow's prefixes are not in scope for the query.
            org.apache.xmlbeans.XmlObject[] actions = router(source).getFlow().selectPath(
                "declare namespace con='http://www.bea.com/wli/sb/pipeline/config' ./con:route-node/con:actions/*");
            assertEquals(kinds[i], 1, actions.length);
            assertEquals(local, actions[0].getDomNode().getLocalName());
        }
    }

    /** A publish inserted after the first publish of a publish table's case stands second in the case, as in the flow. */
    @Test
    public void aPublishInsertedInACaseKeepsItsPlaceInTheSavedCase() throws Exception
    {
        // A routing table with one case whose routes go to Flows/A and Flows/B in that order.
        IFile file = proxy("Table", "<con3:routingTable xmlns:con3='http://www.bea.com/wli/sb/stages/publish/config'>"
            + "<con3:case><con3:value>1</con3:value>"
            + "<con3:route><con3:service ref='Flows/A'/></con3:route><con3:route><con3:service ref='Flows/B'/></con3:route>"
            + "</con3:case></con3:routingTable>");
        GraphModel graph = (GraphModel) GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        MessageFlowSourceManager source = new MessageFlowSourceManager(new ServiceObject(file, true), graph);
        graph.setRootModel(new MessageFlowProcessModel(source));

        // the case's source node and a new publish, as the editor's Insert After makes them (classes of the publish plug-in)
        Object caseNode = findSource(source.getRootSourceNode(), "PublishTableCaseSourceNode");
        // The publish plug-in's classes and the constructor's parameter types are loaded through
        // the case node's class loader, so the types match those that plug-in was linked against;
        // forName with false does not initialize them.
        ClassLoader stages = caseNode.getClass().getClassLoader();
        Class<?> node = Class.forName("com.bea.alsb.process.common.core.source.ISourceNode", false, stages);
        Object publish = stages.loadClass("com.bea.alsb.stages.publish.ui.source.PublishSourceNode")
            .getConstructor(Class.forName("com.bea.alsb.process.common.core.source.ISourceManager", false, stages), node,
                Class.forName("com.bea.wli.sb.stages.config.BaseActionType", false, stages))
            .newInstance(source, caseNode, null);
        // insert(after, new) with the case's first child, the route to Flows/A, so the new publish
        // goes right after it.
        caseNode.getClass().getMethod("insert", node, node).invoke(caseNode, ((SourceNode) caseNode).getChildren().get(0), publish);

        org.apache.xmlbeans.XmlObject caseXml = (org.apache.xmlbeans.XmlObject) caseNode.getClass().getMethod("getElement").invoke(caseNode);
        org.apache.xmlbeans.XmlObject[] refs = caseXml.selectPath(
            "declare namespace con3='http://www.bea.com/wli/sb/stages/publish/config' ./con3:route/con3:service/@ref");
        org.apache.xmlbeans.XmlObject[] routes = caseXml.selectPath(
            "declare namespace con3='http://www.bea.com/wli/sb/stages/publish/config' ./con3:route");
        // Three routes but only two refs, because the new route names no service; in order the
        // routes are Flows/A, the new one, then Flows/B.
        assertEquals(3, routes.length);
        assertEquals(2, refs.length);
        assertEquals("the new publish stands second", 0, routes[1].selectPath("./*/@ref").length);
        assertEquals("Flows/B", ((org.apache.xmlbeans.SimpleValue) routes[2].selectPath("./*/@ref")[0]).getStringValue());
    }

    private static Object findSource(Object node, String simpleName)
    {
        // Depth-first by simple class name, first match wins; children that are not SourceNodes
        // are skipped, and a start node that does not match must itself be a SourceNode.
        if (node.getClass().getSimpleName().equals(simpleName))
        {
            return node;
        }
        for (Object c : ((SourceNode) node).getChildren())
        {
            Object f = c instanceof SourceNode ? findSource(c, simpleName) : null;
            if (f != null)
            {
                return f;
            }
        }
        return null;
    }
}
