/*
 * Second page of the JAR import wizard. It lists the JAR's resources in a viewer, offers a pass
 * phrase field, and shows preserve-settings options. It works on the inherited _repository, and
 * createRepository builds that repository from the container and the first page's context. When
 * the page becomes visible, setVisible copies the repository's container settings into the
 * controls. Resource or dependency changes and pass phrase edits call updatePageStatus, and
 * getPageStatus checks the selection, the target projects and the pass phrase in that order.
 * getImportContext snapshots the current choices for the import.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.projects.IProjectService;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IRepositoryService;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.containers.settings.PreserveSettingsComposite;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.alsb.ui.repositories.common.RepositoryWizardPage;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class WorkspaceRepositoryWizardPage 
    extends RepositoryWizardPage
        <IConfigResourceInfo,
         IRepository.IImportContext,
         IWorkspaceConfigRepository.IWorkspaceRepositoryContext,
         IWorkspaceStatus<IConfigResourceInfo>,
         IWorkspaceConfigRepository> {
    
    // .jar file resource viewer control
    protected ConfigResourceInfoViewer _viewer;

    // pass phrase 
    private Text _passphrase;
    
    // preserve setting options
    private PreserveSettingsComposite _preserveSettings;
    
    public WorkspaceRepositoryWizardPage(final RepositoryContextWizardPage<IWorkspaceConfigRepository.IWorkspaceRepositoryContext> contextPage) {
        super(contextPage);
        
        setTitle(RepositoriesMessages.ConfigJar_Import_page2_title);
        setDescription(RepositoriesMessages.ConfigJar_Import_page2_description);
    }

    public void createControl(final Composite parent) {
        super.createControl(parent);
        
        // set context help
        IDEPlugin.setContextHelpID(getControl(), 
            "uiImportWizardConfigJARImportReviewResourcesPage");  //NON-NLS-1$
    }
    
    protected void createControls(final Composite parent) {
        createResourceGroup(parent);
        
        createPassPhraseGroup(parent);
        
        createPreserveSettingsGroup(parent);
    }
    
    private void createResourceGroup(final Composite parent) {
        Group group = RepositoryControlFactory.createGroup(parent, 
            RepositoriesMessages.ConfigJar_Import_page2_resources_group, true);
        
        ConfigResourceInfoViewer viewer = new ConfigResourceInfoViewer(group);
        
        // One listener serves both viewer properties, so changing the resource selection or
        // toggling dependencies both re-evaluate pass phrase need and page status.
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {                
                onResourcesChanged();
            }
        };
        
        viewer.addListener("resources", listener);
        
        viewer.addListener("dependencies", listener);
        
        _viewer = viewer;
    }
    
    private void createPassPhraseGroup(final Composite parent) {
        Group group = RepositoryControlFactory.createGroup(parent, 
            RepositoriesMessages.ConfigJar_Import_page2_passphrase_group, false);
        
        // SWT.PASSWORD masks the typed characters.
        Text passphrase = new Text(group, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
        passphrase.setText(""); //$NON-NLS-1$
        passphrase.setFont(parent.getFont());
        passphrase.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        passphrase.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                onPassphraseChanged();
            }            
        });
        
        _passphrase = passphrase;
    }
    
    private void createPreserveSettingsGroup(final Composite parent) {
        Group group = RepositoryControlFactory.createGroup(parent, 
            RepositoriesMessages.ConfigJar_Import_page2_preserve_settings_group, false);
        
        _preserveSettings = new PreserveSettingsComposite(group, SWT.NONE);
        _preserveSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    
    /**
     * On show, the preserve options are enabled only when a repository exists, and their
     * checkboxes start from that repository's container flags. On hide, the page is marked
     * incomplete.
     */
    public void setVisible(final boolean visible) {
        super.setVisible(visible);

        if (visible) {
            // The viewer receives the repository before the pass phrase enablement is computed,
            // because isPassphraseRequired reads the viewer's selection.
            _preserveSettings.setEnabled(_repository != null);
            
            if (_repository != null) {
                IContainer container = _repository.getContainer();
                
                _viewer.setAlsbConfigurationLabel(container.getName());
                
                _preserveSettings.setCredentialsPreserved(container.isCredentialsPreserved());
                _preserveSettings.setEnvironmentPreserved(container.isEnvironmentPreserved());
                _preserveSettings.setSecurityPreserved(container.isSecurityPreserved());
            }
            else {
                _viewer.setAlsbConfigurationLabel(null);
            }
            
            _viewer.setRepository(_repository, false);
            
            _passphrase.setEnabled(isPassphraseRequired());
            
            // update page status
            updatePageStatus();
        }
        else {
            setPageComplete(false);
        }
    }
    
    private void onResourcesChanged() {
        // update pass phrase field enablement
        _passphrase.setEnabled(isPassphraseRequired());
        
        // update page status
        updatePageStatus();
    }
    
    private void onPassphraseChanged() {
        // update page status
        updatePageStatus();
    }
    
    /**
     * Checks run in order and the first failure wins: empty selection, then project ownership and
     * validity, then a missing pass phrase. When dependencies are included, the selection is first
     * widened through getAllResources, so projects pulled in only by dependencies are checked too.
     */
    protected IStatus getPageStatus() {
        // no resources selected
        Set<IConfigResourceInfo> selectedResources = _viewer.getSelectedResources();
        
        if (selectedResources.isEmpty()) {
            return getErrorStatus(      
                RepositoriesMessages.ConfigJar_Import_page2_error_empty_resources);
        }
        else if (isSetDependencies()) {
            selectedResources = _repository.getAllResources(selectedResources);
        }
        
        // existing projects must belong to this container, new ones must be valid
        Set<String> projects = getProjects(selectedResources);
        
        for (String project : projects) {
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            IProject p = root.getProject(project);
            // An existing project must already belong to the repository's container. A project
            // with no container, or with a different one, yields an error naming that project.
            if (p.exists()) {
            	IContainer container = null;
            	container = AlsbCore.getContainerService().getContainer(p);
                if ((container == null) || !(_repository.getContainer().equals(container))) {
                    return getErrorStatus(RepositoriesMessages.format(
                        RepositoriesMessages.ConfigJar_Import_page2_error_invalid_project,
                        project));
                }
            } else if (! "SYSTEM".equalsIgnoreCase(project)) {
                // the project will have to be created, so check that it is valid
                final IProjectService projectService = AlsbCore.getProjectService();
                // Projects that do not exist yet are validated by the project service, except
                // SYSTEM in any letter case. Any exception becomes an error whose reference is the
                // workspace location joined to the project path, passed for both placeholders.
                try{
                    projectService.validateProject(p.getName(), null);
                } catch(Exception e) {
                    String ref = p.getWorkspace().getRoot().getLocation().toOSString() +
                       p.getFullPath().toOSString();
                    return getErrorStatus(RepositoriesMessages.format(
                            RepositoriesMessages.ConfigJar_Import_page2_error_invalid_project2,
                            ref, ref));
                }
            }
        }
        
        // resources require pass phrase
        if (_passphrase.isEnabled() && (_passphrase.getText().length() == 0)) {
            // The pass phrase is required only while the field is enabled, and any non-empty text
            // passes, including spaces.
            return getErrorStatus(      
                RepositoriesMessages.ConfigJar_Import_page2_error_empty_passphrase);
        }
        
        return null;
    }
    
    /**
     * The set removes duplicate names; for example, three resources spread over two projects give
     * two names.
     */
    protected Set<String> getProjects(final Set<IConfigResourceInfo> resources) {
        Set<String> projects = new HashSet<String>();
        
        for (IConfigResourceInfo resource : resources) {
            projects.add(resource.getRef().getProjectName());
        }
        
        return projects;
    }
    
    /**
     * With no container given, a default container is built from ContainerValues and used for the
     * repository.
     */
    protected IWorkspaceConfigRepository createRepository(final IContainer container,
                                                          final IWorkspaceConfigRepository.IWorkspaceRepositoryContext context) throws Exception {
    	IRepositoryService repositoryService = AlsbCore.getRepositoryService();
        IContainer container2 = container;
        
        if (container2 == null) {
        	ContainerValues values = ContainerValues.createDefaultContainerValues(true);
        	
            container2 = values.createContainer();                        
        }
        
        return repositoryService.create(container2, context);
    }
    
    public Set<IConfigResourceInfo> getSelectedResources() {
        return _viewer.getSelectedResources();
    }

    /**
     * All values are captured at call time, so later edits on the page do not change the returned
     * context.
     */
    public IRepository.IImportContext getImportContext() {
        final boolean includeDependencies = isSetDependencies();
        final String passphrase = getPassPhrase();
        final Set<ResourceEnvValueMetadata.Category> preserveFlags = getPreserveFlags();
        
        return new IRepository.IImportContext() {
            public boolean isIncludeDependencies() {
                return includeDependencies;
            }

            public String getPassPhrase() {
                return passphrase;
            }
            
            public Set<ResourceEnvValueMetadata.Category> getPreservedEnvValues() {
                return preserveFlags;
            }            
        };
    }
    
    /**
     * Without a repository, no pass phrase is required, so the field stays disabled.
     */
    private boolean isPassphraseRequired() {
        if (_repository != null) {
            Set<IConfigResourceInfo> resources = getSelectedResources();
            boolean includeDependencies = isSetDependencies();
        
            return _repository.isPassPhraseRequired(resources, includeDependencies);
        }
        return false;
    }
    
    private boolean isSetDependencies() {
        return _viewer.isSetDependencies();
    }
    
    /**
     * Returns null while the field is disabled, so text typed when a pass phrase was previously
     * needed is not sent.
     */
    private String getPassPhrase() {
        return (_passphrase.isEnabled() ? _passphrase.getText() : null);
    }

    /**
     * Each checked preserve option adds its category; with none checked, the set is empty.
     */
    private Set<ResourceEnvValueMetadata.Category> getPreserveFlags() {
        Set<ResourceEnvValueMetadata.Category> flags = new HashSet<ResourceEnvValueMetadata.Category>();
        
        if (_preserveSettings.isCredentialsPreserved()) {
            flags.add(ResourceEnvValueMetadata.Category.credential);
        }
        if (_preserveSettings.isEnvironmentPreserved()) {
            flags.add(ResourceEnvValueMetadata.Category.environment);
        }
        if (_preserveSettings.isSecurityPreserved()) {
            flags.add(ResourceEnvValueMetadata.Category.security);
        }
        
        return flags;
    }

}
