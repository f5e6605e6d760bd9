package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;
import com.bea.wli.config.ConfigService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A composite for configuring the publish service's session settings.
 */
public class ActivationSettingsComposite extends SettingsComposite
{
  /**
   * Property names passed to firePropertyEvent when the matching control changes. Every event from
   * this class passes null as the old value and the current control value as the new value.
   */
  public static final String PUBLISH_ACTIVATE_PROPERTY = "PUBLISH_ACTIVATE_PROPERTY";
  public static final String ACTIVATION_DESCRIPTION_PROPERTY = "ACTIVATION_DESCRIPTION_PROPERTY";
  public static final String PUBLISH_SESSION_NAME_PROPERTY = "PUBLISH_SESSION_NAME_PROPERTY";
  public static final String DISCARD_SESSION_PROPERTY = "DISCARD_SESSION_PROPERTY";

  /**
   * Null when the composite was built with showActivateAfterPublish false. Every access must check
   * for null, and a missing checkbox reads as true.
   */
  private Button _activateAfterPublishButton;
  private Button _discardSessionButton;

  /**
   * Null when the composite was built with showSessionName false. The getter then returns "", the
   * setter does nothing, and no modify listener is added.
   */
  private Text _sessionNameField;
  private Text _activationDescriptionField;

  private SelectionListener _activateAfterPublishSelectionListener;
  private SelectionListener _discardSessionSelectionListener;
  private ModifyListener _sessionNameModifyListener;
  private ModifyListener _activationDescriptionModifyListener;

  /**
   * Create a ActivationSettingsComposite.
   * 
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   * @param showActivateAfterPublish
   *          Flag indicating whether the option to activate after publishing should be shown.
   * @param showSessionName
   *          Flag indicating whether the option to specify the session name should be shown.
   */
  public ActivationSettingsComposite(Composite parent, int style, boolean showActivateAfterPublish,
    boolean showSessionName)
  {
    super(parent, style);
    // Builds the controls directly in this composite, with no titled group around them.
    createSettings(this, showActivateAfterPublish, showSessionName);
  }

  /**
   * Create a ActivationSettingsComposite.
   * 
   * @param title
   *          The title of the activation settings.
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   * @param showActivateAfterPublish
   *          Flag indicating whether the option to activate after publishing should be shown.
   * @param showSessionName
   *          Flag indicating whether the option to specify the session name should be shown.
   */
  public ActivationSettingsComposite(String title, Composite parent, int style,
    boolean showActivateAfterPublish, boolean showSessionName)
  {
    super(parent, style);
    // Builds the controls inside a titled Group that fills this composite horizontally.
    createSettings(title, showActivateAfterPublish, showSessionName);
  }

  /**
   * Get the activation description.
   * 
   * @return
   *         The activation description.
   */
  public String getActivationDescription()
  {
    return process(_activationDescriptionField.getText());
  }

  /**
   * Set the activation description.
   * 
   * @param description
   *          The new activation description.
   * 
   * @see #getActivationDescription()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setActivationDescription(String description)
  {
    _activationDescriptionField.setText(process(description));
  }

  /**
   * Get the session name.
   * 
   * @return
   *         The session name, or an empty string if the session name field is not shown.
   */
  public String getSessionName()
  {
    if (_sessionNameField != null)
    {
      return process(_sessionNameField.getText());
    }
    else
    {
      return "";
    }
  }

  /**
   * Set the session name.
   * 
   * @param sessionName
   *          The new session name.
   * 
   * @see #getSessionName()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setSessionName(String sessionName)
  {
    if (_sessionNameField != null)
    {
      _sessionNameField.setText(process(sessionName));
    }
  }

  /**
   * Flag indicating if the publish service should activate after a publish operation. If the
   * option is not shown, this is always true.
   * 
   * @return
   *         true if the changes should be activated after a publish operation; false otherwise.
   * @see #setActivationAfterPublish(boolean)
   */
  public boolean isActivationAfterPublishSet()
  {
    // Without the checkbox there is no way to turn activation off, so it is reported as on.
    return _activateAfterPublishButton == null ? true : _activateAfterPublishButton.getSelection();
  }

  /**
   * Set the activation after publish flag.
   * 
   * @param activationAfterPublish
   *          The new activation after publish flag.
   * @see #isActivationAfterPublishSet()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setActivationAfterPublish(boolean activationAfterPublish)
  {
    if (_activateAfterPublishButton != null)
    {
      _activateAfterPublishButton.setSelection(activationAfterPublish);
    }
  }

  /**
   * Get the discard session flag.
   * 
   * @return
   *         The discard session flag.
   */
  public boolean isDiscardSession()
  {
    // The discard checkbox is always created, so no null check is needed here or in the setter.
    return _discardSessionButton.getSelection();
  }

  /**
   * Set the discard session flag.
   * 
   * @param discardSession
   *          The new discard session flag.
   * @see #isDiscardSession()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setDiscardSession(boolean discardSession)
  {
    _discardSessionButton.setSelection(discardSession);
  }

  /**
   * Push properties to the passed in container values.
   * 
   * @see #valuesToUI(ContainerValues)
   * @see ContainerValues
   */
  @Override
  public void uiToValues(ContainerValues values)
  {
    // Only the description, discard flag and session name are written. The activate-after-publish
    // state is not copied into the values.
    values.activationDescrption = getActivationDescription();
    values.discardSession = isDiscardSession();
    values.sessionName = getSessionName();
  }

  /**
   * Pull values from the container values object.
   * 
   * @see #uiToValues(ContainerValues)
   * @see ContainerValues
   */
  @Override
  public void valuesToUI(ContainerValues values)
  {
    setActivationDescription(values.activationDescrption);
    setDiscardSession(values.discardSession);
    setSessionName(values.sessionName);
  }

  /*=========================================================================================
   * Internal Methods
   *=======================================================================================*/

  @Override
  protected void addListeners()
  {
    super.addListeners();

    if (_activateAfterPublishButton != null)
    {
      _activateAfterPublishSelectionListener = new SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent event)
        {
          // The discard checkbox and the description field are usable only while activation is
          // checked. SWT setSelection sends no selection event, so setActivationAfterPublish
          // changes neither their enabled state nor fires a property event.
          boolean selection = _activateAfterPublishButton.getSelection();

          _discardSessionButton.setEnabled(selection);
          _activationDescriptionField.setEnabled(selection);

          fireActivateAfterPublishEvent();
        }
      };

      // The instance is kept in a field so removeListeners can detach the same listener.
      _activateAfterPublishButton.addSelectionListener(_activateAfterPublishSelectionListener);
    }

    _discardSessionSelectionListener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent event)
      {
        fireDiscardSessionEvent();
      }
    };

    _discardSessionButton.addSelectionListener(_discardSessionSelectionListener);

    _activationDescriptionModifyListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent event)
      {
        fireActivationDescriptionEvent();
      }
    };

    // SWT Text.setText raises a modify event, so setActivationDescription and valuesToUI also
    // revalidate the description and fire its property event.
    _activationDescriptionField.addModifyListener(_activationDescriptionModifyListener);

    if (_sessionNameField != null)
    {
      _sessionNameModifyListener = new ModifyListener()
      {
        public void modifyText(ModifyEvent event)
        {
          fireSessionNameEvent();
        }
      };
      _sessionNameField.addModifyListener(_sessionNameModifyListener);
    }

  }

  @Override
  protected void removeListeners()
  {
    // The null checks must match addListeners, because the optional controls never received
    // listeners.
    super.removeListeners();

    if (_activateAfterPublishButton != null)
    {
      _activateAfterPublishButton.removeSelectionListener(_activateAfterPublishSelectionListener);
      _activateAfterPublishSelectionListener = null;
    }

    _activationDescriptionField.removeModifyListener(_activationDescriptionModifyListener);
    _activationDescriptionModifyListener = null;

    _discardSessionButton.removeSelectionListener(_discardSessionSelectionListener);
    _discardSessionSelectionListener = null;

    if (_sessionNameField != null)
    {
      _sessionNameField.removeModifyListener(_sessionNameModifyListener);
      _sessionNameModifyListener = null;
    }
  }

  private void createSettings(String title, boolean showActivateAfterPublish,
    boolean showSessionName)
  {
    Group group = new Group(this, SWT.NONE);
    group.setText(title);
    group.setLayout(new GridLayout());
    group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    createSettings(group, showActivateAfterPublish, showSessionName);
  }

  private void createSettings(Composite parent, boolean showActivateAfterPublish,
    boolean showSessionName)
  {
    // Controls are created in display order, and the optional checkbox appears first when shown.
    if (showActivateAfterPublish)
    {
      _activateAfterPublishButton = new Button(parent, SWT.CHECK);
      _activateAfterPublishButton.setText(ContainerMessages.ActivationSettingsActivate);
    }

    _discardSessionButton = new Button(parent, SWT.CHECK);
    _discardSessionButton.setText(ContainerMessages.ActivationSettingsDiscardSession);

    Composite settingsComposite = new Composite(parent, SWT.NONE);
    // Two columns hold label and field pairs. The session name row is added only when requested,
    // and the description row always follows.
    settingsComposite.setLayout(new GridLayout(2, false));
    settingsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    if (showSessionName)
    {
      Label label = new Label(settingsComposite, SWT.NONE);
      label.setText(ContainerMessages.ActivationSettingsSessionName);

      _sessionNameField = new Text(settingsComposite, SWT.BORDER);
      _sessionNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    Label label2 = new Label(settingsComposite, SWT.NONE);
    label2.setText(ContainerMessages.ActivationSettingsDescription);
    GridData data = new GridData();
    // The label sits at the top right so it lines up with the first line of the multi-line
    // description field.
    data.verticalAlignment = SWT.TOP;
    data.horizontalAlignment = SWT.END;
    label2.setLayoutData(data);

    _activationDescriptionField = new Text(settingsComposite, SWT.MULTI | SWT.BORDER
      | SWT.V_SCROLL | SWT.WRAP | SWT.LEFT);
    GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
    // The hint reserves two text lines. For example, a line height of 15 pixels gives a 30-pixel
    // field.
    data2.heightHint = _activationDescriptionField.getLineHeight() * 2;
    _activationDescriptionField.setLayoutData(data2);

    // Must run after every control is created, because addListeners dereferences the fields
    // without null checks for the discard and description controls.
    addListeners();
  }

  private void fireActivateAfterPublishEvent()
  {
    firePropertyEvent(PUBLISH_ACTIVATE_PROPERTY, null, isActivationAfterPublishSet());
  }

  private void fireDiscardSessionEvent()
  {
    firePropertyEvent(DISCARD_SESSION_PROPERTY, null, isDiscardSession());
  }

  private void fireActivationDescriptionEvent()
  {
    // The status is updated before the event fires, so property listeners see the status that
    // matches the new value.
    setStatus(activationDescriptionStatus());
    firePropertyEvent(ACTIVATION_DESCRIPTION_PROPERTY, null, getActivationDescription());
  }

  private void fireSessionNameEvent()
  {
    setStatus(sessionNameStatus());
    firePropertyEvent(PUBLISH_SESSION_NAME_PROPERTY, null, getSessionName());
  }

  private IStatus sessionNameStatus()
  {
    String sessionName = getSessionName();

    // This is only reached from the session name listener, which exists only when the field is
    // shown. The "" returned for a hidden field therefore never gives this error.
    if (sessionName.length() == 0)
    {
      return createErrorStatus(ContainerMessages.ActivationSettingsError_EmptySession);
    }
    else if (!ConfigService.isValidSessionName(sessionName))
    {
      return createErrorStatus(ContainerMessages.ActivationSettingsError_InvalidSession);
    }

    return Status.OK_STATUS;
  }

  private IStatus activationDescriptionStatus()
  {
    // An empty description is an error even while the field is disabled because activation is
    // unchecked.
    if (getActivationDescription().length() == 0)
    {
      return createErrorStatus(ContainerMessages.ActivationSettingsError_EmptyDescription);
    }

    return Status.OK_STATUS;
  }
}
