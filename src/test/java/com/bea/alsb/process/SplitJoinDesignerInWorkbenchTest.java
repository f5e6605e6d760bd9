/*
 * Drives the split-join designer inside a running Eclipse workbench and checks the files, problem
 * markers and widgets that each user step leaves behind. The class setup creates one bus project
 * with one WSDL and registers an application context so the workbench can start without an
 * application. It then starts the workbench on its own UI thread and waits for its first window,
 * and every test shares that display, project and workbench. The test thread touches widgets only
 * through onUi, while settle, shell and waitForSync let pending UI work, dialogs and the
 * auto-build catch up between steps. Helpers reach the designer's internals by reflection (call,
 * field) and by walking widget trees and graph models. Each file or project a test creates has its
 * own name, since creating a resource that already exists fails.
 */
package com.bea.alsb.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenuItem;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The split-join designer's jobs in a running workbench (needs a display; CI's Xvfb), each done as a user does
 * it: the new split-join wizard, an assign's XPath expression with content assist and checking, Generate Business
 * Service on a split-join, a scope with a catch. Each job leaves a PNG of the screen under java.io.tmpdir.
 */
@RunWith(InIdeHost.class)
public class SplitJoinDesignerInWorkbenchTest
{
    /**
     * The display of the workbench thread, assigned on that thread once it starts. It stays null
     * when the assumption in startWorkbench skips the class, and closeWorkbench checks for that.
     */
    private static Display display;

    /**
     * The configuration container that every bus project created here belongs to: SplitJoins at
     * setup, then Partnered and Shop in their tests.
     */
    private static IContainer container;

    /**
     * The shared bus project SplitJoins, which holds OrderService.wsdl. flowFile writes its flows
     * here, and the FLOW template refers to the WSDL as SplitJoins/OrderService, so flows in other
     * projects must rewrite that prefix.
     */
    private static IProject project;

    /**
     * Runs once before all tests. It builds the project, makes the workbench startable inside the
     * IDE host, starts it on a separate thread and blocks until its first window is up, then sizes
     * that window for the screenshots.
     */
    @BeforeClass
    public static void startWorkbench() throws Exception
    {
        // An assumption, not an assertion: without a DISPLAY variable the whole class is reported
        // as skipped. display stays null in that case, so the class teardown does nothing.
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        // The project is created before the workbench starts, so the Project Explorer shows it
        // from the first window on.
        container = AlsbCore.getContainerService().createContainer("SplitJoinConfig");
        project = AlsbCore.getProjectService().createALSBProject("SplitJoins", null, container, new NullProgressMonitor());
        project.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        // the workbench reads its arguments from the running application's context: none runs in the IDE host
        org.osgi.framework.FrameworkUtil.getBundle(Platform.class).getBundleContext()
            .registerService(org.eclipse.equinox.app.IApplicationContext.class.getName(),
                java.lang.reflect.Proxy.newProxyInstance(SplitJoinDesignerInWorkbenchTest.class.getClassLoader(),
                    new Class<?>[] {org.eclipse.equinox.app.IApplicationContext.class},
                    (proxy, method, args) -> method.getName().equals("getArguments")
                        ? java.util.Collections.singletonMap("application.args", new String[0]) : null),
                new java.util.Hashtable<String, Object>(java.util.Collections.singletonMap("service.ranking", Integer.MAX_VALUE)));
        // A single count, released by the advisor's postStartup on the workbench thread. The test
        // thread waits on it below.
        final CountDownLatch started = new CountDownLatch(1);
        // createDisplay makes the thread that calls it the UI thread. createAndRunWorkbench then
        // runs the event loop and returns only when the workbench closes, so it needs a thread of
        // its own for the test thread to stay free to drive it.
        Thread ui = new Thread(() -> {
            display = PlatformUI.createDisplay();
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                // Opens the first window in the bus perspective.
                // outlineAndPaletteAcrossThePerspectives switches back to the same id.
                public String getInitialWindowPerspectiveId()
                {
                    return "com.bea.alsb.ui.perspectives.aqualogic";
                }

                public org.eclipse.core.runtime.IAdaptable getDefaultPageInput()
                {
                    // as the IDE application's advisor does: the Project Explorer shows the workspace
                    return ResourcesPlugin.getWorkspace().getRoot();
                }

                public void initialize(org.eclipse.ui.application.IWorkbenchConfigurer configurer)
                {
                    // as the IDE application's advisor does: the resources' labels and images in trees
                    IDE.registerAdapters();
                }

                // Called once the workbench has started and its windows are open. Counting down
                // here is what lets startWorkbench go on.
                public void postStartup()
                {
                    started.countDown();
                }
            });
        }, "workbench");
        // A daemon thread, so a workbench that was never closed does not keep the JVM alive after
        // the tests.
        ui.setDaemon(true);
        ui.start();
        // Fails the setup if the window has not come up within 120 seconds, instead of waiting
        // forever.
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));
        // A fixed 1600 by 1000 window at the screen's origin, so layouts and screenshots have the
        // same size on every run.
        onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setBounds(0, 0, 1600, 1000));
        // Lets the auto-build triggered by the project and WSDL created above finish before the
        // first test looks at markers.
        waitForSync();
    }

    /**
     * Runs after all tests. Closing goes through syncExec, so the test thread waits until the
     * workbench has actually shut down.
     */
    @AfterClass
    public static void closeWorkbench()
    {
        if (display != null)
        {
            display.syncExec(() -> {
                // false discards unsaved editor changes, so no save prompt can block the close.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
                PlatformUI.getWorkbench().close();
            });
        }
    }

    /**
     * A Runnable that may throw checked exceptions. This lets jobs on the UI thread call
     * reflective helpers and throwing APIs without wrapping.
     */
    private interface UiJob
    {
        void run() throws Exception;
    }

    /**
     * Runs the job on the UI thread and waits for it. Anything the job throws is rethrown on the
     * calling test thread, so an assertion inside a job fails the test with its own type and
     * message.
     */
    private static void onUi(UiJob job) throws Exception
    {
        // One-element arrays, because the lambda may only capture effectively final locals but
        // must hand back what it caught.
        Exception[] failed = new Exception[1];
        Error[] error = new Error[1];
        // syncExec blocks the caller until the job has run. The catches keep the throwable inside
        // the runnable, so the display's own handling never sees it.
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
        // Checked and runtime exceptions are rethrown first, then errors; JUnit assertion failures
        // are Errors and come out through the second branch.
        if (failed[0] != null)
        {
            throw failed[0];
        }
        if (error[0] != null)
        {
            throw error[0];
        }
    }

    /**
     * Blocks until every job of the workspace auto-build family has finished, and returns at once
     * when none is scheduled. After it, builders have written their problem markers, which
     * errors() reads.
     */
    private static void waitForSync() throws Exception
    {
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Lets the UI run for a while (timers, asynchronous runnables), from outside the UI thread. */
    private static void settle(long millis) throws Exception
    {
        // Alternates short UI pumps with 50 ms sleeps until the time is up. settle(300), for
        // example, runs about six rounds, and any positive duration runs at least one.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
        {
            // The pump has to run on the UI thread, so each round is a separate syncExec. The UI
            // thread's own loop also runs between rounds while this thread sleeps.
            onUi(() -> {
                // readAndDispatch returns false once nothing is queued, so each round empties what
                // is pending at that moment.
                while (display.readAndDispatch())
                {
                    // run what is pending
                }
            });
            Thread.sleep(50);
        }
    }

    /** Copies the whole screen (the workbench window and the dialogs over it) to a PNG. */
    private static void screenshot(String name) throws Exception
    {
        // Settles first, so layouts, paints and asynchronous runnables of the last step show up in
        // the picture.
        settle(300);
        String file = System.getProperty("java.io.tmpdir") + "/" + name + ".png";
        onUi(() -> {
            // A GC on the display reads the screen itself, so dialogs and popups over the
            // workbench are captured too.
            GC gc = new GC(display);
            Image image = new Image(display, display.getBounds().width, display.getBounds().height);
            gc.copyArea(image, 0, 0);
            // GC and Image hold operating-system resources, so both are disposed once the pixels
            // have been read and saved.
            gc.dispose();
            ImageLoader loader = new ImageLoader();
            loader.data = new ImageData[] {image.getImageData()};
            loader.save(file, SWT.IMAGE_PNG);
            image.dispose();
        });
        System.out.println("screenshot " + file);
    }

    private static ClassLoader bundleLoader(String name)
    {
        return Platform.getBundle(name).adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
    }

    /**
     * Calls a method by name through reflection, private ones included. It searches the target's
     * own class first and then its superclasses, so an override is found before the method it
     * overrides.
     */
    private static Object call(Object target, String method, Object... args) throws Exception
    {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
        {
            for (java.lang.reflect.Method m : c.getDeclaredMethods())
            {
                // Only the name and the number of arguments are compared, not the parameter types.
                // Among declared overloads of equal arity, the one reflection lists first is used.
                if (m.getName().equals(method) && m.getParameterCount() == args.length)
                {
                    // Needed for private and protected members of the designer's classes. invoke
                    // wraps what the method throws in an InvocationTargetException.
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        // Reached when no class up to Object declares a method of that name and arity.
        throw new NoSuchMethodException(method);
    }

    /**
     * Reads a field of any visibility. It looks up the class chain from the target's own class, so
     * a field in a subclass hides one of the same name further up.
     */
    private static Object field(Object target, String name) throws Exception
    {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            }
            catch (NoSuchFieldException e)
            {
                // the superclass's
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Collects every control under c that is of the given type, c included, in depth-first
     * pre-order. The same list is filled and returned, so the first match is the one that appears
     * first in the tree.
     */
    private static <T extends Control> List<T> controls(Control c, Class<T> type, List<T> found)
    {
        if (type.isInstance(c))
        {
            found.add(type.cast(c));
        }
        if (c instanceof Composite)
        {
            for (Control child : ((Composite) c).getChildren())
            {
                controls(child, type, found);
            }
        }
        return found;
    }

    /** Presses the button of the shell whose label (without its mnemonic) is the given one. */
    private static void press(Shell shell, String label)
    {
        // Buttons are visited in widget-tree order, and the first one whose label matches is
        // pressed.
        for (Button b : controls(shell, Button.class, new ArrayList<Button>()))
        {
            // Removing & drops the mnemonic marker, so "&Finish" matches "Finish".
            if (b.getText().replace("&", "").equals(label))
            {
                // A disabled button is an assertion failure, not a silent no-op, since a user
                // could not press it.
                assertTrue(label + " is enabled", b.isEnabled());
                // Delivers the Selection event straight to the button's listeners, without going
                // through the operating system's event queue.
                b.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The open shell (other than the workbench window) with the given title, waiting for it to come. */
    private static Shell shell(String title) throws Exception
    {
        // Polls up to 200 times with settle(50) in between, which waits at least ten seconds
        // before it gives up.
        for (int i = 0; i < 200; i++)
        {
            Shell[] found = new Shell[1];
            onUi(() -> {
                for (Shell s : display.getShells())
                {
                    // Hidden and disposed shells are skipped. When several visible shells share
                    // the title, the last one listed wins.
                    if (!s.isDisposed() && s.isVisible() && title.equals(s.getText()))
                    {
                        found[0] = s;
                    }
                }
            });
            if (found[0] != null)
            {
                return found[0];
            }
            settle(50);
        }
        // On failure, the message lists every shell's title, with the hidden ones marked, to show
        // what did open instead.
        List<String> titles = new ArrayList<String>();
        onUi(() -> {
            for (Shell s : display.getShells())
            {
                titles.add(s.getText() + (s.isVisible() ? "" : " (hidden)"));
            }
        });
        throw new AssertionError("no window " + title + ": " + titles);
    }

    /**
     * Searches the graph depth-first for the first object whose own class or whose model's class
     * has this simple name. For example, "Scope" matches a graph object over a model of class
     * Scope, and "CopyGraphNode" matches the graph object's own class.
     */
    private static AbstractGraphObject find(Object o, String modelClass)
    {
        AbstractGraphObject g = (AbstractGraphObject) o;
        // Checks the object's own class first, so a graph node class and a model class can both be
        // looked up by name.
        if (g.getClass().getSimpleName().equals(modelClass)
            || g.getModel() != null && g.getModel().getClass().getSimpleName().equals(modelClass))
        {
            return g;
        }
        // Only composites have children, so the recursion ends at leaf nodes and links.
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

    /**
     * Leaves exactly the given node selected, which makes the Properties view and the node's
     * context menu refer to it alone.
     */
    private static void select(GraphModel graph, AbstractGraphObject node)
    {
        // Iterates over a copy, so removals do not change the list being walked.
        for (Object n : new ArrayList<Object>(graph.getSelectedNodes()))
        {
            graph.removeFromSelection((AbstractGraphObject) n);
        }
        graph.addToSelection(node);
    }

    /** The first link inside a node (the arrow a drop lands on), its own or of a node within. */
    private static Object linkIn(Object o)
    {
        // The node's own first link comes before any link of its children, so for a scope the
        // search reaches a link inside its body.
        if (!(o instanceof AbstractGraphObjectComposite))
        {
            return null;
        }
        AbstractGraphObjectComposite c = (AbstractGraphObjectComposite) o;
        if (!c.getLinks().isEmpty())
        {
            return c.getLinks().get(0);
        }
        for (Object child : c.getChildren())
        {
            Object link = linkIn(child);
            if (link != null)
            {
                return link;
            }
        }
        return null;
    }

    /**
     * A drag from the Palette view onto a link of the canvas, as the canvas' drop listener runs it: the palette item
     * is the active one, the drag enters (the links that take the kind light up), the create request of the item's
     * kind goes to the link's edit part, the drag leaves.
     */
    private static void dropFromPalette(IEditorPart editor, org.eclipse.swt.widgets.Tree palette, String label, Object link)
        throws Exception
    {
        // Searches the flattened palette tree. Without a break, the last item with the label wins
        // if several categories offer it.
        org.eclipse.swt.widgets.TreeItem item = null;
        for (org.eclipse.swt.widgets.TreeItem i : allItems(palette.getItems(), new ArrayList<>()))
        {
            if (label.equals(i.getText()))
            {
                item = i;
            }
        }
        assertNotNull("the palette offers " + label, item);
        // Selects the item in the tree and makes it the palette's active item, as a real drag
        // start would, before the drop is simulated.
        palette.setSelection(item);
        com.bea.workshop.common.ui.palette.core.PalettePlugin.getDefault()
            .setActivePaletteItem((com.bea.workshop.common.ui.palette.model.PaletteItem) item.getData());
        GraphModel graph = graph(editor);
        // Looks up the node kind whose palette label matches, across all groups of the graph's
        // node manager. As with the tree item, the last match wins.
        com.bea.alsb.process.common.core.design.POType type = null;
        for (com.bea.alsb.process.common.core.graph.INodeManager.IGroup group : graph.getNodeManager().getGroups())
        {
            for (com.bea.alsb.process.common.core.design.POType t : group.entries())
            {
                if (label.equals(t.getPaletteLabel()))
                {
                    type = t;
                }
            }
        }
        // A final copy of the kind, which the anonymous creation factory below can capture.
        com.bea.alsb.process.common.core.design.POType kind = type;
        // The request's factory hands out the node kind as the new object, and the palette's
        // transfer class as its type.
        org.eclipse.gef.requests.CreateRequest drop = new org.eclipse.gef.requests.CreateRequest();
        drop.setFactory(new org.eclipse.gef.requests.CreationFactory() {
            public Object getNewObject()
            {
                return kind;
            }

            public Object getObjectType()
            {
                return com.bea.workshop.common.ui.palette.dnd.CommandTransfer.class;
            }
        });
        // The designer editor wraps a graphical editor kept in its gmEditor field, which is where
        // the GEF viewer and its edit parts live.
        org.eclipse.gef.GraphicalViewer viewer = ((IEditorPart) field(editor, "gmEditor"))
            .getAdapter(org.eclipse.gef.GraphicalViewer.class);
        // Entering the drag first lets the graph mark which links accept this kind of node, before
        // any edit part is asked for a command.
        graph.getGraphModelDragDropDriver().dragEnter(drop.getNewObjectType(), drop.getNewObject());
        com.bea.alsb.process.common.core.editpart.GraphLinkEditPart target = null;
        // Finds the edit part drawn for the given link model. The assertion below fails when no
        // such part is registered.
        for (Object part : viewer.getEditPartRegistry().values())
        {
            if (part instanceof com.bea.alsb.process.common.core.editpart.GraphLinkEditPart
                && ((com.bea.alsb.process.common.core.editpart.GraphLinkEditPart) part).getGraphLinkModel() == link)
            {
                target = (com.bea.alsb.process.common.core.editpart.GraphLinkEditPart) part;
            }
        }
        assertNotNull("the canvas draws the link", target);
        // The link's edit part turns the create request into a command. A null or non-executable
        // command means the kind may not be dropped on that link.
        org.eclipse.gef.commands.Command command = target.getCommand(drop);
        assertTrue(label + " may be dropped there", command != null && command.canExecute());
        // Runs through the editor's command stack, as a real drop does, so the change enters the
        // undo history.
        viewer.getEditDomain().getCommandStack().execute(command);
        // Ending the drag clears the highlighting that dragEnter set up.
        graph.getGraphModelDragDropDriver().dragLeave(drop.getNewObjectType(), null);
    }

    /** The Palette view, shown beside the editor: its tree of categories and kinds. */
    private static org.eclipse.swt.widgets.Tree palette(IEditorPart editor) throws Exception
    {
        // showView opens the Palette view and activates it.
        org.eclipse.ui.IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView("com.bea.workshop.common.ui.CorePaletteView");
        // Gives focus back to the editor, which showView took away.
        editor.setFocus();
        // The first Tree found in the view's current page. get(0) throws if the page has none.
        return controls((Control) call(call(view, "getCurrentPage"), "getControl"), org.eclipse.swt.widgets.Tree.class,
            new ArrayList<>()).get(0);
    }

    /** The link leaving a node on the canvas (the arrow below it). */
    private static Object linkAfter(Object o, AbstractGraphObject node)
    {
        // Only composites hold links. Each composite's own links are checked before its children
        // are searched.
        if (o instanceof AbstractGraphObjectComposite)
        {
            for (Object l : ((AbstractGraphObjectComposite) o).getLinks())
            {
                // A link leaves a node when its output port belongs to that node. For the receive,
                // that is the arrow towards the next activity.
                if (((com.bea.alsb.process.common.core.graph.IGraphLink) l).getOutputPort().getParent() == node)
                {
                    return l;
                }
            }
            for (Object c : ((AbstractGraphObjectComposite) o).getChildren())
            {
                Object l = linkAfter(c, node);
                if (l != null)
                {
                    return l;
                }
            }
        }
        return null;
    }

    /** The selected node's context-menu entry of that label, run. */
    private static void contextMenu(GraphModel graph, String label)
    {
        // Only action items are looked at. Their labels are collected to explain a failure when no
        // label matches.
        List<String> labels = new ArrayList<String>();
        for (IGraphModelMenuItem item : graph.getContextMenu().getItems())
        {
            if (item instanceof IGraphModelAction)
            {
                IGraphModelAction action = (IGraphModelAction) item;
                labels.add(action.getLabel());
                if (label.equals(action.getLabel()))
                {
                    // A disabled entry fails the test instead of being performed.
                    assertTrue(label + " is enabled", action.isEnabled());
                    action.perform();
                    return;
                }
            }
        }
        throw new AssertionError("the context menu has no " + label + ": " + labels);
    }

    /**
     * Opens the file in the editor registered for it and activates it. It must run on the UI
     * thread.
     */
    private static IEditorPart open(IFile file) throws Exception
    {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        return IDE.openEditor(page, file, true);
    }

    /**
     * The designer editor's graph model, through its getGraphModel method.
     */
    private static GraphModel graph(IEditorPart editor) throws Exception
    {
        return (GraphModel) call(editor, "getGraphModel");
    }

    /**
     * Writes a two-step flow named after name into the shared project, then waits for the build.
     * Calling it twice with the same name fails on create.
     */
    private static IFile flowFile(String name) throws Exception
    {
        IFile file = project.getFile(name + ".flow");
        // @NAME@ appears in the process name, the partner link, its type and role, and both
        // activities' partner links, so every one of them takes the given name.
        file.create(new ByteArrayInputStream(FLOW.replace("@NAME@", name).getBytes("UTF-8")), true, null);
        // Waiting for the auto-build means the kernel's validation markers exist before a test
        // asserts on errors().
        waitForSync();
        return file;
    }

    /** The error markers of a file (the in-process kernel's validation, the designer's). */
    private static String errors(IFile file) throws Exception
    {
        // Joins the messages of the file's error markers, one per line, so an empty string means
        // the file has no errors.
        StringBuilder b = new StringBuilder();
        // true also includes marker types derived from PROBLEM, and depth 0 limits the search to
        // this resource.
        for (IMarker m : file.findMarkers(IMarker.PROBLEM, true, 0))
        {
            // -1 is the default for a missing severity attribute, so markers without a severity
            // are not counted.
            if (m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR)
            {
                b.append(m.getAttribute(IMarker.MESSAGE, "")).append('\n');
            }
        }
        return b.toString();
    }

    /**
     * The whole file decoded as UTF-8, the encoding every fixture here is written in.
     */
    private static String contents(IFile file) throws Exception
    {
        return new String(file.getContents().readAllBytes(), "UTF-8");
    }

    /**
     * A document-literal SOAP WSDL with one operation, placeOrder. Its messages OrderRequest (part
     * order) and OrderResponse (part confirmation) type the flow's request and response variables,
     * which is why content assist is expected to offer request.order and response.confirmation.
     */
    private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<wsdl:definitions targetNamespace=\"urn:example:orders\" xmlns:tns=\"urn:example:orders\"\n"
        + "    xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n"
        + "    xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
        + "  <wsdl:types><xsd:schema targetNamespace=\"urn:example:orders\" elementFormDefault=\"qualified\">\n"
        + "    <xsd:element name=\"order\"><xsd:complexType><xsd:sequence><xsd:element name=\"id\" type=\"xsd:string\"/>"
        + "<xsd:element name=\"amount\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element>\n"
        + "    <xsd:element name=\"confirmation\" type=\"xsd:string\"/>\n"
        + "  </xsd:schema></wsdl:types>\n"
        + "  <wsdl:message name=\"OrderRequest\"><wsdl:part name=\"order\" element=\"tns:order\"/></wsdl:message>\n"
        + "  <wsdl:message name=\"OrderResponse\"><wsdl:part name=\"confirmation\" element=\"tns:confirmation\"/></wsdl:message>\n"
        + "  <wsdl:portType name=\"OrderPort\"><wsdl:operation name=\"placeOrder\"><wsdl:input message=\"tns:OrderRequest\"/>"
        + "<wsdl:output message=\"tns:OrderResponse\"/></wsdl:operation></wsdl:portType>\n"
        + "  <wsdl:binding name=\"OrderBinding\" type=\"tns:OrderPort\">"
        + "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
        + "<wsdl:operation name=\"placeOrder\"><soap:operation soapAction=\"placeOrder\"/>"
        + "<wsdl:input><soap:body use=\"literal\"/></wsdl:input><wsdl:output><soap:body use=\"literal\"/></wsdl:output>"
        + "</wsdl:operation></wsdl:binding>\n"
        + "</wsdl:definitions>\n";

    private static final String FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<bpel:process name=\"@NAME@\" targetNamespace=\"urn:example:orders:flow\" xmlns:tns=\"urn:example:orders:flow\"\n"
        + "    xmlns:bpel=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\"\n"
        + "    xmlns:rescon=\"http://www.bea.com/alsb/flow/resources/config\" xmlns:bind=\"urn:example:orders\">\n"
        + "  <bpel:partnerLinks><bpel:partnerLink name=\"@NAME@\" partnerLinkType=\"tns:@NAME@\" myRole=\"@NAME@\"/></bpel:partnerLinks>\n"
        + "  <bpel:variables><bpel:variable name=\"request\" messageType=\"bind:OrderRequest\"/>"
        + "<bpel:variable name=\"response\" messageType=\"bind:OrderResponse\"/></bpel:variables>\n"
        + "  <bpel:sequence>\n"
        + "    <bpel:receive name=\"Receive\" partnerLink=\"@NAME@\" operation=\"placeOrder\" variable=\"request\" createInstance=\"yes\">"
        + "<rescon:receiveInfo><rescon:wsdl ref=\"SplitJoins/OrderService\" binding=\"bind:OrderBinding\"/></rescon:receiveInfo></bpel:receive>\n"
        + "    <bpel:reply name=\"Reply\" partnerLink=\"@NAME@\" operation=\"placeOrder\" variable=\"response\"/>\n"
        + "  </bpel:sequence>\n"
        + "</bpel:process>\n";

    /**
     * File > New > Bus > Split-Join: the wizard's file page (name and folder), its operation page (the
     * project's WSDL operations, one picked), Finish: the .flow is written and opens in the split-join designer.
     */
    @Test
    public void splitJoinCreatedWithTheWizard() throws Exception
    {
        // The dialog is kept in an array, so the later UI jobs and screenshots can reach the same
        // dialog.
        WizardDialog[] dialog = new WizardDialog[1];
        onUi(() -> {
            // Looks the wizard up the way File > New does, through the new-wizard registry, and
            // checks that it is listed under the Bus category.
            IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry()
                .findWizard("com.bea.alsb.process.flow.ui.wizards.NewFlowWizard");
            assertNotNull("File > New offers the split-join wizard", descriptor);
            assertEquals("Bus", descriptor.getCategory().getLabel());
            INewWizard wizard = (INewWizard) descriptor.createWizard();
            // Initialising with the project selected makes that project the wizard's target
            // folder.
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
            dialog[0] = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // With blocking off, open returns right away instead of running the dialog's modal
            // loop, so this job finishes and the test thread can take screenshots and drive the
            // pages.
            dialog[0].setBlockOnOpen(false);
            dialog[0].open();
            Object filePage = dialog[0].getCurrentPage();
            // The file page proposes SplitJoin, and the name is replaced with Orders, so Finish
            // writes Orders.flow.
            assertEquals("SplitJoin", call(filePage, "getFileName"));
            call(filePage, "setFileName", "Orders");
        });
        screenshot("split-join-wizard-file");
        onUi(() -> {
            press(dialog[0].getShell(), "Next >");
            Object optionsPage = dialog[0].getCurrentPage();
            // The operation page's tree viewer, read from its field.
            TreeViewer tree = (TreeViewer) field(optionsPage, "mTreeViewer");
            // Expanding the whole tree creates the items of every level, so the flattened walk
            // below sees the operations under their WSDL and port type.
            tree.expandAll();
            Object operation = null;
            List<Object> items = new ArrayList<Object>();
            for (org.eclipse.swt.widgets.TreeItem item : allItems(tree.getTree().getItems(), new ArrayList<>()))
            {
                items.add(item.getText());
                Object node = item.getData();
                // Each tree item's data wraps the model object, which getObject returns.
                Object o = node == null ? null : call(node, "getObject");
                // The node picked is the one whose object is an operation class named placeOrder,
                // whatever label the tree gives it.
                if (o != null && o.getClass().getSimpleName().contains("Operation") && "placeOrder".equals(call(o, "getName")))
                {
                    operation = node;
                }
            }
            assertNotNull("the tree offers the WSDL's operation: " + items, operation);
            tree.setSelection(new StructuredSelection(operation), true);
            // Selecting the operation must complete the page, or Finish would stay disabled.
            assertTrue("the operation page is complete", dialog[0].getCurrentPage().isPageComplete());
        });
        screenshot("split-join-wizard-operation");
        // Finish writes the file and opens the designer. The settle and build wait that follow let
        // both complete before the file is checked.
        onUi(() -> press(dialog[0].getShell(), "Finish"));
        settle(1000);
        waitForSync();
        IFile file = project.getFile("Orders.flow");
        assertTrue("the wizard wrote Orders.flow", file.exists());
        String written = contents(file);
        // The written flow must keep the chosen operation and end with a reply.
        assertTrue(written, written.contains("operation=\"placeOrder\"") && written.contains("<bpel:reply"));
        onUi(() -> {
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            assertNotNull("an editor opened", editor);
            assertEquals("Orders.flow", editor.getEditorInput().getName());
            // The active editor has to be the split-join designer's multi-page editor, not a plain
            // XML editor.
            assertEquals("com.bea.alsb.process.flow.ui.editor.FlowMultipageEditor", editor.getSite().getId());
            assertNotNull("the Design page draws the receive", find(graph(editor), "FlowReceive"));
        });
        screenshot("split-join-wizard-designer");
        // An empty string from errors() means the new split-join raised no error markers after the
        // build.
        assertEquals("the new split-join is valid", "", errors(file));
    }

    /**
     * Flattens a tree's items in pre-order, so each parent comes before its children. Only items
     * that already exist are returned, which is why the trees are expanded first.
     */
    private static List<org.eclipse.swt.widgets.TreeItem> allItems(org.eclipse.swt.widgets.TreeItem[] items,
        List<org.eclipse.swt.widgets.TreeItem> all)
    {
        for (org.eclipse.swt.widgets.TreeItem item : items)
        {
            all.add(item);
            allItems(item.getItems(), all);
        }
        return all;
    }

    /**
     * An assign's copy: its expression edited in the XPath editor the Properties view's Assign tab opens: after
     * "$" content assist offers the split-join's variables; a wrong expression is marked by the checker.
     */
    @Test
    public void assignWithXPath() throws Exception
    {
        // The flow gets a fresh name, so its file does not clash with flows of other tests.
        IFile file = flowFile("Assigns");
        GraphModel[] graph = new GraphModel[1];
        onUi(() -> {
            IEditorPart editor = open(file);
            graph[0] = graph(editor);
            // Dropping Copy on the arrow after the receive puts a new assign holding one copy
            // there.
            dropFromPalette(editor, palette(editor), "Copy", linkAfter(graph[0], find(graph[0], "FlowReceive")));
            AbstractGraphObject copy = find(graph[0], "CopyGraphNode");
            assertNotNull("a new assign holds a copy", copy);
            // Selecting the copy alone makes the Properties view show its Assign tab.
            select(graph[0], copy);
            // showView activates the Properties view; focusing the editor again makes the view
            // take the editor's selection.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView("org.eclipse.ui.views.PropertySheet");
            editor.setFocus();
        });
        settle(500);
        screenshot("split-join-assign-properties");
        // the Assign tab's "from": an expression, edited in its dialog (the hyperlink of the value)
        onUi(() -> {
            // The Properties view's current page holds the tab's controls. Its first hyperlink is
            // taken to be the copy's from-expression.
            org.eclipse.ui.IViewPart sheet = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView("org.eclipse.ui.views.PropertySheet");
            Control top = (Control) call(call(sheet, "getCurrentPage"), "getControl");
            List<org.eclipse.ui.forms.widgets.Hyperlink> links = controls(top, org.eclipse.ui.forms.widgets.Hyperlink.class,
                new ArrayList<>());
            assertTrue("the Assign tab shows the copy's expression link", !links.isEmpty());
            org.eclipse.ui.forms.widgets.Hyperlink link = links.get(0);
            // Opening the expression dialog blocks in its own modal loop. Posting the click with
            // asyncExec lets this job return first, so the test thread can look for the dialog
            // while it is open.
            display.asyncExec(() -> {
                // a click on the link
                Event e = new Event();
                e.button = 1;
                link.notifyListeners(SWT.MouseDown, e);
                e = new Event();
                e.button = 1;
                link.notifyListeners(SWT.MouseUp, e);
            });
        });
        // Waits for the expression dialog by its title. The dialog object is then reached through
        // the shell.
        Shell editorShell = shell("XPath10 expression dialog 0");
        SourceViewer[] viewer = new SourceViewer[1];
        onUi(() -> {
            // A JFace window stores itself as its shell's data, which is how the dialog is reached
            // from the shell.
            Object dialog = editorShell.getData();
            Object snippet = call(field(dialog, "_editor"), "getEditor");
            viewer[0] = (SourceViewer) call(snippet, "getSourceViewer");
            StyledText text = viewer[0].getTextWidget();
            text.setFocus();
            // Clearing the document and typing $ through the text widget's KeyDown listeners
            // inserts the character as a keystroke would, which the assertion below confirms.
            viewer[0].getDocument().set("");
            Event e = new Event();
            e.character = '$';
            text.notifyListeners(SWT.KeyDown, e);
            assertEquals("$", viewer[0].getDocument().get());
        });
        // content assist after "$": Ctrl+Space (the editor's key) opens the proposals below the text
        onUi(() -> {
            // Ctrl+Space is delivered as a key-up event carrying the Ctrl mask. The proposals
            // popup then opens as a child shell of the dialog.
            Event e = new Event();
            e.character = ' ';
            e.stateMask = SWT.CTRL;
            viewer[0].getTextWidget().notifyListeners(SWT.KeyUp, e);
        });
        List<String> proposals = new ArrayList<String>();
        // Polls about four seconds at most and stops as soon as any proposal has been read.
        for (int i = 0; i < 40 && proposals.isEmpty(); i++)
        {
            settle(100);
            onUi(() -> {
                // Only visible, undisposed child shells of the dialog are read, and the popup's
                // proposals are the rows of its tables.
                for (Shell popup : editorShell.getShells())
                {
                    if (!popup.isDisposed() && popup.isVisible())
                    {
                        for (Table t : controls(popup, Table.class, new ArrayList<Table>()))
                        {
                            for (TableItem item : t.getItems())
                            {
                                proposals.add(item.getText());
                            }
                        }
                    }
                }
            });
        }
        screenshot("split-join-xpath-assist");
        // the message variables, by their parts ($variable.part)
        assertTrue("content assist offers the variables: " + proposals,
            proposals.contains("request.order") && proposals.contains("response.confirmation"));
        // An unclosed parenthesis, so the checker has something to mark.
        onUi(() -> viewer[0].getDocument().set("count($request"));
        String[] marked = new String[1];
        // Polls the annotation model for up to about four seconds. Any annotation type ending in
        // .error counts, and the last one found gives the message.
        for (int i = 0; i < 40 && marked[0] == null; i++)
        {
            settle(100);
            onUi(() -> {
                IAnnotationModel annotations = viewer[0].getAnnotationModel();
                for (java.util.Iterator<?> it = annotations.getAnnotationIterator(); it.hasNext();)
                {
                    Annotation a = (Annotation) it.next();
                    if (a.getType().endsWith(".error"))
                    {
                        marked[0] = a.getText();
                    }
                }
            });
        }
        screenshot("split-join-xpath-error");
        assertNotNull("the checker marks the wrong expression", marked[0]);
        System.out.println("count($request: " + marked[0]);
        onUi(() -> {
            // A valid path to the request's order part. The settle that follows lets the dialog
            // take the new text before OK.
            viewer[0].getDocument().set("$request.order");
        });
        settle(800);
        // OK closes the dialog and writes the expression into the copy.
        onUi(() -> press(editorShell, "OK"));
        settle(300);
        onUi(() -> {
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            // The designer is the active editor again once the dialog has closed, and saving
            // writes the expression to the file.
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        String saved = contents(file);
        assertTrue(saved, saved.contains("$request.order"));
        // the copy's "to" typed as variable.part without "$": the variable keeps its first letter
        onUi(() -> {
            Control top = (Control) call(call(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView("org.eclipse.ui.views.PropertySheet"), "getCurrentPage"), "getControl");
            for (Composite c : controls(top, Composite.class, new ArrayList<Composite>()))
            {
                // The copy's to operand is found by its composite's class name among all
                // composites of the Properties page.
                if (c.getClass().getSimpleName().equals("ToOperandComposite"))
                {
                    org.eclipse.swt.custom.CCombo type = (org.eclipse.swt.custom.CCombo) field(c, "mToCombo");
                    // Selecting the first kind and firing Selection lets the combo's listeners
                    // switch the operand's kind, as a user's pick would. The query text is then
                    // set to variable.part.
                    type.select(0);
                    type.notifyListeners(SWT.Selection, new Event());
                    ((org.eclipse.swt.widgets.Text) field(c, "mQueryText")).setText("response.confirmation");
                }
            }
            // Saved through the active editor, so the file holds the new to operand when it is
            // read back.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()
                .doSave(new NullProgressMonitor());
        });
        waitForSync();
        String savedTo = contents(file);
        // For example, `<bpel:to variable="response" part="confirmation"/>` matches, while a
        // variable name missing its first letter would not. (?s) lets .* run across lines.
        assertTrue(savedTo, savedTo.matches("(?s).*to [^<>]*variable=\"response\".*"));
    }

    /**
     * Generate Business Service on a split-join (the context menu of the .flow): the dialog's location and name,
     * OK: the .biz is written beside the flow, calls the flow over the flow transport, and is valid in the kernel.
     */
    @Test
    public void businessServiceGeneratedForTheFlow() throws Exception
    {
        // The flow refers to SplitJoins/OrderService, so the business service can take its binding
        // from that WSDL.
        IFile file = flowFile("Billing");
        // the Project Explorer: the .flow selected, its context menu
        org.eclipse.swt.widgets.MenuItem[] generate = new org.eclipse.swt.widgets.MenuItem[1];
        onUi(() -> {
            org.eclipse.ui.IViewPart explorer = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView("org.eclipse.ui.navigator.ProjectExplorer");
            // The Project Explorer's viewer is expanded first, so selectReveal can reach the flow
            // file.
            TreeViewer tree = (TreeViewer) call(explorer, "getCommonViewer");
            tree.expandAll();
            ((org.eclipse.ui.part.ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(file));
            explorer.setFocus();
            // The tree's context menu, which the explorer builds on the tree control.
            org.eclipse.swt.widgets.Menu menu = tree.getControl().getMenu();
            // Firing Show lets the menu's show listeners fill in its items, which are then read as
            // a right click would leave them.
            menu.notifyListeners(SWT.Show, new Event());
            List<String> labels = new ArrayList<String>();
            for (org.eclipse.swt.widgets.MenuItem item : menu.getItems())
            {
                labels.add(item.getText());
                // The mnemonic marker is removed before the label is compared, as press does for
                // buttons.
                if (item.getText().replace("&", "").equals("Generate Business Service"))
                {
                    generate[0] = item;
                }
            }
            assertNotNull("the .flow's context menu offers Generate Business Service: " + labels, generate[0]);
            assertTrue(generate[0].isEnabled());
        });
        screenshot("split-join-generate-menu");
        // The action opens a modal dialog, so it runs through asyncExec after the job returns, and
        // the test thread then finds the dialog by its title.
        onUi(() -> display.asyncExec(() -> generate[0].notifyListeners(SWT.Selection, new Event())));
        Shell dialog = shell("Generate Business Service");
        screenshot("split-join-generate-business-service");
        onUi(() -> press(dialog, "OK"));
        IFile biz = project.getFile("Billing.biz");
        // Waits up to about ten seconds for the business service file before the build is awaited
        // and the file checked.
        for (int i = 0; i < 100 && !biz.exists(); i++)
        {
            settle(100);
        }
        waitForSync();
        assertTrue("the business service is written", biz.exists());
        String written = contents(biz);
        // The business service must point at the flow through its flow: address and keep the
        // WSDL's binding.
        assertTrue(written, written.contains("flow:SplitJoins/Billing") && written.contains("OrderBinding"));
        assertEquals("the business service is valid", "", errors(biz));
        // and the kernel does judge a business service: one of an unknown binding type is a problem
        IFile broken = project.getFile("Broken.biz");
        // The same service with an unknown binding type. If the kernel marks it, then the empty
        // error list of the good service was a real check.
        broken.create(new ByteArrayInputStream(written.replace("con:SoapBindingType", "con:NoSuchBindingType").getBytes("UTF-8")),
            true, null);
        waitForSync();
        assertTrue("a broken business service is a problem", errors(broken).length() > 0);
    }

    /** Generate Business Service for a split-join whose WSDL is gone: no business service of empty values is written. */
    @Test
    public void noBusinessServiceGeneratedForAFlowWithoutItsWsdl() throws Exception
    {
        // The flow names a WSDL that does not exist, so the business service has nothing to take
        // its binding from.
        IFile file = project.getFile("Orphan.flow");
        file.create(new ByteArrayInputStream(FLOW.replace("@NAME@", "Orphan").replace("SplitJoins/OrderService",
            "SplitJoins/NoSuchService").getBytes("UTF-8")), true, null);
        waitForSync();
        onUi(() -> {
            org.eclipse.ui.IViewPart explorer = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView("org.eclipse.ui.navigator.ProjectExplorer");
            ((TreeViewer) call(explorer, "getCommonViewer")).expandAll();
            ((org.eclipse.ui.part.ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(file));
            explorer.setFocus();
            org.eclipse.swt.widgets.Menu menu = ((TreeViewer) call(explorer, "getCommonViewer")).getControl().getMenu();
            menu.notifyListeners(SWT.Show, new Event());
            for (org.eclipse.swt.widgets.MenuItem item : menu.getItems())
            {
                if (item.getText().replace("&", "").equals("Generate Business Service"))
                {
                    // Posted with asyncExec for the same reason as above: the dialog blocks until
                    // it is closed.
                    display.asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
                }
            }
        });
        Shell dialog = shell("Generate Business Service");
        onUi(() -> press(dialog, "OK"));
        // Three seconds for the action to finish. The assertion then checks that no file came out.
        settle(3000);
        screenshot("split-join-generate-without-wsdl");
        assertFalse("no business service is written", project.getFile("Orphan.biz").exists());
    }

    /**
     * A scope dragged from the palette onto the link after the receive, Add Catch from its context menu, a copy dragged
     * into the scope; saved: the scope and its catch are in the file, and the split-join is valid in the kernel.
     */
    @Test
    public void scopeWithACatch() throws Exception
    {
        // A flow of its own name. The whole editing sequence runs in one UI job, so no events run
        // between its steps.
        IFile file = flowFile("Faults");
        onUi(() -> {
            IEditorPart editor = open(file);
            GraphModel graph = graph(editor);
            org.eclipse.swt.widgets.Tree palette = palette(editor);
            // The scope goes onto the arrow after the receive. It is then selected alone, so Add
            // Catch applies to it.
            dropFromPalette(editor, palette, "Scope", linkAfter(graph, find(graph, "FlowReceive")));
            select(graph, find(graph, "Scope"));
            // Add Catch from the scope's context menu. contextMenu asserts that the entry is
            // enabled.
            contextMenu(graph, "Add Catch");
            // the scope's own activity (an empty scope is not valid): a copy, in an assign of its own
            dropFromPalette(editor, palette, "Copy", linkIn(find(graph, "Scope")));
            // Saving writes the scope, its catch and its copy. The build that follows then
            // validates the file.
            editor.doSave(new NullProgressMonitor());
        });
        waitForSync();
        screenshot("split-join-scope-catch");
        String saved = contents(file);
        assertTrue(saved, saved.contains("<bpel:scope") && saved.contains("<bpel:catch") && saved.contains("<bpel:copy"));
        // The saved text goes into the message, so a validation error can be read against the
        // file.
        assertEquals("the split-join with its catch is valid: " + saved, "", errors(file));
    }

    /** A read-only split-join opened in the designer: no question to make it writable, the Design page, still read-only. */
    @Test
    public void readOnlySplitJoinOpened() throws Exception
    {
        // A fresh flow, made read-only through its resource attributes before it is opened.
        IFile file = flowFile("ReadOnly");
        org.eclipse.core.resources.ResourceAttributes attributes = file.getResourceAttributes();
        attributes.setReadOnly(true);
        file.setResourceAttributes(attributes);
        IEditorPart[] editor = new IEditorPart[1];
        // Opening runs through asyncExec: if the editor asked a question, a synchronous open would
        // block the test thread in the question's modal loop.
        display.asyncExec(() -> {
            try
            {
                editor[0] = open(file);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        // Gives the open two seconds, time for any question dialog to appear.
        settle(2000);
        List<String> asked = new ArrayList<String>();
        onUi(() -> {
            for (Shell s : display.getShells())
            {
                // Any visible shell other than the first workbench window counts as a question. It
                // is recorded and closed, so no dialog is left behind.
                if (s.isVisible() && s != PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell())
                {
                    asked.add(s.getText());
                    s.close();
                }
            }
        });
        settle(500);
        // Comparing the list's text form shows the titles of any dialogs that did open in the
        // failure message.
        assertEquals("opening asks nothing", "[]", asked.toString());
        onUi(() -> assertNotNull("the Design page draws the receive", find(graph(editor[0]), "FlowReceive")));
        // Opening must not have cleared the read-only attribute.
        assertTrue("the file stays read-only", file.isReadOnly());
    }

    /** The tree items of a view's current page (its trees shown). */
    private static List<String> pageItems(org.eclipse.ui.part.PageBookView view)
    {
        // Collects the labels of every visible tree in the view's current page, each tree
        // flattened in pre-order. Trees the page keeps hidden are skipped.
        List<String> items = new ArrayList<String>();
        for (org.eclipse.swt.widgets.Tree tree : controls(view.getCurrentPage().getControl(), org.eclipse.swt.widgets.Tree.class,
            new ArrayList<>()))
        {
            if (tree.isVisible())
            {
                for (org.eclipse.swt.widgets.TreeItem item : allItems(tree.getItems(), new ArrayList<>()))
                {
                    items.add(item.getText());
                }
            }
        }
        return items;
    }

    /**
     * A split-join first opened in the Debug perspective while its Outline view lies behind the Variables view, then
     * the Outline shown: the tree lists the process; back in the bus's perspective the Palette view has the
     * split-join's palette.
     */
    @Test
    public void outlineAndPaletteAcrossThePerspectives() throws Exception
    {
        // The page is read once on the UI thread and then used by every later step.
        IFile file = flowFile("Switched");
        IWorkbenchPage[] at = new IWorkbenchPage[1];
        onUi(() -> at[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
        IWorkbenchPage page = at[0];
        org.eclipse.ui.IPerspectiveRegistry perspectives = PlatformUI.getWorkbench().getPerspectiveRegistry();
        onUi(() -> {
            // The Palette view is opened first in the starting perspective, so it already exists
            // when the test switches back.
            page.showView("com.bea.workshop.common.ui.CorePaletteView");
            // In the Debug perspective, the Outline is shown before the Variables view, and the
            // Project Explorer is activated last.
            page.setPerspective(perspectives.findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective"));
            page.showView(org.eclipse.ui.IPageLayout.ID_OUTLINE);
            page.showView("org.eclipse.debug.ui.VariableView");
            page.showView(org.eclipse.ui.IPageLayout.ID_PROJECT_EXPLORER);
        });
        settle(500);
        IEditorPart[] editor = new IEditorPart[1];
        onUi(() -> editor[0] = open(file));
        settle(500);
        List<String> outline = new ArrayList<String>();
        // showView brings the Outline forward; its page for the editor is then read.
        onUi(() -> outline.addAll(pageItems((org.eclipse.ui.part.PageBookView) page.showView(org.eclipse.ui.IPageLayout.ID_OUTLINE))));
        screenshot("split-join-outline-debug-perspective");
        onUi(() -> {
            // Back in the bus perspective, activating the editor again makes the Palette view show
            // the editor's page.
            page.setPerspective(perspectives.findPerspectiveWithId("com.bea.alsb.ui.perspectives.aqualogic"));
            page.activate(editor[0]);
        });
        settle(500);
        List<String> palette = new ArrayList<String>();
        onUi(() -> palette.addAll(pageItems((org.eclipse.ui.part.PageBookView) page.findView("com.bea.workshop.common.ui.CorePaletteView"))));
        screenshot("split-join-palette-after-debug");
        // The editor is closed before the assertions, so a failed check does not leave it open for
        // later tests.
        onUi(() -> page.closeEditor(editor[0], false));
        assertTrue("the outline lists the process: " + outline, outline.contains("Process"));
        assertTrue("the split-join's palette: " + palette, palette.contains("Flow Control") && palette.contains("Scope"));
    }

    /**
     * Save As... of the canvas' context menu: the native file dialog answered as a user types the path and presses
     * Enter; the canvas is written as a PNG.
     */
    @Test
    public void splitJoinSavedAsAnImage() throws Exception
    {
        IFile file = flowFile("Pictured");
        // The PNG goes to the temp folder under a fixed name. Deleting it first means an image
        // left by an earlier run cannot pass the check.
        java.io.File png = new java.io.File(System.getProperty("java.io.tmpdir"), "split-join-image.png");
        png.delete();
        List<String> menu = new ArrayList<String>();
        onUi(() -> {
            IEditorPart editor = open(file);
            // The GEF viewer inside the designer, whose context menu provider builds the canvas
            // menu.
            org.eclipse.gef.GraphicalViewer viewer = ((IEditorPart) field(editor, "gmEditor"))
                .getAdapter(org.eclipse.gef.GraphicalViewer.class);
            // the canvas' context menu as it is shown
            org.eclipse.jface.action.MenuManager shown = new org.eclipse.jface.action.MenuManager();
            ((org.eclipse.gef.ContextMenuProvider) viewer.getContextMenu()).buildContextMenu(shown);
            // Building into a new menu manager produces the same entries the canvas shows on a
            // right click, without opening a menu.
            org.eclipse.jface.action.IAction saveAs = null;
            for (org.eclipse.jface.action.IContributionItem item : shown.getItems())
            {
                if (item instanceof org.eclipse.jface.action.ActionContributionItem)
                {
                    org.eclipse.jface.action.IAction action = ((org.eclipse.jface.action.ActionContributionItem) item).getAction();
                    menu.add(action.getText().replace("&", ""));
                    // The entry is found by the standard Save As action id, not by its label. The
                    // labels are still collected for the failure message.
                    if (org.eclipse.ui.actions.ActionFactory.SAVE_AS.getId().equals(action.getId()))
                    {
                        saveAs = action;
                    }
                }
            }
            assertNotNull("Save As... on the canvas menu: " + menu, saveAs);
            assertTrue(saveAs.isEnabled());
            // The keystrokes are scheduled before run, because run does not return until the file
            // dialog closes, and the timers fire while it is open.
            typeIntoTheNextDialog(png.getPath());
            saveAs.run();
        });
        System.out.println("canvas menu: " + menu);
        ImageData image = new ImageLoader().load(png.getPath())[0];
        System.out.println("image " + png + " " + image.width + "x" + image.height);
        // A split-join of receive and reply is taller than wide, so an image over 100 wide and
        // over 200 tall is taken to show it.
        assertTrue("the image holds the split-join", image.width > 100 && image.height > 200);
    }

    /** Types the text into the dialog that opens next (a character at a time, as the keyboard does), then Enter. */
    private static void typeIntoTheNextDialog(String text)
    {
        // One key per character of the text, then a carriage return that confirms the dialog.
        List<Character> keys = new ArrayList<Character>();
        for (char c : text.toCharArray())
        {
            keys.add(c);
        }
        keys.add('\r');
        Runnable[] next = new Runnable[1];
        // Each run posts one key's down and up, then schedules itself again until no keys are
        // left. It must be scheduled from the UI thread.
        next[0] = () -> {
            // Keys are taken from the front, so they are typed in order.
            char c = keys.remove(0);
            for (int type : new int[] {SWT.KeyDown, SWT.KeyUp})
            {
                Event e = new Event();
                e.type = type;
                e.character = c;
                // Printable characters use themselves as the key code, and the carriage return
                // uses SWT.CR.
                e.keyCode = c == '\r' ? SWT.CR : c;
                // post puts the event into the operating system's input queue, so it reaches the
                // native dialog, which notifyListeners could not do.
                display.post(e);
            }
            if (!keys.isEmpty())
            {
                // 150 ms between characters, and 1500 ms before the Enter. For a ten-character
                // path, the first character goes at 2300 ms, the tenth at 2300 + 9 × 150 = 3650
                // ms, and Enter at 5150 ms.
                display.timerExec(keys.size() == 1 ? 1500 : 150, next[0]);
            }
        };
        // select the proposed name first (Ctrl+A), then type over it
        display.timerExec(2000, () -> {
            // Ctrl down, a down, a up, Ctrl up: a Ctrl+A that selects the name the dialog
            // proposes.
            int[][] strokes = {{SWT.KeyDown, SWT.CTRL}, {SWT.KeyDown, 'a'}, {SWT.KeyUp, 'a'}, {SWT.KeyUp, SWT.CTRL}};
            for (int[] stroke : strokes)
            {
                Event e = new Event();
                e.type = stroke[0];
                e.keyCode = stroke[1];
                // Only the a key carries a character; the Ctrl key events carry none.
                e.character = stroke[1] == 'a' ? 'a' : 0;
                display.post(e);
            }
            // The first character follows 300 ms after the Ctrl+A, so 2300 ms after scheduling.
            display.timerExec(300, next[0]);
        });
    }

    /**
     * The Project Types view beside a split-join of a project whose WSDL type system is the generic one: a WSDL with a
     * partner link type added to the project is listed. (The WSDL type system of a service-bus resource project, the alsbtypesystem plug-in's,
     * models no partner link types.)
     */
    @Test
    public void projectTypesViewListsAnAddedPartnerLinkType() throws Exception
    {
        // A plain workspace project, not a bus project, so it has the generic WSDL type system.
        IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("PlainTypes");
        plain.create(null);
        plain.open(null);
        plain.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        IFile flow = plain.getFile("Typed.flow");
        // The flow's WSDL reference is rewritten to PlainTypes/, so it points at this project's
        // copy.
        flow.create(new ByteArrayInputStream(FLOW.replace("@NAME@", "Typed").replace("SplitJoins/", "PlainTypes/")
            .getBytes("UTF-8")), true, null);
        waitForSync();
        org.eclipse.ui.part.PageBookView[] view = new org.eclipse.ui.part.PageBookView[1];
        onUi(() -> {
            open(flow);
            // The Project Types view is opened beside the editor, which gives it a page for this
            // flow.
            view[0] = (org.eclipse.ui.part.PageBookView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.bea.alsb.process.bpel.ui.views.ProjectTypesView");
        });
        settle(500);
        // Read before the partner WSDL exists; the view must list nothing yet.
        List<String> before = new ArrayList<String>();
        onUi(() -> before.addAll(pageItems(view[0])));
        // the WSDL added in the workbench (as a new file of the project is)
        onUi(() -> plain.getFile("Partners.wsdl").create(new ByteArrayInputStream(PARTNERS.getBytes("UTF-8")), true, null));
        // Waits for the build after the WSDL is added, as a new file of the project would be.
        waitForSync();
        List<String> after = new ArrayList<String>();
        // Polls up to about ten seconds and stops once anything is listed.
        for (int i = 0; i < 40 && after.isEmpty(); i++)
        {
            settle(250);
            onUi(() -> after.addAll(pageItems(view[0])));
        }
        screenshot("split-join-project-types");
        // before must be empty and after must name the WSDL's partner link type.
        assertTrue("nothing listed before: " + before, before.isEmpty());
        assertTrue("the added partner link type: " + after, after.contains("partnerLinkType: ShippingPLT"));
    }

    /**
     * The Project Types view beside a split-join of a bus project (whose WSDL type system is the resources' one),
     * the split-join closed and reopened: the two partner link types of the project's WSDL are listed.
     */
    @Test
    public void projectTypesViewListsTheBusProjectsPartnerLinkTypes() throws Exception
    {
        // A bus project of its own in the shared container, with the resources' WSDL type system.
        IProject bus = AlsbCore.getProjectService().createALSBProject("Partnered", null, container, new NullProgressMonitor());
        // The second partner link type, BillingPLT, is inserted just before the property element,
        // so the WSDL declares two.
        bus.getFile("Partners.wsdl").create(new ByteArrayInputStream(PARTNERS.replace("  <vprop:property",
            "  <plnk:partnerLinkType name=\"BillingPLT\"><plnk:role name=\"biller\" portType=\"tns:ShippingPort\"/>"
                + "</plnk:partnerLinkType>\n  <vprop:property").getBytes("UTF-8")), true, null);
        IFile flow = bus.getFile("Partnered.flow");
        // The flow is not rewritten: its WSDL reference still names SplitJoins/OrderService.
        flow.create(new ByteArrayInputStream(FLOW.replace("@NAME@", "Partnered").getBytes("UTF-8")), true, null);
        waitForSync();
        org.eclipse.ui.part.PageBookView[] view = new org.eclipse.ui.part.PageBookView[1];
        onUi(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // Opened, closed without saving and opened again, so the view is checked after a
            // reopen.
            page.closeEditor(open(flow), false);
            open(flow);
            view[0] = (org.eclipse.ui.part.PageBookView) page.showView("com.bea.alsb.process.bpel.ui.views.ProjectTypesView");
        });
        List<String> listed = new ArrayList<String>();
        // Polls up to about ten seconds until both entries could be there. Clearing each round
        // keeps only the latest reading.
        for (int i = 0; i < 40 && listed.size() < 2; i++)
        {
            settle(250);
            listed.clear();
            onUi(() -> listed.addAll(pageItems(view[0])));
        }
        screenshot("split-join-bus-project-types");
        assertTrue(listed.toString(), listed.contains("partnerLinkType: ShippingPLT") && listed.contains("partnerLinkType: BillingPLT"));
    }

    /**
     * Project Explorer > Rename of a bus project while its split-join is open: the split-join's reference names the
     * renamed project, the file stays an XML document that the designer opens again, and the designer's marker
     * listener reads no markers of the old path (logs no error).
     */
    @Test
    public void busProjectRenamedWithItsSplitJoinOpen() throws Exception
    {
        // The Shop project gets its own WSDL and a flow whose reference names Shop/OrderService.
        IProject shop = AlsbCore.getProjectService().createALSBProject("Shop", null, container, new NullProgressMonitor());
        shop.getFile("OrderService.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        // an invoke that names nothing yet: the split-join has a problem marker, which moves with it
        shop.getFile("Shop.flow").create(new ByteArrayInputStream(FLOW.replace("@NAME@", "Shop")
            .replace("SplitJoins/", "Shop/").replace("<bpel:reply ", "<bpel:invoke name=\"Invoke\"/><bpel:reply ").getBytes("UTF-8")), true, null);
        // An empty invoke is inserted before the reply, so after this build the flow carries a
        // problem marker that has to follow it to the new project path.
        waitForSync();
        assertTrue("the invoke is a problem", shop.getFile("Shop.flow").findMarkers(IMarker.PROBLEM, true, 0).length > 0);
        List<String> errors = new ArrayList<String>();
        // Collects only error statuses logged for the resources plug-in; other plug-ins' log
        // entries are ignored.
        org.eclipse.core.runtime.ILogListener log = (status, plugin) -> {
            // what the split-join's marker listener logs: a resource's status
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && ResourcesPlugin.PI_RESOURCES.equals(status.getPlugin()))
            {
                errors.add(status.getMessage() + " " + status.getException());
            }
        };
        // Registered only around the rename and removed in finally, so it cannot record entries of
        // later tests.
        Platform.addLogListener(log);
        try
        {
            onUi(() -> {
                // Open and move happen in one UI job, so the editor is open while the project
                // moves. SHALLOW is the flag the move passes.
                open(shop.getFile("Shop.flow"));
                // the move the rename's change performs
                shop.move(new org.eclipse.core.runtime.Path("Store"), org.eclipse.core.resources.IResource.SHALLOW, null);
            });
            // One second for the designer to react to the move, then the build runs on the moved
            // project.
            settle(1000);
            waitForSync();
        }
        finally
        {
            // Runs even if the rename fails, so later tests do not log into this list.
            Platform.removeLogListener(log);
        }
        assertTrue("nothing logged: " + errors, errors.isEmpty());
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("Store").getFile("Shop.flow");
        String renamed = contents(file);
        // The moved file must still start as XML, and its reference must name Store instead of
        // Shop.
        assertTrue(renamed, renamed.startsWith("<?xml") && renamed.contains("ref=\"Store/OrderService\""));
        onUi(() -> {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
            // All editors are closed first, so open() reads the moved file fresh instead of
            // returning an editor that is still open.
            assertNotNull("the designer opens it again", find(graph(open(file)), "FlowReceive"));
        });
    }

    /**
     * A reply's message variable combo (the reply's Properties) while it propagates the SOAP fault and its
     * operation gives no message: it lists the variable, and its blank entry clears the reply's variable.
     */
    @Test
    public void replyMessageVariableCombo() throws Exception
    {
        IFile file = flowFile("ReplyVariable");
        onUi(() -> {
            // The reply's model object, taken from the designer's graph of the freshly opened
            // flow.
            Object reply = find(graph(open(file)), "FlowReply").getModel();
            // Giving the reply a fault name makes it propagate a SOAP fault. The operation gives
            // no message for that fault.
            call(reply, "setFaultQName", new javax.xml.namespace.QName("urn:example:orders:flow", "userFault"));
            // A throwaway shell to host the properties composite outside the Properties view. It
            // is disposed in finally.
            Shell shell = new Shell(display);
            try
            {
                // The composite's class is loaded through its own bundle and built with the shell
                // as parent and true.
                Composite fault = (Composite) Platform.getBundle("com.bea.alsb.process.bpel.ui")
                    .loadClass("com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.WholeMessageAssignmentComposite")
                    .getConstructor(Composite.class, boolean.class).newInstance(shell, true);
                // Values first, then the restricted variable response, then listeners. The combo
                // is filled before its listeners exist, so filling it fires nothing.
                call(fault, "initValues", reply);
                call(fault, "initVarRestricted", "response", null, null);
                call(fault, "initListeners");
                org.eclipse.swt.custom.CCombo combo = controls(fault, org.eclipse.swt.custom.CCombo.class, new ArrayList<>()).get(0);
                assertEquals("response", combo.getText());
                // Picks the blank entry and fires Selection, as choosing it in the drop-down
                // would.
                combo.select(combo.indexOf(""));
                combo.notifyListeners(SWT.Selection, new Event());
                // Clearing must leave the reply with no variable name at all, not with an empty
                // one.
                assertEquals("the blank entry clears the variable", null, call(reply, "getVariableName"));
                call(fault, "cleanup");
            }
            finally
            {
                // Disposing the host shell also disposes the composite and its combo.
                shell.dispose();
            }
        });
    }

    /**
     * A WSDL with one port type, one partner link type ShippingPLT over it, and one variable
     * property. projectTypesViewListsTheBusProjectsPartnerLinkTypes inserts a second partner link
     * type before the property line.
     */
    private static final String PARTNERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<wsdl:definitions targetNamespace=\"urn:example:partners\" xmlns:tns=\"urn:example:partners\"\n"
        + "    xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"
        + "    xmlns:plnk=\"http://docs.oasis-open.org/wsbpel/2.0/plnktype\" xmlns:vprop=\"http://docs.oasis-open.org/wsbpel/2.0/varprop\">\n"
        + "  <wsdl:message name=\"ShipRequest\"><wsdl:part name=\"id\" type=\"xsd:string\"/></wsdl:message>\n"
        + "  <wsdl:portType name=\"ShippingPort\"><wsdl:operation name=\"ship\"><wsdl:input message=\"tns:ShipRequest\"/>"
        + "</wsdl:operation></wsdl:portType>\n"
        + "  <plnk:partnerLinkType name=\"ShippingPLT\"><plnk:role name=\"shipper\" portType=\"tns:ShippingPort\"/></plnk:partnerLinkType>\n"
        + "  <vprop:property name=\"orderId\" type=\"xsd:string\"/>\n"
        + "</wsdl:definitions>\n";
}
