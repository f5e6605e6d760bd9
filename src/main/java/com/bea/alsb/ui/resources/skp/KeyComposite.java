/*
 * Lets the user pick and check a key pair's alias and password, using two assisted text fields and
 * a browse button, and writes each edit straight into the current KeyPair. The constructor builds
 * the controls on mainComposite, fills them from the key pair, and only then attaches listeners.
 * setKeyPair repeats the fill with the listeners detached. The alias and password fields each run
 * their own checks and record the outcome in aliasStatus and passwordStatus; getValidationError
 * reads these to decide whether the page may advance. Subclasses supply whether a keystore exists,
 * the keystore itself and its alias list.
 */
package com.bea.alsb.ui.resources.skp;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.DialogMessages;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.wli.sb.services.KeyPair;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class KeyComposite extends AlsbComposite {

  public static final String ID = "com.bea.alsb.ui.resources.skp.KeyComposite";

  /**
   * Starts as OK with an empty message, so getValidationError returns null until AliasField
   * records an error here.
   */
  protected org.eclipse.core.runtime.Status aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, IStatus.INFO, "", null);

  protected Label aliasLabel;
  protected Text aliasText;
  protected AssistedField aliasAssist;

  protected org.eclipse.core.runtime.Status passwordStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, IStatus.INFO, "", null);

  protected Label passwordLabel;
  protected Text passwordText;
  protected AssistedField passwordAssist;

  /**
   * Stays null until setKeyPair is called; while it is null, initControls disables all three
   * controls, so the user cannot type into fields whose listeners write to it.
   */
  protected KeyPair keyPair = null;
  protected Button browseButton;

  public KeyComposite(Composite parent) {
    super(parent, SWT.NULL);
    createClient(parent);
  }

  protected Composite createClient(Composite parent) {
    // Controls are placed on the inherited mainComposite, not on the parent argument.
    createControls(mainComposite);
    mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

    // Filling the controls before the listeners are attached keeps these setText calls from
    // writing back into the key pair.
    initControls();

    enableListeners();

    return this;
  }

  protected void createControls(Composite mainComposite) {
    createKeyAliasArea(mainComposite);
    createKeyPasswordArea(mainComposite);
  }

  protected void createKeyAliasArea(Composite parent) {

    aliasLabel = createLabelArea(parent, SkpMessages.SkpComposite_key, "");
    aliasText = controlFactory.createText(parent, SWT.SINGLE);

    ControlDecoration deco = new ControlDecoration(aliasText, AssistedComposite.getDecorationLocationBits());
    deco.setMarginWidth(AssistedComposite.marginWidth);

    // The assisted wrapper ties aliasText to its decoration, which shows the field's error state
    // and offers alias proposals.
    aliasAssist = new AliasField(deco, aliasText, new TextContentAdapter());
    browseButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
    browseButton.setText(EditorMessages.BROWSE);

    FormData formData = new FormData();
    formData.top = new FormAttachment(0, 0);
    formData.left = new FormAttachment(0, 0);
    formData.width = getStandardLabelWidth(aliasLabel);
    aliasLabel.setLayoutData(formData);

    formData = new FormData();
    formData.top = new FormAttachment(0, 0);
    // The fixed 170-pixel left offset lines the text up in the same column as the other forms'
    // inputs; the right edge stops 5 pixels short of the browse button.
    formData.left = new FormAttachment(0, 170);
    formData.right = new FormAttachment(browseButton, -5);

    aliasText.setLayoutData(formData);

    formData = new FormData();
    // The top offset from the control factory's utilities lines the button up vertically with the
    // text field beside it.
    formData.top = new FormAttachment(0, controlFactory.getUtils().getButtonTopOffset());
    formData.right = new FormAttachment(100, 0);
    browseButton.setLayoutData(formData);
  }

  protected void createKeyPasswordArea(Composite parent) {

    passwordLabel = createLabelArea(parent, SkpMessages.SkpComposite_password, "");
    passwordText = controlFactory.createText(parent, SWT.PASSWORD);

    ControlDecoration deco = new ControlDecoration(passwordText, AssistedComposite.getDecorationLocationBits());
    deco.setMarginWidth(AssistedComposite.marginWidth);

    passwordAssist = new PasswordField(deco, passwordText, new TextContentAdapter());

    FormData formData = new FormData();
    // Both the label and the text sit 10 pixels below the alias text; the password box has a fixed
    // width of 100 instead of stretching.
    formData.top = new FormAttachment(aliasText, 10);
    formData.left = new FormAttachment(0, 0);
    formData.width = getStandardLabelWidth(passwordLabel);
    passwordLabel.setLayoutData(formData);

    formData = new FormData();
    formData.top = new FormAttachment(aliasText, 10);
    formData.left = new FormAttachment(0, 170);
    formData.width = 100;
    passwordText.setLayoutData(formData);
  }

  protected void initControls() {
    if (keyPair != null) {
      aliasText.setText(com.bea.alsb.ui.common.Utils.convertToString(keyPair.getAlias()));
      passwordText.setText(com.bea.alsb.ui.common.Utils.convertToString(keyPair.getPassword()));

      aliasText.setEnabled(true);
      // The alias can always be edited once there is a key pair, but the password and browse
      // controls need a keystore to check against or list from.
      passwordText.setEnabled(isKeyStorePresent());
      browseButton.setEnabled(isKeyStorePresent());
    }
    else {
      aliasText.setEnabled(false);
      passwordText.setEnabled(false);
      browseButton.setEnabled(false);
    }

    // Both fields are refreshed in either branch, so their error state matches the new contents
    // even when the controls are disabled.
    handleModify(aliasAssist);
    handleModify(passwordAssist);
  }

  protected void enableListeners() {
    enableKeyAliasAreaListeners();
    enableKeyPasswordAreaListeners();
    enableKeyBrowseAreaListeners();
  }

  protected void disableListeners() {
    disableKeyAliasAreaListeners();
    disableKeyPasswordAreaListeners();
    disableKeyBrowseAreaListeners();
  }

  protected void enableKeyAliasAreaListeners() {
    aliasText.addModifyListener(aliasTextListener);
    // Besides updating the model, the composite itself receives the raw Modify event as a
    // listener.
    aliasText.addListener(SWT.Modify, this);
  }

  protected void disableKeyAliasAreaListeners() {
    aliasText.removeModifyListener(aliasTextListener);
    aliasText.removeListener(SWT.Modify, this);
  }

  protected void enableKeyPasswordAreaListeners() {
    passwordText.addModifyListener(passwordTextListener);
    passwordText.addListener(SWT.Modify, this);
  }

  protected void disableKeyPasswordAreaListeners() {
    passwordText.removeModifyListener(passwordTextListener);
    passwordText.removeListener(SWT.Modify, this);
  }

  protected void enableKeyBrowseAreaListeners() {
    browseButton.addSelectionListener(browseButtonListener);
  }

  protected void disableKeyBrowseAreaListeners() {
    browseButton.removeSelectionListener(browseButtonListener);
  }

  /**
   * An alias change also refreshes the password field, because PasswordField checks the password
   * against whatever alias is currently typed.
   */
  ModifyListener aliasTextListener = new ModifyListener() {

    public void modifyText(ModifyEvent e) {
      keyPair.setAlias(aliasText.getText());
      handleModify(aliasAssist);
      handleModify(passwordAssist);
    }
  };

  ModifyListener passwordTextListener = new ModifyListener() {

    public void modifyText(ModifyEvent e) {
      // An empty box unsets the password rather than storing an empty string.
      if (passwordText.getText().length() > 0) {
        keyPair.setPassword(passwordText.getText());
      }
      else {
        keyPair.unsetPassword();
      }
      handleModify(passwordAssist);
    }
  };

  /**
   * Opens a dialog listing getAliasList, titled with the key pair's purpose and with any trailing
   * "-" removed. Choosing an alias sets aliasText, which fires aliasTextListener and updates the
   * model. Cancelling leaves the alias unchanged.
   */
  DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {

    public void widgetSelected(SelectionEvent e) {
      KeySelectionDialog dlg = new KeySelectionDialog(getShell());

      dlg.setElements(getAliasList().toArray());
      dlg.setTitle(Utils.removeTrailingCharacter(
          ProviderText.KEYPAIR_ALIAS_BROWSER_TITLE.get(Locale.getDefault(), new Object[] {keyPair.getPurpose()}), "-"));
      dlg.setMessage(DialogMessages.ResourceSelectionDialog_label);

      if (dlg.open() == KeySelectionDialog.OK) {
        String alias = (String) dlg.getFirstResult();
        aliasText.setText(alias);
      }
    }
  };

  protected class AliasField extends AssistedField {

    String error;

    public AliasField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
      super(decoration, control, controlContentAdapter);
    }

    /**
     * Checks run in order: keystore missing, then empty text, then exact membership in the alias
     * list. For example, with aliases [a, b], "c" fails with InvalidAlias and "a" passes. The
     * checkComplete argument is not used.
     */
    public boolean isValid(boolean checkComplete) {
      String s = getContents();

      if (!isKeyStorePresent()) {
        error = SkpMessages.InvalidKeystore;
        aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, ID, IStatus.OK, error, null);
        return false;
      }
      else if (s.length() == 0) {
        error = SkpMessages.InvalidAlias;
        aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, ID, IStatus.OK, error, null);
        return false;
      }
      else if (isKeyStorePresent()) {
        if (isComplete()) {
          error = "";
          aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, 3, error, null);
          return true;
        }
        else {
          error = SkpMessages.InvalidAlias;
          aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, ID, 3, error, null);
          return false;
        }
      }
      else {
        error = "";
        aliasStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, IStatus.OK, error, null);
        return true;
      }
    }

    /**
     * True only for an exact, case-sensitive match with one of the aliases.
     */
    public boolean isComplete() {
      String a = getContents();
      for (Iterator<String> iter = getAliasList().iterator(); iter.hasNext();) {
        String b = iter.next();
        if (b.equals(a)) {
          return true;
        }
      }
      return false;
    }

    /**
     * Prefix test, so empty contents match as long as the list has at least one alias; with an
     * empty list it always returns false.
     */
    public boolean isStart() {
      String a = getContents();
      for (Iterator<String> iter = getAliasList().iterator(); iter.hasNext();) {
        String b = iter.next();
        if (b.startsWith(a)) {
          return true;
        }
      }
      return false;
    }

    public boolean isWarning(boolean checkComplete) {
      return false;
    }

    public boolean hasContentAssist() {
      return true;
    }

    @Override
    public IContentProposalProvider getContentProposalProvider() {
      return new IContentProposalProvider() {

        // Every alias is offered whatever the contents and position are, and the cursor is placed
        // after the inserted alias.
        public IContentProposal[] getProposals(String contents, int position) {
          IContentProposal[] items = new IContentProposal[getAliasList().size()];
          for (int i = 0; i < getAliasList().size(); ++i) {
            final String item = getAliasList().get(i);
            items[i] = new IContentProposal() {

              public String getContent() {
                return item;
              }

              public int getCursorPosition() {
                return item.length();
              }

              public String getDescription() {
                return null;
              }

              public String getLabel() {
                return item;
              }
            };
          }
          return items;
        }
      };
    }

    public String getErrorMessage() {
      return error;
    }
  }

  protected class PasswordField extends AssistedField {

    String error;

    public PasswordField(ControlDecoration deco, Control control, IControlContentAdapter controlContentAdapter) {
      super(deco, control, controlContentAdapter);
    }

    /**
     * An empty password always fails. With a keystore present, the keystore must accept the alias
     * and password pair. Without one, any non-empty password passes.
     */
    public boolean isValid(boolean checkComplete) {
      String password = getContents();

      if (password.length() == 0) {
        error = SkpMessages.InvalidAliasPassword;
        passwordStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, ID, IStatus.OK, error, null);
        return false;
      }
      else if (isKeyStorePresent())
      {
        if (!getKeystore().validate(aliasText.getText(), password)) {
          error = SkpMessages.InvalidAliasPassword;
          passwordStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, ID, IStatus.OK, error, null);
          return false;
        }
      }

      error = "";
      passwordStatus = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.OK, ID, IStatus.OK, error, null);
      return true;
    }

    public boolean isWarning(boolean checkComplete) {
      return false;
    }

    public String getErrorMessage() {
      return error;
    }

  }

  /**
   * Decides the enabled state of the password and browse controls and the first check in
   * AliasField.
   */
  public abstract boolean isKeyStorePresent();

  public abstract IResourceService.IKeyStore getKeystore();

  /**
   * Feeds the browse dialog, content proposals and alias matching; each proposal build calls it
   * several times.
   */
  public abstract List<String> getAliasList();

  /**
   * An alias error takes precedence over a password error. An ERROR status with an empty message
   * still yields null, so it does not block the page.
   */
  public String getValidationError() {
    if (aliasStatus.getSeverity() == org.eclipse.core.runtime.Status.ERROR) {
      return aliasStatus.getMessage().equals("") ? null : aliasStatus.getMessage();
    } else if (passwordStatus.getSeverity() == org.eclipse.core.runtime.Status.ERROR) {
      return passwordStatus.getMessage().equals("") ? null : passwordStatus.getMessage();
    } else
      return null;
  }

  /**
   * Passes the message to setErrorMessage, or null to clear it, and allows moving on only when
   * there is no error.
   */
  public boolean canFlipToNextPage() {
    String error = getValidationError();
    setErrorMessage(error);

    if (error != null) {
      return false;
    }
    return true;
  }

  /**
   * Listeners are detached while the controls are refilled, so the setText calls do not write the
   * old texts into the new key pair, for example by unsetting its password.
   */
  public void setKeyPair(KeyPair keyPair) {
    this.keyPair = keyPair;
    disableListeners();
    initControls();
    enableListeners();
  }
}
