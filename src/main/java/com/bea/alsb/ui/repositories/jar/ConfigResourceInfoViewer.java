/*
 * Extends the shared resource-info viewer with an include-dependencies checkbox and a label
 * provider that decorates the tree's icons. Toggling the checkbox fires a "dependencies" property
 * change to the viewer's listeners. setRepository resets the box to checked and enables it only
 * when the repository supports dependency inclusion, and isSetDependencies reports true only when
 * the box is both enabled and checked. The nested label provider swaps in a configured label for
 * the system project reference and overlays a project marker on default Eclipse project images. It
 * also adds a lock overlay to resources, and to containers holding them at any depth, that carry
 * sensitive data, caching the composite images until dispose.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.repositories.jar.IConfigRepository;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.icons.DecoratorOverlayIconCache;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.ResourceInfoLabelProvider;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class ConfigResourceInfoViewer extends ResourceInfoViewer<IConfigResourceInfo> {

	public static final String KEY_DEPENDENCIES = "dependencies";

	protected Button _dependencies;
	private String _alsbConfigurationLabel;

	public ConfigResourceInfoViewer(Composite container) {
		super(container);
	}

	
	/**
	 * The checkbox is added after the base controls, so it sits below them; addListeners
	 * dereferences _dependencies and so depends on this having run first.
	 */
	protected void createControls(Composite container) {
		super.createControls(container);
		
		// dependencies checkbox
		Button dependencies = new Button(container, SWT.CHECK);
		dependencies.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		dependencies.setFont(container.getFont());
		dependencies.setText(RepositoriesMessages.ConfigJar_include_dependencies);
		this._dependencies = dependencies;		
	}
	

	@Override
	protected ResourceInfoLabelProvider getLabelProvider(TreeViewer viewer) {
		return new ConfigResourceInfoLabelProvider(viewer);
	}
	
	protected void addListeners() {
		super.addListeners();

		// dependencies
		this._dependencies.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				onDependenciesChanged();
			}			
		});		
	}
	
	protected void onDependenciesChanged() {
		// The old value is null, so listeners learn only the new checked state carried in the
		// event.
		PropertyChangeEvent event = new PropertyChangeEvent(this, KEY_DEPENDENCIES, null, _dependencies.getSelection());
		this._listeners.firePropertyChange(event);
	}
	
	public void setRepository(IConfigRepository<?, ?, ?> repository, boolean lock) {
		super.setRepository(repository, lock);

		// The box is re-checked on every repository change, even when it is then disabled; a null
		// repository always disables it.
		_dependencies.setSelection(true);
		_dependencies.setEnabled(repository != null && repository.supportIncludeDepedencies());
	}

		
	public void setAlsbConfigurationLabel( String alsbConfigurationLabel )
	{
		this._alsbConfigurationLabel = alsbConfigurationLabel;
	}
	
	/**
	 * Both conditions are required: a checked box on a repository without dependency support still
	 * yields false.
	 */
	public boolean isSetDependencies() {
		return _dependencies.isEnabled() && _dependencies.getSelection();
	}

	private class ConfigResourceInfoLabelProvider extends ResourceInfoLabelProvider {
		// decorators
		private ImageDescriptor[] _overlays;
		/**
		 * Same quadrant layout, with only TOP_RIGHT holding the project marker.
		 */
		private ImageDescriptor[] _alsbProjectOverlay;
		/**
		 * Compared with equals in getColumnImage to spot plain project icons that need the project
		 * marker.
		 */
		private Image _defaultEclipseProjectImage;
		/**
		 * Holds the composite images built by applyDescriptors; they are released in dispose.
		 */
		private DecoratorOverlayIconCache _cache;
		
		public ConfigResourceInfoLabelProvider(TreeViewer viewer) {
			super(viewer);
			// decorators
			_overlays = new ImageDescriptor[] {null, null, null, null, null};
			_overlays[IDecoration.BOTTOM_RIGHT] = 
				IDEPlugin.getImageDescriptor("icons/decorators/lock.gif");
			_defaultEclipseProjectImage = PlatformUI.getWorkbench().getSharedImages().getImage(IDE.SharedImages.IMG_OBJ_PROJECT);
			_alsbProjectOverlay = new ImageDescriptor[5];
			_alsbProjectOverlay[IDecoration.TOP_RIGHT] = IDEPlugin.getImageDescriptor("icons/decorators/alsb_project.gif");
			_cache = new DecoratorOverlayIconCache();
		}
		
			
		public String getText(Object element)
    {
        Ref ref = (Ref) element;

        // Only the system project reference is relabelled, and only after
        // setAlsbConfigurationLabel has supplied a non-null label; every other element falls back
        // to the base text.
        if (Refs.SYSTEM_PROJECT_REF.equals(ref) && _alsbConfigurationLabel != null)
          return _alsbConfigurationLabel;

      return super.getText(element);
    }	

		
		public Image getColumnImage(Object element, int columnIndex) {
			Image image = super.getColumnImage(element, columnIndex);
			// Only the first column is decorated, and a null base image is returned untouched.
			if (columnIndex == 0 && image != null) {
				boolean hasSensitiveData = false;
				if (element instanceof IConfigResourceInfo) {
					hasSensitiveData = ((IConfigResourceInfo) element).hasSensitiveData();
				} else if (element instanceof IContainerInfo) {
					// The project marker is applied first so that a lock overlay applied below
					// stacks on the already-marked image.
					if (image.equals(_defaultEclipseProjectImage))
						image = _cache.applyDescriptors(image, _alsbProjectOverlay);
					hasSensitiveData = hasSensitiveData((IContainerInfo) element);
				}
				// Example: a folder whose subfolder holds one sensitive resource gets the lock,
				// because the recursive search reaches that resource.
				if (hasSensitiveData)
					image = _cache.applyDescriptors(image, _overlays);
			}			
			return image;
		}

		/**
		 * Depth-first search that returns at the first sensitive resource; children that are
		 * neither resources nor containers are skipped, and an empty container yields false.
		 */
		private boolean hasSensitiveData(IContainerInfo container) {
			for (Object element : container.getChildren()) {
				if (element instanceof IConfigResourceInfo) {
					if (((IConfigResourceInfo) element).hasSensitiveData())
						return true;
				} else if (element instanceof IContainerInfo) {
					if (hasSensitiveData((IContainerInfo) element))
						return true;
				}
			}
			return false;
		}		
		
		// decorators
		public void dispose() {
			// Cached composite images are disposed before the base provider cleans up.
			_cache.disposeAll();
			super.dispose();
		}		
	}	
}
