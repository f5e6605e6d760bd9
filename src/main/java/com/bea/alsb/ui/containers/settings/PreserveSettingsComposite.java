package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Three independent check boxes for the preserve options. Each click fires its own property with
 * the new Boolean value, and no combination is ever reported as an error.
 */
public class PreserveSettingsComposite extends SettingsComposite
{

   // fired when preserve options are clicked
   public static final String PRESERVE_ENV_VALUES_PROPERTY = "PRESERVE_ENV_VALUES_PROPERTY";

   /**
    * Fired with a null old value and the current security selection as the new value.
    */
   public static final String PRESERVE_SECURITY_SETTINGS_PROPERTY = "PRESERVE_SECURITY_SETTINGS_PROPERTY";

   /**
    * Fired with a null old value and the current credentials selection as the new value.
    */
   public static final String PRESERVE_CREDENTIALS_PROPERTY = "PRESERVE_CREDENTIALS_PROPERTY";

   private Button environmentalButton;

   private Button securityButton;

   private Button credentialsButton;

   // listeners used to automatically fire events when buttons clicked
   private SelectionListener environmentalSelectionListener;

   private SelectionListener securitySelectionListener;

   private SelectionListener credentialsSelectionListener;

   /**
    * Create GUI to configure preserve options.
    * 
    * @param parent
    * @param style
    */
   public PreserveSettingsComposite(Composite parent, int style)
   {
      super(parent, style);
      // Without a title the check boxes are created directly in this composite, with no
      // surrounding group.
      createSettings(this);
   }

   /**
    * Create GUI to configure preserve options.
    * 
    * @param title
    *           text for group box
    * @param parent
    * @param style
    */
   public PreserveSettingsComposite(String title, Composite parent, int style)
   {
      super(parent, style);
      createSettings(title);
   }

   /**
    * Is the credentials preservation option selected?
    * 
    * @return <code>true</code> if this option is enabled.
    */
   public boolean isCredentialsPreserved()
   {
      return credentialsButton.getSelection();
   }

   /**
    * Set the credentials preservation option.
    * 
    * @param selection
    *           <code>true</code> if this option is enabled.
    */
   public void setCredentialsPreserved(boolean selection)
   {
      // SWT does not send selection events for programmatic setSelection, so this fires no
      // property event.
      credentialsButton.setSelection(selection);
   }

   /**
    * Is the environment preservation option selected?
    * 
    * @return <code>true</code> if this option is enabled.
    */
   public boolean isEnvironmentPreserved()
   {
      return environmentalButton.getSelection();
   }

   /**
    * Set the environmental preservation option.
    * 
    * @param selection
    *           <code>true</code> if this option is enabled.
    */
   public void setEnvironmentPreserved(boolean selection)
   {
      environmentalButton.setSelection(selection);
   }

   /**
    * Is the security preservation option selected?
    * 
    * @return <code>true</code> if this option is enabled.
    */
   public boolean isSecurityPreserved()
   {
      return securityButton.getSelection();
   }

   /**
    * Set the security preservation option.
    * 
    * @param selection
    *           <code>true</code> if this option is enabled.
    */
   public void setSecurityPreserved(boolean selection)
   {
      securityButton.setSelection(selection);
   }

   // Interface Implementation

   public void uiToValues(ContainerValues values)
   {
      values.credentialsPreserved = isCredentialsPreserved();
      values.environmentPreserved = isEnvironmentPreserved();
      values.securityPreserved = isSecurityPreserved();
   }

   public void valuesToUI(ContainerValues values)
   {
      setEnvironmentPreserved(values.environmentPreserved);
      setSecurityPreserved(values.securityPreserved);
      // Listeners are not notified of these changes, because setSelection sends no selection
      // event.
      setCredentialsPreserved(values.credentialsPreserved);
   }

   /**
    * Always OK, since every combination of the three options is accepted.
    */
   public IStatus getStatus()
   {
      return Status.OK_STATUS;
   }

   // Internal Implementation

   protected void addListeners()
   {
      super.addListeners();

      environmentalSelectionListener = new SelectionAdapter() {
         public void widgetSelected(SelectionEvent event)
         {
            fireEnvironmentalEvent();
         }
      };
      environmentalButton.addSelectionListener(environmentalSelectionListener);

      securitySelectionListener = new SelectionAdapter() {
         public void widgetSelected(SelectionEvent event)
         {
            fireSecurityEvent();
         }
      };
      securityButton.addSelectionListener(securitySelectionListener);

      credentialsSelectionListener = new SelectionAdapter() {
         public void widgetSelected(SelectionEvent event)
         {
            fireCredentialsEvent();
         }
      };
      credentialsButton.addSelectionListener(credentialsSelectionListener);
   }

   protected void removeListeners()
   {
      super.removeListeners();

      environmentalButton.removeSelectionListener(environmentalSelectionListener);
      // Cleared so a later addListeners installs fresh listeners and no stale reference remains.
      environmentalSelectionListener = null;

      securityButton.removeSelectionListener(securitySelectionListener);
      securitySelectionListener = null;

      credentialsButton.removeSelectionListener(credentialsSelectionListener);
      credentialsSelectionListener = null;
   }

   private void createSettings(String title)
   {
      // create group to surround buttons
      Group group = new Group(this, SWT.NONE);
      group.setText(title);
      group.setLayout(new GridLayout());
      group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      createSettings(group);
   }

   /**
    * addListeners dereferences all three buttons, so it must run only after they are created.
    */
   private void createSettings(Composite parent)
   {
      // create env button
      environmentalButton = new Button(parent, SWT.CHECK);
      environmentalButton.setText(ContainerMessages.PreserveSettingsEnvironment);

      // create security button
      securityButton = new Button(parent, SWT.CHECK);
      securityButton.setText(ContainerMessages.PreserveSettingsSecurity);

      // create credentials button
      credentialsButton = new Button(parent, SWT.CHECK);
      credentialsButton.setText(ContainerMessages.PreserveSettingsCredentials);
      
      // add listeners
      addListeners();
   }

   private void fireEnvironmentalEvent()
   {
      firePropertyEvent(PRESERVE_ENV_VALUES_PROPERTY, null, isEnvironmentPreserved());
   }

   private void fireSecurityEvent()
   {
      firePropertyEvent(PRESERVE_SECURITY_SETTINGS_PROPERTY, null, isSecurityPreserved());
   }

   private void fireCredentialsEvent()
   {
      firePropertyEvent(PRESERVE_CREDENTIALS_PROPERTY, null, isCredentialsPreserved());
   }

}
