/*
 * Shows and edits the single KeyPair selected in the master block. When the selection changes,
 * selectionChanged keeps one selected pair (or null), and update pushes it into the KeyComposite.
 * update then sets the section title and description by looking up the pair's purpose in titleMap,
 * which initialize fills. The inner composite reads the alias list, keystore and keystore-present
 * flag from the master block. It marks the editor dirty on each event, forwards events to the
 * registered listeners, and reports errors through the master block's client.
 */
package com.bea.alsb.ui.resources.skp.editor;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.skp.KeyComposite;
import com.bea.alsb.ui.resources.skp.SkpMessages;
import com.bea.wli.sb.services.KeyPair;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;

public class SkpDetailsPage extends AlsbDetailsPage implements ISkpDetailsPage {

  /**
   * Stays null until createClient runs, so update, getErrorMessage and handleKeystoreChange must
   * not be called before then.
   */
  public SkpEditorDetailsComposite dynamicComposite;
  /**
   * Same object passed to super, kept with its concrete type so the composite can reach aliasList,
   * keystore, isKeystorePresent and client.
   */
  SkpMasterBlock localBlock;
  /**
   * The current selection, null unless exactly one element is selected.
   */
  KeyPair keyPair;
  /**
   * Keys are the purpose strings from SkpMessages, and values are section text; filled in
   * initialize.
   */
  private Map<String, Title> titleMap = new HashMap<String, Title>();

  /**
   * Create a SkpDetailsPage.
   * 
   * @param editor Editor
   * @param masterPart Master part
   */
  public SkpDetailsPage(AlsbEditor editor, SkpMasterBlock masterPart) {
    super(editor, masterPart);
    this.localBlock = masterPart;
  }


  /* EDIT PANE BEGINS HERE */

  protected class SkpEditorDetailsComposite extends KeyComposite {

    /**
     * Construct SkpEditorDetailsComposite
     * 
     * @param parent Parent
     */
    public SkpEditorDetailsComposite(Composite parent) {
      super(parent);
    }

    /**
     * Handle events
     */
    public void handleEvent(Event e) {
      // Any event marks the editor dirty before the listeners receive it.
      setDirty(true);
      canFlipToNextPage();
      // eventListeners is cast through a raw List to reach the typed listener interface, and each
      // listener gets the same event.
      for (IDetailsPageEventListener listener : (List<IDetailsPageEventListener>) (List) eventListeners) {
        listener.handleEvent(e);
      }
    }

    protected void setDirty(boolean isDirty) {
      editor.setDirty(true);
    }

    protected IAlsbControlFactory createControlFactory() {
      return new AlsbEditorControlFactory(toolkit);
    }

    protected void setErrorMessage(String msg) {
      // The table's error markers are refreshed before the message is shown.
      localBlock.client.updateTableErrors();
      localBlock.client.setErrorMessage(msg);
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }


    @Override
    public List<String> getAliasList() {
      return localBlock.aliasList;
    }


    @Override
    public IResourceService.IKeyStore getKeystore() {
      return localBlock.keystore;
    }


    @Override
    public boolean isKeyStorePresent() {
      return localBlock.isKeystorePresent;
    }


    public void handleKeystoreChange() {
      // The password field and browse button are usable only while a keystore is present.
      passwordText.setEnabled(isKeyStorePresent());
      browseButton.setEnabled(isKeyStorePresent());
    }


  }

  protected Composite createClient(Composite parent) {
    dynamicComposite = new SkpEditorDetailsComposite(parent);
    return dynamicComposite;
  }

  protected void update() {
    // This runs before the null check, so the composite also receives null when zero or several
    // rows are selected.
    dynamicComposite.setKeyPair(keyPair);
    if (keyPair == null) {
      section.setText("");
      section.setDescription("");
      return;
    }
    // The purpose must be one of the three keys added in initialize, otherwise get returns null.
    Title title = titleMap.get(keyPair.getPurpose());
    section.setText(title.title);
    section.setDescription(title.desc);
  }

  /**
   * {@inheritDoc}
   */
  public void initialize(IManagedForm form) {
    // The title map must be filled before any selection arrives, because update looks titles up in
    // it.
    super.initialize(form);
    titleMap.put(SkpMessages.SkpComposite_encryption, new Title(ProviderText.PURPOSE_ENCRYPTION.toString(), ProviderText.PURPOSE_ENCRYPTION_DESC.toString()));
    titleMap.put(SkpMessages.SkpComposite_digital_signature, new Title(ProviderText.PURPOSE_DIGITAL_SIGNATURE.toString(), ProviderText.PURPOSE_DIGITAL_SIGNATURE_DESC.toString()));
    titleMap.put(SkpMessages.SkpComposite_ssl, new Title(ProviderText.PURPOSE_SSL_AUTHENTICATION.toString(), ProviderText.PURPOSE_SSL_AUTHENTICATION_DESC.toString()));
  }

  /**
   * {@inheritDoc}
   */
  public void selectionChanged(IFormPart part, ISelection selection) {
    // Example: two rows selected gives size 2, so keyPair becomes null and update clears the
    // section text.
    IStructuredSelection ssel = (IStructuredSelection) selection;
    if (ssel.size() == 1) {
      keyPair = (KeyPair) ssel.getFirstElement();
    } else {
      keyPair = null;
    }
    update();
  }


  public KeyComposite getMainControl() {
    return dynamicComposite;
  }


  public String getErrorMessage() {
    // Delegates to the composite's own validation.
    return dynamicComposite.getValidationError();
  }


  public String getKey() {
    // Requires a current selection, since keyPair is dereferenced; the purpose is the same string
    // used as the titleMap key.
    return keyPair.getPurpose();
  }

  public void handleKeystoreChange() {
    // Forwards to the composite so field enablement follows the keystore's presence.
    dynamicComposite.handleKeystoreChange();
  }
  
  /**
   * Immutable-in-practice holder for a section title and its description.
   */
  private static class Title {
    public Title(String s, String d) {
      this.title = s;
      this.desc = d;
    }
    String title;
    String desc;
  }
}
