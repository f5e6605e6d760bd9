/*
 * Wizard that creates a new custom resource file. init builds an empty CustomResourceObject that
 * every page shares, setLocation passes the chosen container to that object and to the specific
 * page, and save serializes the object through the custom resource service. When the service
 * reports no type ids, only a page that blocks finishing is added. Until a type is chosen, a
 * placeholder type with the id "CUSTOM_RESOURCE" stands in for it.
 */
package com.bea.alsb.ui.resources.custom.wizard;

import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import java.io.OutputStream;
import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewCustomResourceWizard extends AlsbWizard {

	private CustomResourceObject object;

	protected ICustomResourceService customResourceService;

	protected CustomResourceSpecificWizardPage specific;

	/**
	 * Placeholder type used as the resource type, and as the type id until the object has a type
	 * of its own.
	 */
	protected static IResourceType resType = new IResourceType() {

		public String getDefaultExtension() {
			return null;
		}

		public Set<String> getExtensions() {
			return null;
		}

		public String getId() {
			return "CUSTOM_RESOURCE";
		}

		public String getName() {
			return CustomResourceMessages.NewCustomResourceWizard_resource_type_name;
		}

		public Ref getSystemFolder() {
			return null;
		}

		public boolean isCustom() {
			return true;
		}

		public boolean isSystem() {
			return false;
		}
	};

	public NewCustomResourceWizard() {
		super();
		this
				.setWindowTitle(CustomResourceMessages.NewCustomResourceWizard_windowTitle);
		customResourceService = AlsbCore.getCustomResourceService();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		this.object = new CustomResourceObject(new ResourceDataObject(),
				getResourceContainer());
	}

	/**
	 * The object must already exist, so init has to run before this; the specific page is
	 * refreshed only after addPages has created it.
	 */
	public void setLocation(IContainer location) {
		super.setLocation(location);
		this.object.setContainer(getResourceContainer());
		if (specific != null) {
			specific.updateLocation();
		}
	}

	public void addPages() {
		// With at least one type id the base pages come first, then the general page and the
		// specific page; otherwise only the blocking page is added.
		if (customResourceService.getTypeIds().size() > 0) {
			super.addPages();
			this.addPage(new CustomResourceWizardPage(object));
			specific = new CustomResourceSpecificWizardPage(this.object);
			this.addPage(specific);
		} else {
			this.addPage(new NoCustomResourceWizardPage());
		}
	}

	public String getWizardId() {
		return "com.bea.alsb.ui.wizards.cr";
	}

	protected String getEditorId() {
		return "com.bea.alsb.ui.editors.cr";
	}

	public String getResourceNameExistsMessage() {
		return Constants.TEXT_RES_ALREADY_EXISTS
				.toString();
	}

	/**
	 * Falls back to the placeholder id when there is no object yet or its type is not set.
	 */
	public String getTypeId() {
		if (object != null) {
			if (object.getType() != null) {
				return object.getType().getId();
			}
		}
		return NewCustomResourceWizard.resType.getId();
	}

	public IResourceType getResourceType() {
		return NewCustomResourceWizard.resType;
	}

	/**
	 * Only projects and folders can hold the resource; any other resource type, or an
	 * InvalidResourceException, gives false.
	 */
	public boolean isValidResourceLocation(IResource resource) {
		try {
			if ((resource.getType() == IResource.PROJECT)
					|| (resource.getType() == IResource.FOLDER)) {
				return metaService.isValidResourceLocation(resource,
						"ProxyService");
			} else {
				return false;
			}
		} catch (InvalidResourceException e) {
			return false;
		}
	}

	/**
	 * Any exception counts as the name already existing, which keeps the user from creating the
	 * resource.
	 */
	public boolean resourceAlreadyExists(String name) {
		try {
			String resId = getTypeId();
			if (resId.equals(resType.getId()))
				return customResourceExists(name);
			else
				return AlsbCore.getResourceMetadataService()
						.resourceAlreadyExists(location, name, resId);
		} catch (Exception e) {
			return true;
		}

	}

	/**
	 * Only direct members of each project are checked. The file "/P/Orders.xml" loses its
	 * extension to give "/P/Orders", whose last segment "Orders" matches the name "Orders".
	 */
	private boolean customResourceExists(String name) {
		try {
			for (IProject project : (Collection<IProject>) (Collection) getResourceContainer().getProjects(false)) {
				for (IResource resource : project.members()) {
					if (resource.getType() == IResource.FILE
							&& resource.getFullPath().removeFileExtension()
									.lastSegment().equals(name)) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * The ref comes from the target file, and the serialized bytes are written to the given
	 * stream.
	 */
	protected void save(OutputStream out) throws Exception {
		Ref ref = metaService.getRef(file);
		out.write(customResourceService.serialize(ref, object.getResource(),
				getResourceContainer()));
	}
}
