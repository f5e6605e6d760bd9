/*
 * Second-to-last step of the server export, as its first page: the user picks configuration
 * resources from the container's JAR viewer, chooses a target server and names a session, and the
 * page turns those choices into a server repository context. Each time the page is shown,
 * `setVisible` re-reads the server list, fills the combo and pre-fills the session name. The
 * viewer, combo and session field all funnel into `updatePageStatus`, which re-runs the
 * `getPageStatus` checks. `_servers` and the combo items share indices, so `getServer` maps the
 * combo selection straight onto the list. The start button starts a local, stopped server under a
 * progress dialog and then refreshes the page.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.wli.config.ConfigService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

public class ServerContextWizardPage extends
    RepositoryContextWizardPage<IServerConfigRepository.IServerRepositoryContext> {

  /**
   * May be null; `setVisible` then falls back to a default session name. It is also handed to the
   * JAR content viewer.
   */
  protected IContainer _container;
  /**
   * Starts empty so that `getPageStatus`, if it runs before the page is first shown, reports the
   * empty-server error. Each element sits at the same index as its label in `_serverCombo`.
   */
  private List<IAlsbServer> _servers = Collections.emptyList();
 
  private ConfigJarContentViewer _viewer;
 
  
  private Combo _serverCombo;
  private Text _session;
  private Button _startServerButton;
  

  public ServerContextWizardPage(IContainer container) {
    super();
   
    setTitle(RepositoriesMessages.ConfigJar_Server_Export_page1_title);
    setDescription(RepositoriesMessages.ConfigJar_Server_Export_page1_description);
    _container = container;
  }
  
  /**
   * Reads the container from the viewer, not from `_container`, so it works only after
   * `createResourcesGroup` has set `_viewer`.
   */
  public IContainer getAlsbContainer() {
    return _viewer.getContainer();
  }
  
  public void createControl(Composite parent) {
    super.createControl(parent);
    
    // `getControl()` exists only after `super.createControl` has built the page, so the help ID is
    // attached afterwards.
    IDEPlugin.setContextHelpID(getControl(), "uiExportWizardSelectResourcesForConfigurationJARPage");    
  }

  @Override
  protected void createControls(Composite parent) {
    // Resources group first, so it sits above the server group.
    createResourcesGroup(parent);
    createServerGroup(parent);    
  }

  protected void createResourcesGroup(Composite parent) {
    Group g = RepositoryControlFactory.createGroup(parent, 
        RepositoriesMessages.ConfigJar_Server_Export_page1_resources_group, true);
    ConfigJarContentViewer v = new ConfigJarContentViewer(g, _container);
    // A change in the resource selection only re-validates the page.
    v.addListener("resources", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        onResourcesChanged();        
      }      
    });
    _viewer = v;
  }

  protected void createServerGroup(Composite parent) {
    Group g = RepositoryControlFactory.createGroup(parent, 
        RepositoriesMessages.ConfigJar_Server_Export_page1_server_group, false);

    Composite c = new Composite(g, SWT.NONE);
    c.setFont(parent.getFont());
    // Two columns: each row is a label followed by its field.
    GridLayout gl = new GridLayout(2, false);
    c.setLayout(gl);
    c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label serverLabel = new Label(c, SWT.LEFT | SWT.WRAP);
    serverLabel.setFont(parent.getFont());
    serverLabel.setText(RepositoriesMessages.ConfigJar_Server_Export_page1_server_label);
    serverLabel.setLayoutData(new GridData(GridData.BEGINNING));

    // Read-only, so only listed servers can be chosen; the combo's indices are what `getServer`
    // relies on.
    Combo combo = new Combo (c, SWT.DROP_DOWN | SWT.READ_ONLY);
    combo.setFont(parent.getFont());
    combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));  
    combo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onServerChanged();
      }
    });

    _serverCombo = combo;

    Label label = new Label(c, SWT.LEFT | SWT.WRAP);
    label.setFont(parent.getFont());
    label.setText(RepositoriesMessages.ConfigJar_Server_Export_page1_session_label);
    label.setLayoutData(new GridData(GridData.BEGINNING));

    Text text = new Text(c, SWT.SINGLE | SWT.BORDER);
    text.setFont(parent.getFont());
    text.setText("");
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Every keystroke re-validates the session name.
    text.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        onSessionChanged();
      }
    });    
    _session = text;
    
    _startServerButton = new Button(c, SWT.PUSH);
    _startServerButton.setFont(parent.getFont());
    _startServerButton.setText(RepositoriesMessages.ConfigJar_Server_Export_page1_startserver_label);
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
    // Spans both columns so the button gets a row of its own.
    gd.horizontalSpan = 2;
    _startServerButton.setLayoutData(gd);
    // Stays disabled until `onServerChanged` judges the selected server.
    _startServerButton.setEnabled(false);
    
    _startServerButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {        
        onStartServer();
      }
      public void widgetDefaultSelected(SelectionEvent e) {
      }      
    });     
  }
  


  public void setVisible(boolean visible) {    
    super.setVisible(visible);
    
    if (visible) {
      // Re-queried on every showing, so servers started or stopped since the last visit get fresh
      // state suffixes.
      _servers = ServerService.getInstance().getAlsbServers(false);

      // With no servers, the viewer, combo and session field are disabled; `getPageStatus` then
      // reports the empty-server error.
      if (_servers.isEmpty()) {
        _viewer.setEnabled(false);
        _serverCombo.setEnabled(false);
        _session.setEnabled(false);
      }
      else {        
        _viewer.setEnabled(true);
        _serverCombo.setEnabled(true);
        _session.setEnabled(true);
        if (_container != null) {
          // Overwrites whatever session name was typed before the page was hidden.
          _session.setText(_container.getPublishSessionName());
        }
        else {
          _session.setText(RepositoriesMessages.ConfigJar_Server_Export_page2_defaultSessionName);          
        }        

        updateServerNamesCombo();
        // Run after the combo is filled so the start button reflects the newly selected server.
        onServerChanged();
      }
    
      updatePageStatus();
    }
  }

  private void updateServerNamesCombo() {
    String[] names;

    int selectedIdx = _serverCombo.getSelectionIndex() == -1 ? 0 : _serverCombo.getSelectionIndex();

    names = new String[_servers.size()];
    for (int i = 0; i < names.length; ++i) {
      // Label is the name, a space, then the started or stopped suffix, e.g. "server1 " plus the
      // started suffix.
      StringBuilder sb = new StringBuilder(_servers.get(i).getName());

      if (_servers.get(i).isRunning()) {
        sb.append(" " +  RepositoriesMessages.ConfigJar_Server_Export_page1_serverstate_started_suffix);
      }
      else {
        sb.append(" " + RepositoriesMessages.ConfigJar_Server_Export_page1_serverstate_stopped_suffix);
      }
      
      names[i] = sb.toString();
    }

    _serverCombo.setItems(names);
    _serverCombo.select(selectedIdx < names.length ? selectedIdx : 0);    
  }
  
  private void updateServerButtonStatus() {
    // Remote servers cannot be started from here, so their button stays disabled; a local server's
    // button is enabled only while it is stopped.
    if (getServer().isRemote()) {
      _startServerButton.setEnabled(false);
    }
    else {
      _startServerButton.setEnabled(!getServer().isRunning());
    }
  }

  @Override
  protected IStatus getPageStatus() {
    // Checks run in a fixed order and the first failure is returned: servers exist, the selected
    // server is running, the session is non-empty, the session name passes
    // `ConfigService.isValidSessionName`, and at least one resource is selected. Null means no
    // error.
    if (_servers.size() == 0) {
      return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_empty_server);
    }
    
    // The selection-index test keeps `getServer` from being asked for index -1.
    if ((_serverCombo.getSelectionIndex() > -1) && !getServer().isRunning()) {
      if (getServer().isRemote()) {
        return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_stopped_remote_server);
      }
      else {
        return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_stopped_server);
      }        
    }
   
    String session = getSession();
    if (session.length() == 0) {
      return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_empty_session);
    }
    
    if (!ConfigService.isValidSessionName(session)) {
      return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_invalid_session);
    }
    
    
    if (_viewer.getSelectedResources().isEmpty()) {
      return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page1_error_empty_resources);
    }
    
    return null;
  }
  
  private void onResourcesChanged() {
    updatePageStatus();    
  }

  private void onServerChanged() {    
    updateServerButtonStatus(); 
    updatePageStatus();
  }
  
  private void onSessionChanged() {
    updatePageStatus();
  }

  private void onStartServer() {
    // `synchronousStart` is called with mode "run" and blocks until the start finishes or fails. A
    // `CoreException` is wrapped so it fits `IRunnableWithProgress.run`'s signature.
    IRunnableWithProgress op = new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException,
          InterruptedException {
        IAlsbServer as = getServer();
        try {
          as.getServer().synchronousStart("run", monitor);
        }
        catch (CoreException e) {
          throw new InvocationTargetException(e);
        }
      }
    };
    
    IProgressService ps = PlatformUI.getWorkbench().getProgressService();
    try { 
      // Not forked and not cancellable: the start runs in the UI thread while the progress service
      // shows its dialog.
      ps.run(false, false, op);
    }
    catch (InvocationTargetException ite) {
      ErrorDialog.openError(getShell(), null, null, new Status(
          IStatus.ERROR, "com.bea.alsb.ui", ite.getMessage(), ite));
      // On failure the page is left unchanged.
      return;
    }
    catch (InterruptedException ie) {
      return;
    }
    
    // On success, refresh the labels so the state suffix changes, then the button, then the
    // status.
    updateServerNamesCombo();
    updateServerButtonStatus();
    updatePageStatus();
  }
  
  public IServerConfigRepository.IServerRepositoryContext createContext() throws Exception {
    // The JAR bytes are built now. The server and session are also captured here, so later edits
    // on this page do not alter the returned context.
    final byte[] content = _viewer.createJar();
    
    final IAlsbServer server = getServer();
    final String session = getSession();
    
    return new IServerConfigRepository.IServerRepositoryContext() {
      public byte[] getJarContent() {
        return content;
      }
      
      public IAlsbServer getServer() {
        return server;
      }
      
      public String getSession() {
        return session;
      }

      public Collection<IResource> getResourcesToDelete() {
        // This context supplies no set of resources to delete; it returns null.
        return null;
      }
    };    
  }

  private String getSession() {
    // Trimmed, so a whitespace-only name counts as empty in `getPageStatus`.
    return _session.getText().trim();
  }

  private IAlsbServer getServer() {
    // Null when there are no servers; otherwise the element at the combo's selection index.
    return _servers.isEmpty() ? null : _servers.get(_serverCombo.getSelectionIndex());
  }
}
