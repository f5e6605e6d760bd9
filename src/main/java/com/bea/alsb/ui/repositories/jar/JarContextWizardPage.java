/*
 * First page of the configuration JAR export wizard, with a resources group hosting
 * ConfigJarContentViewer over the starting container and a JAR group holding a file name field and
 * browse button. Resource selection changes, typing in the name field and the browse dialog each
 * call updatePageStatus, which evaluates getPageStatus. The page is valid only when the name is
 * non-blank, is not an existing directory, and at least one resource is selected. createContext
 * builds the JAR bytes from the viewer, and getJarName exposes the raw typed name for the wizard
 * to write to.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class JarContextWizardPage extends RepositoryContextWizardPage<IWorkspaceConfigRepository.IWorkspaceRepositoryContext> {

	private static final String DEFAULT_JAR_NAME = "sbconfig.jar";

	/**
	 * Starting container supplied by the wizard; it is null when the wizard could not resolve one
	 * from the selection.
	 */
	private IContainer _container;	                                               
	
	private ConfigJarContentViewer _viewer;
	
	private Text _jarName;
	private Button _jarBrowser;
	
	public JarContextWizardPage(IContainer container) {
		setTitle(RepositoriesMessages.ConfigJar_Jar_Export_page1_title);
		setDescription(RepositoriesMessages.ConfigJar_Jar_Export_page1_description);
		_container = container;
	}
	
	/**
	 * Returns the viewer's current container rather than the constructor argument, and works only
	 * after createControl has built _viewer.
	 */
	public IContainer getAlsbContainer() {
		return _viewer.getContainer();
	}	
	
	public void createControl(Composite container) {
		super.createControl(container);
		IDEPlugin.setContextHelpID(getControl(), "uiExportWizardSelectResourcesForConfigurationJARPage");
	}
	
	/**
	 * The resources group is created first so it appears above the JAR group.
	 */
	protected void createControls(Composite container) {
		createResourcesGroup(container);
		createJarGroup(container);
	}

	
	protected void createResourcesGroup(Composite container) {
		// resources group	
		Group resources = RepositoryControlFactory
				.createGroup(container, RepositoriesMessages.ConfigJar_Jar_Export_page1_resources_group, true);
		ConfigJarContentViewer viewer = new ConfigJarContentViewer(resources, _container);		
		// Only the "resources" property triggers revalidation here.
		viewer.addListener("resources", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				onResourcesChanged();
			}			
		});
		this._viewer = viewer;		
	}

	
	protected void createJarGroup(Composite container) {
		// jar group	
		Group jarGroup = RepositoryControlFactory
				.createGroup(container, RepositoriesMessages.ConfigJar_Jar_Export_page1_jar_group, false);
				
		Composite jar = new Composite(jarGroup, SWT.NONE);
		jar.setFont(container.getFont());
		// Three columns: label, name field and browse button.
		jar.setLayout(new GridLayout(3, false));
		jar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// jar name label
		Label label = new Label(jar, SWT.LEFT | SWT.WRAP);
		label.setFont(container.getFont());
		label.setText(RepositoriesMessages.ConfigJar_Jar_Export_page1_jar_label);
		label.setLayoutData(new GridData(1));

		// jar name
		Text jarName = new Text(jar, SWT.SINGLE | SWT.BORDER);
		jarName.setFont(container.getFont());
		jarName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		jarName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				onJarNameChanged();
			}	  
		});
		this._jarName = jarName;

		// jar browse button
		Button jarBrowser = new Button(jar, SWT.PUSH);
		jarBrowser.setFont(container.getFont());
		jarBrowser.setText(RepositoriesMessages.Label_browse);
		setButtonLayoutData(jarBrowser);		
		jarBrowser.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				onJarBrowseClicked();
			}			
		});
		this._jarBrowser = jarBrowser;
	}	
	
	@Override
	protected IStatus getPageStatus() {
		String jar = getJarName();

		// A blank or whitespace-only name is rejected before any file system check.
		if (jar.trim().length() == 0)
			return getErrorStatus(RepositoriesMessages.ConfigJar_Jar_Export_page1_error_empty_jarname);
		
		// A path naming an existing directory, such as a folder picked by mistake, reuses the
		// empty-name message.
		if ((new File(jar)).isDirectory()) {
			return getErrorStatus(RepositoriesMessages.ConfigJar_Jar_Export_page1_error_empty_jarname);
		}
		
		// Even with a valid name, the page stays in error until at least one resource is selected
		// in the viewer.
		if (_viewer.getSelectedResources().isEmpty())
			return getErrorStatus(RepositoriesMessages.ConfigJar_Jar_Export_page1_error_empty_resources);
		
		// Returns null when all three checks pass.
		return null;
	}
		
	private void onResourcesChanged() {
		updatePageStatus();
	}
	
	private void onJarNameChanged() {
		updatePageStatus();
	}
	
	private void onJarBrowseClicked() {
		FileDialog fd = new FileDialog(_jarBrowser.getShell(), SWT.SAVE);
		fd.setText(RepositoriesMessages.ConfigJar_Jar_Export_page1_jar_browse_dialog_title);
		fd.setFilterExtensions(new String[] { "*.jar" });
		// An empty field seeds the dialog with sbconfig.jar; otherwise the current text, possibly
		// a full path, is offered.
		if (_jarName.getText().equals("")) {
			fd.setFileName(DEFAULT_JAR_NAME);
		} else {
			fd.setFileName(_jarName.getText());			
		}
		String result = fd.open();
		// A cancelled dialog returns null and leaves the field as it was.
		if (result != null) {
			_jarName.setText(result);
		}
		// Revalidates whether or not the dialog was cancelled.
		updatePageStatus();	
	}		
	
	public IWorkspaceConfigRepository.IWorkspaceRepositoryContext createContext() throws Exception {
		// The JAR is built once, here, so the context always returns this same array; failures
		// from createJar propagate to the caller.
		final byte[] content = _viewer.createJar();
		return new IWorkspaceConfigRepository.IWorkspaceRepositoryContext() {
			public byte[] getJarContent() {
				return content;
			}
		};
	}
	
	/**
	 * Returned exactly as typed, without the .jar extension the wizard may append.
	 */
	public String getJarName() {
		return _jarName.getText();
	}
}
