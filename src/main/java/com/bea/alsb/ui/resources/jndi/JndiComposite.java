/*
 * An abstract SWT form that edits a JndiProviderEntry in place: a description, a cache on/off
 * radio pair, a provider URL, a request timeout, and a user name, password and confirmation. The
 * constructor stores the provider and five OK statuses, then createClient builds the controls,
 * fills them from the provider and only then attaches listeners. Each modify listener writes the
 * edited text straight into the provider (the confirm field excepted) and passes the matching
 * assisted field to handleModify. The inner field classes' isValid methods replace the shared
 * status fields, and getValidationError, canFlipToNextPage and canFinish read those statuses.
 * User, password and confirm validity depend on one another, so a change to any of the three
 * revalidates all three.
 */
package com.bea.alsb.ui.resources.jndi;

import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This is the composite used to edit a JNDI provider.
 */
public abstract class JndiComposite extends AlsbComposite {
	/**
	 * Plug-in identifier placed on every Status this class builds; getValidationError never reads
	 * it.
	 */
	public static final String ID = "com.bea.alsb.ui.resources.jndi.JndiComposite";
	
	// GUI components
	protected Label descriptionLabel;
	/**
	 * Multi-line, wrapping, vertically scrolling field; its bottom edge is the top anchor of the
	 * cache row.
	 */
	protected Text descriptionText;

	protected Label cacheLabel;
	/**
	 * Only this radio button gets listeners; the disabled button's state reaches the model through
	 * this button's selection changes.
	 */
	protected Button cacheEnabledButton;
	protected Button cacheDisabledButton;

	protected Label urlLabel;
	protected Text urlText;
	/**
	 * Replaced, never mutated, by UrlField.isValid; starts as OK with an empty message so
	 * getValidationError has a non-null status before any validation runs.
	 */
	protected Status urlStatus;
	/**
	 * The decorated wrapper that handleModify receives for the URL text.
	 */
	protected AssistedField urlAssist;

	protected Label requestTimeoutLabel;
	protected Text requestTimeoutText;
	protected Status requestTimeoutStatus;
	protected AssistedField requestTimeoutAssist;

	/**
	 * Nested container with its own FormLayout that holds the timeout label and text; the user row
	 * attaches to it rather than to the text inside it.
	 */
	protected Composite requestTimeoutComposite;
	
	protected Label userLabel;
	protected Text userText;
	protected Status userStatus;
	protected AssistedField userAssist;

	protected Label passwordLabel;
	protected Text passwordText;
	protected Status passwordStatus;
	protected AssistedField passwordAssist;

	protected Label confirmLabel;
	protected Text confirmText;
	protected Status confirmStatus;
	protected AssistedField confirmAssist;

	/**
	 * The model edited in place; the listeners write to it directly on each change, so there is no
	 * separate apply step.
	 */
	protected JndiProviderEntry provider;

	/**
	 * The constructor.
	 * @param parent The parent composite
	 * @param style The style
	 * @param provider The data model object
	 */
	public JndiComposite(Composite parent, int style, JndiProviderEntry provider) {
		// The superclass must exist first, because createClient below uses its mainComposite and
		// controlFactory.
		super(parent, style);
		this.provider = provider;
		// Every status is set before createClient, because initUrlAreaControls already calls
		// handleModify while the constructor is still running.
		this.urlStatus =  new Status(Status.OK, JndiComposite.ID, 1, "", null);
		this.requestTimeoutStatus = new Status(Status.OK, JndiComposite.ID, 1, "", null);
		this.userStatus =  new Status(Status.OK, JndiComposite.ID, 1, "", null);
		this.passwordStatus =  new Status(Status.OK, JndiComposite.ID, 1, "", null);
		this.confirmStatus =  new Status(Status.OK, JndiComposite.ID, 1, "", null);
		// Runs last, since the init methods read this.provider, which must already be assigned.
		createClient(parent);
	}

	/**
	 * This creates the client area of the wizard page.
	 * @param parent The parent composite
	 * @return The client composite
	 * @see #createControls
	 * @see #initControls
	 * @see #enableListeners
	 */
	protected Composite createClient(Composite parent) {
		// Order matters: controls must exist before init fills them, and init runs before
		// enableListeners so its setText calls fire no listener and so do not write values back
		// into the provider.
		createControls(mainComposite);
		// Sizes the main composite to its preferred size once all rows are laid out.
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		initControls();
		enableListeners();
		return this;
	}

	//======================================= CREATE/INIT/ENABLE =======================================
	
	/**
	 * This creates the GUI components.
	 * @param parent The parent composite
	 * @see #createClient
	 */
	protected void createControls(Composite parent) {
		// Each area's FormData hangs its top on a control from the area above it (descriptionText,
		// cacheDisabledButton, urlText, requestTimeoutComposite, userText, passwordText), so these
		// calls must stay in this order, and the same control is passed to the divider row that
		// follows it.
		this.createDescriptionArea(parent);
		this.insertGridDividerRow(parent, this.descriptionText);
		this.createCacheArea(parent);
		this.insertGridDividerRow(parent, this.cacheDisabledButton);
		this.createUrlArea(parent);
		this.insertGridDividerRow(parent, this.urlText);
		this.createRequestTimeoutArea(parent);
		this.insertGridDividerRow(parent, this.requestTimeoutComposite);
		this.createUserArea(parent);
		this.insertGridDividerRow(parent, this.userText);
		this.createPasswordArea(parent);
		this.insertGridDividerRow(parent, this.passwordText);
		this.createConfirmArea(parent);
	}

	/**
	 * This initializes the GUI components' data models.
	 * @see #createClient
	 */
	protected void initControls() {
		this.initDescriptionAreaControls();
		this.initCacheAreaControls();
		this.initUrlAreaControls();
		this.initRequestTimeoutAreaControls();
		this.initUserAreaControls();
		this.initPasswordAreaControls();
		this.initConfirmAreaControls();
	}

	/**
	 * This enables the GUI listeners.
	 * @see #createClient
	 */
	protected void enableListeners() {
		// Each area adds a typed listener that updates the model, plus this composite as an
		// untyped listener for the same event.
		this.enableDescriptionAreaListeners();
		this.enableCacheAreaListeners();
		this.enableUrlAreaListeners();
		this.enableRequestTimeoutAreaListeners();
		this.enableUserAreaListeners();
		this.enablePasswordAreaListeners();
		this.enableConfirmAreaListeners();
	}

	/**
	 * This disables the GUI listeners.
	 */
	protected void disableListeners() {
		// Removes both listeners from each control; while they are off, setText calls neither
		// write to the provider nor revalidate through these listeners.
		this.disableDescriptionAreaListeners();
		this.disableCacheAreaListeners();
		this.disableUrlAreaListeners();
		this.disableRequestTimeoutAreaListeners();
		this.disableUserAreaListeners();
		this.disablePasswordAreaListeners();
		this.disableConfirmAreaListeners();
	}

	/**
	 * This creates the description area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createDescriptionArea(Composite parent) {
		this.descriptionLabel = createLabelArea(
			parent,
			com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(),
			JndiProviderText.TOOLTIP_JNDI_PROVIDER_DESCRIPTION.toString());
		// The text is created before its FormData is built; the cache row attaches below it with a
		// 10 pixel gap.
		this.descriptionText = this.controlFactory.createText(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		FormData descriptionLabelData = new FormData();
		descriptionLabelData.top = new FormAttachment(0, 0);
		descriptionLabelData.left = new FormAttachment(0, 0);
		descriptionLabelData.width = this.getStandardLabelWidth(this.descriptionLabel);
		this.descriptionLabel.setLayoutData(descriptionLabelData);
		FormData descriptionTextData = new FormData();
		descriptionTextData.top = new FormAttachment(0, 0);
		// The 170 pixel offset from the left edge is shared by every input control, so all inputs
		// line up in one column.
		descriptionTextData.left = new FormAttachment(0, 170);
		descriptionTextData.right = new FormAttachment(100, 0);
		// A fixed 50 pixel height gives the multi-line field room for a few lines; the scroll bar
		// handles longer text.
		descriptionTextData.height = 50;
		this.descriptionText.setLayoutData(descriptionTextData);
	}

	/**
	 * This initializes the description area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initDescriptionAreaControls() {
		this.descriptionText.setText(Utils.convertToString(this.provider.getDescription()));
	}

	/**
	 * This enables the description area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableDescriptionAreaListeners() {
		this.descriptionText.addModifyListener(this.descriptionTextListener);
		// Passing this as an SWT Listener means the composite itself is also notified of every
		// Modify event on the field.
		this.descriptionText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the description area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableDescriptionAreaListeners() {
		this.descriptionText.removeModifyListener(this.descriptionTextListener);
		this.descriptionText.removeListener(SWT.Modify, this);
	}

	/**
	 * This creates the cache area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createCacheArea(Composite parent) {
		this.cacheLabel = createLabelArea(parent, JndiProviderText.LABEL_JNDI_CACHE.toString(),
				JndiProviderText.TOOLTIP_JNDI_ENABLE_CACHE.toString());
		// The cache row is marked as required next to its label.
		this.createRequiredLabel(parent, this.cacheLabel);
		this.cacheEnabledButton = this.controlFactory.createButton(parent, SWT.RADIO);
		this.cacheEnabledButton.setText(JndiProviderText.LABEL_JNDI_CACHE_ENABLED.toString());
		// An empty, unattached label created between the two radio buttons; it receives no layout
		// data here.
		this.controlFactory.createLabel(parent, SWT.NONE);
		this.cacheDisabledButton = this.controlFactory.createButton(parent, SWT.RADIO);
		this.cacheDisabledButton.setText(JndiProviderText.LABEL_JNDI_CACHE_DISABLED.toString());

		FormData cacheLabelData = new FormData();
		cacheLabelData.top = new FormAttachment(this.descriptionText, 10);
		cacheLabelData.left = new FormAttachment(0, 0);
		cacheLabelData.width = this.getStandardLabelWidth(this.cacheLabel);
		this.cacheLabel.setLayoutData(cacheLabelData);
		FormData cacheEnabledButtonData = new FormData();
		cacheEnabledButtonData.top = new FormAttachment(this.descriptionText, 10);
		cacheEnabledButtonData.left = new FormAttachment(0, 170);
		this.cacheEnabledButton.setLayoutData(cacheEnabledButtonData);
		FormData cacheDisabledButtonData = new FormData();
		// The disabled button sits 5 pixels under the enabled one; the URL row attaches below it.
		cacheDisabledButtonData.top = new FormAttachment(this.cacheEnabledButton, 5);
		cacheDisabledButtonData.left = new FormAttachment(0, 170);
		this.cacheDisabledButton.setLayoutData(cacheDisabledButtonData);
	}

	/**
	 * This initializes the cache area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initCacheAreaControls() {
		// Three cases: flag set and true selects Enabled, flag set and false selects Disabled,
		// flag unset also selects Enabled. The unset case changes only the display; nothing is
		// written to the provider until the user picks a button.
		if(this.provider.isSetCacheValues()) {
			if(this.provider.getCacheValues()) {
				this.cacheEnabledButton.setSelection(true);
			}
			else {
				this.cacheDisabledButton.setSelection(true);
			}
		}
		else {
			this.cacheEnabledButton.setSelection(true);
		}	
	}

	/**
	 * This enables the cache area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableCacheAreaListeners() {
		// SWT sends a Selection event to a radio button when it is deselected as well, so choosing
		// Disabled still reaches this listener, which then writes false.
		this.cacheEnabledButton.addSelectionListener(this.cacheEnabledButtonListener);
		this.cacheEnabledButton.addListener(SWT.Selection, this);
	}

	/**
	 * This disables the cache area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableCacheAreaListeners() {
		this.cacheEnabledButton.removeSelectionListener(this.cacheEnabledButtonListener);
		this.cacheEnabledButton.removeListener(SWT.Selection, this);
	}

	/**
	 * This creates the URL area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createUrlArea(Composite parent) {
		// A local is enough, because the decoration is kept only through the assisted field built
		// from it.
		ControlDecoration controlDecoration;

		this.urlLabel = createLabelArea(
			parent,
			JndiProviderText.LABEL_JNDI_PROVIDER_URL.toString(),
			JndiProviderText.TOOLTIP_JNDI_PROVIDER_URL.toString());
		// The URL is marked as required; canFlipToNextPage enforces this with its own empty-text
		// check.
		this.createRequiredLabel(parent, this.urlLabel);
		this.urlText = this.controlFactory.createText(parent, SWT.SINGLE);
		controlDecoration = new ControlDecoration(
			this.urlText,
			AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		// UrlField holds the decoration and validates the text; its isValid replaces urlStatus.
		this.urlAssist = new UrlField(
			controlDecoration,
			this.urlText,
			new TextContentAdapter());
		FormData urlLabelData = new FormData();
		// Both the label and the text hang 10 pixels below the Disabled radio button.
		urlLabelData.top = new FormAttachment(this.cacheDisabledButton, 10);
		urlLabelData.left = new FormAttachment(0, 0);
		urlLabelData.width = this.getStandardLabelWidth(this.urlLabel);
		this.urlLabel.setLayoutData(urlLabelData);
		FormData urlTextData = new FormData();
		urlTextData.top = new FormAttachment(this.cacheDisabledButton, 10);
		urlTextData.left = new FormAttachment(0, 170);
		urlTextData.right = new FormAttachment(100, 0);
		this.urlText.setLayoutData(urlTextData);
	}

	/**
	 * This initializes the URL area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initUrlAreaControls() {
		// The listeners are not attached yet, so setting the text triggers no validation;
		// handleModify is called directly so the loaded URL is checked at once. No other area does
		// this, so the other statuses stay as the constructor set them until the first edit.
		this.urlText.setText(Utils.convertToString(this.provider.getProviderUrl()));
		handleModify(this.urlAssist);
	}

	/**
	 * This enables the URL area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableUrlAreaListeners() {
		this.urlText.addModifyListener(this.urlTextListener);
		this.urlText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the URL area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableUrlAreaListeners() {
		this.urlText.removeModifyListener(this.urlTextListener);
		this.urlText.removeListener(SWT.Modify, this);
	}

	/**
	 * This creates the request timeout area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createRequestTimeoutArea(Composite parent) {
		ControlDecoration controlDecoration;

		// A child composite with its own FormLayout; its controls attach to its edges, not to
		// siblings in the parent.
		this.requestTimeoutComposite = this.controlFactory.createComposite(parent, SWT.NONE);
		this.requestTimeoutComposite.setFont(parent.getFont());
		FormLayout requestTimeoutCompositeLayout = new FormLayout();
		this.requestTimeoutComposite.setLayout(requestTimeoutCompositeLayout);
		FormData requestTimeoutCompositeData = new FormData();
		// Attached with no gap; the 10 pixel spacing comes from the inner controls'
		// FormAttachment(0, 10).
		requestTimeoutCompositeData.top = new FormAttachment(this.urlText, 0);
		requestTimeoutCompositeData.left = new FormAttachment(0, 0);
		requestTimeoutCompositeData.right = new FormAttachment(100, 0);
		this.requestTimeoutComposite.setLayoutData(requestTimeoutCompositeData);

		this.requestTimeoutLabel = createLabelArea(
			this.requestTimeoutComposite,
			JndiProviderText.LABEL_JNDI_PROVIDER_REQUEST_TIMEOUT.toString(),
			JndiProviderText.TOOLTIP_JNDI_PROVIDER_REQUEST_TIMEOUT.toString());
		this.requestTimeoutText = this.controlFactory.createText(this.requestTimeoutComposite, SWT.SINGLE);
		// Default text shown when the provider has no timeout; initRequestTimeoutAreaControls
		// overwrites it only when one is set.
		this.requestTimeoutText.setText("0");
		controlDecoration = new ControlDecoration(
			this.requestTimeoutText,
			AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		// RequestTimeoutField validates the text and replaces requestTimeoutStatus.
		this.requestTimeoutAssist = new RequestTimeoutField(
			controlDecoration,
			this.requestTimeoutText,
			new TextContentAdapter());
		FormData requestTimeoutLabelData = new FormData();
		requestTimeoutLabelData.top = new FormAttachment(0, 10);
		requestTimeoutLabelData.left = new FormAttachment(0, 0);
		requestTimeoutLabelData.width = this.getStandardLabelWidth(this.requestTimeoutLabel);
		this.requestTimeoutLabel.setLayoutData(requestTimeoutLabelData);
		FormData requestTimeoutTextData = new FormData();
		requestTimeoutTextData.top = new FormAttachment(0, 10);
		requestTimeoutTextData.left = new FormAttachment(0, 170);
		// A fixed 100 pixel width, unlike the URL text, which stretches to the right edge.
		requestTimeoutTextData.width = 100;
		this.requestTimeoutText.setLayoutData(requestTimeoutTextData);
	}

	/**
	 * This initializes the request timeout area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initRequestTimeoutAreaControls() {
		// When no timeout is set, the default text stays on screen and nothing is written to the
		// provider.
		if(this.provider.isSetRequestTimeout()) {
			// String.valueOf renders the stored long, e.g. 3000 becomes "3000".
			this.requestTimeoutText.setText(String.valueOf(this.provider.getRequestTimeout()));
		}
	}

	/**
	 * This enables the request timeout area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableRequestTimeoutAreaListeners() {
		this.requestTimeoutText.addModifyListener(this.requestTimeoutTextListener);
		this.requestTimeoutText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the request timeout area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableRequestTimeoutAreaListeners() {
		this.requestTimeoutText.removeModifyListener(this.requestTimeoutTextListener);
		this.requestTimeoutText.removeListener(SWT.Modify, this);
	}

	/**
	 * This creates the user area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createUserArea(Composite parent) {
		ControlDecoration controlDecoration;

		this.userLabel = createLabelArea(
			parent,
			JndiProviderText.LABEL_JNDI_PROVIDER_USER_NAME.toString(),
			JndiProviderText.TOOLTIP_JNDI_PROVIDER_USER_NAME.toString());
		// The user row is optional; UserField only requires a name once a password or confirmation
		// is typed.
		this.userText = this.controlFactory.createText(parent, SWT.SINGLE);
		controlDecoration = new ControlDecoration(
			this.userText,
			AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		this.userAssist = new UserField(
			controlDecoration,
			this.userText,
			new TextContentAdapter());
		FormData userLabelData = new FormData();
		// FormLayout can attach only to siblings, so the row hangs below requestTimeoutComposite,
		// not below the timeout text inside it.
		userLabelData.top = new FormAttachment(this.requestTimeoutComposite, 10);
		userLabelData.left = new FormAttachment(0, 0);
		userLabelData.width = this.getStandardLabelWidth(this.userLabel);
		this.userLabel.setLayoutData(userLabelData);
		FormData userTextData = new FormData();
		userTextData.top = new FormAttachment(this.requestTimeoutComposite, 10);
		userTextData.left = new FormAttachment(0, 170);
		userTextData.width = 100;
		this.userText.setLayoutData(userTextData);
	}

	/**
	 * This initializes the user area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initUserAreaControls() {
		// User, password and confirm are all read from the same user-password element, and only
		// when it is set.
		if(this.provider.isSetUserPassword()) {
			this.userText.setText(Utils.convertToString(this.provider.getUserPassword().getUsername()));
		}
	}

	/**
	 * This enables the user area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableUserAreaListeners() {
		this.userText.addModifyListener(this.userTextListener);
		this.userText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the user area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableUserAreaListeners() {
		this.userText.removeModifyListener(this.userTextListener);
		this.userText.removeListener(SWT.Modify, this);
	}

	/**
	 * This creates the password area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createPasswordArea(Composite parent) {
		ControlDecoration controlDecoration;

		this.passwordLabel = createLabelArea(
			parent,
			JndiProviderText.LABEL_JNDI_PROVIDER_PASSWORD.toString(),
			JndiProviderText.TOOLTIP_JNDI_PROVIDER_PASSWORD.toString());
		// SWT.PASSWORD masks the typed characters.
		this.passwordText = this.controlFactory.createText(parent, SWT.PASSWORD);
		controlDecoration = new ControlDecoration(
			this.passwordText,
			AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		// PasswordField validates against the user text and replaces passwordStatus.
		this.passwordAssist = new PasswordField(
			controlDecoration,
			this.passwordText,
			new TextContentAdapter());
		FormData passwordLabelData = new FormData();
		passwordLabelData.top = new FormAttachment(this.userText, 10);
		passwordLabelData.left = new FormAttachment(0, 0);
		passwordLabelData.width = this.getStandardLabelWidth(this.passwordLabel);
		this.passwordLabel.setLayoutData(passwordLabelData);
		FormData passwordTextData = new FormData();
		passwordTextData.top = new FormAttachment(this.userText, 10);
		passwordTextData.left = new FormAttachment(0, 170);
		passwordTextData.width = 100;
		this.passwordText.setLayoutData(passwordTextData);
	}

	/**
	 * This initializes the password area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initPasswordAreaControls() {
		if(this.provider.isSetUserPassword()) {
			this.passwordText.setText(Utils.convertToString(this.provider.getUserPassword().getPassword()));
		}
	}

	/**
	 * This enables the password area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enablePasswordAreaListeners() {
		this.passwordText.addModifyListener(this.passwordTextListener);
		this.passwordText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the password area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disablePasswordAreaListeners() {
		this.passwordText.removeModifyListener(this.passwordTextListener);
		this.passwordText.removeListener(SWT.Modify, this);
	}

	/**
	 * This creates the confirm area GUI components.
	 * @param parent The parent composite
	 * @see #createControls
	 */
	protected void createConfirmArea(Composite parent) {
		ControlDecoration controlDecoration;

		this.confirmLabel = createLabelArea(
			parent,
			JndiProviderText.LABEL_JNDI_CONFIRM_PASSWORD.toString(),
			JndiProviderText.TOOLTIP_JNDI_CONFIRM_PASSWORD.toString());
		// The confirm text is never written to the provider; it exists only so ConfirmField can
		// compare it with the password.
		this.confirmText = this.controlFactory.createText(parent, SWT.PASSWORD);
		controlDecoration = new ControlDecoration(
			this.confirmText,
			AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		this.confirmAssist = new ConfirmField(
			controlDecoration,
			this.confirmText,
			new TextContentAdapter());
		FormData confirmLabelData = new FormData();
		confirmLabelData.top = new FormAttachment(this.passwordText, 10);
		confirmLabelData.left = new FormAttachment(0, 0);
		confirmLabelData.width = this.getStandardLabelWidth(this.confirmLabel);
		this.confirmLabel.setLayoutData(confirmLabelData);
		FormData confirmTextData = new FormData();
		confirmTextData.top = new FormAttachment(this.passwordText, 10);
		confirmTextData.left = new FormAttachment(0, 170);
		confirmTextData.width = 100;
		this.confirmText.setLayoutData(confirmTextData);
	}

	/**
	 * This initializes the confirm area's GUI components' data models.
	 * @see #initControls
	 */
	protected void initConfirmAreaControls() {
		if(this.provider.isSetUserPassword()) {
			// Filled with the stored password, so an entry loaded with credentials passes the
			// mismatch check until someone edits one of the fields.
			this.confirmText.setText(Utils.convertToString(this.provider.getUserPassword().getPassword()));
		}
	}

	/**
	 * This enables the confirm area's GUI listeners.
	 * @see #enableListeners
	 */
	protected void enableConfirmAreaListeners() {
		this.confirmText.addModifyListener(this.confirmTextListener);
		this.confirmText.addListener(SWT.Modify, this);
	}

	/**
	 * This disables the confirm area's GUI listeners.
	 * @see #disableListeners
	 */
	protected void disableConfirmAreaListeners() {
		this.confirmText.removeModifyListener(this.confirmTextListener);
		this.confirmText.removeListener(SWT.Modify, this);
	}

	//========================================= VALIDATE METHOD ========================================
	
	/**
	 * The composite can behave like a validator and set the error message if an
	 * error is discovered. We can use this ability in our implementation of 
	 * #canFlipToNextPage and #canFinish.
	 * 
	 * @return Returns an error message if a validation error should be reported, null otherwise.
	 */
	public String getValidationError() {
		// Statuses are checked in a fixed order (URL, timeout, user, password, confirm) and the
		// first ERROR is returned, so only one message shows at a time. An ERROR whose message is
		// empty returns null, which the caller treats as no error; other severities are ignored.
		if(this.urlStatus.getSeverity() == IStatus.ERROR) {
			return this.urlStatus.getMessage().equals("") ? null : this.urlStatus.getMessage();
		}
		if(this.requestTimeoutStatus.getSeverity() == IStatus.ERROR) {
			return this.requestTimeoutStatus.getMessage().equals("") ? null : this.requestTimeoutStatus.getMessage();
		}
		if(this.userStatus.getSeverity() == IStatus.ERROR) {
			return this.userStatus.getMessage().equals("") ? null : this.userStatus.getMessage();
		}
		if(this.passwordStatus.getSeverity() == IStatus.ERROR) {
			return this.passwordStatus.getMessage().equals("") ? null : this.passwordStatus.getMessage();
		}
		if(this.confirmStatus.getSeverity() == IStatus.ERROR) {
			return this.confirmStatus.getMessage().equals("") ? null : this.confirmStatus.getMessage();
		}
		return null;
	}

	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbComposite#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// The message, or null, is pushed to setErrorMessage every time, so the shown message
		// follows the current statuses.
		String error = getValidationError();
		setErrorMessage(error);
		if(error != null) {
			return false;
		}
		// A separate empty check: urlStatus starts as OK, so a new provider with blank URL text
		// has no status error yet but still cannot move on.
		if(Utils.convertToString(this.urlText.getText()).length() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbComposite#canFinish()
	 */
	public boolean canFinish() {
		// Finishing uses exactly the same rules as moving to the next page.
		return canFlipToNextPage();
	}

	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbComposite#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}

	//========================================= LISTENERS ========================================
	
	ModifyListener descriptionTextListener = new ModifyListener() {
		// Copies the whole text into the provider on every keystroke; the description is never
		// validated.
		public void modifyText(ModifyEvent e) {
			JndiComposite.this.provider.setDescription(JndiComposite.this.descriptionText.getText());
		}
	};
	
	/**
	 * Attached only to the Enabled button, which is also notified when it is deselected.
	 */
	DefaultSelectionListener cacheEnabledButtonListener = new DefaultSelectionListener() {
		public void widgetSelected(SelectionEvent e) {
			// Writes the button's current state, true when Enabled is chosen and false when
			// Disabled is chosen, which also sets the cache flag.
			JndiComposite.this.provider.setCacheValues(JndiComposite.this.cacheEnabledButton.getSelection());
		}
	};

	ModifyListener urlTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// The text is stored before validation, so a malformed URL still reaches the provider;
			// only urlStatus records that it is invalid.
			JndiComposite.this.provider.setProviderUrl(JndiComposite.this.urlText.getText());
			handleModify(JndiComposite.this.urlAssist);
		}
	};

	ModifyListener requestTimeoutTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			String requestTimeout = JndiComposite.this.requestTimeoutText.getText();
			// Only text that Utils.isPositiveLong accepts is stored; otherwise the provider keeps
			// its last accepted value. For example, typing "12" then "12a" leaves 12 in the model
			// while the field reports an error.
			if(Utils.isPositiveLong(requestTimeout)) {
				JndiComposite.this.provider.setRequestTimeout(Long.parseLong(requestTimeout));
			}
			// Validation runs whether or not the value was stored.
			handleModify(JndiComposite.this.requestTimeoutAssist);
		}
	};

	ModifyListener userTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// Both fields empty removes the whole user-password element; otherwise the element is
			// created if missing and the name stored. For example, user "" with password "x" keeps
			// the element with an empty name.
			if((JndiComposite.this.userText.getText().length() == 0 && JndiComposite.this.passwordText.getText().length() == 0)) {
				JndiComposite.this.provider.unsetUserPassword();
			}
			else {
				if(!JndiComposite.this.provider.isSetUserPassword()) {
					JndiComposite.this.provider.addNewUserPassword();
				}
				JndiComposite.this.provider.getUserPassword().setUsername(JndiComposite.this.userText.getText());
			}
			// UserField depends on the password and confirm texts, PasswordField and ConfirmField
			// depend on the user text, so all three are revalidated, with the edited field last.
			handleModify(JndiComposite.this.passwordAssist);
			handleModify(JndiComposite.this.confirmAssist);
			handleModify(JndiComposite.this.userAssist);
		}
	};

	ModifyListener passwordTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// Same rule as the user listener: the element is removed only when both the user and
			// password texts are empty.
			if((JndiComposite.this.userText.getText().length() == 0 && JndiComposite.this.passwordText.getText().length() == 0)) {
				JndiComposite.this.provider.unsetUserPassword();
			}
			else {
				if(!JndiComposite.this.provider.isSetUserPassword()) {
					JndiComposite.this.provider.addNewUserPassword();
				}
				// The password is stored even when it does not match the confirm field; only
				// confirmStatus records a mismatch.
				JndiComposite.this.provider.getUserPassword().setPassword(JndiComposite.this.passwordText.getText());
			}
			handleModify(JndiComposite.this.userAssist);
			handleModify(JndiComposite.this.confirmAssist);
			handleModify(JndiComposite.this.passwordAssist);
		}
	};

	/**
	 * Confirm edits change no model value; they only refresh the three interdependent statuses.
	 */
	ModifyListener confirmTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			handleModify(JndiComposite.this.userAssist);
			handleModify(JndiComposite.this.passwordAssist);
			handleModify(JndiComposite.this.confirmAssist);
		}
	};

	//======================================= URL FIELD =======================================
	
	/**
	 * This is the decorator for the URL field
	 */
	protected class UrlField extends AssistedField {
		
		/**
		 * Holds the message returned by getErrorMessage; it stays null until isValid first runs
		 * and is set to "" on success.
		 */
		String error;
		
		public UrlField(ControlDecoration control, Control assist, IControlContentAdapter adapter) {
			super(control, assist, adapter);
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isValid(boolean)
		 */
		public boolean isValid(boolean enabled) {
			// Empty text gives ERROR_URL_EMPTY; text that java.net.URI rejects, such as "a b" with
			// its space, gives ERROR_URL_FORMAT_INCORRECT; anything else is OK. The check is only
			// syntactic: "host:7001" parses as a scheme with an opaque part and passes.
			String value = getContents();
			if(value.length() == 0) {
				this.error = JndiProviderText.ERROR_URL_EMPTY.toString();
				// Severity is ERROR while the code is IStatus.OK; getValidationError looks only at
				// severity.
				JndiComposite.this.urlStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
				return false;
			}
			try {
				new URI(value);
			}
			catch (URISyntaxException e) {
				this.error = JndiProviderText.ERROR_URL_FORMAT_INCORRECT.toString();
				JndiComposite.this.urlStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
				return false;
			}
			this.error = "";
			JndiComposite.this.urlStatus = new Status(IStatus.OK, JndiComposite.ID, IStatus.OK, this.error, null);
			return true;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isWarning(boolean)
		 */
		public boolean isWarning(boolean enabled) {
			// This field never reports a warning, only errors.
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#getErrorMessage()
		 */
		public String getErrorMessage() {
			return this.error;
		}
	};
	
	//======================================= REQUEST TIMEOUT FIELD =======================================
	
	/**
	 * This is the decorator for the request timeout field
	 */
	protected class RequestTimeoutField extends AssistedField {
		
		/**
		 * Holds the message returned by getErrorMessage; null until isValid first runs.
		 */
		String error;
		
		public RequestTimeoutField(ControlDecoration control, Control assist, IControlContentAdapter adapter) {
			super(control, assist, adapter);
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isValid(boolean)
		 */
		public boolean isValid(boolean enabled) {
			String value = getContents();
			// Uses the same Utils.isPositiveLong test as the listener, so the provider is updated
			// exactly when this field reports valid text.
			if(Utils.isPositiveLong(value)) {
				this.error = "";
				JndiComposite.this.requestTimeoutStatus = new Status(IStatus.OK, JndiComposite.ID, IStatus.OK, this.error, null);
				return true;
			}
			this.error = JndiProviderText.ERROR_REQUEST_TIMEOUT_INVALID.toString();
			JndiComposite.this.requestTimeoutStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isWarning(boolean)
		 */
		public boolean isWarning(boolean enabled) {
			// Never a warning; an invalid timeout is always reported as an error.
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#getErrorMessage()
		 */
		public String getErrorMessage() {
			return this.error;
		}
	};
		
	//======================================= USER FIELD =======================================
	
	/**
	 * This is the decorator for the user field
	 */
	protected class UserField extends AssistedField {
		
		/**
		 * Holds the message returned by getErrorMessage; null until isValid first runs.
		 */
		String error;
		
		public UserField(ControlDecoration control, Control assist, IControlContentAdapter adapter) {
			super(control, assist, adapter);
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isValid(boolean)
		 */
		public boolean isValid(boolean enabled) {
			String value = getContents();
			// && binds tighter than ||, so this reads (password empty and confirm empty) or user
			// non-empty. User "" with password "" and confirm "" is valid; user "" with password
			// "p" gives ERROR_USER_EMPTY.
			if(
				(Utils.convertToString(JndiComposite.this.passwordText.getText()).length() == 0) &&
				(Utils.convertToString(JndiComposite.this.confirmText.getText()).length() == 0) ||
				(value.length() != 0)
			) {
				this.error = "";
				JndiComposite.this.userStatus = new Status(IStatus.OK, JndiComposite.ID, IStatus.OK, this.error, null);
				return true;
			}
			this.error = JndiProviderText.ERROR_USER_EMPTY.toString();
			JndiComposite.this.userStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isWarning(boolean)
		 */
		public boolean isWarning(boolean enabled) {
			// Never a warning; a missing user name is always reported as an error.
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#getErrorMessage()
		 */
		public String getErrorMessage() {
			return this.error;
		}
	};
		
	//======================================= PASSWORD FIELD =======================================
	
	/**
	 * This is the decorator for the password field
	 */
	protected class PasswordField extends AssistedField {
		
		/**
		 * Holds the message returned by getErrorMessage; null until isValid first runs.
		 */
		String error;
		
		public PasswordField(ControlDecoration control, Control assist, IControlContentAdapter adapter) {
			super(control, assist, adapter);
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isValid(boolean)
		 */
		public boolean isValid(boolean enabled) {
			String value = getContents();
			// Valid when the user text is empty or the password is non-empty; user "admin" with
			// password "" gives ERROR_PASSWORD_EMPTY.
			if((Utils.convertToString(JndiComposite.this.userText.getText()).length() == 0) || (value.length() != 0)) {
				this.error = "";
				JndiComposite.this.passwordStatus = new Status(IStatus.OK, JndiComposite.ID, IStatus.OK, this.error, null);
				return true;
			}
			this.error = JndiProviderText.ERROR_PASSWORD_EMPTY.toString();
			JndiComposite.this.passwordStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isWarning(boolean)
		 */
		public boolean isWarning(boolean enabled) {
			// Never a warning; a missing password is always reported as an error.
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#getErrorMessage()
		 */
		public String getErrorMessage() {
			return this.error;
		}
	};
		
	//======================================= CONFIRM FIELD =======================================
	
	/**
	 * This is the decorator for the confirm field
	 */
	protected class ConfirmField extends AssistedField {
		
		/**
		 * Holds the message returned by getErrorMessage; null until isValid first runs.
		 */
		String error;
		
		public ConfirmField(ControlDecoration control, Control assist, IControlContentAdapter adapter) {
			super(control, assist, adapter);
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isValid(boolean)
		 */
		public boolean isValid(boolean enabled) {
			String value = getContents();
			// Valid when the user text is empty or the confirm text exactly matches the password
			// text, with case counted. With an empty user a mismatch passes here, but UserField
			// then fails if either password field is non-empty.
			if((Utils.convertToString(JndiComposite.this.userText.getText()).length() == 0) || (value.equals(JndiComposite.this.passwordText.getText()))) {
				this.error = "";
				JndiComposite.this.confirmStatus = new Status(IStatus.OK, JndiComposite.ID, IStatus.OK, this.error, null);
				return true;
			}
			this.error = JndiProviderText.ERROR_PASSWORD_MISMATCH.toString();
			JndiComposite.this.confirmStatus = new Status(IStatus.ERROR, JndiComposite.ID, IStatus.OK, this.error, null);
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#isWarning(boolean)
		 */
		public boolean isWarning(boolean enabled) {
			// Never a warning; a mismatch is always reported as an error.
			return false;
		}

		/**
		 * @see com.bea.alsb.ui.common.jface.assist.AssistedField#getErrorMessage()
		 */
		public String getErrorMessage() {
			return this.error;
		}
	};
		
}
