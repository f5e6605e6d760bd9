/*
 * Builds and validates a form of edit fields for a custom resource. performDynamicUpdate disposes
 * and rebuilds the client composite, and createTransportArea draws ordinary fields as rows,
 * gathers advanced ones into an expandable section and keeps a type-5 field only as a confirmation
 * message. updateControlValues checks required fields, then runs subclass main-form and
 * provider-specific validation, recording the outcome in the shared status that getValidationError
 * and the page checks read. For provider id "ejb" the provider step is deferred to
 * CustomResourceBatchValidator, which later calls batchedValidateProviderSpecificForm. The map
 * from each EditField to its assisted widget routes validation results back to the controls.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.UIObject;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.listener.InterruptableListener;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;
import com.bea.wli.sb.transports.ui.TransportUIFactory.ConfirmationObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

public abstract class CustomAbstractResourceSpecificComposite extends AlsbComposite implements ICustomResourceListener {

	protected Composite client;

	/**
	 * Assigned by the subclass in initCustomFields; while null, form building and
	 * updateControlValues return early and canFlipToNextPage returns false.
	 */
	protected EditField[] editFields;

	/**
	 * Filled by createRow for each drawn field; a type-5 field gets no entry, so every lookup
	 * checks for null.
	 */
	protected Map<EditField, CustomAssistedField> map = new HashMap<EditField, CustomAssistedField>();

	/**
	 * Set when any field is advanced; performDynamicUpdate resets it and hasAdvancedRequired
	 * before a rebuild.
	 */
	protected boolean isAdvancedGroup = false;

	protected boolean hasAdvancedRequired = false;

	protected boolean hasAdvancedError = false;

	/**
	 * Tracks the section's expansion and is not reset by performDynamicUpdate, so a rebuilt form
	 * reopens the section if it was open.
	 */
	protected boolean showAdvanced = false;

	protected String confirmMsg = null;

	protected String confirmField = null;

	/**
	 * Any validation step may raise this to ERROR; an OK status carries an empty message, which
	 * getValidationError treats as no error.
	 */
	protected Status status;
	
	public Status getStatus() {
		return status;
	}

	protected CustomResourceBatchValidator validator = new CustomResourceBatchValidator();
	
	
	/**
	 * validate overwrites the stored flags before calling reschedule, so processEvent passes the
	 * flags of the latest validate call to batchedValidateProviderSpecificForm.
	 */
	public class CustomResourceBatchValidator extends InterruptableListener {

		boolean updateAssistedFields;
		boolean notify;
		
		@Override
		protected void processEvent() {
			batchedValidateProviderSpecificForm(updateAssistedFields, notify);
		}
		
		public void validate(boolean updateAssistedFields, boolean notify) {			
			this.updateAssistedFields = updateAssistedFields;
			this.notify = notify;
			reschedule();
		}	
	}	
	
	public static final String ID = "com.bea.alsb.ui.svcconfig.TransportSpecificComposite";

	/**
	 * editFields is cleared so that rows come only from what initCustomFields assigns during the
	 * rebuild; if it leaves the array null, no rows are drawn.
	 */
	protected void initControls() {
		editFields = null;
		performDynamicUpdate();
	}

	protected void disableListeners() {
		if (editFields != null) {
			for (EditField fld : editFields) {
	
				CustomAssistedField afld = map.get(fld);
				if (afld != null) {
					afld.disableListener();
				}	
				
			}
		}
	}
	protected void enableListeners() {
		if (editFields != null) {
			for (EditField fld : editFields) {
				CustomAssistedField afld = map.get(fld);
				if (afld != null) {
					afld.enableListener();
				}
	
			}
		}
	}
	
	/**
	 * Begins with an OK status and empty message, so getValidationError returns null until
	 * validation runs.
	 */
	protected CustomAbstractResourceSpecificComposite(Composite parent, int style) {
		super(parent, style);

		status = new Status(Status.OK, ID, Status.OK, "", null);
	}

	/**
	 * The client is created on mainComposite whatever parent is passed, attached at 0 and 100
	 * percent on all four sides so it fills it; mainComposite is then resized to its preferred
	 * size, and the composite itself, not the client, is returned.
	 */
	protected Composite createClient(Composite parent) {
		client = controlFactory.createComposite(mainComposite, SWT.NONE);
		client.setFont(parent.getFont());
		FormLayout flayout = new FormLayout();
		flayout.marginLeft = 0;
		flayout.marginRight = 0;
		flayout.marginWidth = 0;
		flayout.marginTop = 0;
		flayout.marginBottom = 0;
		flayout.marginHeight = 0;
		client.setLayout(flayout);
		FormData cdata = new FormData();
		cdata.top = new FormAttachment(0, 0);
		cdata.left = new FormAttachment(0, 0);
		cdata.right = new FormAttachment(100, 0);
		cdata.bottom = new FormAttachment(100, 0);
		client.setLayoutData(cdata);
		createControls(client);
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		return this;
	}

	/**
	 * Listeners are enabled only after every row exists, since enableListeners walks the map that
	 * createRow fills.
	 */
	protected void createControls(Composite parent) {
		createTransportArea(parent);

		enableListeners();
	}
		
	protected abstract void initCustomFields();

	/**
	 * Two passes over editFields. Example: A normal, B advanced, C advanced and required, D type
	 * 5. Pass one draws A with a divider, counts B and C (advancedFieldCount 2,
	 * hasAdvancedRequired true) and records D's message. Pass two draws B with a divider (row 1
	 * differs from 2) and C without one, and the section opens expanded.
	 */
	protected void createTransportArea(Composite parent) {
		initCustomFields ();
		
		if (editFields == null) {
			return;
		}

		Control lastLabel = null;
		int labelWidth = 180;
		int advancedFieldCount = 0;
		for (EditField fld : editFields) {
			UIObject obj = fld.getObject();
			// type 5 marks a confirmation object
			if (obj.getType() == 5) {
				ConfirmationObject co = ((ConfirmationObject) obj);
				confirmField = fld.getName();
				confirmMsg = co.getMessage();
				continue;
			}

			if (fld.isAdvanced()) {
				advancedFieldCount++;
				isAdvancedGroup = true;
				hasAdvancedRequired = hasAdvancedRequired || fld.isRequired();
				showAdvanced = showAdvanced || hasAdvancedRequired;
				continue;
			}
			Composite ctrlParent = parent;
			int offset = labelWidth;
			// Ordinary rows use a label width of 180; advanced rows below use 164.
			CustomAssistedField afield = (CustomAssistedField)createRow(ctrlParent, lastLabel, offset, fld);
			lastLabel = getLowerControl(afield.label, afield.getControl().getParent());
			
			insertGridDividerRow(ctrlParent, lastLabel);
		}

		if (isAdvancedGroup) {
			final ExpandableComposite emgr = controlFactory.createExpandableComposite(parent, ExpandableComposite.TREE_NODE | ExpandableComposite.CLIENT_INDENT);
			FormData fd3 = new FormData();
			// With no ordinary rows the section sits at the top, otherwise 10 pixels below the
			// last anchor.
			if (lastLabel == null) {
				fd3.top = new FormAttachment(0, 0);
			} else {
				fd3.top = new FormAttachment(lastLabel, 10);
			}
			fd3.left = new FormAttachment(0, 0);
			fd3.right = new FormAttachment(100, 0);
			emgr.setLayoutData(fd3);

			Composite ctrlParent = createAdvancedControlsArea(emgr);
			// The first advanced row is anchored to the expandable composite itself.
			Control lastAdvancedLabel = emgr;
			int row = 1;
			for (EditField fld : editFields) {
				if (fld.isAdvanced()) {
					CustomAssistedField afield = (CustomAssistedField) createRow(ctrlParent, lastAdvancedLabel, labelWidth-16, fld);
					Control lastAdvancedControl = afield.getControl();
					lastAdvancedLabel = getLowerControl(afield.label, lastAdvancedControl.getParent());
					if (row != advancedFieldCount) {
						insertGridDividerRow(ctrlParent, lastAdvancedLabel);
					}
					row++;
				}
			}
			emgr.setText(ServiceText.ADVANCED_SETTINGS_TITLE.toString());
			emgr.setFont(_boldFont);

			emgr.setClient(ctrlParent);
			// Opens when an advanced field is required or the section was already open.
			emgr.setExpanded(hasAdvancedRequired || showAdvanced);
			final ExpandableComposite fmgr = emgr;
			emgr.addExpansionListener(new ExpansionAdapter() {
				public void expansionStateChanged(ExpansionEvent e) {
					// Records the new state so the next rebuild keeps it, then lays out the client
					// and the subclass's dynamic controls.
					showAdvanced = fmgr.isExpanded();
					client.layout();
					layoutDynamicControls();
				}
			});
		}
	}
	/**
	 * The label goes at the top when there is no previous anchor, otherwise 10 pixels below it;
	 * its width is the standard label width plus 10. The field widget comes from
	 * CustomResourceFieldFactory and is stored in the map under fld.
	 */
	private AssistedField createRow(Composite ctrlParent, Control lastAdvancedControl, int labelWidth, EditField fld) {
		final Label label = createLabelArea(ctrlParent, fld.getLabel(), fld.getDescription());
		if (fld.isRequired()) {
			createRequiredLabel(ctrlParent, label);
		}
		CustomAssistedField afield = CustomResourceFieldFactory.createField(ctrlParent, lastAdvancedControl, labelWidth, fld, this, controlFactory, getResourceContainer());
		afield.label = label;
		map.put(fld, afield);
		FormData fd2 = new FormData();
		if (lastAdvancedControl == null) {
			fd2.top = new FormAttachment(0, 0);
		} else {
			fd2.top = new FormAttachment(lastAdvancedControl, 10);
		}
		fd2.left = new FormAttachment(0, 0);
		fd2.width = getStandardLabelWidth(label) + 10;
		label.setLayoutData(fd2);
		return afield;
	}
	/**
	 * Does not stop at the first gap: every incomplete required field is marked invalid and
	 * refreshed. The required-field message outranks a stored ERROR status, whose message is
	 * returned only when non-empty.
	 */
	public String getValidationError() {
		boolean allFldsOK = true;
		if (editFields != null) {
			for (EditField fld : editFields) {
				CustomAssistedField afld = map.get(fld);
				if (fld.isRequired()) {
					boolean requiredFldOK = CustomResourceFieldFactory.isComplete(fld);
					if (!requiredFldOK) {
						if (afld != null) {
							afld.setValid(false);
							handleModify (afld);
						}
						allFldsOK = false;
					}
					
				}
			}
		}
		if (!allFldsOK) {
			return ServiceText.ERROR_REQUIRED_FIELD.toString();
		} else if (status.getSeverity() == IStatus.ERROR) {
			return status.getMessage().equals("") ? null : status.getMessage();
		} else {
			return null;
		}

	}

	/**
	 * Sets the page error message as a side effect; canFinish and isPageComplete delegate here, so
	 * each call revalidates required fields.
	 */
	public boolean canFlipToNextPage() {
		String err = getValidationError();
		setErrorMessage(err);
		if (err != null) {
			return false;
		}
		if (editFields == null) {
			return false;
		}
		return true;
	}
	public boolean canFinish() {
		return canFlipToNextPage();
	}

	public boolean isPageComplete() {
		return canFlipToNextPage();
	}

	/**
	 * The status returns to OK before rebuilding; the old client is disposed, and a new one is
	 * built only while mainComposite is alive.
	 */
	public void performDynamicUpdate() {
		isAdvancedGroup = false;
		hasAdvancedRequired = false;

		status = new Status(Status.OK, ID, Status.OK, "", null);

		if (client != null) {
			client.dispose();
		}
		if (!mainComposite.isDisposed()) {
			createClient(mainComposite);

			handleResize();
			layoutDynamicControls();
		}
	}

	protected abstract UIError[] validateMainForm(EditField[] editFields);

	protected abstract UIError[] validateProviderSpecificForm(EditField[] editFields);

	protected abstract Object getProviderSpecificConfiguration(EditField[] editFields) throws Exception;

	public void updateControlValues(boolean updateAssistedFields, boolean notify) {
		if (editFields == null) {
			return;
		}
		
		// Any pending deferred validation is cancelled before this synchronous run.
		validator.cancel();

		//if no error is pending, stop early when required fields are missing
		if (status.getSeverity() == IStatus.OK) {
			String mainFormErr = getValidationError();
			if (mainFormErr != null) {
				status = new Status(IStatus.ERROR, ID, IStatus.OK, mainFormErr, null);
				setErrorMessage(mainFormErr);
				if (notify) {
					handleEvent(null);
				}
				return;
			}
		}
		
		// Reached also when status was already ERROR, in which case the required-field check is
		// skipped and status is reset to OK here.
		String prvError = "";
		status = new Status(Status.OK, ID, Status.OK, prvError, null);
		
		UIError[] prvErrors = (UIError[]) null;
		try {
			prvErrors = validateMainForm(editFields);

			// Only the first error's message is kept.
			if (prvErrors != null && prvErrors.length > 0) {
				prvError = prvErrors[0].getMessage();
				status = new Status(IStatus.ERROR, ID, IStatus.OK, prvError, null);
			}

			//if it is the "ejb" custom resource, then delegate the handling of this
			//case to the validator
			if ("ejb".equals(getProviderId()))
			{
				// Here prvErrors still holds the main-form errors, so updateAssistedFields marks
				// fields from those, and prvError is the first main-form message or empty.
				validator.validate(updateAssistedFields, notify);
			}
			else
			{
				// Provider errors replace the main-form ones in prvErrors; with none, the
				// configuration is applied while status keeps any main-form ERROR.
				prvErrors = validateProviderSpecificForm(editFields);
				prvError = getProviderSpecificFormError(prvErrors);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (updateAssistedFields) {
			updateAssistedFields(prvErrors);
		}

		// With notify, handleEvent is called instead of setting the message directly.
		if (notify) {
			handleEvent(null);
		} else {
			setErrorMessage(prvError);
		}
	}


	/**
	 * Returns the first provider error's message and sets status to ERROR. With no errors it
	 * builds the configuration, passes it to setConfiguration and returns null. If building it
	 * throws, it sets status to ERROR and returns the exception's text; no configuration is set.
	 */
	protected String getProviderSpecificFormError(UIError[] prvErrors) {
		String prvError = "";
		try {
			if (prvErrors != null && prvErrors.length > 0) {
				prvError = prvErrors[0].getMessage();
				status = new Status(IStatus.ERROR, ID, IStatus.OK, prvError, null);
			} else {
				Object config = getProviderSpecificConfiguration(editFields);
				setConfiguration(config);
				prvError = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			prvError = e.toString();
			status = new Status(IStatus.ERROR, ID, IStatus.OK, prvError, e);
		}
		return prvError;
	}

	
	
	// Perform the deferred validation.
	protected void batchedValidateProviderSpecificForm(boolean updateAssistedFields, boolean notify) {
		UIError[] prvErrors = validateProviderSpecificForm(editFields);
		String prvError = getProviderSpecificFormError(prvErrors);
		if (updateAssistedFields) {
			updateAssistedFields(prvErrors);
		}
		if (notify) {
			handleEvent(null);
		} else {
			setErrorMessage(prvError);
		}
	}

	/**
	 * Expects editFields to be non-null. A field is invalid when any error's name equals its name;
	 * null errors mark every drawn field valid. Example: errors named "url" leave only the "url"
	 * field invalid.
	 */
	protected void updateAssistedFields(UIError[] prvErrors) {
		for (EditField fld : editFields) {
			boolean fldOK = true;
			if (prvErrors != null) {
				for (UIError err : prvErrors) {
					if (fld.getName().equals(err.getName())) {
						fldOK = false;
						break;
					}
				}
			}
			CustomAssistedField afld = map.get(fld);
			if (afld != null) {
				afld.setValid(fldOK);
				handleModify(afld);
			}
		}
	}

	/**
	 * Cancels deferred validation and notifies with the current state.
	 */
	public void updateWorkbench() {
		validator.cancel();
		handleEvent(null);
	}

	/**
	 * Searches the extension point for elements named by getAttributeName whose declaring
	 * extension's simple id equals the provider id, and binds comp to the help id formed as the
	 * contributor name, a dot and the context id; when several match, the last binding stands.
	 */
	public void setHelpContextId(Control comp) {
		if (client == null) {
			return;
		}
		if (getProviderId() == null) {
			return;
		}
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(getExtensionPoint());
		for (IConfigurationElement element : elements) {
			if (element.getName().equals(getAttributeName())) {
				String simpleId = element.getDeclaringExtension().getSimpleIdentifier();
				if (getProviderId().equals(simpleId)) {
					String pluginId = element.getContributor().getName();
					IDEPlugin.getPlugin().getWorkbench().getHelpSystem().setHelp(comp, pluginId + "." + getContextId().toString());
				}
			}
		}
	}
	
	/**
	 * Subclasses supply the container, layout, configuration sink, advanced area and the ids used
	 * for the ejb check and help lookup.
	 */
	protected abstract IContainer getResourceContainer ();
	
	protected abstract void layoutDynamicControls();
	
	protected abstract void setConfiguration (Object obj);
	
	protected abstract Composite createAdvancedControlsArea (Composite base);
	
	protected abstract String getProviderId();
	
	protected abstract String getExtensionPoint();
	
	protected abstract String getAttributeName();
	
	protected abstract String getContextId();
	
}
