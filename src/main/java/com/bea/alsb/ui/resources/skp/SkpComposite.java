/*
 * Provides the base form for service key provider editors, showing a description text bound to the
 * ServiceProviderEntry. The constructor stores the provider and resolves the container before
 * building the controls. createClient only creates the controls; filling them and attaching or
 * detaching listeners are separate methods. Validation here never reports an error, and canFinish
 * and isPageComplete both reuse canFlipToNextPage.
 */
package com.bea.alsb.ui.resources.skp;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.services.ServiceProviderEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class SkpComposite extends AlsbComposite {

	public static final String ID = "com.bea.alsb.ui.resources.skp.SkpComposite";

	protected Label descriptionLabel;
	protected Text descriptionText;

	protected ServiceProviderEntry provider;
	public IContainer container;

	public SkpComposite(Composite parent, int style, ServiceProviderEntry provider) {
		super(parent, style);

		this.provider = provider;
		// The container comes from the abstract hook, which runs during construction before the
		// controls exist.
		this.container = getResourceContainer();

		createClient(parent);
	}

	protected Composite createClient(Composite parent) {
		createControls(mainComposite);
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		return this;
	}

	protected void createControls(Composite mainComposite) {
		createDescriptionArea(mainComposite);
	}

	protected void initControls() {
		initDescriptionAreaControls();
	}

	protected void enableListeners() {
		enableDescriptionAreaListeners();
	}

	protected void disableListeners() {
		disableDescriptionAreaListeners();
	}

	protected void createDescriptionArea(Composite parent) {
		descriptionLabel = createLabelArea(parent, ProviderText.PROVIDER_DESC
				.toString(), ProviderText.PROVIDER_DESC_INFO.toString());
		descriptionText = controlFactory.createText(parent, SWT.MULTI
				| SWT.WRAP | SWT.V_SCROLL);

		FormData formData = new FormData();
		formData.top = new FormAttachment(0, 0);
		formData.left = new FormAttachment(0, 0);
		formData.width = getStandardLabelWidth(descriptionLabel);
		descriptionLabel.setLayoutData(formData);

		formData = new FormData();
		formData.top = new FormAttachment(0, 0);
		// The text starts at the shared 170-pixel column and stretches to the form's right edge; a
		// fixed height of 50 leaves room for wrapped, scrolling text.
		formData.left = new FormAttachment(0, 170);
		formData.right = new FormAttachment(100, 0);
		formData.height = 50;
		descriptionText.setLayoutData(formData);
	}

	protected void initDescriptionAreaControls() {
		// When the provider has no description, the text is left as created.
		if (provider.isSetDescription()) {
			descriptionText.setText(Utils.convertToString(provider.getDescription()));
		}
	}

	protected void enableDescriptionAreaListeners() {
		descriptionText.addModifyListener(descriptionTextListener);
		descriptionText.addListener(SWT.Modify, this);
	}

	protected void disableDescriptionAreaListeners() {
		descriptionText.removeModifyListener(descriptionTextListener);
		descriptionText.removeListener(SWT.Modify, this);
	}

	ModifyListener descriptionTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			// An empty box unsets the description rather than storing an empty string.
			if (descriptionText.getText().length() == 0) {
				provider.unsetDescription();
			}
			else {
				provider.setDescription(descriptionText.getText());
			}
		}
	};

	/**
	 * Always returns null, so this base form never blocks the page.
	 */
	public String getValidationError() {
		return null;
	}

	/**
	 * Passing null to setErrorMessage clears any shown message.
	 */
	public boolean canFlipToNextPage() {
		String error = getValidationError();
		setErrorMessage(error);

		if (error != null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean canFinish()
	{
		return canFlipToNextPage();
	}

	@Override
	public boolean isPageComplete()
	{
		return canFlipToNextPage();
	}

	protected abstract IContainer getResourceContainer();
}
