/*
 * Supplies the location-and-name page of the resource-creation wizard, built on the Eclipse
 * new-file page. When the wizard is attached, the page reads the resource type from it and
 * proposes a default name. Each validation pass then resolves the chosen container in the
 * workspace and asks the wizard whether that container is allowed. It pushes a valid location and
 * the typed name back into the wizard and checks the name's syntax and uniqueness through it.
 * setWizard must run before validatePage or getUniqueName, since both use alsbWizard and resType.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.wli.config.Ref;

import java.text.MessageFormat;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class AlsbResourceSelectionWizardPage extends WizardNewFileCreationPage {
	public static final String PAGE_NAME = "AlsbResourceSelectionWizardPage";
	public static final String ID = "com.bea.alsb.ui.wizards.pages.AlsbResourceSelectionWizardPage";
	protected IResourceMetadataService metaService;
	protected IResourceTypeCatalog catalogService;
	protected AlsbWizard alsbWizard;
	protected IResourceType resType;
	/**
	 * Container seen on the previous validation pass; a default name is proposed only when the
	 * container differs from this one and the name field is empty.
	 */
	IResource prevLocation = null;

	public AlsbResourceSelectionWizardPage(IStructuredSelection selection) {
		super(PAGE_NAME, selection);
		this.metaService = AlsbCore.getResourceMetadataService();
		this.catalogService = AlsbCore.getResourceTypeCatalog();
	}

	@Override
	public void setWizard(IWizard wizard) {
		super.setWizard(wizard);
		// The cast requires the owning wizard to be an AlsbWizard; the type read next drives the
		// title, the error texts and the default name.
		this.alsbWizard = (AlsbWizard) wizard;
		this.resType = alsbWizard.getResourceType();
		setTitle(MessageFormat.format(Messages.NewAlsbResourceSelectionWizardPage_title, 
				resType.getName()));
		setDescription(Messages.NewAlsbResourceSelectionWizardPage_description);
		
		// get unique name based off of container selection
		setFileName(getUniqueName());
	}

	/**
	 * Not needed at this time
	 */
	@Override
	protected void createAdvancedControls(Composite parent) {

	}

	/**
	 * Not needed at this time
	 */
	@Override
	protected IStatus validateLinkedResource() {
		return Status.OK_STATUS;
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Computes the initial completion state so Finish reflects the preselected container
		// before anything is typed.
		setPageComplete(validatePage());
	}

	@Override
	protected boolean validatePage() {
		boolean containerValid = false;
		IContainer selectedContainer = null;
		try {
			// For a path that does not exist, findMember gives null, and the wizard's check then
			// throws on it; the catch below leaves containerValid false, so the location error is
			// shown.
			IResource container = ResourcesPlugin.getWorkspace().getRoot()
					.findMember(getContainerFullPath());
			containerValid = alsbWizard.isValidResourceLocation(container);
			if (containerValid) {
				selectedContainer = (IContainer)container;
			}
			if (containerValid) {
				alsbWizard.setLocation(selectedContainer);
			}
			
			// if conditions are meet, set the page name to enable default value
			if (container != null && !container.equals(prevLocation)
					&& getFileName().length() == 0) {
				// Proposes the type name plus the first free number: a type named "Proxy Service"
				// gives ProxyService1, or ProxyService2 if that exists.
				String str = getUniqueName();
				if (str != null) {
					setFileName(str);
				}
			}
			
			if (containerValid) {
				// Update the real name.
				if (getFileName().length() > 0) {
					alsbWizard.setName(getFileName());
				}
			}
			
			// Recorded on each pass that completes, so later passes in the same container leave a
			// cleared name field empty.
			prevLocation = container;
		} catch (Exception ex) {
		}

		// update the error message if the container/project is invalid
		if (!containerValid) {
			String resourceName = resType.getName();
			String msg = null;
			if (!resType.isSystem()) {
				msg = MessageFormat.format(
								Messages.NewAlsbResourceSelectionWizardPage_Error_Project_message,
								resourceName);
			} else {
				msg = MessageFormat.format(
								Messages.NewAlsbResourceSelectionWizardPage_Error_Container_message,
								resourceName);
			}
			setErrorMessage(msg);
			return false;
		} else {
			setErrorMessage(null);
		}

		// Name checks run only once the location is valid, because the duplicate lookup uses the
		// wizard's current location.
		String msg = validateName();
		if (msg != null) {
			setErrorMessage(msg);
			return false;
		} else {
			setErrorMessage(null);
			if (getFileName() != null && getFileName().length() > 0) {
				// check for duplicate names
				if (alsbWizard.resourceAlreadyExists(getFileName())) {
					String resNameMsg = null;
					resNameMsg = alsbWizard.getResourceNameExistsMessage();
					setErrorMessage(resNameMsg);
					return false;
				} else {
					setErrorMessage(null);
				}

			}

		}

		return super.validatePage();
	}

	/**
	 * Wizard name validate.
	 * 
	 * @return null if the name is valid or error string if not valid.
	 */
	protected String validateName() {
		String errorMsg = null;
		try {
			// Verify ALSB resource name validity
			StringBuilder sb = new StringBuilder();
			// Ref fills sb with the reason when the name is rejected; the wizard's own check runs
			// only if this one passes, and any exception's message becomes the error.
			if (!Ref.validateResourceLocalNamePart(sb, getFileName(), Locale
					.getDefault()))
				errorMsg = sb.toString();
			// verify wizard has a valid name
			if (errorMsg == null) {
				errorMsg = alsbWizard.validateName();
			}
		} catch (Exception ex) {
			errorMsg = ex.getMessage();
		}
		return errorMsg;
	}

	private String getUniqueName() {
		String baseName = null;
		int counter = 1;
		// Whitespace is removed so the base is one token. With no wizard location the loop is
		// skipped and the bare base name is returned.
		baseName = resType.getName().replaceAll("\\s", "");
		while (alsbWizard.getLocation() != null) {
			if (false == alsbWizard.resourceAlreadyExists(
							baseName + counter)) {
				return baseName + counter;
			} else {
				counter++;
			}
		}
		return baseName;
	}
}
