/*
 * Starts a full workbench once per class on its own thread, with a configuration, a resource
 * project Jobs and an older-version project Legacy. Legacy's upgrade question is answered Yes
 * during startup. Tests drive wizards and form editors as a user would, running every widget step
 * on the display thread through onUi. They reach editor internals by reflective field lookup, fire
 * SWT events, save, then check file text, kernel data and problem markers. settle drains builds
 * and pending UI events so that editors and jobs are in place before checks. The static fields are
 * shared by all tests.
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
import com.bea.wli.sb.management.configuration.ServiceProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.common.util.wtp.FacetedProjectMetadata;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.refactor.operations.OptionalRefactorHandler;
import org.eclipse.jst.j2ee.refactor.operations.ProjectRefactorMetadata;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Resource jobs in a running workbench (needs a display; CI's Xvfb), done as a user does them: an alert destination's
 * e-mail and JMS targets, a service's transport-specific tab, the resource summary of a configuration project in the
 * Project Explorer, a cloned project, a service key provider's purposes, new WS-Policy and XSLT files, the upgrade of a
 * project of an older version offered when the workbench opens, and the J2EE refactoring veto for the bus's projects.
 */
@RunWith(InIdeHost.class)
public class ResourceJobsInWorkbenchTest
{
    /**
     * Display owned by the workbench thread; every widget access goes through it with onUi.
     */
    private static Display display;

    /**
     * Configuration that holds both projects and the projects the individual tests add.
     */
    private static IContainer container;

    private static IProject project;

    private static IProject legacy;

    /**
     * Concatenated label text of the upgrade dialog. It stays null until the startup loop finds
     * the dialog and is read by the upgrade test.
     */
    private static String upgradeQuestion;

    @BeforeClass
    public static void startWorkbench() throws Exception
    {
        // Without a DISPLAY variable every test of the class is skipped rather than failed.
        assumeTrue("the workbench needs a display", System.getenv("DISPLAY") != null);
        container = AlsbCore.getContainerService().createContainer("JobsConfig");
        project = AlsbCore.getProjectService().createALSBProject("Jobs", null, container, new NullProgressMonitor());
        legacy = AlsbCore.getProjectService().createALSBProject("Legacy", null, container, new NullProgressMonitor());
        // a proxy of the older version: its stage's action has no id
        legacy.getFile("Greeter.proxy").create(new ByteArrayInputStream(OLD_PROXY.getBytes(StandardCharsets.UTF_8)), true, null);
        // Waits for the build the new proxy started before the facet file is rewritten.
        waitForSync();
        // what an older version wrote: the resource facet at version 1.0
        legacy.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").setContents(new ByteArrayInputStream(
            ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n  <fixed facet=\"alsb.core\"/>\n"
                + "  <installed facet=\"alsb.core\" version=\"1.0\"/>\n</faceted-project>\n").getBytes(StandardCharsets.UTF_8)),
            true, false, null);
        // the workbench reads its arguments from the running application's context: none runs in the IDE host
        org.osgi.framework.FrameworkUtil.getBundle(org.eclipse.core.runtime.Platform.class).getBundleContext()
            .registerService(org.eclipse.equinox.app.IApplicationContext.class.getName(),
                java.lang.reflect.Proxy.newProxyInstance(ResourceJobsInWorkbenchTest.class.getClassLoader(),
                    new Class<?>[] {org.eclipse.equinox.app.IApplicationContext.class},
                    (proxy, method, args) -> method.getName().equals("getArguments")
                        ? java.util.Collections.singletonMap("application.args", new String[0]) : null),
                new java.util.Hashtable<String, Object>(java.util.Collections.singletonMap("service.ranking", Integer.MAX_VALUE)));
        // Counted down in postStartup; the test thread waits at most 120 seconds for it.
        final CountDownLatch started = new CountDownLatch(1);
        // createAndRunWorkbench blocks for the workbench's lifetime, so it runs on a thread of its
        // own, which also creates and owns the display.
        Thread ui = new Thread(() -> {
            display = PlatformUI.createDisplay();
            PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                // as the IDE application's advisor: the resources' adapters, the workspace as the pages' input
                public void initialize(org.eclipse.ui.application.IWorkbenchConfigurer configurer)
                {
                    org.eclipse.ui.ide.IDE.registerAdapters();
                }

                public org.eclipse.core.runtime.IAdaptable getDefaultPageInput()
                {
                    return ResourcesPlugin.getWorkspace().getRoot();
                }

                public String getInitialWindowPerspectiveId()
                {
                    // The first window opens in this perspective.
                    return "com.bea.alsb.ui.perspectives.aqualogic";
                }

                public void postStartup()
                {
                    started.countDown();
                }
            });
        }, "workbench");
        // Daemon, so the running workbench cannot keep the JVM alive once the tests end.
        ui.setDaemon(true);
        ui.start();
        assertTrue("the workbench started", started.await(120, TimeUnit.SECONDS));
        // the host offers the upgrade of the old project: answered Yes, as a user does
        for (int i = 0; i < 600 && upgradeQuestion == null; i++)
        {
            // Polls every 100 ms for up to 600 rounds, about a minute, and stops as soon as the
            // question is captured.
            Thread.sleep(100);
            onUi(() -> {
                for (Shell s : display.getShells())
                {
                    if ("Project Upgrade".equals(s.getText()))
                    {
                        StringBuilder text = new StringBuilder();
                        // The question is the text of every label in the dialog, found
                        // recursively, joined without separators.
                        for (Label l : controls(s, Label.class))
                        {
                            text.append(l.getText());
                        }
                        upgradeQuestion = text.toString();
                        for (Button b : controls(s, Button.class))
                        {
                            // Mnemonic ampersands are stripped, so "&Yes" also matches.
                            if (b.getText().replace("&", "").equals("Yes"))
                            {
                                // A Selection event runs the button's listeners as a click does.
                                b.notifyListeners(SWT.Selection, new Event());
                            }
                        }
                    }
                }
            });
        }
        // Lets the upgrade and its jobs proceed before the first test runs.
        settle();
    }

    /**
     * Like Runnable but able to throw checked exceptions, so reflective calls and assertions can
     * run on the UI thread.
     */
    private interface UiJob
    {
        void run() throws Exception;
    }

    /**
     * Runs the job synchronously on the display thread, keeps whatever it throws, and rethrows it
     * on the calling thread.
     */
    private static void onUi(UiJob job) throws Exception
    {
        // A one-element array, because the lambda can write into a captured array but not into a
        // local variable.
        Throwable[] failed = new Throwable[1];
        display.syncExec(() -> {
            try
            {
                job.run();
            }
            catch (Throwable e)
            {
                failed[0] = e;
            }
        });
        // Errors are rethrown first, so a failed assertion keeps its type instead of being cast to
        // Exception.
        if (failed[0] instanceof Error)
        {
            throw (Error) failed[0];
        }
        if (failed[0] != null)
        {
            throw (Exception) failed[0];
        }
    }

    private static void waitForSync() throws Exception
    {
        // Joins only the automatic build family.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Lets the UI run what is pending (the editor a wizard opens later, the synchronizer's jobs). */
    private static void settle() throws Exception
    {
        // Five rounds, each joining builds, dispatching all pending UI events and pausing 200 ms,
        // so work that queues more work still gets to run.
        for (int i = 0; i < 5; i++)
        {
            waitForSync();
            onUi(() -> {
                // readAndDispatch returns false once the queue is empty, which ends the loop.
                while (display.readAndDispatch())
                {
                    // run what is pending
                }
            });
            Thread.sleep(200);
        }
    }

    /** As File > New > Other... does: the wizard of that id on the selection, its name typed, Finish pressed. */
    private static void runNewWizard(String id, Object selected, String name) throws Exception
    {
        // The whole sequence touches widgets, so it runs in one call on the UI thread.
        onUi(() -> {
            // The wizard is looked up by id in the new-wizard registry and then created.
            org.eclipse.ui.IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(selected));
            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Without blocking, open returns, so the page can be filled and finished from the code
            // here.
            dialog.setBlockOnOpen(false);
            dialog.open();
            ((org.eclipse.ui.dialogs.WizardNewFileCreationPage) wizard.getPages()[0]).setFileName(name);
            assertTrue(id + " can finish", wizard.canFinish());
            // finishPressed is protected in WizardDialog, so it is called reflectively to do what
            // the Finish button does.
            java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed");
            finish.setAccessible(true);
            finish.invoke(dialog);
        });
        // Settling afterwards lets the editor the wizard opens become active before activeEditor
        // reads it.
        settle();
    }

    private static IEditorPart activeEditor() throws Exception
    {
        IEditorPart[] editor = new IEditorPart[1];
        // The active editor of the active window's page, read on the UI thread.
        onUi(() -> editor[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
        return editor[0];
    }

    private static void save(IEditorPart editor) throws Exception
    {
        // Saves on the UI thread, then settles so the file and the kernel reflect the save.
        onUi(() -> editor.doSave(new NullProgressMonitor()));
        settle();
    }

    /**
     * Collects every descendant of the given type depth-first in child order; the parent itself is
     * not included.
     */
    private static <T extends Control> List<T> controls(Composite parent, Class<T> type)
    {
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

    /**
     * Walks from the object's class up through its superclasses and reads the first declared field
     * with that name, private ones included, after making it accessible.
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
        // No class up to Object declares the field.
        throw new NoSuchFieldException(name);
    }

    private static String text(IFile file) throws Exception
    {
        // Refreshes the file alone (depth 0) first, so content changed on disk outside the
        // workspace is seen.
        file.refreshLocal(0, null);
        return new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String problems(IFile file) throws Exception
    {
        StringBuilder b = new StringBuilder();
        // Problem markers of the file and their subtypes, at depth 0, with one message per line;
        // an empty string means there are none.
        for (IMarker m : file.findMarkers(IMarker.PROBLEM, true, 0))
        {
            b.append(m.getAttribute(IMarker.MESSAGE, "")).append('\n');
        }
        return b.toString();
    }

    @Test
    public void anAlertDestinationMailsItsRecipientsThroughAnSmtpServer() throws Exception
    {
        // An SMTP server resource at localhost, port 25, in the configuration project; it is the
        // one the mail-server combo should offer.
        container.getContainerProject().getFile("mail.smtp").create(new ByteArrayInputStream(
            ("<xml-fragment xmlns:con=\"http://www.bea.com/wli/sb/resources/config\"><con:serverURL>localhost</con:serverURL>"
                + "<con:portNumber>25</con:portNumber></xml-fragment>").getBytes(StandardCharsets.UTF_8)), true, null);
        // Creates Ops.alert in Jobs and leaves its editor active.
        runNewWizard("com.bea.alsb.ui.wizards.alert", project, "Ops");
        IEditorPart editor = activeEditor();
        onUi(() -> {
            // The active page's block: its client holds the buttons, and its details part shows
            // the chosen target.
            Object block = field(((org.eclipse.ui.forms.editor.FormEditor) editor).getActivePageInstance(), "block");
            // ADD of the e-mail recipients (the first ADD of the page) adds a target and shows its details
            for (Button b : controls((Composite) field(block, "client"), Button.class))
            {
                // The loop stops at the first match, so only one target is added.
                if ("ADD".equals(b.getText()))
                {
                    b.notifyListeners(SWT.Selection, new Event());
                    break;
                }
            }
            Object page = ((org.eclipse.ui.forms.DetailsPart) field(block, "detailsPart")).getCurrentPage();
            // The dynamic composite maps each edit field to an object that holds its control, and
            // fields are filled by name.
            Map<?, ?> fields = (Map<?, ?>) field(field(page, "dynamicComposite"), "map");
            for (Map.Entry<?, ?> e : fields.entrySet())
            {
                String name = ((com.bea.alsb.presentation.EditField) e.getKey()).getName();
                Control control = (Control) field(e.getValue(), "control");
                if (name.equals("uri"))
                {
                    ((Text) control).setText("ops@example.com, oncall@example.com");
                }
                else if (name.equals("from-address"))
                {
                    ((Text) control).setText("bus@example.com");
                }
                else if (name.equals("email-body"))
                {
                    ((Text) control).setText("Alert from the bus");
                }
                else if (name.equals("mail-server-address"))
                {
                    CCombo combo = (CCombo) control;
                    // Exactly one server is offered, the one created above.
                    assertEquals("the configuration's SMTP server is offered", 1, combo.getItemCount());
                    combo.select(0);
                    // select alone fires no event, so Selection is sent by hand for the editor to
                    // take the value.
                    combo.notifyListeners(SWT.Selection, new Event());
                }
            }
        });
        save(editor);
        IFile file = project.getFile("Ops.alert");
        String saved = text(file);
        // The save cleared the dirty state.
        assertFalse(editor.isDirty());
        // The two recipients are stored as one mailto URI, with the spaces after the commas
        // removed.
        assertTrue(saved, saved.contains("mailto:ops@example.com,oncall@example.com"));
        // The server is stored by its path under System/SMTP Servers, named after the file
        // mail.smtp without its extension.
        assertTrue(saved, saved.contains("smtp-server>System/SMTP Servers/mail<"));
        assertTrue(saved, saved.contains("from-address>bus@example.com<"));
        assertTrue(saved, saved.contains("emailBody>Alert from the bus<"));
        // The saved alert has no problem markers.
        assertEquals("", problems(file));
    }

    @Test
    public void anAlertDestinationSendsToAJmsDestination() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.alert", project, "Queue");
        IEditorPart editor = activeEditor();
        onUi(() -> {
            Object block = field(((org.eclipse.ui.forms.editor.FormEditor) editor).getActivePageInstance(), "block");
            ((Button) field(field(block, "client"), "jmsAddButton")).notifyListeners(SWT.Selection, new Event());
            // The JMS add button added a target, and the details page now shows it.
            Object page = ((org.eclipse.ui.forms.DetailsPart) field(block, "detailsPart")).getCurrentPage();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) field(field(page, "dynamicComposite"), "map")).entrySet())
            {
                if (((com.bea.alsb.presentation.EditField) e.getKey()).getName().equals("uri"))
                {
                    ((Text) field(e.getValue(), "control")).setText("jms://localhost:7001/weblogic.jms.ConnectionFactory/alerts");
                }
            }
        });
        save(editor);
        IFile file = project.getFile("Queue.alert");
        // Reads the resource as the kernel holds it, through the file's ref in the container's
        // config context, rather than the file's text.
        String kernel = String.valueOf(ConfigContextManager.getManager().getConfigContext(container)
            .getResourceData(AlsbCore.getResourceMetadataService().getRef(file), false));
        // The target is stored under the JMS transport with its URI as typed.
        assertTrue(kernel, kernel.contains("<tran:provider-id>jms</tran:provider-id>")
            && kernel.contains("jms://localhost:7001/weblogic.jms.ConnectionFactory/alerts"));
        assertEquals("", problems(file));
    }

    @Test
    public void addingARemoteUserKeepsTheServiceAccountsAnonymousMapping() throws Exception
    {
        IFile file = project.getFile("Mapped.sa");
        // A mapped service account with two remote users, where the anonymous mapping names the
        // second.
        file.create(new ByteArrayInputStream(("<ser:serviceAccount xsi:type=\"ser:MappedServiceAccount\""
            + " xmlns:ser=\"http://www.bea.com/wli/sb/services\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<ser:remoteUserTable><ser:remoteUser><ser:username>first</ser:username><ser:password>p1</ser:password></ser:remoteUser>"
            + "<ser:remoteUser><ser:username>second</ser:username><ser:password>p2</ser:password></ser:remoteUser></ser:remoteUserTable>"
            + "<ser:anonymousMapping><ser:username>second</ser:username></ser:anonymousMapping>"
            + "</ser:serviceAccount>").getBytes(StandardCharsets.UTF_8)), true, null);
        // Lets the new file be taken in before its editor opens.
        settle();
        IEditorPart[] editor = new IEditorPart[1];
        onUi(() -> {
            // Opened explicitly with the service account editor's id.
            editor[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .openEditor(new FileEditorInput(file), "com.bea.alsb.ui.editors.sa");
            Object block = field(((org.eclipse.ui.forms.editor.FormEditor) editor[0]).getActivePageInstance(), "block");
            Object page = ((org.eclipse.ui.forms.DetailsPart) field(block, "detailsPart")).getCurrentPage();
            ((Button) field(field(page, "dynamicComposite"), "remoteUserAddButton")).notifyListeners(SWT.Selection, new Event());
        });
        // Saved after one remote user has been added.
        save(editor[0]);
        String saved = text(file);
        // The anonymous mapping still names second after the save; the namespace prefix is
        // optional in the match.
        assertTrue(saved, saved.matches("(?s).*anonymousMapping>\\s*<(\\w+:)?username>second<.*"));
    }

    @Test
    public void aProxyServerPortBeyondTheIntegerRangeIsReportedInvalid() throws Exception
    {
        IFile file = project.getFile("Ports.ps");
        // A proxy server resource with a single host at port 8080.
        file.create(new ByteArrayInputStream(("<ps:proxyServer xmlns:ps=\"http://www.bea.com/wli/sb/resources/proxyserver/config\">"
            + "<ps:serverTable><ps:server host=\"proxy\" port=\"8080\"/></ps:serverTable></ps:proxyServer>")
            .getBytes(StandardCharsets.UTF_8)), true, null);
        settle();
        String[] error = new String[1];
        onUi(() -> {
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .openEditor(new FileEditorInput(file), "com.bea.alsb.ui.editors.ps");
            Object block = field(((org.eclipse.ui.forms.editor.FormEditor) editor).getActivePageInstance(), "block");
            org.eclipse.jface.viewers.TableViewer hosts = (org.eclipse.jface.viewers.TableViewer) field(field(block, "client"), "hostTableViewer");
            // Selecting the first host shows its details page.
            hosts.setSelection(new StructuredSelection(hosts.getElementAt(0)));
            Object host = field(((org.eclipse.ui.forms.DetailsPart) field(block, "detailsPart")).getCurrentPage(), "dynamicComposite");
            ((Text) field(host, "clearPortText")).setText("99999999999");
            // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, so the composite returns a
            // validation error rather than accepting the value.
            error[0] = ((com.bea.alsb.ui.resources.ps.HostComposite) host).getValidationError();
        });
        assertNotNull("a port beyond the integer range is invalid", error[0]);
    }

    @Test
    public void theAlertDestinationAndKeyProviderEditorsAreTitledWithoutAPlaceholder() throws Exception
    {
        // Runs for the alert destination and the service key provider wizards; each creates Titled
        // with its own extension.
        for (String type : new String[] {"alert", "skp"})
        {
            runNewWizard("com.bea.alsb.ui.wizards." + type, project, "Titled");
            IEditorPart editor = activeEditor();
            String[] title = new String[1];
            onUi(() -> title[0] = ((org.eclipse.ui.forms.editor.FormPage) ((org.eclipse.ui.forms.editor.FormEditor) editor)
                .getActivePageInstance()).getManagedForm().getForm().getText());
            // Either prefix is accepted because both types share this loop.
            assertTrue(title[0], title[0].startsWith("Alert destination configuration title")
                || title[0].startsWith("Proxy service provider configuration title"));
            // A remaining '{' would be a message placeholder left unfilled.
            assertFalse(title[0], title[0].contains("{"));
        }
    }

    @Test
    public void theTransportSpecificTabOfAServiceIsNamedByItsTransport() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.proxy", project, "Tabs");
        org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor) activeEditor();
        String[] tab = new String[1];
        onUi(() -> {
            // getPageText is protected in MultiPageEditorPart, so it is invoked reflectively with
            // the transport page's index.
            java.lang.reflect.Method text = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("getPageText", int.class);
            text.setAccessible(true);
            tab[0] = (String) text.invoke(editor,
                editor.findPage("com.bea.alsb.ui.editors.service.TransportSpecificServiceEditorPage").getIndex());
        });
        // The new proxy's transport page is titled after HTTP.
        assertEquals("HTTP Transport", tab[0]);
    }

    @Test
    public void theResourceSummaryListsTheConfigurationsResourcesByType() throws Exception
    {
        // A schema in Jobs, so the summary has an entry under Schemas.
        project.getFile("types.xsd").create(new ByteArrayInputStream(("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
            + " targetNamespace=\"urn:jobs\"/>").getBytes(StandardCharsets.UTF_8)), true, null);
        settle();
        List<String> path = new ArrayList<String>();
        onUi(() -> {
            Object explorer = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView("org.eclipse.ui.navigator.ProjectExplorer");
            // the explorer's CommonViewer (the navigator's classes are not on the test's class path)
            TreeViewer viewer = (TreeViewer) explorer.getClass().getMethod("getCommonViewer").invoke(explorer);
            // Expanding everything creates the tree items that the walk below reads by index.
            viewer.expandAll();
            Tree tree = viewer.getTree();
            TreeItem config = null;
            List<String> top = new ArrayList<String>();
            for (TreeItem i : tree.getItems())
            {
                top.add(i.getText());
                if (i.getText().equals("JobsConfig"))
                {
                    config = i;
                }
            }
            // If the configuration is missing, the failure message lists the top-level labels.
            assertNotNull(top.toString(), config);
            // the configuration's summary > Interfaces > Schemas lists the resource project's schema
            TreeItem item = config.getItem(0);
            // Indexes follow the tree's order: the summary is the configuration's first child,
            // then the summary's second child, that node's second child, and finally the first
            // schema.
            path.add(item.getText());
            item = item.getItem(1);
            path.add(item.getText());
            item = item.getItem(1);
            path.add(item.getText());
            item = item.getItem(0);
            path.add(item.getText());
            // opened from there, as a double click does
            tree.setSelection(item);
            // The viewer's selection is set from the item's data element too, not only the
            // widget's.
            viewer.setSelection(new StructuredSelection(item.getData()));
            Event open = new Event();
            open.item = item;
            // A DefaultSelection event carrying the item is what a double click sends; the
            // explorer opens the file in response.
            tree.notifyListeners(SWT.DefaultSelection, open);
        });
        settle();
        // The labels recorded on the way down, top to bottom.
        assertEquals("[Resource summary root name, Interfaces node name, Schemas node name, types.xsd]", path.toString());
        assertEquals(project.getFile("types.xsd"), ((FileEditorInput) activeEditor().getEditorInput()).getFile());
    }

    @Test
    public void aClonedProjectHoldsTheResourcesOfTheOriginal() throws Exception
    {
        IProject source = AlsbCore.getProjectService().createALSBProject("Orig", null, container, new NullProgressMonitor());
        source.getFile("order.xsd").create(new ByteArrayInputStream(("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
            + " targetNamespace=\"urn:order\"/>").getBytes(StandardCharsets.UTF_8)), true, null);
        settle();
        // Only a handle, for a project that does not exist before the clone.
        IProject copy = ResourcesPlugin.getWorkspace().getRoot().getProject("OrigCopy");
        // what the Clone action of the Project Explorer runs for a project cloned into a new project
        AlsbCore.getResourceMetadataService().clone(source, copy, container, new NullProgressMonitor());
        // Settles so the copy's files are synchronized into the kernel before checking.
        settle();
        assertTrue(copy.getFile("order.xsd").exists());
        // The copied schema is known to the kernel under the new project's name.
        assertTrue(ConfigContextManager.getManager().getConfigContext(container)
            .exists(Ref.makeRef("XMLSchema", Ref.getNames("OrigCopy/order"))));
    }

    @Test
    public void aServiceKeyProvidersPurposesAreTheKernelsPurposeNames() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.skp", project, "Keys");
        IEditorPart editor = activeEditor();
        onUi(() -> {
            Composite form = (Composite) field(field(((org.eclipse.ui.forms.editor.FormEditor) editor).getActivePageInstance(),
                "block"), "client");
            Table keys = null;
            for (Table t : controls(form, Table.class))
            {
                // Keeps the last table with the CHECK style bit as the key table.
                if ((t.getStyle() & SWT.CHECK) != 0)
                {
                    keys = t;
                }
            }
            // each purpose ticked in the key table, as a click on its check box does
            for (TableItem item : keys.getItems())
            {
                // setChecked alone sends no event, so a Selection event with detail CHECK follows,
                // as a click on the box does.
                item.setChecked(true);
                Event check = new Event();
                check.item = item;
                check.detail = SWT.CHECK;
                keys.notifyListeners(SWT.Selection, check);
            }
        });
        save(editor);
        // Reads every purpose attribute of the saved file in order.
        Matcher m = Pattern.compile("purpose=\"([^\"]*)\"").matcher(text(project.getFile("Keys.skp")));
        List<ServiceProvider.CredentialPurpose> purposes = new ArrayList<ServiceProvider.CredentialPurpose>();
        while (m.find())
        {
            // as the kernel reads a key pair's purpose
            purposes.add(ServiceProvider.CredentialPurpose.valueOf(m.group(1)));
        }
        // valueOf throws for any name outside the enum, so a stored label that is not a constant
        // name fails here. All three purposes come back in the order they were saved.
        assertEquals("[Encryption, DigitalSignature, SSL]", purposes.toString());
    }

    @Test
    public void aJarWhoseClassPathCannotBeReadIsNotOpenedForItsDependencies() throws Exception
    {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.util.jar.Manifest manifest = new java.util.jar.Manifest();
        manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        // Closing at once gives a jar that holds only its manifest.
        new java.util.jar.JarOutputStream(bytes, manifest).close();
        // a jar cut short, as an interrupted copy leaves it: its manifest cannot be read
        IFile jar = project.getFile("tools.jar");
        // Writes only the first half of the bytes, with an odd size rounded down, so the manifest
        // cannot be read.
        jar.create(new ByteArrayInputStream(java.util.Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2)), true, null);
        waitForSync();
        String[] error = new String[1];
        int[] result = new int[1];
        onUi(() -> {
            // the error shown is read and closed as a user does
            display.asyncExec(() -> {
                // Queued earlier, this runs once the UI thread reads events again, for example in
                // the error dialog's own loop. It records the error shell by its title and closes
                // it.
                for (Shell s : display.getShells())
                {
                    if (s.getText().equals(com.bea.alsb.ui.resources.jar.Messages.ModifyJarDependencies_Error_title))
                    {
                        error[0] = s.getText();
                        s.close();
                    }
                }
            });
            com.bea.alsb.ui.resources.jar.actions.JarDependencyDialog dialog = new com.bea.alsb.ui.resources.jar.actions.JarDependencyDialog(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), jar, container);
            dialog.setBlockOnOpen(false);
            // open returns at once with blocking off; the code it returns is checked below.
            result[0] = dialog.open();
            dialog.close();
        });
        // The error shell was found, so the failure was shown to the user.
        assertNotNull("the failure is shown", error[0]);
        // A jar that cannot be read gives CANCEL rather than an open dependency dialog.
        assertEquals(org.eclipse.jface.window.Window.CANCEL, result[0]);
    }

    @Test
    public void aHarvesterStatusClosedBeforeItsSubmissionEndsLetsTheSubmissionLogOn() throws Exception
    {
        // the harvester's plug-in, as its Submit action runs it
        org.osgi.framework.Bundle harvester = org.eclipse.core.runtime.Platform.getBundle("com.bea.alsb.harvester.core");
        String pkg = "com.bea.alsb.harvester.connector.";
        // The harvester classes are loaded from the bundle by name and used only through
        // reflection.
        Class<?> settings = harvester.loadClass(pkg + "core.HarvesterSettings");
        Class<?> submitterType = harvester.loadClass(pkg + "core.HarvesterSubmitter");
        // A submitter with default settings over the Jobs project.
        Object submitter = submitterType.getConstructor(settings, IProject.class)
            .newInstance(settings.getConstructor().newInstance(), project);
        onUi(() -> {
            Shell shell = new Shell(display);
            harvester.loadClass(pkg + "ui.HarvesterStatusComposite").getConstructor(Composite.class, int.class, submitterType)
                .newInstance(shell, SWT.NONE, submitter);
            // Disposing the shell disposes the status composite while the submitter lives on.
            shell.dispose();
        });
        // the submission, on its own thread, logs on after the status is gone
        Object logger = submitterType.getMethod("getLogger").invoke(submitter);
        // Logging after the status is disposed must not throw.
        logger.getClass().getMethod("info", Object.class).invoke(logger, "still harvesting");
        // The entry is still recorded in the submitter's log.
        assertEquals(1, ((List<?>) logger.getClass().getMethod("getLogEntries").invoke(logger)).size());
    }

    @Test
    public void newWsPolicyAndXsltFilesOpenInTheXmlEditor() throws Exception
    {
        runNewWizard("com.bea.alsb.ui.wizards.policy", project, "Sign");
        IEditorPart policy = activeEditor();
        // The policy wizard creates Sign.policy in Jobs and opens it.
        assertEquals(project.getFile("Sign.policy"), ((FileEditorInput) policy.getEditorInput()).getFile());
        // Both new files are checked by the editor site's id; the stylesheet below gets the same
        // check.
        assertEquals("org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart", policy.getSite().getId());
        runNewWizard("com.bea.alsb.ui.wizards.xslt", project, "transform");
        IEditorPart xslt = activeEditor();
        assertEquals(project.getFile("transform.xsl"), ((FileEditorInput) xslt.getEditorInput()).getFile());
        assertEquals("org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart", xslt.getSite().getId());
    }

    @Test
    public void aProjectOfAnOlderVersionIsOfferedForUpgradeWhenTheWorkbenchOpens() throws Exception
    {
        assertNotNull("the upgrade was offered", upgradeQuestion);
        // The question names Legacy and not Jobs.
        assertTrue(upgradeQuestion, upgradeQuestion.contains("Legacy") && !upgradeQuestion.contains("Jobs"));
        String version = null;
        // Polls up to 100 times at 100 ms each, comparing the version of the last installed facet
        // listed.
        for (int i = 0; i < 100 && !"1.0.100".equals(version); i++)
        {
            Thread.sleep(100);
            for (FacetedProjectMetadata.InstalledFacet f : new FacetedProjectMetadata(legacy).getInstalledFacets())
            {
                version = f.getVersion();
            }
        }
        // startWorkbench wrote version 1.0, and the upgrade raises it to 1.0.100.
        assertEquals("1.0.100", version);
    }

    /** The upgrade of the project of an older version gives its proxy's action an id, and the proxy stays valid. */
    @Test
    public void theUpgradedProxyHasActionIdsAndStaysValid() throws Exception
    {
        IFile proxy = legacy.getFile("Greeter.proxy");
        String upgraded = text(proxy);
        // Polls for up to about ten seconds until the proxy text carries an action id.
        for (int i = 0; i < 100 && !upgraded.contains("_ActionId-"); i++)
        {
            Thread.sleep(100);
            upgraded = text(proxy);
        }
        // Lets the validation of the rewritten proxy finish before its markers are read.
        settle();
        // the id as the stage schema has it: an element of the stages' namespace, not an attribute
        assertTrue(upgraded, upgraded.contains("<con1:id>_ActionId-") && !upgraded.contains(" id="));
        // The upgraded proxy carries no problem markers.
        assertEquals("", problems(proxy));
    }

    /**
     * An inbound HTTP proxy at /legacy/greeter, with one request stage holding a single assign
     * action and an empty response pipeline.
     */
    private static final String OLD_PROXY = "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services' "
        + "xmlns:tran='http://www.bea.com/wli/sb/transports' xmlns:con='http://www.bea.com/wli/sb/pipeline/config' "
        + "xmlns:con1='http://www.bea.com/wli/sb/stages/config' xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
        + "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/></ser:coreEntry>"
        + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
        + "<tran:URI><tran:value>/legacy/greeter</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
        + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig><ser:router>"
        + "<con:pipeline name='req' type='request'><con:stage name='greet'><con:context/><con:actions>"
        + "<con2:assign varName='greeting'><con2:expr><con1:xqueryText>'hello'</con1:xqueryText></con2:expr></con2:assign>"
        + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
        + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>";

    @Test
    public void theJ2eeRefactoringOfTheBusProjectsIsVetoed() throws Exception
    {
        IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("Plain");
        // A plain workspace project without the bus's facets, used as the contrast case.
        plain.create(null);
        plain.open(null);
        // the bus's resource project is a server module whose delete and rename the bus's handler vetoes
        ProjectRefactorMetadata bus = new ProjectRefactorMetadata(project);
        // The bus project resolves to a module, so the handler has something to decide on.
        assertNotNull(bus.getModule());
        // Deleting the bus project is vetoed, and so is renaming it below.
        assertFalse(OptionalRefactorHandler.getInstance().shouldRefactorDeletedProject(bus));
        assertFalse(OptionalRefactorHandler.getInstance().shouldRefactorRenamedProject(bus));
        // For a project that is not the bus's, refactoring on delete goes ahead.
        assertTrue(OptionalRefactorHandler.getInstance().shouldRefactorDeletedProject(new ProjectRefactorMetadata(plain)));
    }
}
