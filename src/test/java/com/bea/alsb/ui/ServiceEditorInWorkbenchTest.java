/*
 * Starts an Eclipse workbench on its own daemon thread once per class, after making a container, a
 * project and a WSDL file in it, and then drives the service wizards and editor pages by setting
 * widget state and firing SWT events on the UI thread. onUi sends each step through
 * Display.syncExec and rethrows what the step threw, while settle waits for the auto-build and
 * drains the event queue so that deferred editor opening and synchronizer jobs can finish. The
 * reflective field helper reaches private widgets of the pages. A dialog that a click opens
 * modally is answered by a runnable queued beforehand with asyncExec or timerExec, and that
 * runnable reports back through the static picked and answered fields. Tests that save an editor
 * check the saved file text and the config context's resource data for the same fragments, and
 * several also require that the platform log collected no error since it was last drained.
 */
package com.bea.alsb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.forms.editor.FormEditor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The proxy and business service wizards, the service editor's pages and the alert destination wizard in a
 * running workbench (needs a display; CI's Xvfb), driven as a user drives them; the windows are copied to PNGs
 * under java.io.tmpdir.
 */
@RunWith(InIdeHost.class)
public class ServiceEditorInWorkbenchTest
{
    /**
     * SOAP RPC WSDL with a single port, QuoteSoapPort, which the tests pick on the General page;
     * saved as Quote.wsdl in project Svc, it is what the assertions expect to see referenced as
     * Svc/Quote.
     */
    private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<wsdl:definitions targetNamespace=\"urn:example:quotes\" xmlns:tns=\"urn:example:quotes\"\n"
        + "    xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"\n"
        + "    xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n"
        + "  <wsdl:message name=\"QuoteRequest\"><wsdl:part name=\"symbol\" type=\"xs:string\"/></wsdl:message>\n"
        + "  <wsdl:message name=\"QuoteResponse\"><wsdl:part name=\"price\" type=\"xs:decimal\"/></wsdl:message>\n"
        + "  <wsdl:portType name=\"QuotePort\"><wsdl:operation name=\"getQuote\"><wsdl:input message=\"tns:QuoteRequest\"/>"
        + "<wsdl:output message=\"tns:QuoteResponse\"/></wsdl:operation></wsdl:portType>\n"
        + "  <wsdl:binding name=\"QuoteBinding\" type=\"tns:QuotePort\">\n"
        + "    <soap:binding style=\"rpc\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n"
        + "    <wsdl:operation name=\"getQuote\"><soap:operation soapAction=\"getQuote\"/>"
        + "<wsdl:input><soap:body use=\"literal\" namespace=\"urn:example:quotes\"/></wsdl:input>"
        + "<wsdl:output><soap:body use=\"literal\" namespace=\"urn:example:quotes\"/></wsdl:output></wsdl:operation>\n"
        + "  </wsdl:binding>\n"
        + "  <wsdl:service name=\"QuoteService\"><wsdl:port name=\"QuoteSoapPort\" binding=\"tns:QuoteBinding\">"
        + "<soap:address location=\"http://localhost:7001/quotes\"/></wsdl:port></wsdl:service>\n"
        + "</wsdl:definitions>\n";

    /**
     * Set by the workbench thread when it creates the display; closeWorkbench reads null as a
     * workbench that never started, as when the display assumption skips the class.
     */
    private static Display display;

    /**
     * Config container the project is made in; kernel reads the saved resource data back through
     * this container's config context.
     */
    private static IContainer container;

    /**
     * One project shared by every test; each wizard runs with it as the selection, so each new
     * file lands at its root and each test uses its own file names.
     */
    private static IProject project;

    /**
     * Error-severity messages from the platform log, appended by the listener on whatever thread
     * logs; every read and write synchronizes on the list itself, and printLogged empties it so a
     * later isEmpty check only sees newer errors.
     */
    private static final List<String> logged = new ArrayList<String>();

    /**
     * Runs once per class: the container, the project and the WSDL file are made, the log listener
     * and the application context service are registered, and only then is the workbench started;
     * it returns after postStartup and a wait for the auto-build.
     */
    @BeforeClass
    public static void startWorkbench() throws Exception
    {
        // Without a DISPLAY variable the whole class is skipped rather than failed.
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        container = AlsbCore.getContainerService().createContainer("SvcConfig");
        project = AlsbCore.getProjectService().createALSBProject("Svc", null, container, new NullProgressMonitor());
        // The WSDL is written as UTF-8 bytes, which matches the encoding in its XML declaration.
        project.getFile("Quote.wsdl").create(new ByteArrayInputStream(WSDL.getBytes("UTF-8")), true, null);
        // Only ERROR severity is kept; warnings and infos pass without a trace.
        org.eclipse.core.runtime.Platform.addLogListener((status, plugin) -> {
            if (status.getSeverity() == IStatus.ERROR)
            {
                synchronized (logged)
                {
                    // The message plus the exception's toString when there is one, so an assertion
                    // on the list shows both.
                    logged.add(status.getMessage() + (status.getException() == null ? "" : ": " + status.getException()));
                    System.out.println("logged error: " + status.getMessage());
                    if (status.getException() != null)
                    {
                        status.getException().printStackTrace(System.out);
                    }
                }
            }
        });
        // the workbench reads its arguments from the running application's context: none runs in the IDE host
        org.osgi.framework.FrameworkUtil.getBundle(org.eclipse.core.runtime.Platform.class).getBundleContext()
            .registerService(org.eclipse.equinox.app.IApplicationContext.class.getName(),
                java.lang.reflect.Proxy.newProxyInstance(ServiceEditorInWorkbenchTest.class.getClassLoader(),
                    new Class<?>[] {org.eclipse.equinox.app.IApplicationContext.class},
                    (proxy, method, args) -> method.getName().equals("getArguments")
                        ? java.util.Collections.singletonMap("application.args", new String[0]) : null),
                new java.util.Hashtable<String, Object>(java.util.Collections.singletonMap("service.ranking", Integer.MAX_VALUE)));
        // Released by postStartup on the workbench thread; the test thread waits at most 120
        // seconds, so a workbench that never starts fails the class instead of hanging it.
        final CountDownLatch started = new CountDownLatch(1);
        // createAndRunWorkbench runs the event loop and returns only when the workbench closes, so
        // it needs a thread of its own; that thread becomes the UI thread, and all widget access
        // from the tests must go through syncExec or asyncExec.
        Thread ui = new Thread(() -> {
            display = PlatformUI.createDisplay();
            // A bare advisor: only the initial perspective is chosen, and postStartup signals that
            // startup is over.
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
        // Daemon, so the JVM can exit even if the event loop is still running when the tests end.
        ui.setDaemon(true);
        ui.start();
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));
        // Lets the build triggered by the new project and its WSDL finish before any test runs.
        waitForSync();
    }

    /**
     * Closes every editor with save false, so nothing is saved and no prompt appears, then closes
     * the workbench on the UI thread, which ends its event loop.
     */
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

    /**
     * Like Runnable, but its body may throw checked exceptions, so the reflective helpers can be
     * called inside the lambdas.
     */
    private interface UiJob
    {
        void run() throws Exception;
    }

    /**
     * Runs the job synchronously on the UI thread and rethrows on the calling thread whatever it
     * raised; the one-element arrays carry the throwable out of the lambda, and since JUnit
     * assertion failures are Errors, a failed assertion inside a job still fails the test.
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
        // At most one of the two is set, because the job stops at its first throw.
        if (failed[0] != null)
        {
            throw failed[0];
        }
        if (error[0] != null)
        {
            throw error[0];
        }
    }

    /** Lets the UI run what is pending (the editor the wizard opens later, the synchronizer's jobs). */
    private static void settle() throws Exception
    {
        // Five rounds, each a build join, a full drain of the event queue and a 200 ms pause, so
        // that work posted during one round, such as an editor opened by asyncExec, is run by a
        // later round.
        for (int i = 0; i < 5; i++)
        {
            waitForSync();
            onUi(() -> {
                // readAndDispatch returns false once the queue is empty; draining inside syncExec
                // works because the job already runs on the UI thread.
                while (display.readAndDispatch())
                {
                    // run what is pending
                }
            });
            // The sleep is on the test thread, which leaves the event loop free to run asyncExec
            // and timerExec work in the meantime.
            Thread.sleep(200);
        }
    }

    private static void waitForSync() throws Exception
    {
        // Blocks until every job of the auto-build family is done, and returns at once when none
        // is queued; null means no progress monitor.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Copies the active shell (the workbench window or a dialog) to a PNG. */
    private static String screenshot(String name) throws Exception
    {
        // Plain concatenation with a slash, so the name QuoteProxy-general becomes
        // QuoteProxy-general.png directly under the temporary directory.
        String file = System.getProperty("java.io.tmpdir") + "/" + name + ".png";
        onUi(() -> {
            while (display.readAndDispatch())
            {
                // paint what is pending
            }
            // The workbench window's shell is captured; it is set to 1400 by 1000 and laid out
            // again, so every capture has the same size.
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            shell.setSize(1400, 1000);
            // layout(true, true) discards the cached sizes of all descendants, so the new size
            // reaches nested controls as well.
            shell.layout(true, true);
            while (display.readAndDispatch())
            {
                // paint again
            }
            // update processes pending paints before the copy, because copyArea copies what is
            // currently drawn.
            shell.update();
            // The GC and the image hold native resources, which is why both are disposed once the
            // pixels are copied and saved.
            GC gc = new GC(shell);
            Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
            gc.copyArea(image, 0, 0);
            gc.dispose();
            ImageLoader loader = new ImageLoader();
            // One frame in data gives a single-image PNG.
            loader.data = new ImageData[] {image.getImageData()};
            loader.save(file, SWT.IMAGE_PNG);
            image.dispose();
        });
        System.out.println("screenshot " + file);
        return file;
    }

    /**
     * Reads a field of any visibility by walking from the runtime class up through its
     * superclasses; the first declaration found wins, so a field shadowed in a subclass yields the
     * subclass's value, and NoSuchFieldException is thrown once Object has been searched.
     */
    private static Object field(Object o, String name) throws Exception
    {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            }
            catch (NoSuchFieldException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * The same walk for a no-argument method, invoked with access forced; an exception thrown by
     * that method arrives wrapped in InvocationTargetException.
     */
    private static Object call(Object o, String name) throws Exception
    {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                java.lang.reflect.Method m = c.getDeclaredMethod(name);
                m.setAccessible(true);
                return m.invoke(o);
            }
            catch (NoSuchMethodException e)
            {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** As File > New > Other... does: the wizard of that id on the selection, its name typed, Finish pressed. */
    private static void runNewWizard(String id, Object selected, String name) throws Exception
    {
        // All in one UI job: the wizard is looked up in the new-wizard registry by id, initialized
        // on the selection and shown without blocking, so the test can fill it in.
        onUi(() -> {
            org.eclipse.ui.IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(selected));
            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Without this, open would run a modal loop and would not return to the test until the
            // dialog closed.
            dialog.setBlockOnOpen(false);
            dialog.open();
            // The first page must be a WizardNewFileCreationPage; any other page type ends in a
            // ClassCastException.
            org.eclipse.ui.dialogs.WizardNewFileCreationPage page =
                (org.eclipse.ui.dialogs.WizardNewFileCreationPage) wizard.getPages()[0];
            page.setFileName(name);
            // The failure text carries the page's own error message, so a refused file name shows
            // why.
            assertTrue(id + " can finish: " + page.getErrorMessage(), wizard.canFinish());
            // finishPressed is protected in WizardDialog, so it is reached reflectively; it
            // performs the finish and closes the dialog on success, as pressing Finish would.
            java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed");
            finish.setAccessible(true);
            finish.invoke(dialog);
        });
        // The editor that the wizard opens can appear after the UI job returns, so this settles
        // before callers ask for the active editor.
        settle();
    }

    private static IEditorPart activeEditor() throws Exception
    {
        // Array holder because the lambda cannot assign a local; the result is null when no editor
        // is active.
        IEditorPart[] editor = new IEditorPart[1];
        onUi(() -> editor[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
        return editor[0];
    }

    /** The first control of that class under a composite whose text or tool tip is given. */
    private static <T extends Control> List<T> controls(Composite parent, Class<T> type)
    {
        // Collects every descendant of the given class, depth first and in child order; a match
        // that is itself a composite is listed before its own matches, and callers that want one
        // control take get(0).
        List<T> found = new ArrayList<T>();
        for (Control c : parent.getChildren())
        {
            if (type.isInstance(c))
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

    private static void click(Button b)
    {
        // Selecting a radio button programmatically does not clear its siblings, so each selected
        // sibling radio in the same parent is cleared and sent its own Selection event first, as a
        // user's click would cause.
        if ((b.getStyle() & SWT.RADIO) != 0)
        {
            for (Control c : b.getParent().getChildren())
            {
                if (c != b && c instanceof Button && (c.getStyle() & SWT.RADIO) != 0 && ((Button) c).getSelection())
                {
                    ((Button) c).setSelection(false);
                    c.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                }
            }
        }
        // Check boxes toggle and radio buttons always end selected: a selected check becomes
        // unselected, while a selected radio stays selected; push buttons keep their state and
        // only get the event.
        if ((b.getStyle() & (SWT.RADIO | SWT.CHECK)) != 0)
        {
            b.setSelection(!b.getSelection() || (b.getStyle() & SWT.RADIO) != 0);
        }
        // setSelection fires no event, so a bare Selection event is sent for the page's listeners
        // to react to.
        b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
    }

    /** Picks, in the resource picker the next click opens, the tree item of that label, and presses OK. */
    private static void pickInNextDialog(String label)
    {
        // Reset so that a message from an earlier pick cannot fail this caller; callers read null
        // after settle as success.
        picked = null;
        // Queued rather than run, because the click that opens the modal picker comes after this
        // call; the picker's own event loop then runs this runnable while the dialog is open.
        display.asyncExec(() -> {
            // Whatever shell is active when the runnable runs is taken as the picker.
            Shell dialog = display.getActiveShell();
            try
            {
                // A failed screenshot is only printed and does not stop the pick.
                screenshotOf(dialog, "service-editor-wsdl-picker");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Tree tree = controls(dialog, Tree.class).get(0);
            TreeItem item = findItem(tree.getItems(), label);
            if (item == null)
            {
                // This text becomes the caller's assertion message, and closing the dialog lets
                // the modal click return.
                picked = "the picker does not offer " + label;
                dialog.close();
                return;
            }
            tree.setSelection(item);
            // The Selection event makes the picker register the chosen item; then every button
            // whose text is exactly OK gets a Selection event.
            tree.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
            for (Button b : controls(dialog, Button.class))
            {
                if ("OK".equals(b.getText()))
                {
                    b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                }
            }
        });
    }

    /**
     * Written on the UI thread by the queued runnable and read on the test thread after settle;
     * null means the pick went through or nothing reported.
     */
    private static String picked;

    /** Answers, with that button, the next message dialog that opens (within 30 s); its text goes to answered. */
    private static void answerNextDialog(String button)
    {
        // Polls on the UI thread every 300 ms until a message dialog, other than the workbench
        // window, is active, or until 30 seconds have passed since this call.
        answered = null;
        Shell workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        long until = System.currentTimeMillis() + 30000;
        Runnable[] check = new Runnable[1];
        check[0] = () -> {
            Shell dialog = display.getActiveShell();
            // A JFace window stores itself as its shell's data, which is how a message dialog is
            // told apart from other shells here.
            if (dialog != null && dialog != workbench && dialog.getData() instanceof org.eclipse.jface.dialogs.MessageDialog)
            {
                answered = dialog.getText();
                for (Button b : controls(dialog, Button.class))
                {
                    // Mnemonic ampersands are stripped, so No matches a button labelled &No.
                    if (button.equals(b.getText().replace("&", "")))
                    {
                        b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                        // Returns without scheduling another check once a button is pressed; a
                        // message dialog without a matching button keeps being polled until the
                        // deadline.
                        return;
                    }
                }
            }
            if (System.currentTimeMillis() < until)
            {
                // The runnable reschedules itself through the array, because a lambda cannot refer
                // to itself.
                display.timerExec(300, check[0]);
            }
        };
        display.timerExec(300, check[0]);
    }

    /**
     * Title of the answered dialog; stays null when no message dialog came within the 30 seconds.
     */
    private static String answered;

    /**
     * Depth-first search that first expands every item of a level, so lazily filled trees create
     * the children before they are searched, and then returns the first item matching the label.
     */
    private static TreeItem findItem(TreeItem[] items, String label)
    {
        for (TreeItem i : items)
        {
            i.setExpanded(true);
            // The Expand event carries the item, which is how a lazy tree provider knows which
            // children to create.
            i.getParent().notifyListeners(SWT.Expand, expandEvent(i));
        }
        // A label matches as a prefix, so Quote would also match Quotes; an item with empty text
        // matches when its data's string form contains a slash, the label and a dot, and since &&
        // binds tighter than || this second test applies to empty labels only.
        for (TreeItem i : items)
        {
            // the bare advisor's tree labels no projects or files: these are known by their element
            if (i.getText().startsWith(label) || i.getText().isEmpty() && String.valueOf(i.getData()).contains("/" + label + "."))
            {
                return i;
            }
            // Children are searched only when the item itself did not match; null moves the search
            // on to the next sibling.
            TreeItem f = findItem(i.getItems(), label);
            if (f != null)
            {
                return f;
            }
        }
        return null;
    }

    private static org.eclipse.swt.widgets.Event expandEvent(TreeItem i)
    {
        org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
        e.item = i;
        return e;
    }

    /**
     * Captures the given shell as it is, without resizing; it must run on the UI thread, as it
     * does from pickInNextDialog's queued runnable.
     */
    private static void screenshotOf(Shell shell, String name) throws Exception
    {
        String file = System.getProperty("java.io.tmpdir") + "/" + name + ".png";
        while (display.readAndDispatch())
        {
            // paint what is pending
        }
        GC gc = new GC(shell);
        Image image = new Image(display, shell.getBounds().width, shell.getBounds().height);
        gc.copyArea(image, 0, 0);
        gc.dispose();
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] {image.getImageData()};
        loader.save(file, SWT.IMAGE_PNG);
        image.dispose();
        System.out.println("screenshot " + file);
    }

    /**
     * refreshLocal with depth zero brings the workspace in line with the file on disk before
     * reading, so the check sees what the save wrote.
     */
    private static String text(IFile file) throws Exception
    {
        file.refreshLocal(0, null);
        return new String(file.getContents().readAllBytes(), "UTF-8");
    }

    /**
     * The saved resource as the config context holds it, found by the file's Ref; String.valueOf
     * turns absent data into the text null, so the assertions then fail with that text.
     */
    private static String kernel(IFile file) throws Exception
    {
        Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
        return String.valueOf(ConfigContextManager.getManager().getConfigContext(container).getResourceData(ref, false));
    }

    /**
     * Problem markers of the file and their subtypes, at depth zero, one message per line; the
     * empty string means no problems, which is what the tests assert.
     */
    private static String problems(IFile file) throws Exception
    {
        StringBuilder b = new StringBuilder();
        for (IMarker m : file.findMarkers(IMarker.PROBLEM, true, 0))
        {
            b.append(m.getAttribute(IMarker.MESSAGE, "")).append('\n');
        }
        System.out.println(file.getName() + " problems:\n" + b);
        return b.toString();
    }

    /**
     * Prints and empties the collected errors, so errors from earlier steps do not fail a later
     * isEmpty check.
     */
    private static void printLogged()
    {
        synchronized (logged)
        {
            for (String s : logged)
            {
                System.out.println("logged: " + s);
            }
            logged.clear();
        }
    }

    /** Makes a new service with its wizard, then types it by the WSDL's port on the General page and saves. */
    private static FormEditor serviceTypedByWsdl(String wizard, String name, String endpoint) throws Exception
    {
        // The wizard opens the editor for the new file, and it is the active editor once
        // runNewWizard has settled.
        runNewWizard(wizard, project, name);
        FormEditor editor = (FormEditor) activeEditor();
        assertNotNull(wizard + " opens the service editor", editor);
        printLogged();
        // Both answerers are queued before the browse click, because that click does not return
        // until the modal picker closes, and the question that follows the pick needs an answer
        // too.
        onUi(() -> {
            editor.setActivePage("com.bea.alsb.ui.editors.service.GeneralServiceEditorPage");
            // Each page keeps its widgets on a private composite held in its client field.
            Object general = field(editor.findPage("com.bea.alsb.ui.editors.service.GeneralServiceEditorPage"), "client");
            click((Button) field(general, "_wsdlSvcButton"));
            pickInNextDialog("QuoteSoapPort");
            // the editor asks whether the transport is to be taken from the WSDL: no, the wizard's endpoint stays
            answerNextDialog("No");
            click((Button) field(general, "_wsdlBrowseButton"));
            ((org.eclipse.swt.widgets.Text) field(general, "_serviceDescriptionField")).setText("Quotes by symbol");
        });
        settle();
        // picked is set only when the picker did not offer the port.
        assertTrue(String.valueOf(picked), picked == null);
        screenshot(name + "-general");
        // Only the business service gets an endpoint here; the proxy passes null.
        if (endpoint != null)
        {
            // a business service needs an endpoint: typed on the Transport page, then ADD
            onUi(() -> {
                editor.setActivePage("com.bea.alsb.ui.editors.service.TransportServiceEditorPage");
                Object transport = field(editor.findPage("com.bea.alsb.ui.editors.service.TransportServiceEditorPage"), "client");
                ((org.eclipse.swt.widgets.Text) field(transport, "_endpointUriField")).setText(endpoint);
                click((Button) field(transport, "uriAddButton"));
            });
            settle();
            screenshot(name + "-transport");
        }
        // Saved on the UI thread, then settled so that the synchronizer's work is done before the
        // file and the config context are read.
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
        printLogged();
        return editor;
    }

    @Test
    public void proxyFromAWsdlThroughTheGeneralPage() throws Exception
    {
        FormEditor editor = serviceTypedByWsdl("com.bea.alsb.ui.wizards.proxy", "QuoteProxy", null);
        // Non-null means a message dialog came and was answered No.
        assertNotNull("the editor asks whether to take the transport from the WSDL", answered);
        // Not dirty after the save means the save took every change.
        assertFalse(editor.isDirty());
        IFile file = project.getFile("QuoteProxy.proxy");
        // The same fragments must be in the file on disk and in the config context's data, e.g.
        // the port name and the service's path /Svc/QuoteProxy.
        for (String held : new String[] {text(file), kernel(file)})
        {
            assertTrue(held, held.contains("<con:wsdl ref=\"Svc/Quote\"/>") && held.contains("<con:name>QuoteSoapPort</con:name>")
                && held.contains("type=\"SOAP\"") && held.contains("Quotes by symbol") && held.contains("/Svc/QuoteProxy"));
        }
        assertEquals("", problems(file));
    }

    @Test
    public void businessServiceFromAWsdlThroughTheGeneralPage() throws Exception
    {
        // The endpoint given is the same address as the WSDL's SOAP address.
        FormEditor editor = serviceTypedByWsdl("com.bea.alsb.ui.wizards.biz", "QuoteBackend", "http://localhost:7001/quotes");
        assertFalse(editor.isDirty());
        IFile file = project.getFile("QuoteBackend.biz");
        for (String held : new String[] {text(file), kernel(file)})
        {
            assertTrue(held, held.contains("<con:wsdl ref=\"Svc/Quote\"/>") && held.contains("<con:name>QuoteSoapPort</con:name>")
                && held.contains("isProxy=\"false\"") && held.contains("Quotes by symbol")
                && held.contains("http://localhost:7001/quotes"));
        }
        assertEquals("", problems(file));
    }

    @Test
    public void eachPageOfTheServiceEditorChangesAFieldAndSaves() throws Exception
    {
        // A key provider named Keys is made first, so that the Security page's picker can offer
        // it.
        runNewWizard("com.bea.alsb.ui.wizards.skp", project, "Keys");
        FormEditor editor = serviceTypedByWsdl("com.bea.alsb.ui.wizards.proxy", "PagesProxy", null);
        String pages = "com.bea.alsb.ui.editors.service.";
        onUi(() -> {
            // Runtime: the operations are selected by the SOAP action instead of the SOAP body
            editor.setActivePage(pages + "RuntimeServiceEditorPage");
            Object runtime = field(editor.findPage(pages + "RuntimeServiceEditorPage"), "client");
            org.eclipse.swt.custom.CCombo algorithm = (org.eclipse.swt.custom.CCombo) field(runtime, "algorithmCombo");
            // Selects the index that the page's own algorithms list gives for SOAP action.
            algorithm.select(((List<?>) field(runtime, "algorithms")).indexOf("SOAP action"));
            // select fires no event, so the listener is notified explicitly.
            algorithm.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
            // Message Content Handling: XOP/MTOM on
            editor.setActivePage(pages + "MsgContentHandlingServiceEditorPage");
            click((Button) field(field(editor.findPage(pages + "MsgContentHandlingServiceEditorPage"), "client"), "xopMtomButton"));
            // Policy: a WSDL-typed proxy's policies come from the WSDL's attachments (its tree lists the operations);
            // "from the OWSM policy store" shows the service's tree (adding a policy needs the policy manager's
            // store, which is not there); then "from the WSDL's policy attachments" is chosen again
            editor.setActivePage(pages + "PolicyServiceEditorPage");
            // The Policy page keeps its widgets one level deeper, on the client of its block
            // field.
            Object policy = field(field(editor.findPage(pages + "PolicyServiceEditorPage"), "block"), "client");
            Tree tree = controls((Composite) policy, Tree.class).get(0);
            // Under the WSDL mode the tree's first item is the operation getQuote; under the store
            // mode it is the service name PagesProxy.
            assertEquals("getQuote", tree.getItem(0).getText());
            click((Button) field(policy, "owsmBindingButton"));
            assertEquals("PagesProxy", tree.getItem(0).getText());
            click((Button) field(policy, "wsdlBindingButton"));
            assertEquals("getQuote", tree.getItem(0).getText());
            // Security: the service key provider, browsed for
            editor.setActivePage(pages + "SecurityServiceEditorPage");
            // Queued before the browse click, for the same reason as in serviceTypedByWsdl.
            pickInNextDialog("Keys");
            click((Button) field(field(editor.findPage(pages + "SecurityServiceEditorPage"), "client"), "providerBrowseButton"));
        });
        settle();
        assertTrue(String.valueOf(picked), picked == null);
        screenshot("service-editor-SecurityServiceEditorPage");
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
        assertFalse(editor.isDirty());
        IFile file = project.getFile("PagesProxy.proxy");
        System.out.println(text(file));
        for (String held : new String[] {text(file), kernel(file)})
        {
            // An empty wsPolicy element and no servicePolicy are what the WSDL attachment mode,
            // chosen last, must save.
            assertTrue(held, held.contains("<con:selector type=\"SOAP action\"/>") && held.contains("<ser:xopMtom isEnabled=\"true\">")
                && held.contains("<ser:serviceProvider ref=\"Svc/Keys\"/>")
                && held.contains("<ser:wsPolicy/>") && !held.contains("servicePolicy"));
        }
        // reopened, the Policy page reads the WSDL's policy attachments mode
        onUi(() -> {
            // Closed without saving, since the save is already done, and reopened from the file,
            // so the Policy page's radio state comes from the stored document.
            org.eclipse.ui.IWorkbenchPage page = editor.getSite().getPage();
            page.closeEditor(editor, false);
            FormEditor reopened = (FormEditor) org.eclipse.ui.ide.IDE.openEditor(page, file);
            reopened.setActivePage(pages + "PolicyServiceEditorPage");
            Object policy = field(field(reopened.findPage(pages + "PolicyServiceEditorPage"), "block"), "client");
            assertTrue(((Button) field(policy, "wsdlBindingButton")).getSelection());
        });
        screenshot("service-editor-PolicyServiceEditorPage");
        // Errors drained at the end of serviceTypedByWsdl are excluded; any logged after that
        // fails the test.
        synchronized (logged)
        {
            assertTrue(logged.toString(), logged.isEmpty());
        }
    }

    /** Transport page of a business service under weighted random: the weight cleared, an endpoint typed, then its weight. */
    @Test
    public void theWeightIsClearedWhileAnEndpointIsTyped() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.biz", project, "WeightedBackend");
        FormEditor editor = (FormEditor) activeEditor();
        printLogged();
        String page = "com.bea.alsb.ui.editors.service.TransportServiceEditorPage";
        onUi(() -> {
            editor.setActivePage(page);
            Object transport = field(editor.findPage(page), "client");
            org.eclipse.swt.custom.CCombo algorithm = (org.eclipse.swt.custom.CCombo) field(transport, "loadBalancingCombo");
            // select fires no event, so the listener is notified by hand as for every combo here.
            algorithm.select(2);
            algorithm.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
            org.eclipse.swt.widgets.Text weight = (org.eclipse.swt.widgets.Text) field(transport, "weightField");
            // The weight is emptied before the URI is typed and set afterwards, so the page has to
            // accept an empty weight in between without logging an error.
            weight.setText("");
            ((org.eclipse.swt.widgets.Text) field(transport, "_endpointUriField")).setText("http://localhost:7001/weighted");
            weight.setText("3");
            click((Button) field(transport, "uriAddButton"));
        });
        settle();
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
        IFile file = project.getFile("WeightedBackend.biz");
        for (String held : new String[] {text(file), kernel(file)})
        {
            // The added endpoint must carry the weight 3 in both the file and the config context.
            assertTrue(held, held.contains("http://localhost:7001/weighted") && held.contains("<tran:weight>3</tran:weight>"));
        }
        synchronized (logged)
        {
            assertTrue(logged.toString(), logged.isEmpty());
        }
    }

    /** A business service whose stored endpoint is no URI (a space in it), opened on the Transport page: reported invalid. */
    @Test
    public void aStoredEndpointThatIsNoUriIsReportedInvalid() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.biz", project, "SpacedBackend");
        FormEditor editor = (FormEditor) activeEditor();
        String page = "com.bea.alsb.ui.editors.service.TransportServiceEditorPage";
        onUi(() -> {
            editor.setActivePage(page);
            Object transport = field(editor.findPage(page), "client");
            ((org.eclipse.swt.widgets.Text) field(transport, "_endpointUriField")).setText("http://localhost:7001/spaced");
            click((Button) field(transport, "uriAddButton"));
            editor.doSave(new NullProgressMonitor());
            editor.getSite().getPage().closeEditor(editor, false);
        });
        settle();
        IFile file = project.getFile("SpacedBackend.biz");
        // Every occurrence gets a space and the word quotes appended, so the stored endpoint is no
        // longer a valid URI.
        String spaced = text(file).replace("http://localhost:7001/spaced", "http://localhost:7001/spaced quotes");
        // force true and keepHistory false; the settle that follows lets the workspace change
        // reach the config context before the editor reopens.
        file.setContents(new ByteArrayInputStream(spaced.getBytes("UTF-8")), true, false, null);
        settle();
        // Drains errors caused by the edit, so only those from reopening count.
        printLogged();
        String[] status = new String[1];
        onUi(() -> {
            FormEditor reopened = (FormEditor) org.eclipse.ui.ide.IDE.openEditor(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
            reopened.setActivePage(page);
            // The status object's toString is read, and the check needs it to begin with Status
            // ERROR.
            status[0] = String.valueOf(field(field(reopened.findPage(page), "client"), "bizUriTableStatus"));
        });
        settle();
        synchronized (logged)
        {
            assertTrue(logged.toString(), logged.isEmpty());
        }
        assertTrue(status[0], status[0].startsWith("Status ERROR"));
    }

    /** The HTTP page, the form of the transport's UI binding: "HTTPS required" ticked is saved. */
    @Test
    public void aCheckBoxOfTheTransportsFormIsSaved() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.proxy", project, "SecureProxy");
        FormEditor editor = (FormEditor) activeEditor();
        String page = "com.bea.alsb.ui.editors.service.TransportSpecificServiceEditorPage";
        onUi(() -> {
            editor.setActivePage(page);
            // Every check box on the transport-specific page is clicked once, so each toggles from
            // its initial state; the test expects the HTTPS flag to end true.
            for (Button b : controls((Composite) field(editor.findPage(page), "client"), Button.class))
            {
                if ((b.getStyle() & SWT.CHECK) != 0)
                {
                    click(b);
                }
            }
        });
        settle();
        screenshot("service-editor-https-required");
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
        IFile file = project.getFile("SecureProxy.proxy");
        for (String held : new String[] {text(file), kernel(file)})
        {
            assertTrue(held, held.contains("<http:use-https>true</http:use-https>"));
        }
    }

    /** A launched process's console in the Console view (the view's page participants join its page): nothing is logged. */
    @Test
    public void aProcessConsoleShowsInTheConsoleView() throws Exception
    {
        printLogged();
        // the debug views' plug-in gives each launched process its console
        onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.debug.ui.DebugView"));
        // A launch with no configuration in run mode, added to the launch manager so the debug
        // plug-in tracks it.
        org.eclipse.debug.core.ILaunch launch = new org.eclipse.debug.core.Launch(null, "run", null);
        org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().addLaunch(launch);
        // A real echo process is started and wrapped as a debug process, so an echo executable
        // must be on the path.
        org.eclipse.debug.core.DebugPlugin.newProcess(launch, new ProcessBuilder("echo", "started").start(), "echo");
        boolean[] shown = new boolean[1];
        // Up to 50 rounds of settle, stopping once the Console view shows a page other than the
        // MessagePage that a page book view shows by default.
        for (int i = 0; i < 50 && !shown[0]; i++)
        {
            settle();
            onUi(() -> shown[0] = !(((org.eclipse.ui.part.PageBookView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().showView("org.eclipse.ui.console.ConsoleView")).getCurrentPage() instanceof org.eclipse.ui.part.MessagePage));
        }
        settle();
        screenshot("console-view");
        assertTrue("the console's page", shown[0]);
        synchronized (logged)
        {
            assertTrue(logged.toString(), logged.isEmpty());
        }
    }

    /**
     * One element, order, and one complex type, OrderType, in their own namespace; saved as
     * Order.xsd in project Svc, the tests refer to it as Svc/Order.
     */
    private static final String XSD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:example:orders\"\n"
        + "    xmlns:o=\"urn:example:orders\" elementFormDefault=\"qualified\">\n"
        + "  <xs:complexType name=\"OrderType\"><xs:sequence><xs:element name=\"id\" type=\"xs:int\"/></xs:sequence></xs:complexType>\n"
        + "  <xs:element name=\"order\" type=\"o:OrderType\"/>\n"
        + "</xs:schema>\n";

    /** Presses, in the resource picker the next click opens, CLEAR and then OK. */
    private static void clearInNextDialog()
    {
        // Queued like pickInNextDialog to run inside the picker's modal loop; CLEAR and then OK
        // are pressed, each found by exact button text.
        display.asyncExec(() -> {
            Shell dialog = display.getActiveShell();
            for (String label : new String[] {"CLEAR", "OK"})
            {
                for (Button b : controls(dialog, Button.class))
                {
                    if (label.equals(b.getText()))
                    {
                        b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                    }
                }
            }
        });
    }

    /**
     * Message Type page of a messaging proxy: the request typed by the element its field's content assist proposes,
     * the response by a type picked in the schema picker and then cleared there; a schema name that names no schema
     * is an error of the page.
     */
    @Test
    public void theMessageTypePageTypesTheRequestAndTheResponseBySchema() throws Exception
    {
        // The schema must exist before the content assist and the schema picker look for it.
        project.getFile("Order.xsd").create(new ByteArrayInputStream(XSD.getBytes("UTF-8")), true, null);
        runNewWizard("com.bea.alsb.ui.wizards.proxy", project, "MessagingProxy");
        FormEditor editor = (FormEditor) activeEditor();
        printLogged();
        String general = "com.bea.alsb.ui.editors.service.GeneralServiceEditorPage";
        String page = "com.bea.alsb.ui.editors.service.MsgTypeServiceEditorPage";
        onUi(() -> {
            editor.setActivePage(general);
            // Switches the new proxy to the messaging service type through its radio button.
            click((Button) field(field(editor.findPage(general), "client"), "_messagingSvcButton"));
        });
        settle();
        // the pipeline's graph, reloaded for the new type, logs an image it lacks: not this page's
        printLogged();
        String[] proposal = new String[1];
        onUi(() -> {
            editor.setActivePage(page);
            // requestArea and responseArea are two composites with the same field names, so one
            // path serves both.
            Object request = field(field(editor.findPage(page), "client"), "requestArea");
            click((Button) field(request, "xmlButton"));
            ((org.eclipse.swt.widgets.Text) field(request, "xmlSchemaField")).setText("Svc/Order");
            // as the content assist does when a proposal is accepted: its content replaces the field's text
            for (org.eclipse.jface.fieldassist.IContentProposal p : ((com.bea.alsb.ui.common.jface.assist.AssistedField)
                field(request, "xmlElementAssistedField")).getContentProposalProvider().getProposals("", 0))
            {
                // Proposals for empty text at position zero; each one whose label starts with
                // order is applied, so the last such wins, and the test expects it to be order
                // (element).
                if (p.getLabel().startsWith("order "))
                {
                    proposal[0] = p.getLabel();
                    ((org.eclipse.swt.widgets.Text) field(request, "xmlSchemaElementOrTypeField")).setText(p.getContent());
                }
            }
            Object response = field(field(editor.findPage(page), "client"), "responseArea");
            click((Button) field(response, "xmlButton"));
            // Queued before the browse click, as in the other picker steps.
            pickInNextDialog("OrderType");
            click((Button) field(response, "xmlSchemaBrowseButton"));
        });
        settle();
        assertTrue(String.valueOf(picked), picked == null);
        assertEquals("order (element)", proposal[0]);
        // After the pick, the response binding held by the page's service object must be
        // OrderType.
        onUi(() -> assertEquals("OrderType", ((com.bea.alsb.ui.common.model.ServiceObject) field(field(editor.findPage(page), "client"),
            "_service")).getResponseXmlBinding()));
        screenshot("service-editor-MsgTypeServiceEditorPage");
        onUi(() -> {
            // The clear is queued before the browse click opens the picker again.
            clearInNextDialog();
            click((Button) field(field(field(editor.findPage(page), "client"), "responseArea"), "xmlSchemaBrowseButton"));
        });
        settle();
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
        IFile file = project.getFile("MessagingProxy.proxy");
        System.out.println(text(file));
        for (String held : new String[] {text(file), kernel(file)})
        {
            // The request must keep element order of Svc/Order, while the cleared response must
            // leave no OrderType anywhere.
            assertTrue(held, held.contains("schema ref=\"Svc/Order\" element=\"order\"") && !held.contains("OrderType"));
        }
        String[] error = new String[1];
        onUi(() -> {
            // A schema path that names no schema is typed; the composite must then report a
            // validation error, and the page must refuse to save.
            Object client = field(editor.findPage(page), "client");
            ((org.eclipse.swt.widgets.Text) field(field(client, "requestArea"), "xmlSchemaField")).setText("Svc/NoSuchSchema");
            error[0] = ((com.bea.alsb.ui.resources.service.MsgTypeComposite) client).getValidationError();
            assertFalse(((com.bea.alsb.ui.resources.service.editor.MsgTypeServiceEditorPage) editor.findPage(page)).canSave());
        });
        assertNotNull(error[0]);
        synchronized (logged)
        {
            assertTrue(logged.toString(), logged.isEmpty());
        }
    }

    @Test
    public void aNewAlertDestinationHasNoProblem() throws Exception
    {
        // Only the problem markers of the new file and the printed log are looked at.
        runNewWizard("com.bea.alsb.ui.wizards.alert", project, "Operators");
        IFile file = project.getFile("Operators.alert");
        System.out.println(text(file));
        screenshot("alert-destination-editor");
        assertEquals("", problems(file));
        // Prints the collected errors without asserting on them.
        printLogged();
    }
}
