// Stand-in for the WTP server UI plug-in's Servers view (org.eclipse.wst.server.ui, not served): the servers of
// the workspace with their state and their modules; its context menu publishes the selected server, adds and
// removes its modules, and carries the actions other plug-ins contribute to servers (popupMenus on IServer).
// "New > Server..." (view menu and context menu) defines a server in a small dialog, in place of the host's New
// Server wizard: the server type, name, host, port, user and password; the type's runtime made if there is none.
// A double-click opens the server's editor; "Start" and "Debug" start the server (in debug mode), "Stop" stops a server
// the workbench started.
package org.eclipse.wst.server.ui.internal.view.servers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorInput;

/**
 * The WTP Servers view builds its tree through the Common Navigator framework, with icons and
 * decorators; this stub fills a plain TreeViewer itself, with text columns only.
 */
@SuppressWarnings("restriction")
public class ServersView extends ViewPart {

    public static final String ID = "org.eclipse.wst.server.ui.ServersView";

    private static final String[] STATES = {"Unknown", "Starting", "Started", "Stopping", "Stopped"};

    private TreeViewer viewer;

    private final IServerListener changes = (ServerEvent event) -> refresh();

    private final IServerLifecycleListener servers = new IServerLifecycleListener() {
        public void serverAdded(IServer server) {
            server.addServerListener(changes);
            watch(server);
            refresh();
        }

        public void serverChanged(IServer server) {
            refresh();
        }

        public void serverRemoved(IServer server) {
            server.removeServerListener(changes);
            refresh();
        }
    };

    public void createPartControl(Composite parent) {
        viewer = new TreeViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION);
        Tree tree = viewer.getTree();
        tree.setHeaderVisible(true);
        for (String[] c : new String[][] {{"Server", "300"}, {"State", "120"}, {"Status", "120"}}) {
            TreeColumn column = new TreeColumn(tree, SWT.LEFT);
            column.setText(c[0]);
            column.setWidth(Integer.parseInt(c[1]));
        }
        viewer.setContentProvider(new Content());
        viewer.setLabelProvider(new Labels());
        viewer.setInput(ServerCore.class);
        viewer.expandAll();
        getSite().setSelectionProvider(viewer);

        MenuManager menu = new MenuManager("#PopupMenu");
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(this::fillContextMenu);
        tree.setMenu(menu.createContextMenu(tree));
        viewer.addDoubleClickListener(event -> openEditor());
        getSite().registerContextMenu(menu, viewer);
        getViewSite().getActionBars().getMenuManager().add(newMenu());

        ServerCore.addServerLifecycleListener(servers);
        for (IServer server : ServerCore.getServers()) {
            server.addServerListener(changes);
            watch(server);
        }
    }

    /** The server's behaviour loaded, as the view shows the server: the adapter then tells the server's state. */
    private static void watch(IServer server) {
        server.loadAdapter(ServerBehaviourDelegate.class, null);
    }

    public void setFocus() {
        viewer.getControl().setFocus();
    }

    public void dispose() {
        ServerCore.removeServerLifecycleListener(servers);
        for (IServer server : ServerCore.getServers()) {
            server.removeServerListener(changes);
        }
        super.dispose();
    }

    private void refresh() {
        if (viewer == null || viewer.getControl().isDisposed()) {
            return;
        }
        viewer.getControl().getDisplay().asyncExec(() -> {
            if (!viewer.getControl().isDisposed()) {
                viewer.refresh();
                viewer.expandAll();
            }
        });
    }

    private IServer selectedServer() {
        Object first = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
        return first instanceof IServer ? (IServer) first : null;
    }

    /** The selected server's editor, as a double-click on it opens it. */
    private void openEditor() {
        IServer server = selectedServer();
        if (server != null) {
            try {
                getSite().getPage().openEditor(new ServerEditorInput(server.getId()), ServerEditor.ID);
            } catch (PartInitException e) {
                MessageDialog.openError(getSite().getShell(), server.getName(), e.getMessage());
            }
        }
    }

    private MenuManager newMenu() {
        MenuManager menu = new MenuManager("New");
        menu.add(new Action("Server...") {
            public void run() {
                new NewServerDialog(getSite().getShell()).open();
            }
        });
        return menu;
    }

    private void fillContextMenu(IMenuManager menu) {
        menu.add(newMenu());
        final IServer server = selectedServer();
        if (server != null) {
            menu.add(new Action("Add and Remove...") {
                public void run() {
                    addAndRemove(server);
                }
            });
            Action publish = new Action("Publish") {
                public void run() {
                    new Job("Publishing to " + server.getName() + "...") {
                        protected IStatus run(IProgressMonitor monitor) {
                            return server.publish(IServer.PUBLISH_INCREMENTAL, monitor);
                        }
                    }.schedule();
                }
            };
            publish.setEnabled(server.getServerState() == IServer.STATE_STARTED && server.getModules().length > 0);
            menu.add(publish);
            menu.add(start(server, "Start", ILaunchManager.RUN_MODE, "Starting " + server.getName() + "..."));
            menu.add(start(server, "Debug", ILaunchManager.DEBUG_MODE, "Starting " + server.getName() + " in debug mode..."));
            Action stop = new Action("Stop") {
                public void run() {
                    server.stop(false);
                }
            };
            stop.setEnabled(server.canStop().isOK() && ((Server) server).getExistingLaunch() != null);
            menu.add(stop);
        }
        menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
    }

    /** The action that starts the server in the mode, in a job of the name; enabled while the server can start so. */
    private static Action start(final IServer server, String text, final String mode, final String job) {
        Action start = new Action(text) {
            public void run() {
                new Job(job) {
                    protected IStatus run(IProgressMonitor monitor) {
                        try {
                            server.start(mode, monitor);
                            return Status.OK_STATUS;
                        } catch (CoreException e) {
                            return e.getStatus();
                        }
                    }
                }.schedule();
            }
        };
        start.setEnabled(server.canStart(mode).isOK());
        return start;
    }

    /**
     * The modules the server's type takes and the server's own (a module whose project is gone among them), the
     * server's own checked; the changes saved to the server.
     */
    private void addAndRemove(IServer server) {
        List<IModule> available = new ArrayList<IModule>(Arrays.asList(
            ServerUtil.getModules(server.getServerType().getRuntimeType().getModuleTypes())));
        for (IModule module : server.getModules()) {
            if (!available.contains(module)) {
                available.add(module);
            }
        }
        ListSelectionDialog dialog = new ListSelectionDialog(getSite().getShell(), available, ArrayContentProvider.getInstance(),
            new Labels(), "Move modules to and from the server " + server.getName() + ":");
        dialog.setTitle("Add and Remove");
        dialog.setInitialSelections((Object[]) server.getModules());
        if (dialog.open() != ListSelectionDialog.OK) {
            return;
        }
        List<Object> chosen = Arrays.asList(dialog.getResult());
        List<IModule> present = Arrays.asList(server.getModules());
        List<IModule> add = new ArrayList<IModule>();
        List<IModule> remove = new ArrayList<IModule>();
        for (IModule module : available) {
            if (chosen.contains(module) && !present.contains(module)) {
                add.add(module);
            } else if (!chosen.contains(module) && present.contains(module)) {
                remove.add(module);
            }
        }
        try {
            IServerWorkingCopy wc = server.createWorkingCopy();
            wc.modifyModules(add.toArray(new IModule[0]), remove.toArray(new IModule[0]), null);
            wc.save(true, null);
        } catch (CoreException e) {
            MessageDialog.openError(getSite().getShell(), "Add and Remove", e.getStatus().getMessage());
        }
    }

    /** Defines a server: its type, name, host, port and credentials; saved, with a runtime of the type if none is. */
    private static final class NewServerDialog extends Dialog {

        private IServerType[] types;

        private Combo type;

        private Text name;

        private Text host;

        private Text port;

        private Text user;

        private Text password;

        NewServerDialog(Shell shell) {
            super(shell);
        }

        protected void configureShell(Shell shell) {
            super.configureShell(shell);
            shell.setText("New Server");
        }

        protected Control createDialogArea(Composite parent) {
            Composite area = (Composite) super.createDialogArea(parent);
            area.setLayout(new GridLayout(2, false));
            new Label(area, SWT.NONE).setText("Server type:");
            type = new Combo(area, SWT.READ_ONLY);
            types = ServerCore.getServerTypes();
            for (IServerType t : types) {
                type.add(t.getName());
            }
            type.select(0);
            name = field(area, "Server name:", "", SWT.NONE);
            host = field(area, "Host name:", "localhost", SWT.NONE);
            port = field(area, "Port:", "7001", SWT.NONE);
            user = field(area, "User name:", "", SWT.NONE);
            password = field(area, "Password:", "", SWT.PASSWORD);
            return area;
        }

        private static Text field(Composite area, String label, String value, int style) {
            new Label(area, SWT.NONE).setText(label);
            Text text = new Text(area, SWT.BORDER | style);
            text.setText(value);
            text.setLayoutData(new GridData(250, SWT.DEFAULT));
            return text;
        }

        protected void okPressed() {
            try {
                IServerType serverType = types[type.getSelectionIndex()];
                int number = Integer.parseInt(port.getText().trim());
                IServerWorkingCopy wc = serverType.createServer(null, null, runtime(serverType), null);
                wc.setName(name.getText().trim().length() > 0 ? name.getText().trim() : serverType.getName() + " at " + host.getText());
                wc.setHost(host.getText().trim());
                ServerWorkingCopy attributes = (ServerWorkingCopy) wc;
                attributes.setAttribute("remote", true);
                attributes.setAttribute("port", number);
                attributes.setAttribute("username", user.getText());
                attributes.setAttribute("password", password.getText());
                wc.save(true, null);
            } catch (NumberFormatException e) {
                MessageDialog.openError(getShell(), "New Server", "The port is not a number: " + port.getText());
                return;
            } catch (CoreException e) {
                MessageDialog.openError(getShell(), "New Server", e.getStatus().getMessage());
                return;
            }
            super.okPressed();
        }

        /** The first runtime of the server type's runtime type; one made (in weblogic.home, if given) if none is. */
        private static IRuntime runtime(IServerType serverType) throws CoreException {
            if (!serverType.hasRuntime()) {
                return null;
            }
            for (IRuntime runtime : ServerCore.getRuntimes()) {
                if (runtime.getRuntimeType() == serverType.getRuntimeType()) {
                    return runtime;
                }
            }
            IRuntimeWorkingCopy runtime = serverType.getRuntimeType().createRuntime(null, null);
            if (System.getProperty("weblogic.home") != null) {
                runtime.setLocation(new org.eclipse.core.runtime.Path(System.getProperty("weblogic.home")));
            }
            return runtime.save(true, null);
        }
    }

    private static final class Content implements ITreeContentProvider {
        public Object[] getElements(Object input) {
            return ServerCore.getServers();
        }

        public Object[] getChildren(Object parent) {
            return parent instanceof IServer ? ((IServer) parent).getModules() : new Object[0];
        }

        public Object getParent(Object element) {
            return null;
        }

        public boolean hasChildren(Object element) {
            return getChildren(element).length > 0;
        }
    }

    private static final class Labels extends LabelProvider implements ITableLabelProvider {
        public Image getColumnImage(Object element, int column) {
            return null;
        }

        public String getText(Object element) {
            return getColumnText(element, 0);
        }

        public String getColumnText(Object element, int column) {
            if (element instanceof IModule) {
                return column == 0 ? ((IModule) element).getName() : "";
            }
            IServer server = (IServer) element;
            switch (column) {
                case 0:
                    return server.getName() + " [" + server.getHost() + "]";
                case 1:
                    return STATES[server.getServerState()];
                default:
                    return server.getServerPublishState() == IServer.PUBLISH_STATE_NONE ? "Synchronized" : "Republish";
            }
        }
    }
}
