/*
 * Builds a form for editing an SMTP server entry (description, URL, port, user name, password and
 * password confirmation) and keeps that entry in step with what the user types. The constructor
 * stores the entry and seeds five OK statuses. createClient then builds the controls, fills them
 * from the entry and only afterwards attaches listeners, so loading values does not write anything
 * back. Each text's modify listener copies the value into the entry and passes the affected
 * assisted fields to handleModify. Those fields' isValid methods replace the shared status fields,
 * which getValidationError and canFlipToNextPage read in a fixed order, and because the user,
 * password and confirmation rules depend on each other, a change to any of them revalidates all
 * three.
 */
package com.bea.alsb.ui.resources.smtp;

import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Every part is protected, so a subclass can override any single create, init, enable or disable
 * step for one area without touching the others.
 */
public abstract class SmtpComposite extends AlsbComposite
{
	/**
	 * Passed as the plugin identifier of every Status built in this class.
	 */
	public static final String ID = "com.bea.alsb.ui.resources.smtp.SmtpComposite";

	protected Label descriptionLabel;
	protected Text descriptionText;
	
	protected Label urlLabel;
	protected Text urlText;
	/**
	 * Each Status field holds the latest verdict for its text. Only the matching field's isValid
	 * replaces it, and it keeps the constructor's OK value until that runs.
	 */
	protected Status urlStatus;
	protected AssistedField urlAssist;
	
	protected Label portLabel;
	protected Text portText;
	protected Status portStatus;
	protected AssistedField portAssist;
	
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
	 * The entry being edited: the modify listeners write into it directly, and
	 * initPortAreaControls may give it a default port.
	 */
	protected SmtpServerEntry server;

	/**
	 * Default SMTP port, written into an entry that has none and offered as the only port
	 * proposal.
	 */
	public static final long PORT = 25L;

	public SmtpComposite(Composite parent, int style, SmtpServerEntry server)
	{
		super(parent, style);
		
		this.server = server;
		
		// Starting every status at OK with an empty message means getValidationError returns null
		// until some field has been validated.
		urlStatus = new Status(Status.OK, ID, 1, "", null);
		portStatus = new Status(Status.OK, ID, 1, "", null);
		userStatus = new Status(Status.OK, ID, 1, "", null);
		passwordStatus = new Status(Status.OK, ID, 1, "", null);
		confirmStatus = new Status(Status.OK, ID, 1, "", null);
		
		
		// Runs last so that the statuses and the server entry already exist when initControls
		// reads the entry and passes the URL and port fields to handleModify.
		createClient(parent);
	}

	/**
	 * The parent argument is not used here; the controls go into the inherited mainComposite,
	 * which is then sized to its preferred size.
	 */
	protected Composite createClient(Composite parent)
	{
		createControls(mainComposite);

		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		// Filling the controls before enableListeners means the setText calls in the init methods
		// do not trigger the listeners that copy text back into the entry.
		initControls();
		enableListeners();

		return this;
	}

	/**
	 * Order matters: each area's form layout attaches its top to the previous area's text control,
	 * so descriptionText must exist before the URL area, urlText before the port area, and so on
	 * down to the confirmation.
	 */
	protected void createControls(Composite parent)
	{
		createDescriptionArea(parent);
		insertGridDividerRow(parent, descriptionText);

		createUrlArea(parent);
		insertGridDividerRow(parent, urlText);
		
		createPortArea(parent);
		insertGridDividerRow(parent, portText);
		
		createUserArea(parent);
		insertGridDividerRow(parent, userText);
		
		createPasswordArea(parent);
		insertGridDividerRow(parent, passwordText);
		
		
		createConfirmArea(parent);
	}

	protected void initControls()
	{
		initDescriptionAreaControls();
		initUrlAreaControls();
		initPortAreaControls();
		initUserAreaControls();
		initPasswordAreaControls();
		initConfirmAreaControls();
	}

	/**
	 * Lets callers change the texts programmatically without those changes being copied into the
	 * entry or reaching this composite's Modify handler.
	 */
	protected void disableListeners()
	{
		disableDescriptionAreaListeners();
		disableUrlAreaListeners();
		disablePortAreaListeners();
		disableUserAreaListeners();
		disablePasswordAreaListeners();
		disableConfirmAreaListeners();
	}

	protected void enableListeners()
	{
		enableDescriptionAreaListeners();
		enableUrlAreaListeners();
		enablePortAreaListeners();
		enableUserAreaListeners();
		enablePasswordAreaListeners();
		enableConfirmAreaListeners();
	}

	protected void createDescriptionArea(Composite parent)
	{
		descriptionLabel = createLabelArea(parent, com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(), SmtpServerText.TOOLTIP_SMTP_SERVER_DESCRIPTION.toString());

		// Multi-line wrapping text; its fixed height of 50 pixels sets where the URL row begins,
		// since that row attaches 10 pixels below it.
		descriptionText = controlFactory.createText(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);

		FormData data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(descriptionLabel);
		descriptionLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(0, 0);
		// Every text control starts 170 pixels from the left edge, leaving the labels a column of
		// their own.
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(100, 0);
		data.height = 50;
		descriptionText.setLayoutData(data);
	}

	protected void initDescriptionAreaControls()
	{
		descriptionText.setText(com.bea.alsb.ui.common.Utils.convertToString(server.getDescription()));
	}

	protected void enableDescriptionAreaListeners()
	{
		descriptionText.addModifyListener(descriptionTextListener);
		// Besides the listener that updates the entry, the composite itself is registered for
		// SWT.Modify, as it is on every text here.
		descriptionText.addListener(SWT.Modify, this);
	}

	protected void disableDescriptionAreaListeners()
	{
		descriptionText.removeModifyListener(descriptionTextListener);
		descriptionText.removeListener(SWT.Modify, this);
	}
	
	protected void createUrlArea(Composite parent)
	{
		urlLabel = createLabelArea(parent, SmtpServerText.LABEL_SMTP_SERVER_URL.toString(), SmtpServerText.TOOLTIP_SMTP_SERVER_URL.toString());
		// Only the URL and port get the required marker; whether user and password are needed
		// depends on what the other credential fields hold.
		createRequiredLabel(parent, urlLabel);

		urlText = controlFactory.createText(parent, SWT.SINGLE);

		ControlDecoration decoration = new ControlDecoration(urlText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		urlAssist = new UrlField(decoration, urlText, new TextContentAdapter());

		FormData data = new FormData();
		data.top = new FormAttachment(descriptionText, 10);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(urlLabel);
		urlLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(descriptionText, 10);
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(100, 0);
		urlText.setLayoutData(data);
	}

	protected void initUrlAreaControls()
	{
		urlText.setText(com.bea.alsb.ui.common.Utils.convertToString(server.getServerURL()));
		// The URL and port fields are passed to handleModify during loading as well as on edits;
		// the user and password fields are not.
		handleModify(urlAssist);
	}

	protected void enableUrlAreaListeners()
	{
		urlText.addModifyListener(urlTextListener);
		urlText.addListener(SWT.Modify, this);
	}

	protected void disableUrlAreaListeners()
	{
		urlText.removeModifyListener(urlTextListener);
		urlText.removeListener(SWT.Modify, this);
	}
	
	protected void createPortArea(Composite parent)
	{
		portLabel = createLabelArea(parent, SmtpServerText.LABEL_SMTP_SERVER_PORT.toString(), SmtpServerText.TOOLTIP_SMTP_SERVER_PORT.toString());
		createRequiredLabel(parent, portLabel);

		portText = controlFactory.createText(parent, SWT.SINGLE);

		ControlDecoration decoration = new ControlDecoration(portText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		portAssist = new PortField(decoration, portText, new TextContentAdapter());

		FormData data = new FormData();
		data.top = new FormAttachment(urlText, 10);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(portLabel);
		portLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(urlText, 10);
		data.left = new FormAttachment(0, 170);
		// The port, user, password and confirmation texts are fixed at 100 pixels wide instead of
		// stretching to the right edge.
		data.width = 100;
		portText.setLayoutData(data);
	}

	protected void initPortAreaControls()
	{
		// Opening the form changes the entry itself: one without a port is given 25 before the
		// text is filled.
		if (!server.isSetPortNumber()) {
			server.setPortNumber(SmtpComposite.PORT);
		}
		
		portText.setText(String.valueOf(server.getPortNumber()));
		
		handleModify(portAssist);
	}

	protected void enablePortAreaListeners()
	{
		// Only the port text gets the number verify listener from Utils, in addition to the modify
		// listeners every text has.
		portText.addVerifyListener(numberVerifyListener);
		portText.addModifyListener(portTextListener);
		portText.addListener(SWT.Modify, this);
	}

	protected void disablePortAreaListeners()
	{
		portText.removeVerifyListener(numberVerifyListener);
		portText.removeModifyListener(portTextListener);
		portText.removeListener(SWT.Modify, this);
	}
	
	protected void createUserArea(Composite parent)
	{
		userLabel = createLabelArea(parent, SmtpServerText.LABEL_SMTP_SERVER_USER_NAME.toString(), SmtpServerText.TOOLTIP_SMTP_SERVER_USER_NAME.toString());

		userText = controlFactory.createText(parent, SWT.SINGLE);

		ControlDecoration decoration = new ControlDecoration(userText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		userAssist = new UserField(decoration, userText, new TextContentAdapter());

		FormData data = new FormData();
		data.top = new FormAttachment(portText, 10);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(userLabel);
		userLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(portText, 10);
		data.left = new FormAttachment(0, 170);
		data.width = 100;
		userText.setLayoutData(data);
	}

	protected void initUserAreaControls()
	{
		userText.setText(com.bea.alsb.ui.common.Utils.convertToString(server.getUsername()));
	}

	protected void enableUserAreaListeners()
	{
		userText.addModifyListener(userTextListener);
		userText.addListener(SWT.Modify, this);
	}

	protected void disableUserAreaListeners()
	{
		userText.removeModifyListener(userTextListener);
		userText.removeListener(SWT.Modify, this);
	}
	
	protected void createPasswordArea(Composite parent)
	{
		passwordLabel = createLabelArea(parent, SmtpServerText.LABEL_SMTP_SERVER_PASSWORD.toString(), SmtpServerText.TOOLTIP_SMTP_SERVER_PASSWORD.toString());

		// SWT.PASSWORD masks the typed characters; the confirmation text uses the same style.
		passwordText = controlFactory.createText(parent, SWT.PASSWORD);

		ControlDecoration decoration = new ControlDecoration(passwordText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		passwordAssist = new PasswordField(decoration, passwordText, new TextContentAdapter());

		FormData data = new FormData();
		data.top = new FormAttachment(userText, 10);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(passwordLabel);
		passwordLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(userText, 10);
		data.left = new FormAttachment(0, 170);
		data.width = 100;
		passwordText.setLayoutData(data);
	}

	protected void initPasswordAreaControls()
	{
		passwordText.setText(com.bea.alsb.ui.common.Utils.convertToString(server.getPassword()));
	}

	protected void enablePasswordAreaListeners()
	{
		passwordText.addModifyListener(passwordTextListener);
		passwordText.addListener(SWT.Modify, this);
	}

	protected void disablePasswordAreaListeners()
	{
		passwordText.removeModifyListener(passwordTextListener);
		passwordText.removeListener(SWT.Modify, this);
	}
	
	protected void createConfirmArea(Composite parent)
	{
		confirmLabel = createLabelArea(parent, SmtpServerText.LABEL_SMTP_CONFIRM_PASSWORD.toString(), SmtpServerText.TOOLTIP_SMTP_CONFIRM_PASSWORD.toString());

		confirmText = controlFactory.createText(parent, SWT.PASSWORD);

		ControlDecoration decoration = new ControlDecoration(confirmText, AssistedComposite.getDecorationLocationBits());
		decoration.setMarginWidth(AssistedComposite.marginWidth);

		confirmAssist = new ConfirmPasswordField(decoration, confirmText, new TextContentAdapter());

		FormData data = new FormData();
		data.top = new FormAttachment(passwordText, 10);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(confirmLabel);
		confirmLabel.setLayoutData(data);

		data = new FormData();
		data.top = new FormAttachment(passwordText, 10);
		data.left = new FormAttachment(0, 170);
		data.width = 100;
		confirmText.setLayoutData(data);
	}

	protected void initConfirmAreaControls()
	{
		// The confirmation starts with the stored password, so an entry that already has
		// credentials opens with matching fields.
		confirmText.setText(com.bea.alsb.ui.common.Utils.convertToString(server.getPassword()));
	}

	protected void enableConfirmAreaListeners()
	{
		confirmText.addModifyListener(confirmTextListener);
		confirmText.addListener(SWT.Modify, this);
	}

	protected void disableConfirmAreaListeners()
	{
		confirmText.removeModifyListener(confirmTextListener);
		confirmText.removeListener(SWT.Modify, this);
	}
	
	/**
	 * The listeners are field initializers, so they are assigned once the superclass constructor
	 * returns and before the rest of this constructor runs.
	 */
	ModifyListener descriptionTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
			// No validation applies here: any text, including empty, is stored as the description.
			server.setDescription(descriptionText.getText());
		}
	};
	
	ModifyListener urlTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
			// The entry takes the raw text before validation, so an invalid URL is still stored
			// and only the status reports it.
			server.setServerURL(urlText.getText());
			handleModify(urlAssist);	
		}
	};
	
	VerifyListener numberVerifyListener = Utils.getNumberVerifyListener();
	
	ModifyListener portTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
			// Long.parseLong throws on empty text or on values beyond the long range. After
			// clearing "25", for example, the entry keeps 25 while PortField reports the
			// empty-port error.
			try {
				// Values such as "0" parse and are stored even though PortField rejects them.
				server.setPortNumber(Long.parseLong(portText.getText()));
				handleModify(portAssist);
			} catch (Exception e) {
				handleModify(portAssist);				
				return;
			}
		}
	};
	
	ModifyListener userTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
		    // An empty box unsets the user name rather than storing an empty string.
		    if (userText.getText().length() == 0)
		        server.unsetUsername();
		    else
		        server.setUsername(userText.getText());

		    // All three credential fields are revalidated because each one's rule reads the
		    // others' texts; the edited field's own check runs last.
		    handleModify(passwordAssist);
		    handleModify(confirmAssist);
		    handleModify(userAssist);
		}
	};
	
	ModifyListener passwordTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
		    // An empty box clears the stored password rather than storing an empty string.
		    if (passwordText.getText().length() == 0)
		        server.unsetPassword();
		    else
		        server.setPassword(passwordText.getText());

		    handleModify(confirmAssist);
		    handleModify(userAssist);
		    handleModify(passwordAssist);			
		}
	};

	/**
	 * The confirmation is never stored in the entry; it only drives validation, ending with its
	 * own check.
	 */
	ModifyListener confirmTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event)
		{
			handleModify(userAssist);
			handleModify(passwordAssist);
			handleModify(confirmAssist); 								
		}
	};
	
	/**
	 * Assisted field for the URL text. Its isValid both answers and replaces urlStatus, keeping
	 * the message for getErrorMessage.
	 */
	protected class UrlField extends AssistedField
	{
		/**
		 * Message from the last isValid run, empty after a pass; it is null before the first run.
		 */
		String error;

		public UrlField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
		{
			super(decoration, control, adapter);
		}

		@Override
		public boolean isValid(boolean force)
		{
			String value = getContents();

			if (value.length() == 0) {
				error = SmtpServerText.ERROR_URL_EMPTY.toString();
				urlStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
				return false;
			}

			// Only URI syntax is checked. A bare host name such as "mailhost" parses as a relative
			// URI and passes, while text containing a space, like "mail host", throws and is
			// rejected.
			try {
				new URI(value);
			} catch (URISyntaxException e) {
				error = SmtpServerText.ERROR_URL_FORMAT_INCORRECT.toString();
				urlStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
				return false;
			}

			error = "";
			urlStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);

			return true;
		}

		@Override
		public boolean isWarning(boolean force)
		{
			return false;
		}

		@Override
		public String getErrorMessage()
		{
			return error;
		}

	}
	
	/**
	 * Assisted field for the port text; its isValid replaces portStatus.
	 */
	protected class PortField extends AssistedField
	{
		String error;

		public PortField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
		{
			super(decoration, control, adapter);
		}

		@Override
		public boolean isValid(boolean force)
		{
			String value = getContents();

			if (value.length() == 0) {
				error = SmtpServerText.ERROR_PORT_EMPTY.toString();
				portStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
				return false;
			}

			try {
				// Zero and negative values fail, such as "0" or "-5". A number too large for a
				// long throws and lands in the catch with the same message.
				if (Long.parseLong(value) <= 0) {
					error = SmtpServerText.ERROR_PORT_INVALID.toString();
					portStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
					
					return false;						
				}
			} catch (Exception e) {
					error = SmtpServerText.ERROR_PORT_INVALID.toString();
					portStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
					
					return false;								
			}
			error = "";
			portStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);

			return true;
		}

		/**
		 * Reports no content assist, although getContentProposalProvider below still builds a
		 * provider.
		 */
		@Override
		public boolean hasContentAssist()
		{
			return false;
		}

		@Override
		public IContentProposalProvider getContentProposalProvider()
		{
			IContentProposalProvider proposalProvider = new IContentProposalProvider() {
				public IContentProposal[] getProposals(String contents, int position)
				{
					// The list holds exactly one entry, the default port "25", whatever has been
					// typed; contents and position are ignored.
					ArrayList<String> portNumbers = new ArrayList<String>();
					
					portNumbers.add(String.valueOf(SmtpComposite.PORT));							
										
					IContentProposal[] proposals = new IContentProposal[portNumbers.size()];

					for (int i = 0; i < portNumbers.size(); i++) {
						final String proposal = portNumbers.get(i);

						proposals[i] = new IContentProposal() {
							public String getContent()
							{
								return proposal;
							}

							public String getLabel()
							{
								return proposal;
							}

							public String getDescription()
							{
								return null;
							}

							public int getCursorPosition()
							{
								// Places the cursor after the inserted text, for example at
								// position 2 for "25".
								return proposal.length();
							}
						};
					}

					return proposals;
				}

			};

			return proposalProvider;
		}

		@Override
		public boolean isWarning(boolean force)
		{
			return false;
		}

		@Override
		public String getErrorMessage()
		{
			return error;
		}
	}
	
	/**
	 * Assisted field for the user name; its isValid replaces userStatus.
	 */
	protected class UserField extends AssistedField
	{
		String error;

		public UserField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
		{
			super(decoration, control, adapter);
		}

		@Override
		public boolean isValid(boolean force)
		{
			String username = getContents();

			// By Java precedence this reads (password empty and confirmation empty) or user name
			// not empty. For example, user "" with password "x" fails with the user-empty error,
			// while all three empty passes because no credentials are being entered.
			if (com.bea.alsb.ui.common.Utils.convertToString(SmtpComposite.this.passwordText.getText()).length() == 0 && com.bea.alsb.ui.common.Utils.convertToString(SmtpComposite.this.confirmText.getText()).length() == 0 || username.length() != 0) {
				error = "";
				userStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);

				return true;
			}

			error = SmtpServerText.ERROR_USER_EMPTY.toString();
			userStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
			return false;
		}

		@Override
		public boolean isWarning(boolean force)
		{
			return false;
		}

		@Override
		public String getErrorMessage()
		{
			return error;
		}

	}
	
	/**
	 * Assisted field for the password; its isValid replaces passwordStatus.
	 */
	protected class PasswordField extends AssistedField
	{
		String error;

		public PasswordField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
		{
			super(decoration, control, adapter);
		}

		@Override
		public boolean isValid(boolean force)
		{
			String password = getContents();

			// Mirrors the user rule: passes when a password is given or when both the user name
			// and the confirmation are empty, so user "u" with an empty password fails.
			if (com.bea.alsb.ui.common.Utils.convertToString(SmtpComposite.this.userText.getText()).length() == 0 && com.bea.alsb.ui.common.Utils.convertToString(SmtpComposite.this.confirmText.getText()).length() == 0 || password.length() != 0) {
				error = "";
				passwordStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);

				return true;
			}

			error = SmtpServerText.ERROR_PASSWORD_EMPTY.toString();
			passwordStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);
			return false;
		}

		@Override
		public boolean isWarning(boolean force)
		{
			return false;
		}

		@Override
		public String getErrorMessage()
		{
			return error;
		}

	}
	
	/**
	 * Assisted field for the confirmation; its isValid replaces confirmStatus and reads the live
	 * password and user texts.
	 */
	protected class ConfirmPasswordField extends AssistedField
	{
		String error;

		public ConfirmPasswordField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
		{
			super(decoration, control, adapter);
		}

		@Override
		public boolean isValid(boolean force)
		{
			String confirmPassword = getContents();
			String password = SmtpComposite.this.passwordText.getText();

			// The confirmation is only checked once a user name or password exists; with both
			// empty, any confirmation text passes.
			if (com.bea.alsb.ui.common.Utils.convertToString(SmtpComposite.this.userText.getText()).length() != 0 || password.length() != 0) {

				if (confirmPassword.length() == 0) {
					// An empty confirmation reuses the password-empty message rather than having
					// one of its own.
					error = SmtpServerText.ERROR_PASSWORD_EMPTY.toString();
					confirmStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);

					return false;
				}

				// Exact comparison with the password text: "abc" against "abd" gives the mismatch
				// error.
				if (!confirmPassword.equals(password)) {
					error = SmtpServerText.ERROR_PASSWORD_MISMATCH.toString();
					confirmStatus = new Status(IStatus.ERROR, ID, IStatus.OK, error, null);

					return false;
				}

			}

			error = "";
			confirmStatus = new Status(IStatus.OK, ID, IStatus.OK, error, null);

			return true;
		}

		@Override
		public boolean isWarning(boolean force)
		{
			return false;
		}

		@Override
		public String getErrorMessage()
		{
			return error;
		}

	}
	
	/**
	 * Walks the statuses in form order and returns the first error's message, so a URL error hides
	 * any port error. An error with an empty message returns null at once, without checking later
	 * statuses, and null is also returned when none is in error.
	 */
	public String getValidationError() {
		if (urlStatus.getSeverity() == IStatus.ERROR)
			return urlStatus.getMessage().equals("") ? null : urlStatus.getMessage();

		if (portStatus.getSeverity() == IStatus.ERROR)
			return portStatus.getMessage().equals("") ? null : portStatus.getMessage();

		if (userStatus.getSeverity() == IStatus.ERROR)
			return userStatus.getMessage().equals("") ? null : userStatus.getMessage();

		if (passwordStatus.getSeverity() == IStatus.ERROR)
			return passwordStatus.getMessage().equals("") ? null : passwordStatus.getMessage();

		if (confirmStatus.getSeverity() == IStatus.ERROR)
			return confirmStatus.getMessage().equals("") ? null : confirmStatus.getMessage();
		
		return null;
	}
	
	/**
	 * Pushes the current validation error, or null, to setErrorMessage, then also refuses an empty
	 * URL or port text directly. That covers the case where those statuses still hold the
	 * constructor's OK.
	 */
	public boolean canFlipToNextPage()
	{
		String error = getValidationError();
		
		setErrorMessage(error);

		if (error != null)
			return false;
		
		if (com.bea.alsb.ui.common.Utils.convertToString(urlText.getText()).length() == 0) 
			return false;
		
		if (com.bea.alsb.ui.common.Utils.convertToString(portText.getText()).length() == 0)
			return false;
		
		//validation looks good - return true
		return true;
	}
	
	public boolean canFinish()
	{
		// Finishing requires exactly the same conditions as moving to the next page.
		return canFlipToNextPage();
	}

	/**
	 * Property changes are ignored by this composite.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent arg0) 
	{
	}
}
