/*
 * Caches one IKeyStore per container name and loads the JKS file named in the container's keystore
 * settings on the first request. Property listeners keep the cache in step. A rename moves the
 * entry to the new name, and a keystore-property change drops it so the next getKeyStore reloads.
 * Deleting a container drops its entry and detaches the two per-container listeners. When no file
 * is configured or loading fails, a fallback keystore reports no aliases and accepts any alias and
 * password.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyStoreFactory
{
  /**
   * Keyed by container name, not by the container object, so a rename must move the entry.
   */
  private Map<String, IResourceService.IKeyStore> _keystores;
  /**
   * One shared instance of each listener, so the delete listener can detach exactly the objects
   * getKeyStore attached.
   */
  private PropertyChangeListener _containerNameListener;
  private PropertyChangeListener _containerKeyStoreListener;

  public KeyStoreFactory()
  {
    _keystores = new HashMap<String, IResourceService.IKeyStore>();
    // The delete listener is registered once on the container service, not on each container.
    AlsbCore.getContainerService().addPropertyListener("CONTAINER_DELETED_PROPERTY", 
      new ContainerDeleteListener());
    _containerNameListener = new ContainerNameListener();
    _containerKeyStoreListener = new ContainerKeyStoreListener();
  }

  public IResourceService.IKeyStore getKeyStore(IContainer container)
  {
    assert (container != null);
    IResourceService.IKeyStore keystore = this._keystores.get(container.getName());
    if (keystore == null) {
      // createKeyStore never returns null, so the cache always receives a usable entry.
      keystore = this.createKeyStore(container);
      this._keystores.put(container.getName(), keystore);
      container.addPropertyListener("NAME_PROPERTY", this._containerNameListener);
      container.addPropertyListener("KEYSTORE_PROPERTY", this._containerKeyStoreListener);
    }
    return keystore;
  }

  private IResourceService.IKeyStore createKeyStore(IContainer container)
  {
    String ksfile = container.getKeystoreFile();
    String password = container.getKeystorePassword();
    // A null or empty path skips loading and goes straight to the fallback.
    if ((ksfile != null) && (ksfile.length() > 0)) {
      try {
        return new KeyStoreImpl(ksfile, password);
      }catch(Exception e) {
        // A load failure is only logged and then falls through to the fallback below.
        AlsbCore.logError("Error loading the keystore: " + ksfile, e);
      }
    }

    return new IResourceService.IKeyStore()
    {
      public List<String> getAliases()
      {
        // return empty list if the container has no keystore or it can't be loaded.
        return new ArrayList<String>();
      }

      public boolean validate(String alias, String password)
      {
        // Without a real keystore, validation never rejects an alias or password.
        return true;
      }
    };
  }

  private class ContainerNameListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      IContainer container = (IContainer)event.getSource();
      String oldName = (String)event.getOldValue();
      String newName = (String)event.getNewValue();
      if ((container != null) && (newName != null)) {
        // An entry is moved only if one was cached under the old name; otherwise the next
        // getKeyStore builds it fresh.
        IResourceService.IKeyStore keystore = KeyStoreFactory.this._keystores.remove(oldName);
        if (keystore != null)
          KeyStoreFactory.this._keystores.put(newName, keystore);
      }
    }
  }

  private class ContainerKeyStoreListener
    implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      IContainer container = (IContainer)event.getSource();
      // Drops the cached keystore so the next getKeyStore rebuilds it from the new file and
      // password.
      if (container != null)
        KeyStoreFactory.this._keystores.remove(container.getName());
    }
  }

  private class ContainerDeleteListener
    implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      // The delete event carries the removed container as its new value, not as its source.
      IContainer container = (IContainer)event.getNewValue();
      if (container != null) {
        KeyStoreFactory.this._keystores.remove(container.getName());
        container.removePropertyListener("NAME_PROPERTY", 
                       KeyStoreFactory.this._containerNameListener);
        container.removePropertyListener("KEYSTORE_PROPERTY", 
                       KeyStoreFactory.this._containerKeyStoreListener);
      }
    }
  }

  private static class KeyStoreImpl implements IResourceService.IKeyStore
  {
    private KeyStore _keystore;
    private List<String> _aliases;

    public KeyStoreImpl(String ksfile, String password) throws Exception
    {
      this._aliases = new ArrayList();
      // The file is always loaded as the JKS type.
      this._keystore = KeyStore.getInstance("JKS");
      try (FileInputStream in = new FileInputStream(ksfile)) {
        // A null store password is passed as an empty char array.
        this._keystore.load(in, (password == null) ? new char[0] : password.toCharArray());
      }
      Enumeration en = this._keystore.aliases();
      while (en.hasMoreElements()) {
        String alias = (String)en.nextElement();
        // Only key entries are listed; for a store holding one private key and two trusted
        // certificates, getAliases returns one alias.
        if(this._keystore.isKeyEntry(alias))
          this._aliases.add(alias);
      }
    }

    public List<String> getAliases()
    {
      // Returns the internal list itself, not a copy.
      return this._aliases;
    }
    public boolean validate(String alias, String keyPassword) {
      try {
        // Yields false if the alias has no key (getKey returns null) or if getKey throws, for
        // example on a wrong password; a null key password is tried as empty.
        return this._keystore.getKey(alias, (keyPassword == null) ? new char[0] : keyPassword.toCharArray()) != null;
      }
      catch (Exception e) {
      }
      return false;
    }
  }
}
