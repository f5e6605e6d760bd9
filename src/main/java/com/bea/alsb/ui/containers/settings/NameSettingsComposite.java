package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * GUI component to allow the container name to be changed. The name will
 * be validated using the container service.
 */
public class NameSettingsComposite extends SettingsComposite
{

   // property fired when name is changed
   public static final String NAME_PROPERTY = "NAME_PROPERTY";

   // name of container (could be blank)
   private Text nameText;

   /**
    * Name last loaded by valuesToUI. Validation is skipped while the trimmed field text equals it,
    * so an unchanged name is never rejected.
    */
   private String initialName;

   // listener used to automatically fire events when name changed
   private ModifyListener nameListener;

   // are values editable
   private boolean editable;

   /**
    * With no title, the label and text box share one row in two columns instead of sitting in a
    * group.
    */
   public NameSettingsComposite(Composite parent, int style, boolean editable)
   {
      this(null, parent, style, editable);
   }
  
   /**
    * Create GUI to edit the container name.
    *
    * @param title text for group box or <code>null</code> for no group.
    */
   public NameSettingsComposite(String title, Composite parent, int style, boolean editable)
   {
      super(parent, style);

      // if no group box then show label and name side-by-side
      int columns = 1;
      if (title == null)
      {
         columns = 2;
      }

      // set layout data for page
      setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      // create a layout for this group
      GridLayout layout = new GridLayout(columns,false);
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      setLayout(layout);

      // Must be set before createSettings, which reads it to choose the text box style.
      this.editable=editable;
      if (title == null)
      {
         createSettings();
      }
      else
      {
         createSettings(title);
      }      
   }

   /**
    * Get the name of the container. Returns a non-null trimmed string.
    */
   public String getContainerName()
   {
      return process(nameText.getText());
   }

   /**
    * Set the name of the container. Can fire events as UI is updated.
    */
   public void setContainerName(String name)
   {
      nameText.setText(process(name));
   }

   // Interface Implementation

   public void uiToValues(ContainerValues values)
   {
      values.name = getContainerName();
   }

   public void valuesToUI(ContainerValues values)
   {
      // Recorded before setContainerName, because setText fires the modify listener. getNameStatus
      // then compares against this value, so a later assignment would validate the loaded name as
      // if the user had changed it.
      initialName = values.name;

      setContainerName(initialName);

      String value = nameText.getText();
      // Selects the whole name, so typing replaces it rather than appending to it.
      nameText.setSelection(0, value.length());
   }
   
   // Internal Implementation
   
   protected void addListeners()
   {
      super.addListeners();
      
      nameListener = new ModifyListener() {
         public void modifyText(ModifyEvent event)
         {
            nameChanged();
         }
      };
      nameText.addModifyListener(nameListener);
   }
   
   protected void removeListeners()
   {
      super.removeListeners();
      
      nameText.removeModifyListener(nameListener);
      nameListener = null;
   }
   
   /**
    * Create GUI components.
    */
   private void createSettings()
   {
      Label nameLabel = new Label(this, SWT.NONE);
      nameLabel.setText(ContainerMessages.NameSettingsLabel);

      createSettings(this);
   }
   
   /**
    * Create GUI components.
    */
   private void createSettings(String title)
   {
      // create group to surround name
      Group group = new Group(this, SWT.NONE);
      group.setText(title);
      group.setLayout(new GridLayout());
      group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      createSettings(group);
   }
   
   /**
    * Create GUI components.
    */
   private void createSettings(Composite parent)
   {
      int adjustedOptions=SWT.BORDER;
      // READ_ONLY replaces BORDER rather than being added to it, so a non-editable field has no
      // border.
      if(!editable)
         adjustedOptions=SWT.READ_ONLY;
      // create text box with name of container
      nameText = new Text(parent, adjustedOptions );
      nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
     
      // add listeners
      addListeners();
   }
     
   /**
    * Runs on every text modification. Status is updated first, then listeners get the trimmed name
    * with a null old value.
    */
   private void nameChanged()
   {
      setStatus(getNameStatus());
      firePropertyEvent(NAME_PROPERTY,null, getContainerName());
   }
   
   /**
    * OK when the name is unchanged or validateName returns normally. Any exception it throws
    * becomes the error status.
    */
   private IStatus getNameStatus()
   {
      IStatus status = null;

      String name = getContainerName();

      if (!name.equals(initialName))
      {
         try
         {
            // ensure name is valid 
            AlsbCore.getContainerService().validateName(name);
         }
         catch (Exception e)
         {
            status = createErrorStatus(e);
         }
      }
      
      return status == null?Status.OK_STATUS:status;
   }

}
