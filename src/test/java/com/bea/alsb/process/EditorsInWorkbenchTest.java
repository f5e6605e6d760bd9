package com.bea.alsb.process;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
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
                        ? java.util.Collections.singletonMap("application.args", new String[0]) : null),
                new java.util.Hashtable<String, Object>(java.util.Collections.singletonMap("service.ranking", Integer.MAX_VALUE)));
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
            display.syncExec(() -> {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
                PlatformUI.getWorkbench().close();
            });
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
            insert(graph, find(graph, "ServiceActivity"), "InsertInto", "pipeline", "pipeline-pair");
            insert(graph, find(graph, "PipelineRequestActivity"), "InsertInto", "pipeline", "stage");
            insert(graph, find(graph, "StageActivity"), "InsertInto", "stage",
                "http://www.bea.com/wli/sb/stages/transform/config/assign");
            insert(graph, find(graph, "PipelinePairActivity"), "InsertAfter", "pipeline", "route-node");
            insert(graph, find(graph, "RouteActivity"), "InsertInto", "route",
                "http://www.bea.com/wli/sb/stages/routing/config/route");
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-editor"));
        assertTrue("the assign without an expression is a problem", problems(file).contains("The expression is empty"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        assertTrue(saved, saved.contains("assign") && saved.contains("route-node"));
    }

    private static final String FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<bpel:process name=\"Orders\" targetNamespace=\"urn:example:orders:flow\" xmlns:tns=\"urn:example:orders:flow\"\n"
        + "    xmlns:bpel=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\"\n"
        + "    xmlns:rescon=\"http://www.bea.com/alsb/flow/resources/config\" xmlns:ord=\"urn:example:orders\">\n"
        + "  <bpel:partnerLinks><bpel:partnerLink name=\"Orders\" partnerLinkType=\"tns:Orders\" myRole=\"Orders\"/></bpel:partnerLinks>\n"
        + "  <bpel:variables><bpel:variable name=\"request\" messageType=\"ord:OrderRequest\"/>"
        + "<bpel:variable name=\"response\" messageType=\"ord:OrderResponse\"/></bpel:variables>\n"
        + "  <bpel:sequence>\n"
        + "    <bpel:receive name=\"Receive\" partnerLink=\"Orders\" operation=\"placeOrder\" variable=\"request\" createInstance=\"yes\">"
        + "<rescon:receiveInfo><rescon:wsdl ref=\"Editors/OrderService\" binding=\"ord:OrderBinding\"/></rescon:receiveInfo></bpel:receive>\n"
        + "    <bpel:reply name=\"Reply\" partnerLink=\"Orders\" operation=\"placeOrder\" variable=\"response\"/>\n"
        + "  </bpel:sequence>\n"
        + "</bpel:process>\n";

    private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<wsdl:definitions targetNamespace=\"urn:example:orders\" xmlns:tns=\"urn:example:orders\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
        + "<wsdl:message name=\"OrderRequest\"/><wsdl:message name=\"OrderResponse\"/>"
        + "<wsdl:portType name=\"OrderPort\"><wsdl:operation name=\"placeOrder\"><wsdl:input message=\"tns:OrderRequest\"/>"
        + "<wsdl:output message=\"tns:OrderResponse\"/></wsdl:operation></wsdl:portType>"
        + "<wsdl:binding name=\"OrderBinding\" type=\"tns:OrderPort\"/></wsdl:definitions>\n";

    private static Object create(String type) throws Exception
    {
        return Platform.bundleLoader("com.bea.alsb.process.bpel.core")
            .loadClass("com.bea.alsb.process.bpel.core.design.types." + type).getConstructor().newInstance();
    }

    /** As a drop from the palette onto the selected node: the canvas's insert command, after that node. */
    private static void insertAfter(GraphModel graph, AbstractGraphObject at, String type) throws Exception
    {
        for (Object n : new java.util.ArrayList<Object>(graph.getSelectedNodes()))
        {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(at);
        new com.bea.alsb.process.common.core.internal.graph.commands.InsertNode(graph.getNodeManager(),
            (com.bea.alsb.process.common.core.design.POType) create(type), graph).actionPerformed();
    }

    @Test
    public void splitJoinEditedInTheDesigner() throws Exception
    {
        project.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        IFile file = project.getFile("Orders.flow");
        file.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        waitForSync();
        String[] source = new String[1];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IEditorPart editor = IDE.openEditor(page, file, true);
            GraphModel graph = (GraphModel) editor.getClass().getMethod("getGraphModel").invoke(editor);
            insertAfter(graph, find(graph, "FlowReceive"), "FlowType");
            insertAfter(graph, find(graph, "Flow"), "AssignType");
            // an invoke as a branch of the parallel, left without its operation
            Object parallel = find(graph, "Flow").getModel();
            java.util.List<?> branches = (java.util.List<?>) parallel.getClass().getMethod("getEntities").invoke(parallel);
            Object invoke = ((com.bea.alsb.process.common.core.design.IProcessModel) graph.getRootModel()).getFactory()
                .createProcessModelObject((com.bea.alsb.process.common.core.design.POType) create("InvokeType"));
            for (java.lang.reflect.Method m : parallel.getClass().getMethods())
            {
                if (m.getName().equals("insertBranch"))
                {
                    m.invoke(parallel, branches.get(0), invoke);
                }
            }
            // the Source page's document: the XML model the editor shares with it
            Object manager = Platform.bundleLoader("org.eclipse.wst.sse.core").loadClass("org.eclipse.wst.sse.core.StructuredModelManager")
                .getMethod("getModelManager").invoke(null);
            ClassLoader sse = Platform.bundleLoader("org.eclipse.wst.sse.core");
            Class<?> models = sse.loadClass("org.eclipse.wst.sse.core.internal.provisional.IModelManager");
            Class<?> model = sse.loadClass("org.eclipse.wst.sse.core.internal.provisional.IStructuredModel");
            Object xml = models.getMethod("getExistingModelForRead", IFile.class).invoke(manager, file);
            source[0] = ((org.eclipse.jface.text.IDocument) model.getMethod("getStructuredDocument").invoke(xml)).get();
            model.getMethod("releaseFromRead").invoke(xml);
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("split-join-designer"));
        assertTrue("the source page follows: " + source[0], source[0].contains("<bpel:flow") && source[0].contains("<bpel:invoke")
            && source[0].contains("<bpel:assign"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        assertTrue(saved, saved.contains("<bpel:invoke"));
        assertTrue("the invoke without an operation is a problem", problems(file).contains("Invoke names no service"));
    }

    private static String problems(IFile file) throws Exception
    {
        StringBuilder b = new StringBuilder();
        for (org.eclipse.core.resources.IMarker m : file.findMarkers(org.eclipse.core.resources.IMarker.PROBLEM, true, 0))
        {
            b.append(m.getAttribute(org.eclipse.core.resources.IMarker.MESSAGE, "")).append('\n');
        }
        System.out.println(file.getName() + " problems:\n" + b);
        return b.toString();
    }
}
