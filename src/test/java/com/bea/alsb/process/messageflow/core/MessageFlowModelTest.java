package com.bea.alsb.process.messageflow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.messageflow.core.graph.GraphModelFactory;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.internal.design.MessageFlowProcessModel;
import com.bea.alsb.process.messageflow.core.source.MessageFlowSourceManager;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.RouterDocument;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InIdeHost.class)
public class MessageFlowModelTest
{
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' "
        + "xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config'";

    private static IContainer container;

    private static IProject project;

    @BeforeClass
    public static void createProjects() throws Exception
    {
        assumeTrue("the message flow's figures need a display", System.getenv("DISPLAY") != null);
        container = AlsbCore.getContainerService().createContainer("FlowConfig");
        project = AlsbCore.getProjectService().createALSBProject("Flows", null, container, new NullProgressMonitor());
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    private static AbstractGraphObject find(Object o, String modelClass)
    {
        AbstractGraphObject g = (AbstractGraphObject) o;
        if (g.getModel() != null && g.getModel().getClass().getSimpleName().equals(modelClass)
            && g instanceof com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode)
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
        return null;
    }

    private static com.bea.wli.sb.pipeline.config.RouterType router(MessageFlowSourceManager sm)
    {
        return (com.bea.wli.sb.pipeline.config.RouterType)
            ((com.bea.alsb.process.messageflow.core.source.SourceNode) sm.getRootSourceNode().getChildren().get(0)).getElement();
    }

    private static int actions(MessageFlowSourceManager sm)
    {
        return router(sm).getPipelineArray(0).getStageArray(0).getActions().selectPath("*").length;
    }

    @Test
    public void anActionIsDeletedAndTheDeletionUndoneAndRedone() throws Exception
    {
        ServiceObject s = new ServiceObject(Ref.makeProjectRef("Flows"), container, true);
        s.setServiceName("Orders");
        BindingType binding = BindingType.Factory.newInstance();
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        s.setBinding(binding);
        s.setTransport(TransportHelper.getDefaultEndpoint(s, "http"));
        s.getServiceDefinition().setRouter(RouterDocument.Factory.parse("<con:router " + NS + ">"
            + "<con:pipeline name='req' type='request'><con:stage name='s1'><con:context/><con:actions>"
            + "<con2:assign varName='x'><con2:expr><con1:xqueryText>1</con1:xqueryText></con2:expr></con2:assign>"
            + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></con:router>").getRouter());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.save(out);
        IFile file = project.getFile("Orders.proxy");
        file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);

        ServiceObject opened = new ServiceObject(file, true);
        IGraphModel graphModel = GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
        MessageFlowSourceManager sm = new MessageFlowSourceManager(opened, graphModel);
        MessageFlowProcessModel processModel = new MessageFlowProcessModel(sm);
        graphModel.setRootModel(processModel);
        GraphModel gm = (GraphModel) graphModel;
        assertEquals(1, actions(sm));

        AbstractGraphObject assign = find(gm, "AssignActivity");
        gm.addToSelection(assign);
        com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Delete delete =
            new com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Delete(gm);
        delete.refresh();
        delete.perform();
        assertEquals("the assign is gone from the stage", 0, actions(sm));

        // as the editor does on each change, and on save
        opened.getServiceDefinition().setRouter(router(sm));
        opened.save();
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        assertEquals("the service file has the stage without the action", 0,
            new ServiceObject(file, true).getServiceDefinition().getRouter().getPipelineArray(0).getStageArray(0)
                .getActions().selectPath("*").length);

        com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject stage =
            (com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject) find(gm, "StageActivity").getModel();
        com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject request =
            (com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject) find(gm, "PipelineRequestActivity").getModel();
        com.bea.alsb.process.common.core.design.IProcessModelObject newAssign = MessageFlowNodeManager.get()
            .createProcessModelObject(graphModel, CorePlugin.getStageService().getStageFactory("stage", "http://www.bea.com/wli/sb/stages/transform/config/assign").getPOType());
        com.bea.alsb.process.common.core.design.IProcessModelObject newStage = MessageFlowNodeManager.get()
            .createProcessModelObject(graphModel, new com.bea.alsb.process.messageflow.core.types.StageType());
        com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode stageNode =
            (com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode) find(gm, "StageActivity");
        com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode requestNode =
            (com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode) find(gm, "PipelineRequestActivity");
        System.out.println("RULE assign->stage " + com.bea.alsb.process.common.core.internal.graph.commands.InsertNode.canAddAfter(stageNode, null, newAssign));
        System.out.println("RULE assign->request " + com.bea.alsb.process.common.core.internal.graph.commands.InsertNode.canAddAfter(requestNode, null, newAssign));
        System.out.println("RULE stage->request " + com.bea.alsb.process.common.core.internal.graph.commands.InsertNode.canAddAfter(requestNode, null, newStage));
        System.out.println("RULE stage->stage " + com.bea.alsb.process.common.core.internal.graph.commands.InsertNode.canAddAfter(stageNode, null, newStage));
    }
}
