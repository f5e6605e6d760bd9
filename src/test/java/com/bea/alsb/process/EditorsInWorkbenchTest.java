/*
 * Starts a real Eclipse workbench on a daemon thread once per class, creates a container and a bus
 * project, and drives the message-flow editor, the split-join designer, the Properties view, the
 * palette, a preference page and project renames the way a user would. The tests select nodes, run
 * the editors' actions, answer dialogs from display timers and then save. All UI work goes through
 * onUi, which runs it on the display thread, waits, and rethrows on the test thread whatever it
 * threw. waitForSync then waits for the auto-build, so problems(file) sees the markers the build
 * set. openFlow gives most tests a proxy whose flow already holds a pipeline pair, a stage with an
 * assign, and a route node with a routing. The tests share the display, container and project
 * fields, and each test writes its files under its own names except OrderService.wsdl, which the
 * split-join tests share in the Editors project.
 */
package com.bea.alsb.process;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.common.core.editpart.GraphLinkEditPart;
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
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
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
    /**
     * Binds the prefix con to the pipeline config namespace; proxy splices it into the router XML
     * it writes.
     */
    private static final String NS = "xmlns:con='http://www.bea.com/wli/sb/pipeline/config'";

    /**
     * Assigned on the workbench thread and used by every UI helper. It stays null when the display
     * assumption skips the class, which closeWorkbench checks.
     */
    private static Display display;

    /**
     * The container that createALSBProject and every ServiceObject are given.
     */
    private static IContainer container;

    /**
     * The "Editors" project most tests write into, which is why the saved references read
     * "Editors/...".
     */
    private static IProject project;

    @BeforeClass
    public static void startWorkbench() throws Exception
    {
        // Without DISPLAY the whole class is skipped rather than failed, and nothing else in setup
        // runs.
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
        // postStartup counts the latch down once the workbench is up. The test thread has to wait
        // on it because createAndRunWorkbench blocks its own thread for as long as the workbench
        // runs.
        final CountDownLatch started = new CountDownLatch(1);
        // This thread runs the workbench's event loop and so becomes the display thread that onUi
        // and display.syncExec hand work to.
        Thread ui = new Thread(() -> {
            // display is written on this thread before postStartup counts down. countDown
            // happens-before the await that returns true, so the test thread sees the value after
            // the latch.
            display = PlatformUI.createDisplay();
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                // as the IDE application's advisor: the resources' labels and images, the workspace as the pages' input
                // (the Project Explorer and the resource chooser show the projects)
                public void initialize(org.eclipse.ui.application.IWorkbenchConfigurer configurer)
                {
                    IDE.registerAdapters();
                }

                public org.eclipse.core.runtime.IAdaptable getDefaultPageInput()
                {
                    return ResourcesPlugin.getWorkspace().getRoot();
                }

                public String getInitialWindowPerspectiveId()
                {
                    // The perspective the window opens in; paletteBackFromTheDebugPerspective
                    // switches back to it by this id.
                    return "com.bea.alsb.ui.perspectives.aqualogic";
                }

                public void postStartup()
                {
                    started.countDown();
                }
            });
        }, "workbench");
        // A daemon thread does not keep the JVM alive if the workbench is still running when the
        // tests end.
        ui.setDaemon(true);
        ui.start();
        // Setup fails if the workbench has not started within 120 s.
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));
    }

    @AfterClass
    public static void closeWorkbench()
    {
        // display is null when the class was skipped, and then there is nothing to close.
        if (display != null)
        {
            display.syncExec(() -> {
                // closeAllEditors(false) closes without asking to save, so no dialog blocks the
                // close on the UI thread.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
                PlatformUI.getWorkbench().close();
            });
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so test bodies can call reflection
     * and doSave directly inside onUi.
     */
    private interface UiJob
    {
        void run() throws Exception;
    }

    /**
     * Runs job on the display thread and waits for it. The Runnable passed to syncExec cannot
     * throw checked exceptions, so it stores what it caught in one-slot arrays and the caller
     * rethrows it. An AssertionError is an Error, so a failed assertion inside UI code still fails
     * the test instead of being lost on the UI thread. A caught Exception is rethrown before an
     * Error, though only one can be set per run.
     */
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
        // Joins the auto-build family with no progress monitor. Saved contents and markers read
        // after it reflect the build that the save or file creation started.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Lets the UI paint, then copies the workbench window to a PNG. */
    private static String screenshot(String name) throws Exception
    {
        // The PNG goes under java.io.tmpdir as name.png; the path is returned so the test can
        // print it.
        String file = System.getProperty("java.io.tmpdir") + "/" + name + ".png";
        onUi(() -> {
            // readAndDispatch returns false once the queue is empty, so this loop handles only
            // what is pending and then stops.
            while (display.readAndDispatch())
            {
                // paint what is pending
            }
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // A fixed 1400 by 1000 size gives every screenshot the same size. layout(true, true)
            // re-lays every nested composite for that size, and the second loop paints the result.
            shell.setSize(1400, 1000);
            shell.layout(true, true);
            while (display.readAndDispatch())
            {
                // paint again
            }
            // update forces outstanding paints to finish before the GC copies the pixels.
            shell.update();
            GC gc = new GC(shell);
            Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
            // copyArea copies what is on screen at the shell's origin into the image. The GC and
            // the image hold native resources, so both are disposed once they are done with.
            gc.copyArea(image, 0, 0);
            gc.dispose();
            ImageLoader loader = new ImageLoader();
            // ImageLoader writes its single frame in SWT's PNG format to the path.
            loader.data = new ImageData[] {image.getImageData()};
            loader.save(file, SWT.IMAGE_PNG);
            image.dispose();
        });
        return file;
    }

    /** A dialog, as it is drawn now, to a PNG under java.io.tmpdir. */
    private static void copy(Shell shell, String name)
    {
        // Called from code already on the UI thread (a dialog's answer, the preference test),
        // unlike screenshot, which wraps its work in onUi; pumping first lets the dialog draw its
        // latest state.
        pump();
        GC gc = new GC(shell);
        Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
        gc.copyArea(image, 0, 0);
        gc.dispose();
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] {image.getImageData()};
        loader.save(System.getProperty("java.io.tmpdir") + "/" + name + ".png", SWT.IMAGE_PNG);
        image.dispose();
    }

    /**
     * Depth-first search that returns the first graph object, in child order, whose model's simple
     * class name equals modelClass (for example "AssignActivity"), or null. The cast requires
     * every child of a composite to be an AbstractGraphObject as well.
     */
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
        // Iterates over a copy of the selection, so removing nodes does not change the list being
        // walked; afterwards only at is selected.
        for (Object n : new java.util.ArrayList<Object>(graph.getSelectedNodes()))
        {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(at);
        // The menu action classes are loaded by name through the message-flow UI bundle's class
        // loader. The first constructor is called with the node manager, the stage factory for
        // type and id, and the graph.
        ClassLoader ui = Platform.bundleLoader("com.bea.alsb.process.messageflow.ui");
        Object action = ui.loadClass("com.bea.alsb.process.messageflow.ui.menu." + menuAction).getConstructors()[0]
            .newInstance(MessageFlowNodeManager.get(), CorePlugin.getStageService().getStageFactory(type, id), graph);
        // perform acts on the node that is now the only selection, as the menu item would.
        action.getClass().getMethod("perform").invoke(action);
    }

    /** The bundles' class loaders (the UI plug-ins start with the workbench, so the test sees them here). */
    private static final class Platform
    {
        /**
         * Finds the bundle by symbolic name and takes the class loader of its wiring, so classes
         * load exactly as the bundle itself sees them.
         */
        static ClassLoader bundleLoader(String name)
        {
            return org.eclipse.core.runtime.Platform.getBundle(name).adapt(org.osgi.framework.wiring.BundleWiring.class)
                .getClassLoader();
        }
    }

    @Test
    public void messageFlowEditedInItsEditor() throws Exception
    {
        // openFlow returns {service editor, message-flow editor, graph, file}.
        Object[] f = openFlow("Orders");
        IFile file = (IFile) f[3];
        // The save starts the build whose markers problems reads after waitForSync.
        onUi(() -> ((IEditorPart) f[0]).doSave(new NullProgressMonitor()));
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-editor"));
        // openFlow's assign has no expression, so the build must mark it.
        assertTrue("the assign without an expression is a problem", problems(file).contains("The expression is empty"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        assertTrue(saved, saved.contains("assign") && saved.contains("route-node"));
    }

    // ---- the message-flow editor's own jobs: properties, routing, rename/delete, image, palette ----

    /**
     * A proxy with an empty message flow, opened in its editor on the Message Flow tab, where the context menu's own
     * actions add a pipeline pair, a stage with an assign, a route node with a routing: {service editor, message-flow
     * editor, graph, file}.
     */
    private static Object[] openFlow(String name) throws Exception
    {
        // proxy writes the file and waits for the build before the editor opens it.
        IFile file = proxy(project, name);
        // Filled on the UI thread; the file is added as the fourth element after onUi returns.
        Object[] opened = new Object[3];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IEditorPart editor = IDE.openEditor(page, file, true);
            // The service editor adapts to the message flow editor class loaded from the UI
            // bundle; a null result means the Message Flow tab was not found.
            Object flow = editor.getAdapter(messageFlowEditor());
            assertNotNull("the message flow tab", flow);
            // getModel is called reflectively because the editor class is only known through its
            // bundle's loader.
            GraphModel graph = (GraphModel) messageFlowEditor().getMethod("getModel").invoke(flow);
            // The order matters: each insert finds a node made by the one before. The pipeline
            // pair goes into the service, a stage into the pair's request pipeline, the assign
            // into the stage, the route node after the pair, and the routing into the route node.
            insert(graph, find(graph, "ServiceActivity"), "InsertInto", "pipeline", "http://www.bea.com/wli/sb/pipeline/config/pipeline-pair");
            insert(graph, find(graph, "PipelineRequestActivity"), "InsertInto", "pipeline", "http://www.bea.com/wli/sb/pipeline/config/stage");
            insert(graph, find(graph, "StageActivity"), "InsertInto", "stage",
                "http://www.bea.com/wli/sb/stages/transform/config/assign");
            insert(graph, find(graph, "PipelinePairActivity"), "InsertAfter", "pipeline", "http://www.bea.com/wli/sb/pipeline/config/route-node");
            insert(graph, find(graph, "RouteActivity"), "InsertInto", "route",
                "http://www.bea.com/wli/sb/stages/routing/config/route");
            opened[0] = editor;
            opened[1] = flow;
            opened[2] = graph;
        });
        return new Object[] {opened[0], opened[1], opened[2], file};
    }

    /** A proxy with an empty message flow, written to the project. */
    private static IFile proxy(IProject in, String name) throws Exception
    {
        // true for a proxy here; the routing test passes false for its business service.
        ServiceObject s = new ServiceObject(Ref.makeProjectRef(in.getName()), container, true);
        s.setServiceName(name);
        BindingType binding = BindingType.Factory.newInstance();
        // An abstract XML binding with the default http endpoint is the service's whole definition
        // before the router is set.
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        s.setBinding(binding);
        s.setTransport(TransportHelper.getDefaultEndpoint(s, "http"));
        // The router's flow is empty, so the editor opens with only the service node, which
        // openFlow then fills.
        s.getServiceDefinition().setRouter(RouterDocument.Factory.parse("<con:router " + NS + "><con:flow/></con:router>").getRouter());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The service is serialized to bytes and created as Name.proxy with force set; waitForSync
        // lets the build see it before anyone opens it.
        s.save(out);
        IFile file = in.getFile(name + ".proxy");
        file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
        waitForSync();
        return file;
    }

    /**
     * Loaded through the UI bundle's loader on each call, so it is the same Class object that the
     * editor's getAdapter is asked for.
     */
    private static Class<?> messageFlowEditor() throws Exception
    {
        return Platform.bundleLoader("com.bea.alsb.process.messageflow.ui")
            .loadClass("com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor");
    }

    /** Selects one node on the canvas, as a click does; the Properties view follows the selection. */
    private static void select(GraphModel graph, AbstractGraphObject node)
    {
        // Iterates over a copy so that clearing the selection does not change the list being
        // walked; exactly one node stays selected.
        for (Object n : new java.util.ArrayList<Object>(graph.getSelectedNodes()))
        {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(node);
        // Pumping lets the Properties view and other selection listeners catch up before the
        // caller reads them.
        pump();
    }

    private static void pump()
    {
        // Handles queued events until none are left; it must run on the display thread, as every
        // caller does.
        while (display.readAndDispatch())
        {
            // let the views follow
        }
    }

    /** The controls of the Properties view's current page. */
    private static Composite propertiesPage() throws Exception
    {
        // showView opens the Properties view or brings it forward. After the pump, the current
        // page's control holds the sections for the current selection.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        org.eclipse.ui.views.properties.PropertySheet sheet =
            (org.eclipse.ui.views.properties.PropertySheet) page.showView("org.eclipse.ui.views.PropertySheet");
        pump();
        return (Composite) sheet.getCurrentPage().getControl();
    }

    /**
     * Collects matching controls in tree order, a control before its children. Only visible
     * controls are taken, and SWT's isVisible is false when any ancestor is hidden, so hidden
     * sections and pages are left out. The tests' get(0) means the first such control in this
     * order.
     */
    private static <T> java.util.List<T> controls(Composite parent, Class<T> type)
    {
        java.util.List<T> found = new java.util.ArrayList<T>();
        for (Control c : parent.getChildren())
        {
            if (type.isInstance(c) && c.isVisible())
            {
                found.add(type.cast(c));
            }
            if (c instanceof Composite)
            {
                found.addAll(controls((Composite) c, type));
            }
        }
        return found;
    }

    /**
     * Answers the next dialog that opens (a modal shell other than the workbench window), as the user would; an answer
     * that fails (the dialog still filling) is tried again, and after 20 s the dialog is closed (or no longer awaited).
     */
    private static void whenDialogOpens(java.util.function.Consumer<Shell> answer)
    {
        // Must be called on the display thread before the action that opens the dialog. The timers
        // then fire inside that dialog's modal event loop.
        Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        long until = System.currentTimeMillis() + 20000;
        // A one-slot array lets the lambda schedule itself again.
        Runnable[] poll = new Runnable[1];
        poll[0] = () -> {
            for (Shell shell : display.getShells())
            {
                if (shell != workbench && shell.isVisible() && !shell.isDisposed())
                {
                    try
                    {
                        answer.accept(shell);
                        // A successful answer ends the polling for good.
                        return;
                    }
                    catch (RuntimeException | AssertionError e)
                    {
                        // An answer that throws before the deadline is simply tried again on a
                        // later tick; after 20 s the dialog is closed and the failure printed.
                        if (System.currentTimeMillis() > until)
                        {
                            System.out.println("dialog " + shell.getText() + " not answered: " + e);
                            shell.close();
                            return;
                        }
                    }
                }
            }
            // Reschedules every 200 ms while time is left; if no dialog appears within 20 s,
            // polling just stops.
            if (System.currentTimeMillis() < until)
            {
                display.timerExec(200, poll[0]);
            }
        };
        display.timerExec(200, poll[0]);
    }

    private static void press(Button button)
    {
        // notifyListeners ignores the enabled state, so a disabled button is caught here by an
        // assertion rather than fired.
        assertTrue(button.getText() + " can be pressed", button.isEnabled());
        // Sends Selection straight to the button's listeners, with no OS event in between.
        button.notifyListeners(SWT.Selection, new Event());
    }

    /** A click of the left mouse button on a control (a hyperlink acts on the button's release). */
    private static void click(Control control)
    {
        // Button 1 at (1, 1), sent as MouseDown then MouseUp, because a hyperlink acts on the
        // release.
        Event e = new Event();
        e.button = 1;
        e.x = 1;
        e.y = 1;
        control.notifyListeners(SWT.MouseDown, e);
        control.notifyListeners(SWT.MouseUp, e);
    }

    private static Button button(Composite parent, String text)
    {
        for (Button b : controls(parent, Button.class))
        {
            // Mnemonic ampersands are removed, so "&OK" matches "OK". The AssertionError thrown
            // when no button matches is what whenDialogOpens retries on while a dialog is still
            // filling.
            if (b.getText().replace("&", "").equals(text))
            {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void assignSetInItsPropertySection() throws Exception
    {
        Object[] f = openFlow("Assigning");
        IFile file = (IFile) f[3];
        String[] shown = new String[1];
        onUi(() -> {
            GraphModel graph = (GraphModel) f[2];
            // The assign that openFlow added into the stage.
            select(graph, find(graph, "AssignActivity"));
            Composite sheet = propertiesPage();
            // the variable field of the assign's section
            Text variable = controls(sheet, Text.class).get(0);
            // The first visible Text of the section is taken to be the variable field.
            variable.setText("total");
            // the expression: its hyperlink opens the XQuery expression editor; the user types the expression, OK
            whenDialogOpens(dialog -> {
                // The first StyledText in the dialog is the expression editor's text.
                StyledText text = controls(dialog, StyledText.class).get(0);
                text.setText("sum($body//price)");
                copy(dialog, "message-flow-expression");
                press(button(dialog, "OK"));
            });
            // The answer was registered before this click, so the timer is already polling when
            // the hyperlink opens the modal dialog.
            org.eclipse.ui.forms.widgets.Hyperlink link = controls(sheet, org.eclipse.ui.forms.widgets.Hyperlink.class).get(0);
            click(link);
            pump();
            // The link's text is read after the dialog has closed, so it should show the new
            // expression.
            shown[0] = link.getText();
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-properties"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        assertTrue("the section shows the expression: " + shown[0], shown[0].contains("sum($body//price)"));
        // The save must hold both the variable name and the expression.
        assertTrue(saved, saved.contains("total") && saved.contains("sum($body//price)"));
        String problems = problems(file);
        // Neither of the two problems that a new assign can have may remain after the edit.
        assertTrue(problems, !problems.contains("The expression is empty") && !problems.contains("No variable is named"));
    }

    @Test
    public void routingToABusinessServiceChosenInItsPropertySection() throws Exception
    {
        // The business service (false) is written as Backend.biz in Editors and synced before the
        // flow opens, so the resource chooser can list it.
        ServiceObject biz = new ServiceObject(Ref.makeProjectRef("Editors"), container, false);
        biz.setServiceName("Backend");
        BindingType binding = BindingType.Factory.newInstance();
        binding.setType(ServiceTypeChoice.ABSTRACT_XML);
        biz.setBinding(binding);
        biz.setTransport(TransportHelper.getDefaultEndpoint(biz, "http"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        biz.save(out);
        project.getFile("Backend.biz").create(new ByteArrayInputStream(out.toByteArray()), true, null);
        waitForSync();
        Object[] f = openFlow("Routing");
        IFile file = (IFile) f[3];
        onUi(() -> {
            GraphModel graph = (GraphModel) f[2];
            select(graph, find(graph, "RoutingActivity"));
            Composite sheet = propertiesPage();
            // Browse... opens the resource chooser: the user picks the business service, OK
            whenDialogOpens(dialog -> {
                Tree tree = controls(dialog, Tree.class).get(0);
                // findItem matches by prefix and expands items as it goes, so the chooser's lazily
                // filled folders are opened down to Backend.
                TreeItem item = findItem(tree.getItems(), "Backend");
                assertNotNull("the chooser offers the business service", item);
                tree.setSelection(item);
                // setSelection sends no event, so a Selection event is sent for the dialog to
                // react to the choice.
                tree.notifyListeners(SWT.Selection, new Event());
                press(button(dialog, "OK"));
            });
            press(button(sheet, "Browse..."));
            pump();
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-routing"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        // The saved routing names the service by its project path, Editors/Backend, with the
        // BusinessServiceRef type.
        assertTrue(saved, saved.contains("service ref=\"Editors/Backend\"") && saved.contains("BusinessServiceRef"));
        String problems = problems(file);
        // The missing-ref marker that the new routing had is gone once a service is chosen.
        assertTrue(problems, !problems.contains("Expected attribute: ref"));
    }

    /** A transport headers action after the assign: its property section's direction and Add texts are found. */
    @Test
    public void transportHeadersShownInItsPropertySection() throws Exception
    {
        Object[] f = openFlow("Headers");
        StringBuilder shown = new StringBuilder();
        onUi(() -> {
            GraphModel graph = (GraphModel) f[2];
            // The transport headers action goes into the stage after the assign; then it is
            // selected so the Properties view shows its section.
            insert(graph, find(graph, "AssignActivity"), "InsertAfter", "stage",
                "http://www.bea.com/wli/sb/stages/transform/config/transportHeaders");
            select(graph, find(graph, "TransportHeadersActivity"));
            Composite sheet = propertiesPage();
            // Every visible CCombo's items and every visible button's text are joined with "|"
            // into one string.
            for (org.eclipse.swt.custom.CCombo direction : controls(sheet, org.eclipse.swt.custom.CCombo.class))
            {
                shown.append(String.join("|", direction.getItems())).append('|');
            }
            for (Button b : controls(sheet, Button.class))
            {
                shown.append(b.getText()).append('|');
            }
        });
        System.out.println("screenshot " + screenshot("message-flow-transport-headers"));
        // The section must show something, and the text MsgIdNotFound must appear nowhere in it.
        assertTrue(shown.toString(), shown.length() > 0 && shown.indexOf("MsgIdNotFound") < 0);
    }

    private static ActionRegistry actions(Object flow)
    {
        // The flow editor adapts to GEF's ActionRegistry, which holds its actions under the
        // workbench's action ids.
        return ((IEditorPart) flow).getAdapter(ActionRegistry.class);
    }

    @Test
    public void nodeRenamedActionDeletedAndBranchAddedWithTheEditorsActions() throws Exception
    {
        Object[] f = openFlow("Renaming");
        IFile file = (IFile) f[3];
        boolean[] undo = new boolean[1];
        onUi(() -> {
            GraphModel graph = (GraphModel) f[2];
            // The viewer's control holds the inline text editor that Rename opens on the canvas.
            GraphicalViewer viewer = ((IEditorPart) f[1]).getAdapter(GraphicalViewer.class);
            // Rename (context menu / F2) opens the node's name for editing on the canvas; the user types, Enter
            select(graph, find(graph, "StageActivity"));
            // Rename is looked up by the workbench's RENAME id and run on the selected stage.
            actions(f[1]).getAction(ActionFactory.RENAME.getId()).run();
            pump();
            // The first visible Text on the canvas is taken to be the in-place name editor.
            Text name = controls((Composite) viewer.getControl(), Text.class).get(0);
            name.setText("validation");
            // DefaultSelection is the event Enter sends, and it commits the typed name.
            name.notifyListeners(SWT.DefaultSelection, new Event());
            pump();
            // Delete asks for confirmation: OK
            select(graph, find(graph, "AssignActivity"));
            // The confirmation answer is registered before DELETE runs, because the delete's
            // dialog blocks inside run.
            whenDialogOpens(dialog -> press(button(dialog, "OK")));
            actions(f[1]).getAction(ActionFactory.DELETE.getId()).run();
            pump();
            // a branch node: Insert After on the pipeline pair (context menu), Conditional Branch; it takes the place of
            // the route node at the end of the flow, which the editor asks first: OK
            whenDialogOpens(dialog -> press(button(dialog, "OK")));
            // The answer above must already be polling, since this insert asks before the branch
            // takes the route node's place.
            insert(graph, find(graph, "PipelinePairActivity"), "InsertAfter", "pipeline", "http://www.bea.com/wli/sb/pipeline/config/conditional-branch");
            pump();
            // the message flow offers no Undo/Redo: its change manager keeps no history, the editor drops GEF's actions
            undo[0] = actions(f[1]).getAction(ActionFactory.UNDO.getId()) != null
                || actions(f[1]).getAction(ActionFactory.REDO.getId()) != null;
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-renamed"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        // The new name is saved and the default name stage1 no longer appears.
        assertTrue(saved, saved.contains("name=\"validation\"") && !saved.contains("stage1"));
        // Deleting the assign leaves no "assign" anywhere in the saved flow.
        assertTrue(saved, !saved.contains("assign"));
        // the branch node ends the flow; the route node went into its default branch
        int branch = saved.indexOf("<con:branch-node type=\"condition\"");
        // The default branch is searched from the branch node on and must come before the next
        // route node. For example, a branch at 500, a default branch at 700 and a route node at
        // 720 pass; a -1 for either of the first two fails.
        int otherwise = saved.indexOf("<con:default-branch>", branch);
        assertTrue(saved, branch > 0 && otherwise > branch && otherwise < saved.indexOf("<con:route-node", branch));
        // the kernel marks the new branch node as incomplete (no variable to branch on, the branch's value empty)
        // besides the routing that names no service yet, and nothing else
        String problems = problems(file);
        assertTrue(problems, problems.contains("No variable is named.") && problems.contains("A branch has no value."));
        // Each marker line must be one of the three expected problems; the contains check above
        // rules out an empty string, which would split into a single empty line.
        for (String problem : problems.split("\n"))
        {
            assertTrue(problems, problem.equals("No variable is named.") || problem.equals("A branch has no value.")
                || problem.contains("Expected attribute: ref in element service"));
        }
        // Neither UNDO nor REDO may be in the flow editor's registry.
        assertTrue("no undo or redo in the message flow", !undo[0]);
    }

    @Test
    public void flowSavedAsImageAndPrintedToAFile() throws Exception
    {
        Object[] f = openFlow("Imaging");
        // The old PNG is deleted so the load after the UI work reads only what this run wrote.
        String png = System.getProperty("java.io.tmpdir") + "/message-flow-image.png";
        new java.io.File(png).delete();
        // GTK's "Print to File" printer writes output.pdf in the working directory unless the dialog is told otherwise
        java.io.File pdf = new java.io.File("output.pdf").getAbsoluteFile();
        // The old PDF is deleted so the wait loop and isFile see only this run's output.
        pdf.delete();
        // print[0] records that the action exists and print[1] that it is enabled; both are
        // checked after onUi.
        boolean[] print = new boolean[2];
        onUi(() -> {
            GraphicalViewer viewer = ((IEditorPart) f[1]).getAdapter(GraphicalViewer.class);
            // Save As Image...: after its file dialog (a native one, which no test can answer) the editor writes the canvas
            assertTrue(com.bea.alsb.process.common.core.swt.ImageUtils.save((IEditorPart) f[1], viewer, png, SWT.IMAGE_PNG));
            // File > Print: the editor's print action opens the system's print dialog; the user picks the printer
            // (down to the first: "Print to File", the only one without CUPS) and presses Enter (Print)
            IAction p = actions(f[1]).getAction(ActionFactory.PRINT.getId());
            // A missing action leaves both flags false, and the print steps are skipped.
            print[0] = p != null;
            print[1] = p != null && p.isEnabled();
            if (print[1])
            {
                // Turned off once p.run returns, which stops the key timer from rescheduling
                // itself.
                boolean[] open = {true};
                Runnable[] keys = new Runnable[1];
                // Every 1.5 s while the dialog is open, posts Down then Enter, each as KeyDown and
                // KeyUp. display.post goes through the OS input queue, so the native dialog gets
                // the keys; Enter carries the character '\r'.
                keys[0] = () -> {
                    if (open[0])
                    {
                        for (int key : new int[] {SWT.ARROW_DOWN, SWT.CR})
                        {
                            for (int type : new int[] {SWT.KeyDown, SWT.KeyUp})
                            {
                                Event e = new Event();
                                e.type = type;
                                e.keyCode = key;
                                e.character = key == SWT.CR ? '\r' : 0;
                                display.post(e);
                            }
                        }
                        display.timerExec(1500, keys[0]);
                    }
                };
                display.timerExec(1500, keys[0]);
                // run blocks in the native dialog's own loop, and the key timer fires during it.
                p.run();
                open[0] = false;
                // the print job is sent to the file backend from the event loop
                long until = System.currentTimeMillis() + 20000;
                // Dispatches events for up to 20 s until the PDF has content, and sleeps only when
                // no event was waiting.
                while (pdf.length() == 0 && System.currentTimeMillis() < until)
                {
                    if (!display.readAndDispatch())
                    {
                        Thread.sleep(100);
                    }
                }
            }
        });
        // Loaded after onUi from the file ImageUtils.save wrote; only the first frame is used.
        ImageData image = new ImageLoader().load(png)[0];
        System.out.println("image " + png + " " + image.width + "x" + image.height);
        // At least 201 by 301 pixels, a size an empty canvas is not expected to reach.
        assertTrue("the image holds the flow", image.width > 200 && image.height > 300);
        assertTrue("the editor offers Print", print[0]);
        assertTrue("Print is enabled: the print backends offer a printer ("
            + org.eclipse.swt.printing.Printer.getPrinterList().length + ")", print[1]);
        // isFile, so the test fails here when the print never wrote a file.
        assertTrue("the print dialog wrote " + pdf, pdf.isFile());
        byte[] printed = java.nio.file.Files.readAllBytes(pdf.toPath());
        System.out.println("printed " + pdf + " " + printed.length + " bytes");
        pdf.delete();
        // Over 1000 bytes, and the first five bytes read as ISO-8859-1 (one char per byte) must be
        // the PDF header "%PDF-".
        assertTrue("the flow is printed to a PDF", printed.length > 1000 && new String(printed, 0, 5, "ISO-8859-1").equals("%PDF-"));
    }

    @Test
    public void paletteShowsTheKindsAndAddsALog() throws Exception
    {
        Object[] f = openFlow("Palette");
        IFile file = (IFile) f[3];
        java.util.List<String> shown = new java.util.ArrayList<String>();
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // The palette is shown first and the editor activated after it, so the palette shows
            // the page for this flow.
            org.eclipse.ui.part.PageBookView palette = (org.eclipse.ui.part.PageBookView)
                page.showView("com.bea.workshop.common.ui.CorePaletteView");
            page.activate((IEditorPart) f[0]);
            pump();
            // The first visible Tree in the palette's current page holds the categories and their
            // items.
            Tree tree = controls((Composite) palette.getCurrentPage().getControl(), Tree.class).get(0);
            for (TreeItem category : tree.getItems())
            {
                // Categories are kept as they are and items indented by two spaces, matching the
                // strings asserted after onUi.
                shown.add(category.getText());
                for (TreeItem item : category.getItems())
                {
                    shown.add("  " + item.getText());
                }
            }
            // the user drags "Log" from the palette onto the link after the assign in the stage
            TreeItem log = findItem(tree.getItems(), "Log");
            // Selecting the item and making it the active palette item is what a drag from the
            // palette sets up.
            tree.setSelection(log);
            com.bea.workshop.common.ui.palette.core.PalettePlugin.getDefault()
                .setActivePaletteItem((com.bea.workshop.common.ui.palette.model.PaletteItem) log.getData());
            GraphicalViewer viewer = ((IEditorPart) f[1]).getAdapter(GraphicalViewer.class);
            CreateRequest drop = new CreateRequest();
            // The factory reads the active palette item on every call, so the new object is the
            // POType of the stage factory for that item's id, and its type is the CommandTransfer
            // class.
            drop.setFactory(new CreationFactory() {
                public Object getNewObject()
                {
                    return CorePlugin.getStageService().getStageFactory(
                        com.bea.workshop.common.ui.palette.core.PalettePlugin.getDefault().getActivePaletteItem().getID()).getPOType();
                }

                public Object getObjectType()
                {
                    return com.bea.workshop.common.ui.palette.dnd.CommandTransfer.class;
                }
            });
            // as the canvas' drop listener does: the drag enters (the links that take the kind light up), the item is
            // dropped on the link after the assign, the drag leaves
            GraphModel graph = (GraphModel) f[2];
            // The assign whose outgoing link is the drop target.
            AbstractGraphObject assign = find(graph, "AssignActivity");
            graph.getGraphModelDragDropDriver().dragEnter(drop.getNewObjectType(), drop.getNewObject());
            GraphLinkEditPart afterAssign = null;
            // Looks for the link whose output port belongs to the assign; if more than one
            // matches, the last found wins.
            for (Object part : viewer.getEditPartRegistry().values())
            {
                if (part instanceof GraphLinkEditPart && ((GraphLinkEditPart) part).getGraphLinkModel().getOutputPort().getParent() == assign)
                {
                    afterAssign = (GraphLinkEditPart) part;
                }
            }
            // The command runs on the editor's command stack, as the canvas's drop does.
            viewer.getEditDomain().getCommandStack().execute(afterAssign.getCommand(drop));
            graph.getGraphModelDragDropDriver().dragLeave(drop.getNewObjectType(), drop.getNewObject());
            pump();
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("palette:\n" + String.join("\n", shown));
        System.out.println("screenshot " + screenshot("message-flow-palette"));
        assertTrue(shown.toString(), shown.contains("Nodes") && shown.contains("  Stage") && shown.contains("  Assign")
            && shown.contains("  Log") && shown.contains("  Routing"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        // Either form passes, so the check holds whether the log element is written with or
        // without attributes.
        assertTrue(saved, saved.contains(":log>") || saved.contains(":log "));
    }

    /**
     * The stage's context menu offers Alert; the alert it adds shows its section, a summary typed there and a destination
     * chosen with Browse... are saved.
     */
    @Test
    public void alertAddedFromAStagesContextMenu() throws Exception
    {
        // The alert destination is written into Editors with console true, reporting data set
        // false and SNMP true, then synced so the chooser can list it.
        project.getFile("Operators.alert").create(new ByteArrayInputStream(("<xml-fragment xmlns:aler=\"http://www.bea.com/wli/monitoring/alert\">"
            + "<aler:AlertToConsole>true</aler:AlertToConsole><aler:AlertToReportingDataSet>false</aler:AlertToReportingDataSet>"
            + "<aler:AlertToSNMP>true</aler:AlertToSNMP></xml-fragment>").getBytes("UTF-8")), true, null);
        waitForSync();
        Object[] f = openFlow("Alerting");
        IFile file = (IFile) f[3];
        java.util.List<String> labels = new java.util.ArrayList<String>();
        onUi(() -> {
            GraphModel graph = (GraphModel) f[2];
            GraphicalViewer viewer = ((IEditorPart) f[1]).getAdapter(GraphicalViewer.class);
            select(graph, find(graph, "StageActivity"));
            org.eclipse.jface.action.MenuManager menu = new org.eclipse.jface.action.MenuManager();
            ((org.eclipse.gef.ContextMenuProvider) viewer.getContextMenu()).buildContextMenu(menu);
            // menuAction searches the built menu and its submenus for the first action whose text
            // contains "Alert".
            IAction alert = menuAction(menu, "Alert");
            assertNotNull("the stage's menu offers Alert", alert);
            alert.run();
            pump();
            // The new alert node is selected so the Properties view shows its section.
            select(graph, find(graph, "AlertActivity"));
            Composite sheet = propertiesPage();
            for (org.eclipse.swt.widgets.Label label : controls(sheet, org.eclipse.swt.widgets.Label.class))
            {
                labels.add(label.getText());
            }
            // The first visible Text of the alert's section is taken to be the summary.
            Text summary = controls(sheet, Text.class).get(0);
            summary.setText("order seen");
            // Browse... opens the resource chooser: the user picks the alert destination, OK
            whenDialogOpens(dialog -> {
                Tree tree = controls(dialog, Tree.class).get(0);
                TreeItem item = findItem(tree.getItems(), "Operators");
                assertNotNull("the chooser offers the alert destination", item);
                tree.setSelection(item);
                tree.notifyListeners(SWT.Selection, new Event());
                press(button(dialog, "OK"));
            });
            // The answer was registered above, before Browse... opens the modal chooser.
            press(button(sheet, "Browse..."));
            pump();
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("message-flow-alert"));
        // The labels were read before any edit, so they show the section as it first appeared.
        assertTrue(labels.toString(), labels.contains("Summary") && labels.contains("Severity") && labels.contains("Destination"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        // The saved flow holds the alert element, the typed summary and the destination's project
        // path, Editors/Operators.
        assertTrue(saved, saved.contains(":alert>") && saved.contains("order seen") && saved.contains("destination ref=\"Editors/Operators\""));
    }

    private static IAction menuAction(org.eclipse.jface.action.IContributionManager menu, String text)
    {
        // Depth-first search over the items; the first action whose text contains text wins.
        // String.valueOf turns a null text into "null" instead of throwing.
        for (org.eclipse.jface.action.IContributionItem item : menu.getItems())
        {
            if (item instanceof org.eclipse.jface.action.ActionContributionItem
                && String.valueOf(((org.eclipse.jface.action.ActionContributionItem) item).getAction().getText()).contains(text))
            {
                return ((org.eclipse.jface.action.ActionContributionItem) item).getAction();
            }
            // Submenus are contribution managers themselves and are searched in place, before the
            // remaining items.
            if (item instanceof org.eclipse.jface.action.IContributionManager)
            {
                IAction found = menuAction((org.eclipse.jface.action.IContributionManager) item, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prefix match in tree order. Before descending into an item that does not match, the item is
     * expanded and an Expand event sent, so a lazily filled tree creates its children. Items
     * passed over stay expanded. Returns null when nothing matches.
     */
    private static TreeItem findItem(TreeItem[] items, String text)
    {
        for (TreeItem item : items)
        {
            if (item.getText().startsWith(text))
            {
                return item;
            }
            item.setExpanded(true);
            item.getParent().notifyListeners(SWT.Expand, expandEvent(item));
            TreeItem found = findItem(item.getItems(), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * The Expand listener reads which item is expanding from the event's item field.
     */
    private static Event expandEvent(TreeItem item)
    {
        Event e = new Event();
        e.item = item;
        return e;
    }

    /**
     * A split-join with one receive and one reply on placeOrder. The receive refers to
     * Editors/OrderService with binding ord:OrderBinding, so that WSDL must exist in the Editors
     * project.
     */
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

    /**
     * Defines port type OrderPort with operation placeOrder and an empty OrderBinding, the binding
     * that FLOW's receive names.
     */
    private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<wsdl:definitions targetNamespace=\"urn:example:orders\" xmlns:tns=\"urn:example:orders\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">"
        + "<wsdl:message name=\"OrderRequest\"/><wsdl:message name=\"OrderResponse\"/>"
        + "<wsdl:portType name=\"OrderPort\"><wsdl:operation name=\"placeOrder\"><wsdl:input message=\"tns:OrderRequest\"/>"
        + "<wsdl:output message=\"tns:OrderResponse\"/></wsdl:operation></wsdl:portType>"
        + "<wsdl:binding name=\"OrderBinding\" type=\"tns:OrderPort\"/></wsdl:definitions>\n";

    /**
     * Loads a design type by its simple name from the BPEL core bundle and calls its no-argument
     * constructor; "FlowType", for example, becomes ...design.types.FlowType.
     */
    private static Object create(String type) throws Exception
    {
        return Platform.bundleLoader("com.bea.alsb.process.bpel.core")
            .loadClass("com.bea.alsb.process.bpel.core.design.types." + type).getConstructor().newInstance();
    }

    /** As a drop from the palette onto the selected node: the canvas's insert command, after that node. */
    private static void insertAfter(GraphModel graph, AbstractGraphObject at, String type) throws Exception
    {
        // Iterates over a copy of the selection so it can clear it, then selects at alone, because
        // InsertNode inserts after the selected node.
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
        // The WSDL is created before the flow, so the flow's reference resolves when the build
        // runs.
        project.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        IFile file = project.getFile("Orders.flow");
        file.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        waitForSync();
        String[] source = new String[1];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IEditorPart editor = IDE.openEditor(page, file, true);
            GraphModel graph = (GraphModel) editor.getClass().getMethod("getGraphModel").invoke(editor);
            // A parallel (FlowType) goes after the receive and an assign after the parallel; each
            // find relies on the node the step before made.
            insertAfter(graph, find(graph, "FlowReceive"), "FlowType");
            insertAfter(graph, find(graph, "Flow"), "AssignType");
            // an invoke as a branch of the parallel, left without its operation
            Object parallel = find(graph, "Flow").getModel();
            // The parallel's branches come from getEntities. The invoke is made by the root
            // model's factory and added into the first branch by every public method named
            // insertBranch.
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
            // The model manager's interfaces are loaded through the SSE bundle's loader, and their
            // methods are called reflectively.
            ClassLoader sse = Platform.bundleLoader("org.eclipse.wst.sse.core");
            Class<?> models = sse.loadClass("org.eclipse.wst.sse.core.internal.provisional.IModelManager");
            Class<?> model = sse.loadClass("org.eclipse.wst.sse.core.internal.provisional.IStructuredModel");
            // getExistingModelForRead returns the model the open editor already shares;
            // releaseFromRead afterwards balances that read.
            Object xml = models.getMethod("getExistingModelForRead", IFile.class).invoke(manager, file);
            source[0] = ((org.eclipse.jface.text.IDocument) model.getMethod("getStructuredDocument").invoke(xml)).get();
            model.getMethod("releaseFromRead").invoke(xml);
            // The text is taken before the save, so it shows what the Source page's document
            // received from the designer.
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("split-join-designer"));
        assertTrue("the source page follows: " + source[0], source[0].contains("<bpel:flow") && source[0].contains("<bpel:invoke")
            && source[0].contains("<bpel:assign"));
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        assertTrue(saved, saved.contains("<bpel:invoke"));
        // The invoke has no operation, so the build must mark it.
        assertTrue("the invoke without an operation is a problem", problems(file).contains("Invoke names no service"));
    }

    /** The split-join editor's Source tab chosen while the Properties view shows an activity: its sections throw nothing. */
    @Test
    public void splitJoinSourcePageShown() throws Exception
    {
        // Creates the WSDL only when it is absent, since splitJoinEditedInTheDesigner may already
        // have written it to the project.
        if (!project.getFile("OrderService.wsdl").exists())
        {
            project.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        }
        IFile file = project.getFile("Sourced.flow");
        file.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        waitForSync();
        java.util.List<String> errors = new java.util.ArrayList<String>();
        // Collects ERROR statuses logged by the Properties view's plug-ins; the listener is added
        // before the UI work and removed in finally.
        org.eclipse.core.runtime.ILogListener log = (status, plugin) -> {
            // what the sections of the Properties view throw
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && status.getPlugin().startsWith("org.eclipse.ui.views.properties"))
            {
                errors.add(status.getMessage() + " " + status.getException());
            }
        };
        org.eclipse.core.runtime.Platform.addLogListener(log);
        try
        {
            onUi(() -> {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IEditorPart editor = IDE.openEditor(page, file, true);
                GraphModel graph = (GraphModel) editor.getClass().getMethod("getGraphModel").invoke(editor);
                // Selecting the receive gives the Properties view sections to show when the Source
                // tab is chosen.
                select(graph, find(graph, "FlowReceive"));
                propertiesPage();
                page.activate(editor);
                // a click on the Source tab
                for (org.eclipse.swt.custom.CTabFolder tabs : controls(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    org.eclipse.swt.custom.CTabFolder.class))
                {
                    // The editor's tab folder is recognized by its two tabs, the second labelled
                    // "Source".
                    if (tabs.getItemCount() == 2 && tabs.getItem(1).getText().equals("Source"))
                    {
                        tabs.setSelection(1);
                        Event e = new Event();
                        e.item = tabs.getItem(1);
                        // setSelection sends no event, so a Selection event carrying the item is
                        // sent, as a click on the tab would.
                        tabs.notifyListeners(SWT.Selection, e);
                    }
                }
                pump();
            });
        }
        finally
        {
            org.eclipse.core.runtime.Platform.removeLogListener(log);
        }
        System.out.println("screenshot " + screenshot("split-join-source"));
        assertTrue(errors.toString(), errors.isEmpty());
    }

    /**
     * Rename of a bus project with a split-join and a proxy open: while an editor's reload holds the renamed project's
     * rule and runs the event loop (as the split-join's does), the proxy's editor waits, then follows its file.
     */
    @Test
    public void projectRenamedWithAProxyAndASplitJoinOpen() throws Exception
    {
        // A separate project, so the rename moves neither Editors nor the files of the other
        // tests.
        IProject shop = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        IFile flow = shop.getFile("Orders.flow");
        // The flow is written before the proxy; proxy's waitForSync lets the build see both.
        flow.create(new ByteArrayInputStream(FLOW.getBytes("UTF-8")), true, null);
        IFile proxy = proxy(shop, "Orders");
        IEditorPart[] editors = new IEditorPart[2];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            editors[0] = IDE.openEditor(page, flow, true);
            editors[1] = IDE.openEditor(page, proxy, true);
            // Project Explorer > Rename...: the move its change performs
            shop.move(new org.eclipse.core.runtime.Path("Store"), org.eclipse.core.resources.IResource.SHALLOW, null);
            // The move is shallow, so the project keeps its contents at the new name Store.
            IProject store = ResourcesPlugin.getWorkspace().getRoot().getProject("Store");
            // Taking the rule on Store blocks other work on the renamed project while this loop
            // runs the event loop for 1 s; endRule in finally releases it even if dispatching
            // throws.
            Job.getJobManager().beginRule(store, null);
            try
            {
                long until = System.currentTimeMillis() + 1000;
                while (System.currentTimeMillis() < until)
                {
                    display.readAndDispatch();
                }
            }
            finally
            {
                Job.getJobManager().endRule(store);
            }
        });
        onUi(() -> {
            // Another 2 s of events after the rule is released gives the waiting editor time to
            // follow its file.
            long until = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < until)
            {
                display.readAndDispatch();
            }
        });
        waitForSync();
        System.out.println("screenshot " + screenshot("renamed-with-proxy-and-split-join"));
        for (IEditorPart editor : editors)
        {
            // Each editor's input must now be a file under /Store/.
            assertTrue(editor.getEditorInput().getToolTipText(),
                ((org.eclipse.ui.IFileEditorInput) editor.getEditorInput()).getFile().getFullPath().toString().startsWith("/Store/"));
        }
    }

    /**
     * Rename of a bus project whose proxy's tab was restored but not yet shown: a click on the tab closes the editor of
     * the file that is gone and says so (nothing logged).
     */
    @Test
    public void projectRenamedWithAnEditorNotYetShown() throws Exception
    {
        // Its own project, so the rename affects only this proxy.
        IProject lazy = AlsbCore.getProjectService().createALSBProject("Lazy", null, container, new NullProgressMonitor());
        IFile proxy = proxy(lazy, "Restored");
        // Shown.txt, at index 1 in openEditors, is the active editor, which leaves the proxy's tab
        // restored but not yet made.
        IFile shown = project.getFile("Shown.txt");
        shown.create(new ByteArrayInputStream("shown".getBytes("UTF-8")), true, null);
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // as the workbench restores its editors at start: only the active one is made
            page.openEditors(new org.eclipse.ui.IEditorInput[] {new org.eclipse.ui.part.FileEditorInput(proxy),
                new org.eclipse.ui.part.FileEditorInput(shown)},
                new String[] {"com.bea.alsb.ui.editors.proxy", "org.eclipse.ui.DefaultTextEditor"}, null, IWorkbenchPage.MATCH_NONE, 1);
            // The project is moved while the proxy's editor has not yet been made.
            lazy.move(new org.eclipse.core.runtime.Path("Lazier"), org.eclipse.core.resources.IResource.SHALLOW, null);
        });
        waitForSync();
        String[] dialog = new String[1];
        java.util.List<String> errors = new java.util.ArrayList<String>();
        // The listener covers the workbench's own plug-ins and com.bea ones; it is added before
        // the tab click and removed in finally.
        org.eclipse.core.runtime.ILogListener log = (status, plugin) -> {
            // what the workbench and the editor log
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR
                && (status.getPlugin().startsWith("org.eclipse.ui") || status.getPlugin().startsWith("org.eclipse.e4")
                    || status.getPlugin().startsWith("com.bea")))
            {
                errors.add(status.getMessage() + " " + status.getException());
            }
        };
        org.eclipse.core.runtime.Platform.addLogListener(log);
        try
        {
            onUi(() -> {
                // Records the dialog's title and presses OK; it is registered before the click, so
                // polling is already running when the dialog opens.
                whenDialogOpens(shell -> {
                    dialog[0] = shell.getText();
                    press(button(shell, "OK"));
                });
                // a click on the proxy's tab
                for (org.eclipse.swt.custom.CTabFolder tabs : controls(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    org.eclipse.swt.custom.CTabFolder.class))
                {
                    for (org.eclipse.swt.custom.CTabItem tab : tabs.getItems())
                    {
                        // The tab is found by its label, Restored.proxy, in every tab folder of
                        // the window.
                        if (tab.getText().equals("Restored.proxy"))
                        {
                            tabs.setSelection(tab);
                            Event e = new Event();
                            e.item = tab;
                            tabs.notifyListeners(SWT.Selection, e);
                        }
                    }
                }
                pump();
            });
        }
        finally
        {
            org.eclipse.core.runtime.Platform.removeLogListener(log);
        }
        System.out.println("screenshot " + screenshot("renamed-with-an-editor-not-yet-shown"));
        assertTrue("nothing logged: " + errors, errors.isEmpty());
        // A non-null title shows that some dialog was answered.
        assertNotNull("the editor says its file is gone", dialog[0]);
        onUi(() -> {
            // No editor reference may still be named Restored.proxy.
            for (org.eclipse.ui.IEditorReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences())
            {
                assertTrue("the editor closed", !ref.getName().equals("Restored.proxy"));
            }
        });
    }

    // ---- preferences, a palette drag over a route node, the palette after a perspective switch ----

    /** Window > Preferences > Message Flow > Collapsed Nodes: a check box for each node that holds others. */
    @Test
    public void collapsedNodesPageListsTheGroupNodes() throws Exception
    {
        java.util.List<String> listed = new java.util.ArrayList<String>();
        onUi(() -> {
            // The dialog opens directly on the Collapsed Nodes page id. With
            // setBlockOnOpen(false), open returns at once so the test can read the page.
            org.eclipse.jface.preference.PreferenceDialog dialog = org.eclipse.ui.dialogs.PreferencesUtil.createPreferenceDialogOn(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                "com.bea.alsb.process.messageflow.ui.preferences.collapsing", null, null);
            dialog.setBlockOnOpen(false);
            dialog.open();
            pump();
            Composite page = (Composite) ((org.eclipse.jface.preference.IPreferencePage) dialog.getSelectedPage()).getControl();
            // Each group's text is listed, followed by its check boxes indented by two spaces.
            for (org.eclipse.swt.widgets.Group group : controls(page, org.eclipse.swt.widgets.Group.class))
            {
                listed.add(group.getText());
                for (Button box : controls(group, Button.class))
                {
                    listed.add("  " + box.getText());
                }
            }
            // The dialog is copied to a PNG before it is closed.
            copy(dialog.getShell(), "message-flow-collapsed-nodes");
            dialog.close();
        });
        System.out.println("collapsed nodes page: " + listed);
        assertTrue(listed.toString(), listed.contains("Message Flow") && listed.contains("  Pipeline Pair")
            && listed.contains("  Stage") && listed.contains("  Route") && listed.contains("  For Each"));
    }

    /**
     * "Pipeline Pair" dragged from the palette over a flow whose route node holds a routing: the drag enters (the links
     * that may take it light up, those in the route node asked too), and it is dropped on the link before the route node.
     */
    @Test
    public void aPipelinePairDraggedOverARouteNode() throws Exception
    {
        // openFlow's route node already holds a routing, which this test needs.
        Object[] f = openFlow("Dragged");
        IFile file = (IFile) f[3];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            org.eclipse.ui.part.PageBookView palette = (org.eclipse.ui.part.PageBookView)
                page.showView("com.bea.workshop.common.ui.CorePaletteView");
            page.activate((IEditorPart) f[0]);
            pump();
            Tree tree = controls((Composite) palette.getCurrentPage().getControl(), Tree.class).get(0);
            // Pipeline Pair is looked up by prefix, with the categories expanded as findItem goes.
            TreeItem pair = findItem(tree.getItems(), "Pipeline Pair");
            tree.setSelection(pair);
            com.bea.workshop.common.ui.palette.core.PalettePlugin.getDefault()
                .setActivePaletteItem((com.bea.workshop.common.ui.palette.model.PaletteItem) pair.getData());
            CreateRequest drop = new CreateRequest();
            drop.setFactory(new CreationFactory() {
                public Object getNewObject()
                {
                    return CorePlugin.getStageService().getStageFactory(
                        com.bea.workshop.common.ui.palette.core.PalettePlugin.getDefault().getActivePaletteItem().getID()).getPOType();
                }

                public Object getObjectType()
                {
                    return com.bea.workshop.common.ui.palette.dnd.CommandTransfer.class;
                }
            });
            GraphModel graph = (GraphModel) f[2];
            GraphicalViewer viewer = ((IEditorPart) f[1]).getAdapter(GraphicalViewer.class);
            // dragEnter must come before the link is asked for a command, as the canvas's drop
            // listener does.
            graph.getGraphModelDragDropDriver().dragEnter(drop.getNewObjectType(), drop.getNewObject());
            AbstractGraphObject pipelinePair = find(graph, "PipelinePairActivity");
            GraphLinkEditPart beforeRoute = null;
            // The link leaving the pipeline pair is the one before the route node, since openFlow
            // inserted the route node after the pair.
            for (Object part : viewer.getEditPartRegistry().values())
            {
                if (part instanceof GraphLinkEditPart && ((GraphLinkEditPart) part).getGraphLinkModel().getOutputPort().getParent() == pipelinePair)
                {
                    beforeRoute = (GraphLinkEditPart) part;
                }
            }
            viewer.getEditDomain().getCommandStack().execute(beforeRoute.getCommand(drop));
            graph.getGraphModelDragDropDriver().dragLeave(drop.getNewObjectType(), drop.getNewObject());
            pump();
            ((IEditorPart) f[0]).doSave(new NullProgressMonitor());
        });
        waitForSync();
        String saved = new String(file.getContents().readAllBytes(), "UTF-8");
        // indexOf differs from lastIndexOf only when "pipeline-node" occurs at least twice; when
        // it is absent both give -1 and the check fails.
        assertTrue(saved, saved.indexOf("pipeline-node") != saved.lastIndexOf("pipeline-node"));
    }

    /**
     * A flow's palette shown, the Debug perspective shown (another proxy's flow opened there, as a breakpoint brings its
     * editor forward) and left: the Palette view shows the palette of the flow brought forward.
     */
    @Test
    public void paletteBackFromTheDebugPerspective() throws Exception
    {
        // This first flow's palette is shown before the switch.
        Object[] first = openFlow("Switched");
        Object[] shown = new Object[2];
        java.util.List<String> categories = new java.util.ArrayList<String>();
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            org.eclipse.ui.IPerspectiveRegistry perspectives = PlatformUI.getWorkbench().getPerspectiveRegistry();
            page.showView("com.bea.workshop.common.ui.CorePaletteView");
            page.activate((IEditorPart) first[0]);
            // Switching to the Debug perspective happens with this flow's editor active.
            page.setPerspective(perspectives.findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective"));
            pump();
        });
        // The second flow is opened while the Debug perspective is showing.
        Object[] second = openFlow("Stopped");
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry()
                .findPerspectiveWithId("com.bea.alsb.ui.perspectives.aqualogic"));
            // Back in the bus perspective, the second flow is brought forward before the palette
            // is inspected.
            page.activate((IEditorPart) second[0]);
            pump();
            org.eclipse.ui.part.PageBookView palette = (org.eclipse.ui.part.PageBookView)
                page.findView("com.bea.workshop.common.ui.CorePaletteView");
            // The editor is recorded only when the current page is a CorePaletteViewerPage;
            // otherwise shown[0] stays null and the last assertion fails.
            if (palette.getCurrentPage() instanceof com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage)
            {
                shown[0] = ((com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage) palette.getCurrentPage()).getEditor();
            }
            for (Tree tree : controls((Composite) palette.getCurrentPage().getControl(), Tree.class))
            {
                for (TreeItem category : tree.getItems())
                {
                    categories.add(category.getText());
                }
            }
        });
        System.out.println("screenshot " + screenshot("message-flow-palette-after-debug"));
        assertTrue("the flow's palette: " + categories, categories.contains("Nodes") && categories.contains("Reporting"));
        // Either the service editor or its message-flow editor counts as the palette's editor.
        assertTrue("the palette of the flow brought forward: " + shown[0], shown[0] == second[1] || shown[0] == second[0]);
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
