/*
 * Builds the SWT form for harvester settings: an always-visible group with repository URI,
 * username and password, and an expandable, initially collapsed group with namespace, registration
 * status, timeout and description. applySettings copies a HarvesterPluginSettings into the
 * widgets, and getSettings builds a new one from them. Every text edit or status selection runs
 * validate(), which calls the static checks of HarvesterPluginSettings in a fixed order and
 * publishes either the first failure or an OK status through the StatusComposite base. The widgets
 * must exist before listeners are attached, so the constructor builds both groups first.
 */
package com.bea.alsb.harvester.connector.ui;

import com.bea.alsb.harvester.connector.core.HarvesterSettings.RegistrationStatus;
import com.bea.alsb.harvester.connector.ui.HarvesterPluginSettings.HarvesterSettingsValidationException;
import com.bea.alsb.ui.common.composite.StatusComposite;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * The composite class for the harvester settings wizard page
 */
public class HarvesterPluginSettingsComposite extends StatusComposite
{

    /**
     * Created by createBasicSettings and createAdvancedSettings during construction; addListeners,
     * applySettings, getSettings and validate all dereference them.
     */
    private Text repositoryURIText;
    private Text usernameText;
    private Text passwordText;
    private Text namespaceText;
    private Text descriptionText;
    private Text timeoutText;
    private Combo registrationStatusCombo;

    public HarvesterPluginSettingsComposite(Composite parent, int style)
    {
        super(parent, style);

        setLayoutData(new GridData(GridData.FILL_BOTH));
        // The one-column grid stacks the basic group above the expandable advanced section.
        setLayout(new GridLayout(1, false));

        createBasicSettings(this);
        createExpandableAdvancedSettings(this);

        // Must follow both create calls, because it attaches listeners to the fields they create.
        addListeners();
    }

    /**
     * Apply the settings from a HarvesterPluginSettings to the wizard page
     * 
     * @param settings
     */
    public void applySettings(HarvesterPluginSettings settings)
    {
        // Each setText can fire a modify event and run validate() while later fields still hold
        // old text; the final validate() makes the status reflect all the new values together.
        repositoryURIText.setText(settings.getRepositoryURI());
        usernameText.setText(settings.getUsername());
        passwordText.setText(settings.getPassword());
        namespaceText.setText(settings.getNamespace());
        // A status missing from the combo selects index 0, the first RegistrationStatus value,
        // because the combo is filled in values() order.
        registrationStatusCombo.select(getIndex(registrationStatusCombo, settings.getRegistrationStatus()));
        descriptionText.setText(settings.getDescription());
        timeoutText.setText(String.valueOf(settings.getTimeout()));
        validate();
    }

    /**
     * Get the harvester settings that have been entered in this wizard page
     * 
     * @return HarvesterPluginSettings
     */
    public HarvesterPluginSettings getSettings()
    {
        // Always a new object; nothing is carried over from any earlier settings object.
        HarvesterPluginSettings settings = HarvesterPluginSettings.createHarvesterSettings();
        settings.setRepositoryURI(repositoryURIText.getText());
        settings.setUsername(usernameText.getText());
        settings.setPassword(passwordText.getText());
        settings.setNamespace(namespaceText.getText());
        settings.setRegistrationStatus(getSelectedRegistrationStatus());
        settings.setDescription(descriptionText.getText());
        // parseInt throws NumberFormatException for empty or out-of-range text, so call this only
        // once validate() has cleared the error status.
        settings.setTimeout(Integer.parseInt(timeoutText.getText()));

        return settings;
    }

    /**
     * Create the segment of the widget used to capture basic information about
     * the repository and connectivity
     * 
     * @param parent
     * @return Composite
     */
    private Composite createBasicSettings(Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Labels and fields are created in pairs, so in the two-column grid each label lands in
        // column one and its field in column two.
        Composite settingsComposite = createSettingsComposite(group);

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_RepositoryURILabel);
        this.repositoryURIText = new Text(settingsComposite, SWT.BORDER);
        this.repositoryURIText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_UsernameLabel);
        this.usernameText = new Text(settingsComposite, SWT.BORDER);
        this.usernameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_PasswordLabel);
        // SWT.PASSWORD masks the typed characters.
        this.passwordText = new Text(settingsComposite, SWT.BORDER | SWT.PASSWORD);
        this.passwordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return group;
    }

    /**
     * Create an expandable composite that holds advanced harvester settings
     * 
     * @param parent
     * @return Composite
     */
    private Composite createExpandableAdvancedSettings(Composite parent)
    {
        ExpandableComposite expandable = new ExpandableComposite(parent, SWT.NONE);
        expandable.setLayoutData(new GridData(GridData.FILL_BOTH));
        expandable.setText(Messages.HarvesterSettingsComposite_AdvancedSettingsLabel);
        expandable.setClient(createAdvancedSettings(expandable));
        // Starts collapsed, so the advanced fields stay hidden until the user expands the section.
        expandable.setExpanded(false);
        expandable.addExpansionListener(new IExpansionListener()
        {

            // Keeps the shell's position and width but sets its height to the preferred height of
            // its content, so the window grows on expand and shrinks on collapse.
            public void expansionStateChanged(ExpansionEvent e)
            {
                // Resize the pane when the composite is expanded or collapsed
                final Shell shell = getShell();
                // syncExec runs the Runnable on the display thread and waits for it to finish.
                PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable()
                {

                    public void run()
                    {
                        Point size = shell.getSize();
                        Point location = shell.getLocation();
                        // -1 is SWT.DEFAULT for both hints, asking for the unconstrained preferred
                        // size; true drops cached layout data so the new expansion state is
                        // measured.
                        Point computedSize = shell.computeSize(-1, -1, true);
                        shell.setBounds(new Rectangle(location.x, location.y, size.x, computedSize.y));
                    }
                });
            }

            public void expansionStateChanging(ExpansionEvent e)
            {
            }
        });

        return expandable;
    }

    /**
     * Create a composite that holds a set of controls for viewing and editing
     * the advanced harvester settings
     * 
     * @param parent
     * @return Composite
     */
    private Composite createAdvancedSettings(Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Composite settingsComposite = createSettingsComposite(group);

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_NamespaceLabel);
        this.namespaceText = new Text(settingsComposite, SWT.BORDER);
        this.namespaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_RegistrationStatusLabel);
        // Read-only, so only listed entries can be chosen. Items are added in values() order, so
        // the description text is what maps a selection back to its constant.
        this.registrationStatusCombo = new Combo(settingsComposite, SWT.READ_ONLY);
        registrationStatusCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        for (RegistrationStatus status : RegistrationStatus.values())
        {
            registrationStatusCombo.add(status.description());
        }

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_TimeoutLabel);
        this.timeoutText = new Text(settingsComposite, SWT.BORDER);
        this.timeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // e.text is the text about to be inserted; one non-digit cancels the whole insertion.
        // Example: pasting "12a" is rejected entirely, while "120" goes in. Deletions carry empty
        // text and always pass, so the field can still become empty, and long digit strings can
        // exceed int range; validate() reports both cases.
        timeoutText.addListener(SWT.Verify, new Listener()
        {
            public void handleEvent(Event e)
            {
                String string = e.text;
                char[] chars = new char[string.length()];
                string.getChars(0, chars.length, chars, 0);
                for (int i = 0; i < chars.length; i++)
                {
                    if (!('0' <= chars[i] && chars[i] <= '9'))
                    {
                        e.doit = false;
                        return;
                    }
                }
            }
        });

        (new Label(settingsComposite, SWT.NONE)).setText(Messages.HarvesterSettingsComposite_DescriptionLabel);
        this.descriptionText = new Text(settingsComposite, SWT.BORDER);
        this.descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return group;
    }

    /**
     * Create a settings composite which consists of a GridLayout with two
     * columns
     * 
     * @param parent
     * @return Composite
     */
    private Composite createSettingsComposite(Composite parent)
    {
        Composite settingsComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        // Zero margins keep the inner grid flush with its group.
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        settingsComposite.setLayout(layout);
        settingsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        return settingsComposite;
    }

    /**
     * Add change and selection listeners to elements in the harvester wizard
     * page
     */
    @Override
    protected void addListeners()
    {
        // Runs the base class's listener setup before adding the field listeners.
        super.addListeners();

        // One shared listener: any text change revalidates the whole page, not just the edited
        // field.
        ModifyListener modifyListener = new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                validate();
            }
        };
        repositoryURIText.addModifyListener(modifyListener);
        usernameText.addModifyListener(modifyListener);
        passwordText.addModifyListener(modifyListener);
        namespaceText.addModifyListener(modifyListener);
        descriptionText.addModifyListener(modifyListener);
        timeoutText.addModifyListener(modifyListener);

        registrationStatusCombo.addSelectionListener(new SelectionListener()
        {

            public void widgetDefaultSelected(SelectionEvent e)
            {
                // No implementation
            }

            public void widgetSelected(SelectionEvent e)
            {
                validate();
            }
        });
    }

    /**
     * Validate the wizard page settings. If any of the settings are invalid,
     * set the error status of the wizard page.
     */
    private void validate()
    {
        // Checks stop at the first failure, so only one error shows at a time. For example, with
        // both URI and timeout invalid, only the URI error appears until the URI is fixed.
        try
        {
            HarvesterPluginSettings.validateURI(repositoryURIText.getText());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_RepositoryURIErrorText, e);
            return;
        }
        try
        {
            HarvesterPluginSettings.validateUsername(usernameText.getText());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_UsernameErrorText, e);
            return;
        }
        try
        {
            HarvesterPluginSettings.validatePassword(passwordText.getText());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_PasswordErrorText, e);
            return;
        }
        try
        {
            HarvesterPluginSettings.validateNamespace(namespaceText.getText());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_NamespaceErrorText, e);
            return;
        }
        try
        {
            HarvesterPluginSettings.validateDescription(descriptionText.getText());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_DescriptionErrorText, e);
            return;
        }
        try
        {
            String timeout = timeoutText.getText();
            // Empty text is caught here so that it reports the empty-value message rather than a
            // number format error.
            if (timeout == null || timeout.equals(""))
                throw new HarvesterPluginSettings.HarvesterSettingsValidationException(
                        Messages.HarvesterSettingsComposite_EmptyValueErrorText);
            // A minus sign cannot be typed, so after the empty check parseInt fails only on
            // overflow. "0" passes, while "99999999999" exceeds 2147483647 and is reported through
            // the NumberFormatException handler with the same timeout label.
            HarvesterPluginSettings.validateTimeout(Integer.parseInt(timeout));
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_TimeoutErrorText, e);
            return;
        }
        catch (NumberFormatException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_TimeoutErrorText, e);
            return;
        }
        try
        {
            HarvesterPluginSettings.validateRegistrationStatus(getSelectedRegistrationStatus());
        }
        catch (HarvesterSettingsValidationException e)
        {
            setErrorStatus(Messages.HarvesterSettingsComposite_RegistrationStatusErrorText, e);
            return;
        }
        // Reached only when every check has passed.
        clearErrorStatus();
    }

    /**
     * Set error status for the wizard page
     * 
     * @param message
     * @param exception
     */
    private void setErrorStatus(String message, Exception exception)
    {
        // The exception message is appended only when it is non-blank: label "L" with message "m"
        // becomes "L: m", and an exception without a message leaves "L". An empty timeout yields
        // the timeout label followed by the empty-value text.
        if (exception.getMessage() != null && !exception.getMessage().trim().equals(""))
        {
            message = new StringBuilder(String.valueOf(message)).append(": ").append(exception.getMessage()).toString();
        }
        setStatus(createErrorStatus(message));
    }

    /**
     * Clear error status for the wizard page
     */
    private void clearErrorStatus()
    {
        // The OK status replaces any earlier error.
        setStatus(Status.OK_STATUS);
    }

    /**
     * Get the currently selected registration status
     * 
     * @return RegistrationStatus
     */
    private RegistrationStatus getSelectedRegistrationStatus()
    {
        // getSelectionIndex returns -1 when nothing is selected, so this relies on applySettings
        // having selected an entry first.
        return HarvesterPluginSettings.getRegistrationStatus(registrationStatusCombo.getItem(registrationStatusCombo
                .getSelectionIndex()));
    }

    /**
     * Get the index of a registration status in the registration status combo
     * box, or 0 if it is not found
     * 
     * @param combo
     * @param status
     * @return int
     */
    private int getIndex(Combo combo, RegistrationStatus status)
    {
        // Scans the registration status combo field by description text. Index 0 is the fallback,
        // so an unmatched status shows as the first entry.
        for (int i = 0; i < this.registrationStatusCombo.getItemCount(); i++)
        {
            if (status.description().equals(this.registrationStatusCombo.getItem(i)))
                return i;
        }
        return 0;
    }

}
