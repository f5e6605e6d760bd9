/*
 * A Service Bus service account editor page that edits a static username and password through
 * three text fields: user, password and a masked confirmation. Edits to the user and password
 * fields are written straight into the account's static-account record, creating it on first input
 * and removing it when both fields are emptied. After each edit, handleModify is called on the
 * field objects, whose isValid methods record a Status per field; getValidationError and
 * canFlipToNextPage read those statuses in a fixed priority. setServiceAccount swaps in a new
 * account and reloads the fields with listeners detached, so loading never writes back into the
 * model.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.services.ServiceAccount;
import com.bea.wli.sb.services.StaticServiceAccount;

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
 * Abstract page base; mainComposite, controlFactory, handleModify, createLabelArea and the layout
 * helpers come from AlsbComposite, and the composite itself is registered as an SWT Listener on
 * each text field.
 */
public abstract class SaStaticComposite extends AlsbComposite {

    /**
     * Used only as the plugin identifier of every Status this page creates.
     */
    public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.ProxyServiceProviderComposite";

    /**
     * Held as the general ServiceAccount type but always read through getServiceAccount, which
     * casts it to StaticServiceAccount.
     */
    protected ServiceAccount acct;
    protected Label userLabel;
    protected Text userText;
    /**
     * Replaced, not mutated, by UserField.isValid on each validation; getValidationError reads it.
     */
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

    // Listeners for detail text fields. Used to implement validation checking
    // on the page.
    //
    ModifyListener userTextListener = new ModifyListener() {
        // Keeps the model in step with the username text, then passes all three field objects to
        // handleModify, with the edited field's own check last.
        public void modifyText(ModifyEvent e) {
            // both fields empty: drop the static account
            if (userText.getText().length() == 0 && passwordText.getText().length() == 0
                    && getServiceAccount().isSetStaticAccount()) {
                // Only when both the user and password texts are empty and a static account exists
                // is the record dropped, so clearing one field alone still leaves an account
                // holding an empty value.
                getServiceAccount().unsetStaticAccount();
            } else {
                if (getServiceAccount().isSetStaticAccount() == false) {
                    // The record is created lazily on the first non-empty input; when both fields
                    // are empty but no record exists, this branch also runs and creates one with
                    // an empty username.
                    getServiceAccount().addNewStaticAccount();
                }
                getServiceAccount().getStaticAccount().setUsername(userText.getText());
            }

            // revalidate UI
            handleModify(passwordAssist);
            handleModify(confirmAssist);
            handleModify(userAssist);
        }
    };

    ModifyListener passwordTextListener = new ModifyListener() {
        // Mirrors the user listener but writes the password; the same both-empty rule decides
        // whether the static record is removed.
        public void modifyText(ModifyEvent e) {

            // both fields empty: drop the static account
            if (userText.getText().length() == 0 && passwordText.getText().length() == 0
                    && getServiceAccount().isSetStaticAccount()) {
                getServiceAccount().unsetStaticAccount();
            } else {
                if (getServiceAccount().isSetStaticAccount() == false) {
                    getServiceAccount().addNewStaticAccount();
                }
                getServiceAccount().getStaticAccount().setPassword(passwordText.getText());
            }

            // revalidate UI
            handleModify(userAssist);
            handleModify(confirmAssist);
            handleModify(passwordAssist);
        }
    };

    ModifyListener confirmTextListener = new ModifyListener() {
        // Touches no model data, since the confirmation is only compared with the password text;
        // it re-runs all three checks because a mismatch message depends on both password fields.
        public void modifyText(ModifyEvent e) {
            // revalidate UI
            handleModify(userAssist);

            // revalidate UI
            handleModify(passwordAssist);

            // revalidate UI
            handleModify(confirmAssist);
        }
    };

    //
    // ---------------------------------------------
    // ---------------------------------------------
    //     Basic wizard page implementation
    // ---------------------------------------------

    public SaStaticComposite(Composite parent) {
        super(parent, SWT.NULL);

        // Ties this page to its context-sensitive help topic.
        IDEPlugin.setContextHelpID(this, "uiServiceAccountEditorStaticPage");

        // Starting every status at OK with an empty message keeps getValidationError returning
        // null until a field check has run.
        userStatus = new Status(IStatus.OK, ID, 1, "", null);
        passwordStatus = new Status(IStatus.OK, ID, 1, "", null);
        confirmStatus = new Status(IStatus.OK, ID, 1, "", null);

        // At this point acct is still null, so the init steps leave the fields empty and only run
        // their checks.
        createClient(parent);
    }

    /**
     * Callers must only assign accounts that are StaticServiceAccount instances, or this cast
     * throws ClassCastException.
     */
    protected StaticServiceAccount getServiceAccount() {
        return (StaticServiceAccount) acct;
    }

    protected Composite createClient(Composite parent) {

        // Builds the controls on the inherited mainComposite, not on the parent argument, then
        // sizes it to the preferred size.
        createControls(mainComposite);
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        // initialize the entry fields
        initControls();
        // Listeners are attached only after initControls so that filling the fields from the model
        // does not trigger the model-writing listeners.
        enableListeners();

        return this;
    }

    /**
     * Order matters: each divider row and each later row's FormAttachment refer to the text
     * created just above it, so that text must already exist.
     */
    protected void createControls(final Composite parent) {
        createUserArea(parent);
        insertGridDividerRow(parent, userText);
        createPasswordArea(parent);
        insertGridDividerRow(parent, passwordText);
        createConfirmArea(parent);
    }

    /**
     * Each init step loads text only when an account with a static record is set, then re-runs
     * that field's check.
     */
    public void initControls() {
        initUserAreaControls();
        initPasswordAreaControls();
        initConfirmAreaControls();
    }

    /**
     * Fires Modify events on all three texts; callers detach listeners first, as setServiceAccount
     * does.
     */
    public void clearControls() {
        userText.setText("");
        passwordText.setText("");
        confirmText.setText("");
    }

    /**
     * Each text gets two listeners: its own ModifyListener, which updates the model, and this
     * composite as a generic SWT Modify listener.
     */
    protected void enableListeners() {
        enableUserAreaListeners();
        enablePasswordAreaListeners();
        enableConfirmAreaListeners();
    }

    protected void disableListeners() {
        disableUserAreaListeners();
        disablePasswordAreaListeners();
        disableConfirmAreaListeners();
    }

    //
    // ---------------------------------------------
    // ---------------------------------------------
    //     User Field
    // ---------------------------------------------

    protected void createUserArea(Composite parent) {

        userLabel =
                createLabelArea(parent, Constants.SVCACCOUNT_STATIC_USERNAME.toString(),
                        Constants.TOOLTIP_STATIC_USER_NAME.toString());
        createRequiredLabel(parent, userLabel);

        // SWT.SINGLE gives a one-line, unmasked field, unlike the two password fields.
        userText = controlFactory.createText(parent, SWT.SINGLE);

        // The decoration is where AssistedField shows the error message returned by
        // getErrorMessage.
        ControlDecoration errorDecoration =
                new ControlDecoration(userText, AssistedComposite.getDecorationLocationBits());
        errorDecoration.setMarginWidth(AssistedComposite.marginWidth);

        userAssist = new UserField(errorDecoration, userText, new TextContentAdapter());

        FormData formData = null;

        formData = new FormData();
        formData.top = new FormAttachment(0, 0);
        formData.left = new FormAttachment(0, 0);
        formData.width = this.getStandardLabelWidth(userLabel);
        userLabel.setLayoutData(formData);

        formData = new FormData();
        formData.top = new FormAttachment(0, 0);
        // Texts start 170 pixels from the left edge at 100 pixels wide, lining up all three rows
        // in one column.
        formData.left = new FormAttachment(0, 170);
        formData.width = 100;
        userText.setLayoutData(formData);

    }

    protected void initUserAreaControls() {
        if (getServiceAccount() != null && getServiceAccount().isSetStaticAccount()) {
            userText.setText(Utils.convertToString(getServiceAccount().getStaticAccount().getUsername()));
        }
        // Runs even when no account is loaded, so an empty username is flagged as an error right
        // away.
        handleModify(userAssist);
    }

    protected void enableUserAreaListeners() {
        userText.addModifyListener(userTextListener);
        // Removal in disableUserAreaListeners must pass these same instances, which is why the
        // listeners are fields rather than new objects.
        userText.addListener(SWT.Modify, this);
    }

    protected void disableUserAreaListeners() {
        userText.removeModifyListener(userTextListener);
        userText.removeListener(SWT.Modify, this);
    }

    /**
     * Flags an empty username; any non-empty text, even whitespace, passes. The doDecoration flag
     * is not consulted.
     */
    protected class UserField extends AssistedField {

        String error;

        public UserField(ControlDecoration decoration, Control targetControl, IControlContentAdapter contentAdapter) {
            super(decoration, targetControl, contentAdapter);
        }

        public boolean isValid(boolean doDecoration) {

            if (this.getContents().length() == 0) {
                error = Constants.ERROR_STATIC_USERNAME_EMPTY.toString();
                // Writes the outer page's userStatus as a side effect, which is how
                // getValidationError learns the result.
                userStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                return false;
            } else {
                error = "";
                userStatus = new Status(IStatus.OK, ID, 0, error, null);
                return true;
            }
        }

        public String getErrorMessage() {
            return error;
        }

        public boolean isWarning(boolean doDecoration) {
            return false;
        }
    }

    //
    // ---------------------------------------------
    // ---------------------------------------------
    //     Password Area
    // ---------------------------------------------

    protected void createPasswordArea(Composite parent) {

        passwordLabel =
                createLabelArea(parent, Constants.SVCACCOUNT_STATIC_PASSWORD.toString(),
                        Constants.TOOLTIP_STATIC_USER_PASSWORD.toString());
        createRequiredLabel(parent, passwordLabel);

        // SWT.PASSWORD masks the typed characters.
        passwordText = controlFactory.createText(parent, SWT.PASSWORD);

        ControlDecoration errorDecoration =
                new ControlDecoration(passwordText, AssistedComposite.getDecorationLocationBits());
        errorDecoration.setMarginWidth(AssistedComposite.marginWidth);

        passwordAssist = new PasswordField(errorDecoration, passwordText, new TextContentAdapter());

        FormData formData = null;

        formData = new FormData();
        // Attaching the top to userText with offset 10 stacks this row 10 pixels below the user
        // row; the confirm row does the same against passwordText.
        formData.top = new FormAttachment(userText, 10);
        formData.left = new FormAttachment(0, 0);
        formData.width = this.getStandardLabelWidth(passwordLabel);
        passwordLabel.setLayoutData(formData);

        formData = new FormData();
        formData.top = new FormAttachment(userText, 10);
        formData.left = new FormAttachment(0, 170);
        formData.width = 100;
        passwordText.setLayoutData(formData);

    }

    /**
     * Loads the stored password through Utils.convertToString before setting it as text.
     */
    protected void initPasswordAreaControls() {
        if (getServiceAccount() != null && getServiceAccount().isSetStaticAccount()) {
            passwordText.setText(Utils.convertToString(getServiceAccount().getStaticAccount()
                    .getPassword()));
        }
        handleModify(passwordAssist);
    }

    protected void enablePasswordAreaListeners() {
        passwordText.addModifyListener(passwordTextListener);
        passwordText.addListener(SWT.Modify, this);
    }

    protected void disablePasswordAreaListeners() {
        passwordText.removeModifyListener(passwordTextListener);
        passwordText.removeListener(SWT.Modify, this);
    }

    /**
     * Same pattern as UserField, but flags an empty password and writes passwordStatus.
     */
    protected class PasswordField extends AssistedField {

        String error;

        public PasswordField(ControlDecoration decoration, Control targetControl, IControlContentAdapter contentAdapter) {
            super(decoration, targetControl, contentAdapter);
        }

        public boolean isValid(boolean doDecoration) {
            if (this.getContents().length() == 0) {
                error = Constants.ERROR_PASSWORD_EMPTY.toString();
                passwordStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                return false;
            } else {
                error = "";
                passwordStatus = new Status(IStatus.OK, ID, 0, error, null);
                return true;
            }
        }

        public String getErrorMessage() {
            return error;
        }

        public boolean isWarning(boolean doDecoration) {
            return false;
        }
    }

    //
    // ---------------------------------------------
    // ---------------------------------------------
    //     Confirm Area
    // ---------------------------------------------

    protected void createConfirmArea(Composite parent) {

        confirmLabel =
                createLabelArea(parent, Constants.SVCACCOUNT_CONFIRM_PASSWORD.toString(),
                        Constants.TOOLTIP_STATIC_USER_CONFIRM_PASSWORD.toString());
        createRequiredLabel(parent, confirmLabel);

        confirmText = controlFactory.createText(parent, SWT.PASSWORD);

        ControlDecoration errorDecoration =
                new ControlDecoration(confirmText, AssistedComposite.getDecorationLocationBits());
        errorDecoration.setMarginWidth(AssistedComposite.marginWidth);

        confirmAssist = new ConfirmField(errorDecoration, confirmText, new TextContentAdapter());

        FormData formData = null;

        formData = new FormData();
        formData.top = new FormAttachment(passwordText, 10);
        formData.left = new FormAttachment(0, 0);
        formData.width = this.getStandardLabelWidth(confirmLabel);
        confirmLabel.setLayoutData(formData);

        formData = new FormData();
        formData.top = new FormAttachment(passwordText, 10);
        formData.left = new FormAttachment(0, 170);
        formData.width = 100;
        confirmText.setLayoutData(formData);

    }

    protected void initConfirmAreaControls() {
        if (getServiceAccount() != null && getServiceAccount().isSetStaticAccount()) {
            // The confirmation is filled from the stored password, so a freshly loaded account
            // shows matching fields and passes ConfirmField.
            confirmText.setText(Utils.convertToString(getServiceAccount().getStaticAccount()
                    .getPassword()));
        }
        handleModify(confirmAssist);
    }

    protected void enableConfirmAreaListeners() {
        confirmText.addModifyListener(confirmTextListener);
        confirmText.addListener(SWT.Modify, this);
    }

    protected void disableConfirmAreaListeners() {
        confirmText.removeModifyListener(confirmTextListener);
        confirmText.removeListener(SWT.Modify, this);
    }

    protected class ConfirmField extends AssistedField {

        String error;

        public ConfirmField(ControlDecoration decoration, Control targetControl, IControlContentAdapter contentAdapter) {
            super(decoration, targetControl, contentAdapter);
        }

        /**
         * Compares against the live password text, not the model; empty confirm and empty password
         * match here, leaving the empty case to PasswordField.
         */
        public boolean isValid(boolean doDecoration) {

            if (!this.getContents().equals(passwordText.getText())) {
                error = Constants.ERROR_PASSWORD_MISMATCH.toString();
                confirmStatus = new Status(IStatus.ERROR, ID, 0, error, null);
                return false;
            } else {
                error = "";
                confirmStatus = new Status(IStatus.OK, ID, 0, error, null);
                return true;
            }

        }

        public String getErrorMessage() {
            return error;
        }

        public boolean isWarning(boolean doDecoration) {
            return false;
        }
    }

    //
    // ---------------------------------------------
    //     Validation Area
    // ---------------------------------------------

    public String getValidationError() {
        // Returns the first ERROR in the order user, password, confirm. For example, with an empty
        // username and mismatched passwords, the username message wins. An ERROR with an empty
        // message returns null at once, and later statuses are not checked.
        if (userStatus.getSeverity() == Status.ERROR) {
            return (userStatus.getMessage().equals("")) ? null : userStatus.getMessage();
        }
        if (passwordStatus.getSeverity() == Status.ERROR) {
            return (passwordStatus.getMessage().equals("")) ? null : passwordStatus.getMessage();
        }
        if (confirmStatus.getSeverity() == Status.ERROR) {
            return (confirmStatus.getMessage().equals("")) ? null : confirmStatus.getMessage();
        }

        return null;
    }

    public boolean canFlipToNextPage() {

        String ers = getValidationError();
        // Called even when there is no error, so a null value replaces any earlier page message.
        setErrorMessage(ers);
        if (ers != null) {
            return false;
        }
        return true;
    }

    //
    // ---------------------------------------------
    //     Listener area
    // ---------------------------------------------

    public void propertyChange(PropertyChangeEvent evt) {
    }

    //
    // ---------------------------------------------
    //     State Repository
    // ---------------------------------------------

    public void setServiceAccount(ServiceAccount acct) {
        // The account is assigned before listeners are detached, so any listener that fired in
        // between would write into the new account.
        this.acct = acct;
        // Without this, clearControls would set userText to "" while passwordText still held the
        // old value, taking the else branch and overwriting the new account's username with an
        // empty string.
        disableListeners();
        clearControls();
        initControls();
        enableListeners();
    }

}
