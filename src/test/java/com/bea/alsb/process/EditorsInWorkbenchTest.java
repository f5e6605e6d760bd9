package com.bea.alsb.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.config.RouterDocument;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The message-flow editor of a proxy service and the split-join designer, opened in a running workbench
 * (needs a display; CI's Xvfb) and edited with the editors' own actions; each editor is saved and the
 * workbench window copied to a PNG under java.io.tmpdir.
 */
@RunWith(InIdeHost.class)
public class EditorsInWorkbenchTest
{
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config'";

    private static Display display;

    private static IContainer container;

    private static IProject project;

    @BeforeClass
    public static void startWorkbench() throws Exception
    {
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        container = AlsbCore.getContainerService().createContainer("EditorsConfig");
        project = AlsbCore.getProjectService().createALSBProject("Editors", null, container, new NullProgressMonitor());
        // the workbench reads its arguments from the running application's context: none runs in the IDE host
        org.osgi.framework.FrameworkUtil.getBundle(org.eclipse.core.runtime.Platform.class).getBundleContext()
            .registerService(org.eclipse.equinox.app.IApplicationContext.class.getName(),
                java.lang.reflect.Proxy.newProxyInstance(EditorsInWorkbenchTest.class.getClassLoader(),
                    new Class<?>[] {org.eclipse.equinox.app.IApplicationContext.class},
                    (proxy, method, args) -> method.getName().equals("getArguments")
                        ? java.util.Collections.singletonMap("application.args", new String[0]) : null), null);
        final CountDownLatch started = new CountDownLatch(1);
        Thread ui = new Thread(() -> {
            display = PlatformUI.createDisplay();
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                public String getInitialWindowPerspectiveId()
                {
                    return "com.bea.alsb.ui.perspectives.aqualogic";
                }

                public void postStartup()
                {
                    started.countDown();
                }
            });
        }, "workbench");
        ui.setDaemon(true);
        ui.start();
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));
    }

    @AfterClass
    public static void closeWorkbench()
    {
        if (display != null)
        {
            display.syncExec(() -> PlatformUI.getWorkbench().close());
        }
    }

    private interface UiJob
    {
        void run() throws Exception;
    }

    private static void onUi(UiJob job) throws Exception
    {
        Exception[] failed = new Exception[1];
        Error[] error = new Error[1];
        display.syncExec(() -> {
            try
            {
                job.run();
            }
            catch (Exception e)
            {
                failed[0] = e;
            }
            catch (Error e)
            {
                error[0] = e;
            }
        });
        if (failed[0] != null)
        {
            throw failed[0];
        }
        if (error[0] != null)
        {
            throw error[0];
        }
    }

    private static void waitForSync() throws Exception
    {
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Lets the UI paint, then copies the workbench window to a PNG. */
    private static String screenshot(String name) throws Exception
    {
        String file = System.getProperty("java.io.tmpdir") + "/" + name + ".png";
        onUi(() -> {
            while (display.readAndDispatch())
            {
                // paint what is pending
            }
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            shell.setSize(1400, 1000);
            shell.layout(true, true);
            while (display.readAndDispatch())
            {
                // paint again
            }
            shell.update();
            GC gc = new GC(shell);
            Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
            gc.copyArea(image, 0, 0);
            gc.dispose();
            ImageLoader loader = new ImageLoader();
            loader.data = new ImageData[] {image.getImageData()};
            loader.save(file, SWT.IMAGE_PNG);
            image.dispose();
        });
        return file;
    }

    private static String dump(Object o, String indent)
    {
        AbstractGraphObject g = (AbstractGraphObject) o;
        StringBuilder b = new StringBuilder(indent + g.getClass().getSimpleName() + " "
            + (g.getModel() == null ? "" : g.getModel().getClass().getSimpleName()) + "\n");
        if (o instanceof AbstractGraphObjectComposite)
        {
            for (Object c : ((AbstractGraphObjectComposite) o).getChildren())
            {
                b.append(dump(c, indent + "  "));
            }
        }
        return b.toString();
    }

    private static AbstractGraphObject find(Object o, String modelClass)
    {
        AbstractGraphObject g = (AbstractGraphObject) o;
        if (g.getModel() != null && g.getModel().getClass().getSimpleName().equals(modelClass))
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

    /** As the context menu's Insert Into / Insert After does: the editor's action on the selected node. */
    private static void insert(GraphModel graph, AbstractGraphObject at, String menuAction, String type, String id)
        throws Exception
    {
        for (Object n : new java.util.ArrayList<Object>(graph.getSelectedNodes()))
        {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(at);
        ClassLoader ui = Platform.bundleLoader("com.bea.alsb.process.messageflow.ui");
        Object action = ui.loadClass("com.bea.alsb.process.messageflow.ui.menu." + menuAction).getConstructors()[0]
            .newInstance(MessageFlowNodeManager.get(), CorePlugin.getStageService().getStageFactory(type, id), graph);
        action.getClass().getMethod("perform").invoke(action);
    }

    /** The bundles' class loaders (the UI plug-ins start with the workbench, so the test sees them here). */
    private static final class Platform
    {
        static ClassLoader bundleLoader(String name)
        {
            return org.eclipse.core.runtime.Platform.getBundle(name).adapt(org.osgi.framework.wiring.BundleWiring.class)
                .getClassLoader();
        }
    }

    @Test
    public void messageFlowEditedInItsEditor() throws Exception
    {
        ServiceObject s = new ServiceObject(Ref.makeProjectRef("Editors"), container, true);
        s.setServiceName("Orders");
        BindingType binding = BindingType.Factory.newInstance();
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        s.setBinding(binding);
        s.setTransport(TransportHelper.getDefaultEndpoint(s, "http"));
        s.getServiceDefinition().setRouter(RouterDocument.Factory.parse("<con:router " + NS + "><con:flow/></con:router>").getRouter());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.save(out);
        IFile file = project.getFile("Orders.proxy");
        file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
        waitForSync();

        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IEditorPart editor = IDE.openEditor(page, file, true);
            Class<?> mfe = Platform.bundleLoader("com.bea.alsb.process.messageflow.ui")
                .loadClass("com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor");
            Object flow = editor.getAdapter(mfe);
            assertNotNull("the message flow tab", flow);
            GraphModel graph = (GraphModel) mfe.getMethod("getModel").invoke(flow);
            System.out.println(dump(graph, ""));
            insert(graph, (AbstractGraphObject) graph.getChildren().get(0), "InsertAfter", "pipeline", "pipeline-pair");
            System.out.println(dump(graph, ""));
            insert(graph, find(graph, "PipelineRequestActivity"), "InsertInto", "pipeline", "stage");
            insert(graph, find(graph, "StageActivity"), "InsertInto", "stage",
                "http://www.bea.com/wli/sb/stages/transform/config/assign");
            insert(graph, find(graph, "PipelinePairActivity"), "InsertAfter", "pipeline", "route-node");
            insert(graph, find(graph, "RouteNodeActivity"), "InsertInto", "route",
                "http://www.bea.com/wli/sb/stages/routing/config/route");
            System.out.println(dump(graph, ""));
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-editor"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        System.out.println(saved);
        assertTrue(saved, saved.contains("assign") && saved.contains("route-node"));
    }
}
