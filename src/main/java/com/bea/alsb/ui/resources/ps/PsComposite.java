/*
 * Builds a form for editing a proxy server's description, user name and password, writing edits
 * straight into the ProxyServer object it is given. The constructor creates every control, and
 * each row is anchored below the text field of the row before it. initControls loads the stored
 * values, and enableListeners starts copying text back into the proxy. Three assisted fields check
 * the user, password and confirm entries against each other and each stores its result in a Status
 * field. getValidationError reads those Status fields, and canFlipToNextPage, isPageComplete and
 * canFinish use it to decide whether the page is complete.
 */
package com.bea.alsb.ui.resources.ps;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServer;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the description and credentials of a proxy server.
 */
public abstract class PsComposite extends AlsbComposite {

	public static final String ID = "com.bea.alsb.ui.resources.alert.AlertDestinationComposite"; //$NON-NLS-1$

	/**
	 * The description label
	 */
	protected Label descriptionLabel;

	/**
	 * The description text field
	 */
	protected Text descriptionText;

	/**
	 * The user label
	 */
	protected Label userLabel;

	/**
	 * The user text field
	 */
	protected Text userText;

	/**
	 * The status message
	 */
	protected Status userStatus;
	/**
	 * Checks that a user name is present whenever either password field has text, and replaces
	 * userStatus with the outcome.
	 */
	protected AssistedField userAssist;

	/**
	 * The password label
	 */
	protected Label passwordLabel;

	/**
	 * The password text field
	 */
	protected Text passwordText;

	/**
	 * The status message
	 */
	protected Status passwordStatus;
	/**
	 * Checks that a password is present whenever a user name is given, and replaces passwordStatus
	 * with the outcome.
	 */
	protected AssistedField passwordAssist;

	/**
	 * The confirm label
	 */
	protected Label confirmLabel;

	/**
	 * The confirm text field
	 */
	protected Text confirmText;

	/**
	 * The status message
	 */
	protected Status confirmStatus;
	/**
	 * Checks that the confirm text equals the password whenever a user name is given, and replaces
	 * confirmStatus with the outcome.
	 */
	protected AssistedField confirmAssist;

	/**
	 * Edited in place by the modify listeners and read by the init methods; it is never replaced
	 * after construction.
	 */
	private ProxyServer proxy;

	public PsComposite(Composite parent, int style, ProxyServer proxy) {
		super(parent, style);
		this.proxy = proxy;
		// The three statuses start as OK with an empty message so that getValidationError reports
		// no error before any field has been checked.
		this.userStatus = new Status(IStatus.OK, ID, 1, "", null); //$NON-NLS-1$
		this.passwordStatus = new Status(IStatus.OK, ID, 1, "",  //$NON-NLS-1$
				null);
		this.confirmStatus = new Status(IStatus.OK, ID, 1, "",  //$NON-NLS-1$
				null);
		// Controls are built during construction, so every text field exists before the init or
		// listener methods can touch it.
		createClient(parent);
	}

	/**
	 * Create this UI component
	 * 
	 * @param parent
	 *            the parent container
	 */
	protected Composite createClient(Composite parent) {

		// Controls go into the inherited mainComposite rather than the parent argument.
		createControls(this.mainComposite);

		// The -1 values are SWT.DEFAULT, so the composite is sized to its preferred size once all
		// rows exist.
		this.mainComposite.setSize(this.mainComposite.computeSize(-1, -1));

		return this;
	}

	/**
	 * Creates all the Composites that form the UI
	 */
	protected void createControls(Composite parent) {
		// The order matters: each later area attaches its top edge to the text field created just
		// before it, so that field must already exist.
		createDescriptionArea(parent);
		insertGridDividerRow(parent, this.descriptionText);

		createUserArea(parent);
		insertGridDividerRow(parent, this.userText);

		createPasswordArea(parent);
		insertGridDividerRow(parent, this.passwordText);

		createConfirmArea(parent);
	}

	/**
	 * setText fires SWT Modify events, so if this runs while listeners are enabled, the loaded
	 * values are written straight back into the proxy.
	 */
	protected void initControls() {
		initDescriptionAreaControls();
		initUserAreaControls();
		initPasswordAreaControls();
		initConfirmAreaControls();
	}

	/**
	 * Each text field gets two listeners: its own ModifyListener that updates the proxy, and this
	 * composite registered for SWT.Modify.
	 */
	protected void enableListeners() {
		enableDescriptionAreaListeners();
		enableUserAreaListeners();
		enablePasswordAreaListeners();
		enableConfirmAreaListeners();
	}

	/**
	 * Removes exactly the listeners that enableListeners adds, so the two calls can be paired
	 * around programmatic text changes.
	 */
	protected void disableListeners() {
		disableDescriptionAreaListeners();
		disableUserAreaListeners();
		disablePasswordAreaListeners();
		disableConfirmAreaListeners();
	}

	/**
	 * Creates the description UI region
	 */
	protected void createDescriptionArea(Composite parent) {
		// Label
		descriptionLabel = createLabelArea(parent, com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(),
				Constants.TEXT_RESOURCE_DESC_INFO.toString());

		// Text
		descriptionText = controlFactory.createText(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);

		// use FormLayout
		FormData labelFormData = new FormData();
		labelFormData.top = new FormAttachment(0, 0);
		labelFormData.left = new FormAttachment(0, 0);
		labelFormData.width = getStandardLabelWidth(descriptionLabel);
		descriptionLabel.setLayoutData(labelFormData);

		// use FormLayout
		FormData fd = new FormData();
		fd.top = new FormAttachment(0, 0);
		// Offset 170 from the 0% edge puts every field in one column 170 pixels from the left; the
		// right attachment at 100% stretches the description to the full width.
		fd.left = new FormAttachment(0, 170);
		fd.right = new FormAttachment(100, 0);
		// A fixed height of 50 leaves room for several wrapped lines; longer text scrolls
		// vertically.
		fd.height = 50;
		descriptionText.setLayoutData(fd);
	}

	/**
	 * Initializes the description UI region
	 */
	protected void initDescriptionAreaControls() {
		descriptionText.setText(Utils.convertToString(proxy.getDescription()));
	}

	ModifyListener descriptionTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			proxy.setDescription(descriptionText.getText());
		}
	};

	protected void enableDescriptionAreaListeners() {
		descriptionText.addModifyListener(descriptionTextListener);
		descriptionText.addListener(SWT.Modify, this);
	}

	protected void disableDescriptionAreaListeners() {
		descriptionText.removeModifyListener(descriptionTextListener);
		descriptionText.removeListener(SWT.Modify, this);
	}

	/**
	 * Creates the user UI region
	 */
	protected void createUserArea(Composite parent) {
		// Label
		userLabel = createLabelArea(parent, ProxyServerText.LABEL_PROXY_SERVER_USER_NAME.toString(),
				ProxyServerText.TOOLTIP_PROXY_SERVER_USER_NAME.toString());

		// Text
		userText = controlFactory.createText(parent, SWT.SINGLE);
		ControlDecoration controlDecoration = new ControlDecoration(userText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		userAssist = new UserField(controlDecoration, userText, new TextContentAdapter());

		// use FormLayout
		FormData labelFormData = new FormData();
		// Label and field share the same top attachment, 10 pixels below the description, so they
		// line up on one row.
		labelFormData.top = new FormAttachment(descriptionText, 10);
		labelFormData.left = new FormAttachment(0, 0);
		labelFormData.width = getStandardLabelWidth(userLabel);
		userLabel.setLayoutData(labelFormData);

		// use FormLayout
		FormData fd = new FormData();
		fd.top = new FormAttachment(descriptionText, 10);
		fd.left = new FormAttachment(0, 170);
		fd.width = 100;
		userText.setLayoutData(fd);
	}

	/**
	 * Initializes the user UI region
	 */
	protected void initUserAreaControls() {
		// Leaves the field empty when no user name is stored.
		if (proxy.isSetUsername()) {
			userText.setText(Utils.convertToString(proxy.getUsername()));
		}
	}

	ModifyListener userTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// The user name is unset only when both user and password are empty; for example, user
			// "" with password "p" stores an empty user name instead of unsetting it.
			if ((userText.getText().length() == 0)
					&& (passwordText.getText().length() == 0)) {
				proxy.unsetUsername();
			}
			else {
				proxy.setUsername(userText.getText());
			}
			// All three fields are checked again because each field's isValid reads the other
			// fields' text, so a change here can make another field valid or invalid.
			handleModify(passwordAssist);
			handleModify(confirmAssist);
			handleModify(userAssist);
		}
	};

	protected void enableUserAreaListeners() {
		userText.addModifyListener(userTextListener);
		userText.addListener(SWT.Modify, this);
	}

	protected void disableUserAreaListeners() {
		userText.removeModifyListener(userTextListener);
		userText.removeListener(SWT.Modify, this);
	}

	/**
	 * Creates the password UI region
	 */
	protected void createPasswordArea(Composite parent) {
		// Label
		passwordLabel = createLabelArea(parent, ProxyServerText.LABEL_PROXY_SERVER_PASSWORD.toString(),
				ProxyServerText.TOOLTIP_PROXY_SERVER_PASSWORD.toString());

		// Text
		passwordText = controlFactory.createText(parent, SWT.PASSWORD);
		ControlDecoration controlDecoration = new ControlDecoration(passwordText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		passwordAssist = new PasswordField(controlDecoration, passwordText, new TextContentAdapter());

		// use FormLayout
		FormData labelFormData = new FormData();
		labelFormData.top = new FormAttachment(userText, 10);
		labelFormData.left = new FormAttachment(0, 0);
		labelFormData.width = getStandardLabelWidth(passwordLabel);
		passwordLabel.setLayoutData(labelFormData);

		// use FormLayout
		FormData fd = new FormData();
		fd.top = new FormAttachment(userText, 10);
		fd.left = new FormAttachment(0, 170);
		fd.width = 100;
		passwordText.setLayoutData(fd);
	}

	/**
	 * Initializes the password UI region
	 */
	protected void initPasswordAreaControls() {
		if (proxy.isSetPassword()) {
			passwordText.setText(Utils.convertToString(proxy.getPassword()));
		}
	}

	ModifyListener passwordTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// Follows the same rule as the user listener: the password is unset only when both
			// fields are empty, so user "u" with password "" stores an empty password.
			if ((userText.getText().length() == 0)
					&& (passwordText.getText().length() == 0)) {
				proxy.unsetPassword();
			}
			else {
				proxy.setPassword(passwordText.getText());
			}
			// don't do anything here that might cause a circular loop of
			// modifications.
			handleModify(userAssist);
			handleModify(confirmAssist);
			handleModify(passwordAssist);
		}
	};

	protected void enablePasswordAreaListeners() {
		passwordText.addModifyListener(passwordTextListener);
		passwordText.addListener(SWT.Modify, this);
	}

	protected void disablePasswordAreaListeners() {
		passwordText.removeModifyListener(passwordTextListener);
		passwordText.removeListener(SWT.Modify, this);
	}

	/**
	 * Creates the confirm UI region
	 */
	protected void createConfirmArea(Composite parent) {
		// Label
		confirmLabel = createLabelArea(parent, ProxyServerText.LABEL_PROXY_CONFIRM_PASSWORD.toString(),
				ProxyServerText.TOOLTIP_PROXY_CONFIRM_PASSWORD.toString());

		// Text
		confirmText = controlFactory.createText(parent, SWT.PASSWORD);
		ControlDecoration controlDecoration = new ControlDecoration(confirmText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		confirmAssist = new ConfirmField(controlDecoration, confirmText, new TextContentAdapter());

		// use FormLayout
		FormData labelFormData = new FormData();
		labelFormData.top = new FormAttachment(passwordText, 10);
		labelFormData.left = new FormAttachment(0, 0);
		labelFormData.width = getStandardLabelWidth(confirmLabel);
		confirmLabel.setLayoutData(labelFormData);

		// use FormLayout
		FormData fd = new FormData();
		fd.top = new FormAttachment(passwordText, 10);
		fd.left = new FormAttachment(0, 170);
		fd.width = 100;
		confirmText.setLayoutData(fd);
	}

	/**
	 * Initializes the confirm UI region
	 */
	protected void initConfirmAreaControls() {
		// Fills the confirm field from the stored password, so a loaded entry starts with matching
		// password and confirm values.
		if (proxy.isSetPassword()) {
			confirmText.setText(Utils.convertToString(proxy.getPassword()));
		}
	}

	/**
	 * The confirm text is never stored in the proxy; editing it only triggers the three checks
	 * again.
	 */
	ModifyListener confirmTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// don't do anything here that might cause a circular loop of
			// modifications.
			handleModify(userAssist);
			handleModify(passwordAssist);
			handleModify(confirmAssist);
		}
	};

	protected void enableConfirmAreaListeners() {
		confirmText.addModifyListener(confirmTextListener);
		confirmText.addListener(SWT.Modify, this);
	}

	protected void disableConfirmAreaListeners() {
		confirmText.removeModifyListener(confirmTextListener);
		confirmText.removeListener(SWT.Modify, this);
	}

	/**
	 * Returns the first error it finds, checking user, then password, then confirm. An ERROR
	 * status with an empty message counts as no error.
	 */
	public String getValidationError() {
		if (userStatus.getSeverity() == IStatus.ERROR) {
			final String message = userStatus.getMessage();
			return message.equals("") ? null : message; //$NON-NLS-1$
		}
		if (passwordStatus.getSeverity() == IStatus.ERROR) {
			final String message = passwordStatus.getMessage();
			return message.equals("") ? null : message; //$NON-NLS-1$
		}
		if (confirmStatus.getSeverity() == IStatus.ERROR) {
			final String message = confirmStatus.getMessage();
			return message.equals("") ? null : message; //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Return true if the page can flip.
	 * 
	 * @return true if the page can flip
	 */
	public boolean canFlipToNextPage() {
		// Side effect: the message, or null when there is no error, goes to setErrorMessage on
		// each call.
		final String errorMessage = getValidationError();
		setErrorMessage(errorMessage);
		return errorMessage == null;
	}

	public boolean isPageComplete() {
		return canFlipToNextPage();
	}

	public boolean canFinish() {
		return canFlipToNextPage();
	}

	/**
	 * React to property change events.
	 * 
	 * @param evt
	 *            the event
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Nothing to do.
	}

	/**
	 * The error string mirrors the message in userStatus. It stays null until isValid runs for the
	 * first time.
	 */
	protected class UserField extends AssistedField {
		String error;

		public UserField(ControlDecoration decoration, Control control,
				IControlContentAdapter adapter) {
			super(decoration, control, adapter);
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isValid(boolean mandatory) {
			String password = passwordText.getText();
			String passwordConfirm = confirmText.getText();
			// For example, user "" with password "x" or confirm "x" gives ERROR_USER_EMPTY; if
			// both password fields are empty, an empty user name passes.
			if ((Utils.convertToString(password).length() != 0)
					|| (Utils.convertToString(passwordConfirm).length() != 0)) {
				String user = getContents();
				if (user.length() == 0) {
					error = ProxyServerText.ERROR_USER_EMPTY.toString();
					userStatus = new Status(IStatus.ERROR, ID, IStatus.OK,
							error, null);
					return false;
				}
			}
			error = ""; //$NON-NLS-1$
			userStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);
			return true;
		}

		/**
		 * These checks never produce a warning; a field is either valid or an error.
		 */
		public boolean isWarning(boolean mandatory) {
			return false;
		}
	}

	protected class PasswordField extends AssistedField {
		String error;

		public PasswordField(ControlDecoration decoration, Control control,
				IControlContentAdapter adapter) {
			super(decoration, control, adapter);
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isValid(boolean mandatory) {
			String user = userText.getText();
			// The password is required only once a user name is entered; with user "" an empty
			// password passes.
			if (Utils.convertToString(user).length() != 0) {
				String password = getContents();
				if (password.length() == 0) {
					error = ProxyServerText.ERROR_PASSWORD_EMPTY.toString();
					passwordStatus = new Status(IStatus.ERROR, ID, IStatus.OK,
							error, null);
					return false;
				}
			}
			error = ""; //$NON-NLS-1$
			passwordStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);
			return true;
		}

		public boolean isWarning(boolean mandatory) {
			return false;
		}
	}

	protected class ConfirmField extends AssistedField {
		String error;

		public ConfirmField(ControlDecoration decoration, Control control,
				IControlContentAdapter adapter) {
			super(decoration, control, adapter);
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isValid(boolean mandatory) {
			// Compares the confirm text exactly with the password text. For example, user "a",
			// password "p" and confirm "q" gives ERROR_PASSWORD_MISMATCH.
			String passwordConfirm = getContents();
			// With an empty user name no comparison is made, so the confirm field always passes
			// then.
			if (Utils.convertToString(userText.getText()).length() != 0) {
				String password = passwordText.getText();
				if (!passwordConfirm.equals(password)) {
					error = ProxyServerText.ERROR_PASSWORD_MISMATCH.toString();
					confirmStatus = new Status(IStatus.ERROR, ID, IStatus.OK,
							error, null);
					return false;
				}
			}
			error = ""; //$NON-NLS-1$
			confirmStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);
			return true;
		}

		public boolean isWarning(boolean mandatory) {
			return false;
		}
	}

	/**
	 * Subclasses supply the container; nothing in this class calls it.
	 */
	protected abstract IContainer getResourceContainer();
}
