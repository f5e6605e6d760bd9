/*
 * Builds an SWT form for editing an alert destination: a multi-line description followed by three
 * Yes/No radio pairs for SNMP, reporting and alert logging, stacked top to bottom with FormLayout.
 * The constructor stores the AlertDestination and then builds every control into mainComposite.
 * initControls copies the destination's current values into the widgets. enableListeners and
 * disableListeners attach or detach listeners that write widget changes straight back onto that
 * same AlertDestination object. Page-state checks (canFlipToNextPage, isPageComplete, canFinish)
 * all route through getValidationError, and subclasses supply getResourceContainer.
 */
package com.bea.alsb.ui.resources.alert;

import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.wli.monitoring.alert.AlertDestination;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The AlertComposite defines the editor screen widgets for editing
 * an Alert destination
 */
public abstract class AlertComposite extends AlsbComposite {

    /**
     * Identifier string for this composite; its value names AlertDestinationComposite rather than
     * this class, so any lookup must use the string exactly as written.
     */
    public static final String ID = "com.bea.alsb.ui.resources.alert.AlertDestinationComposite";

    protected Label descriptionLabel;
    protected Text descriptionText;
    protected Label typeLabel;
    protected Label reportingLabel;
    protected Label alertLoggingLabel;

    /**
     * Each Yes/No pair gets its own composite because SWT treats radio buttons sharing a parent as
     * one exclusive group, and because the next row attaches below this composite.
     */
    protected Composite snmpRadioComp;
    protected Button snmpYesButton;
    protected Button snmpNoButton;
    protected Composite reportingRadioComp;
    protected Button reportingYesButton;
    protected Button reportingNoButton;
    protected Composite alertLoggingRadioComp;
    protected Button alertLoggingYesButton;
    protected Button alertLoggingNoButton;

    /**
     * Destination model edited in place; every listener below writes to it directly, so it has to
     * be non-null before any listener can fire.
     */
    private AlertDestination alert;

    /**
     * Held in a field so that disableDescriptionAreaListeners can remove the exact instance that
     * enableDescriptionAreaListeners added.
     */
    ModifyListener descriptionTextListener = new ModifyListener()
    {
        public void modifyText(ModifyEvent e) {
            alert.setDescription(descriptionText.getText());
        }
    };

    /**
     * Only the Yes button carries this listener. In SWT, clicking No also sends a Selection event
     * to the Yes button as it is deselected. Example: the user clicks No, Yes fires with
     * getSelection() false, and setAlertToSNMP(false) records the choice.
     */
    DefaultSelectionListener snmpYesButtonListener = new DefaultSelectionListener()
    {
        public void widgetSelected(SelectionEvent e) {
            alert.setAlertToSNMP(snmpYesButton.getSelection());
        }
    };

    /**
     * Same Yes-only pattern as the SNMP listener; the deselection event on Yes records a No choice
     * as false on the reporting-data-set flag.
     */
    DefaultSelectionListener reportingYesButtonListener = new DefaultSelectionListener()
     {
        public void widgetSelected(SelectionEvent e) {
            alert.setAlertToReportingDataSet(reportingYesButton.getSelection());
        }
    };

    /**
     * Same Yes-only pattern, here driving the console alert flag.
     */
    DefaultSelectionListener alertLoggingYesButtonListener = new DefaultSelectionListener()
     {
        public void widgetSelected(SelectionEvent e) {
            alert.setAlertToConsole(alertLoggingYesButton.getSelection());
        }
    };

    /**
     * Constructor for the alert destination composite
     *
     * @param parent
     *            The parent composite
     *
     * @param style
     *            the style used by the Composite widget
     */
    public AlertComposite(Composite parent, int style, AlertDestination alert) {
        super(parent, style);
        // Assigned before createClient so that alert is set before any control or listener exists
        // that could write to it.
        this.alert = alert;
        createClient(parent);
    }

    /**
     * Ignores the parent argument and builds into mainComposite from the superclass. It then sizes
     * that composite to its preferred size, since -1 is SWT.DEFAULT for both width and height, and
     * returns this composite rather than mainComposite.
     */
    protected Composite createClient(Composite parent) {
        createControls(mainComposite);
        mainComposite.setSize(mainComposite.computeSize(-1, -1));
        return this;
    }


    /**
     * The call order matters because each area's FormData attaches its top 10 pixels below a
     * control made by the previous area: SNMP below descriptionText, reporting below
     * snmpRadioComp, logging below reportingRadioComp. Reordering these calls would attach to
     * controls that are still null.
     */
    protected void createControls(Composite parent) {
        createDescriptionArea(parent);
        insertGridDividerRow(parent, descriptionText);

        createSnmpArea(parent);
        insertGridDividerRow(parent, snmpRadioComp);

        createReportingArea(parent);
        insertGridDividerRow(parent, reportingRadioComp);

        createAlertLoggingArea(parent);
    }

    /**
     * Initializes all the controls on the composite using the alert destination
     *
     */
    protected void initControls() {
        // setText on the description fires SWT.Modify, so any description listeners attached at
        // that moment write the loaded value back to alert. setSelection on the radio buttons does
        // not fire Selection events.
        initDescriptionAreaControls();
        initSnmpAreaControls();
        initReportingAreaControls();
        initAlertLoggingAreaControls();
    }

    /**
     *  Enable listeners for controls
     *
     */
    protected void enableListeners() {
        // Adds, for each area, the model-updating listener plus this composite itself as an
        // untyped listener. disableListeners removes the same instances, so the two calls are
        // meant to be used as a pair.
        enableDescriptionAreaListeners();
        enableSnmpAreaListeners();
        enableReportingAreaListeners();
        enableAlertLoggingAreaListeners();
    }

    /**
     * Disable listeners for controls
     *
     */
    protected void disableListeners() {
        disableDescriptionAreaListeners();
        disableSnmpAreaListeners();
        disableReportingAreaListeners();
        disableAlertLoggingAreaListeners();
    }

    protected void createDescriptionArea(Composite parent) {
        descriptionLabel = createLabelArea(parent,
            com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(),
            Constants.TEXT_RESOURCE_DESC_INFO.toString());

        descriptionText = controlFactory.createText(parent, SWT.WRAP | SWT.MULTI
            | SWT.V_SCROLL);
        // This anonymous listener is added once at creation and is outside the enable/disable
        // pair, so description edits reach alert whether or not the area's listeners are enabled.
        descriptionText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                alert.setDescription(descriptionText.getText());
            }
        });

        // arrange controls within the composite

        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(0, 0);
        labelFormData.left = new FormAttachment(0, 0); 
        // The label sits at the parent's top-left corner, with a standard width taken from the
        // superclass.
        labelFormData.width = getStandardLabelWidth(descriptionLabel);
        descriptionLabel.setLayoutData(labelFormData);

        FormData descriptionTextFormData = new FormData();
        descriptionTextFormData.top = new FormAttachment(0, 0);
        // Numerator 0 with offset 170 pins the text 170 pixels from the parent's left edge, the
        // same column used by every radio group below. Numerator 100 on the right stretches it to
        // the right edge, and the height is fixed at 50 pixels, with vertical scrolling for longer
        // text.
        descriptionTextFormData.left = new FormAttachment(0, 170); 
        descriptionTextFormData.right = new FormAttachment(100, 0);
        descriptionTextFormData.height = 50;
        descriptionText.setLayoutData(descriptionTextFormData);
    }

    protected void initDescriptionAreaControls() {
        descriptionText.setText(Utils.convertToString(alert.getDescription()));
    }

    protected void enableDescriptionAreaListeners() {
        descriptionText.addModifyListener(descriptionTextListener);
        // Also registers this composite as an untyped Modify listener, alongside the listener that
        // updates alert.
        descriptionText.addListener(SWT.Modify, this);
    }

    protected void disableDescriptionAreaListeners() {
        descriptionText.removeModifyListener(descriptionTextListener);
        descriptionText.removeListener(SWT.Modify, this);
    }

    protected void createSnmpArea(Composite parent)
    {
        // The field name says type, but this is the label for the SNMP row.
        typeLabel = createLabelArea(parent,
            DestinationsText.LABEL_ALERT_TO_SNMP.toString(),
            DestinationsText.TOOLTIP_ALERT_TO_SNMP.toString());

        snmpRadioComp = controlFactory.createComposite(parent, SWT.NONE);
        snmpYesButton = controlFactory.createButton(snmpRadioComp, SWT.RADIO);
        snmpYesButton.setText(EditorMessages.YES);
        snmpNoButton  = controlFactory.createButton(snmpRadioComp, SWT.RADIO);
        snmpNoButton.setText(EditorMessages.NO);

        // arrange controls within the composite
        FormLayout radioFormLayout = new FormLayout();
        // Margins of 1 pixel wide and 2 pixels high inside the radio composite; the reporting and
        // logging areas use the same values.
        radioFormLayout.marginWidth = 1;
        radioFormLayout.marginHeight = 2;
        snmpRadioComp.setLayout(radioFormLayout);

        FormData typeFormData = new FormData();
        // Label and radio group both attach 10 pixels below descriptionText, so they line up on
        // one row.
        typeFormData.top = new FormAttachment(descriptionText, 10);
        typeFormData.left = new FormAttachment(0, 0);
        typeFormData.width = getStandardLabelWidth(typeLabel);
        typeLabel.setLayoutData(typeFormData);

        FormData snmpRadioFormData = new FormData();
        snmpRadioFormData.top = new FormAttachment(descriptionText, 10);
        snmpRadioFormData.left = new FormAttachment(0, 170);
        snmpRadioComp.setLayoutData(snmpRadioFormData);

        FormData yesButtonFormData = new FormData();
        yesButtonFormData.top = new FormAttachment(0, 0);
        yesButtonFormData.left = new FormAttachment(0, 0);
        snmpYesButton.setLayoutData(yesButtonFormData);

        FormData noButtonFormData = new FormData();
        noButtonFormData.top = new FormAttachment(0, 0);
        // The No button sits 5 pixels to the right of the Yes button, and both share the top edge
        // of their composite.
        noButtonFormData.left = new FormAttachment(snmpYesButton, 5);
        snmpNoButton.setLayoutData(noButtonFormData);
    }

    protected void initSnmpAreaControls() {
        // Both buttons are set explicitly because setSelection on an SWT radio button does not
        // clear its siblings. A false flag selects No.
        if (alert.getAlertToSNMP()) {
            snmpYesButton.setSelection(true);
            snmpNoButton.setSelection(false);
        }
        else { // default is false
            snmpNoButton.setSelection(true);
            snmpYesButton.setSelection(false);
        }
    }

    protected void enableSnmpAreaListeners() {
        snmpYesButton.addSelectionListener(snmpYesButtonListener);
        // Only the Yes button is watched; see snmpYesButtonListener for how a No click is still
        // captured.
        snmpYesButton.addListener(SWT.Selection, this);
    }

    protected void disableSnmpAreaListeners() {
        snmpYesButton.removeSelectionListener(snmpYesButtonListener);
        snmpYesButton.removeListener(SWT.Selection, this);
    }

    protected void createReportingArea(Composite parent)
    {
        reportingLabel = createLabelArea(parent,
            DestinationsText.LABEL_ALERT_TO_REPORTING.toString(),
            DestinationsText.TOOLTIP_ALERT_TO_REPORTING.toString());

        reportingRadioComp = controlFactory.createComposite(parent, SWT.NONE);
        reportingYesButton = controlFactory.createButton(reportingRadioComp, SWT.RADIO);
        reportingYesButton.setText(EditorMessages.YES);
        reportingNoButton  = controlFactory.createButton(reportingRadioComp, SWT.RADIO);
        reportingNoButton.setText(EditorMessages.NO);

        // arrange controls within the composite
        FormLayout radioFormLayout = new FormLayout();
        radioFormLayout.marginWidth = 1;
        radioFormLayout.marginHeight = 2;
        reportingRadioComp.setLayout(radioFormLayout);

        FormData typeFormData = new FormData();
        // This row attaches below snmpRadioComp, so createSnmpArea must run first.
        typeFormData.top = new FormAttachment(snmpRadioComp, 10);
        typeFormData.left = new FormAttachment(0, 0);
        typeFormData.width = getStandardLabelWidth(reportingLabel);
        reportingLabel.setLayoutData(typeFormData);

        FormData reportingRadioFormData = new FormData();
        reportingRadioFormData.top = new FormAttachment(snmpRadioComp, 10);
        reportingRadioFormData.left = new FormAttachment(0, 170);
        reportingRadioComp.setLayoutData(reportingRadioFormData);

        FormData yesButtonFormData = new FormData();
        // FormAttachment(0) has numerator 0 and offset 0, the same placement as the (0, 0) form
        // used in the other areas.
        yesButtonFormData.top = new FormAttachment(0);
        yesButtonFormData.left = new FormAttachment(0, 0);
        reportingYesButton.setLayoutData(yesButtonFormData);

        FormData noButtonFormData = new FormData();
        noButtonFormData.top = new FormAttachment(0, 0);
        noButtonFormData.left = new FormAttachment(reportingYesButton, 5);
        reportingNoButton.setLayoutData(noButtonFormData);
    }

    protected void initReportingAreaControls() {
        // Same explicit two-button selection as the SNMP area, driven by
        // getAlertToReportingDataSet().
        if (alert.getAlertToReportingDataSet()) {
            reportingYesButton.setSelection(true);
            reportingNoButton.setSelection(false);
        }
        else { // default is false
            reportingNoButton.setSelection(true);
            reportingYesButton.setSelection(false);
        }
    }

    protected void enableReportingAreaListeners() {
        reportingYesButton.addSelectionListener(reportingYesButtonListener);
        reportingYesButton.addListener(SWT.Selection, this);
    }

    protected void disableReportingAreaListeners() {
        reportingYesButton.removeSelectionListener(reportingYesButtonListener);
        reportingYesButton.removeListener(SWT.Selection, this);
    }

    protected void createAlertLoggingArea(Composite parent)
    {
        alertLoggingLabel = createLabelArea(parent,
            DestinationsText.LABEL_ALERT_TO_LOG.toString(),
            DestinationsText.TOOLTIP_LABEL_ALERT_TO_LOG.toString());

        alertLoggingRadioComp = controlFactory.createComposite(parent, SWT.NONE);
        alertLoggingYesButton = controlFactory.createButton(alertLoggingRadioComp, SWT.RADIO);
        alertLoggingYesButton.setText(EditorMessages.YES);
        alertLoggingNoButton  = controlFactory.createButton(alertLoggingRadioComp, SWT.RADIO);
        alertLoggingNoButton.setText(EditorMessages.NO);

        // arrange controls within the composite
        FormLayout radioFormLayout = new FormLayout();
        radioFormLayout.marginWidth = 1;
        radioFormLayout.marginHeight = 2;
        alertLoggingRadioComp.setLayout(radioFormLayout);

        FormData typeFormData = new FormData();
        // The last row attaches below reportingRadioComp, so createReportingArea must run first.
        typeFormData.top = new FormAttachment(reportingRadioComp, 10);
        typeFormData.left = new FormAttachment(0, 0);
        typeFormData.width = getStandardLabelWidth(alertLoggingLabel);
        alertLoggingLabel.setLayoutData(typeFormData);

        FormData radioFormData = new FormData();
        radioFormData.top = new FormAttachment(reportingRadioComp, 10);
        radioFormData.left = new FormAttachment(0, 170);
        alertLoggingRadioComp.setLayoutData(radioFormData);

        FormData yesButtonFormData = new FormData();
        yesButtonFormData.top = new FormAttachment(0, 0);
        yesButtonFormData.left = new FormAttachment(0, 0);
        alertLoggingYesButton.setLayoutData(yesButtonFormData);

        FormData noButtonFormData = new FormData();
        noButtonFormData.top = new FormAttachment(0, 0);
        noButtonFormData.left = new FormAttachment(alertLoggingYesButton, 5);
        alertLoggingNoButton.setLayoutData(noButtonFormData);
    }

    protected void initAlertLoggingAreaControls() {
        // A true console flag selects Yes, and a false one selects No, with both buttons set
        // explicitly.
        if (alert.getAlertToConsole()) {
            alertLoggingYesButton.setSelection(true);
            alertLoggingNoButton.setSelection(false);
        }
        else { // default is false
            alertLoggingNoButton.setSelection(true);
            alertLoggingYesButton.setSelection(false);
        }
    }

    protected void enableAlertLoggingAreaListeners() {
        alertLoggingYesButton.addSelectionListener(alertLoggingYesButtonListener);
        // Removed again by disableAlertLoggingAreaListeners using the same field instance.
        alertLoggingYesButton.addListener(SWT.Selection, this);
    }

    protected void disableAlertLoggingAreaListeners() {
        alertLoggingYesButton.removeSelectionListener(alertLoggingYesButtonListener);
        alertLoggingYesButton.removeListener(SWT.Selection, this);
    }

    /**
     * Returns the ResourceContainer for this Composite. Implemented by subclasses.
     *
     * @return resourceContainer
     */
    protected abstract IContainer getResourceContainer();

    /**
     * Property changes are ignored at this level.
     */
    public void propertyChange(PropertyChangeEvent event) {}

    public String getValidationError() {
        // No validation error by default, so canFlipToNextPage returns true unless a subclass
        // overrides this.
        return null;
    }

    public boolean canFlipToNextPage() {
        String errMessage = getValidationError();
        // setErrorMessage is called even when the message is null, so every call to
        // canFlipToNextPage, isPageComplete or canFinish also pushes the current validation result
        // to the error display.
        setErrorMessage(errMessage);

        if (errMessage != null)
            return false;

        return true;
    }

    public boolean isPageComplete() {
        // Delegates to canFlipToNextPage, including its error-message update.
        return canFlipToNextPage();
    }

    public boolean canFinish() {
        // Uses the same check as isPageComplete, so finishing is allowed exactly when no
        // validation error is reported.
        return canFlipToNextPage();
    }
}
