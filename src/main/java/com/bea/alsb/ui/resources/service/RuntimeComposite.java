/*
 * Builds the runtime section of a service editor and keeps it in step with a ServiceObject. The
 * constructor creates one of two control groups, either the operation-selection rows or the WS-I
 * checkbox, then fills them from the service, then attaches listeners. Edits write straight into
 * the service and are reported through handleEvent. The shared listening flag stops the listeners
 * from writing back while the code itself sets control values. Subclasses supply setDirty and
 * setErrorMessage, validation runs through canFlipToNextPage and canFinish, and propertyChange
 * reloads the values when the binding, definition or transport changes.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.service.support.OperationMappingTableItem;
import com.bea.alsb.ui.resources.service.support.OperationMappingTableList;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.jface.viewers.TableViewer;

/**
 * The runtime configuration of a service: for a proxy with operations, how a message selects the
 * operation (the selection algorithm among those the transport supports, the header name or XPath
 * it reads, and the value of it that selects each operation); for any other SOAP service, whether
 * the service is WS-I compliant.
 */
public abstract class RuntimeComposite extends ConfigComposite {

    /**
     * Also used as the widget data key that marks a control whose listeners are attached, so
     * enableListeners adds each listener only once.
     */
    public static final String ID = "com.bea.alsb.ui.svcconfig.RuntimeComposite";

    protected Label algorithmLabel;
    protected CCombo algorithmCombo;
    protected Label locatorLabel;
    protected Text locatorText;
    protected Label mappingLabel;
    protected TableViewer mappingViewer;
    protected OperationMappingTableList mappingList;
    protected Label wsiLabel;
    protected Button wsiButton;

    /** The values of the algorithms shown in the combo, in combo order. */
    private final List<String> algorithms = new ArrayList<String>();
    /**
     * Every listener checks this flag first, so setText, select and table refreshes made while it
     * is false change only the controls and never the service.
     */
    private boolean listening;

    /**
     * The order matters: initControls needs the controls from createClient, and listeners are
     * enabled only after the fill, so loading the initial values is not written back as an edit.
     */
    public RuntimeComposite(Composite parent, ServiceObject service) {
        super(parent, service);
        createClient();
        initControls();
        enableListeners();
        handleResize();
    }

    /**
     * Later methods test algorithmCombo and wsiButton for null to tell which group exists. A
     * service with neither an operation selector nor type 1 or 4 gets no controls at all.
     */
    protected void createClient() {
        Control previous = null;
        if (_service.hasOpSelector()) {
            algorithmLabel = createLabelArea(mainComposite, ServiceText.SEL_ALGORITHM.toString(),
                ServiceText.SEL_ALGORITHM_INFO.toString());
            algorithmCombo = controlFactory.createCCombo(mainComposite, SWT.READ_ONLY | SWT.FLAT);
            previous = place(algorithmLabel, algorithmCombo, null);

            locatorLabel = createLabelArea(mainComposite, ServiceText.SEL_HEADER.toString(),
                ServiceText.SEL_HEADER_INFO.toString());
            locatorText = controlFactory.createText(mainComposite, SWT.BORDER | SWT.SINGLE);
            previous = place(locatorLabel, locatorText, previous);

            mappingLabel = createLabelArea(mainComposite, ServiceText.SEL_MAPPING.toString(),
                ServiceText.SEL_MAPPING_INFO.toString());
            Table table = controlFactory.createTable(mainComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
            table.setHeaderVisible(true);
            table.setLinesVisible(true);
            mappingViewer = new TableViewer(table);
            mappingList = new OperationMappingTableList(mappingViewer);
            mappingViewer.setContentProvider(new TableContentProvider(mappingViewer));
            mappingViewer.setLabelProvider(new TableLabelProvider());
            mappingViewer.setInput(mappingList);
            // place returns the table, so its FormData can be adjusted here; the table keeps a
            // fixed height of 120 while the other rows keep their natural height.
            FormData data = (FormData) place(mappingLabel, table, previous).getLayoutData();
            data.height = 120;
        } else if (_service.getType() == 1 || _service.getType() == 4) {
            wsiLabel = createLabelArea(mainComposite, ServiceText.ENFORCE_WSI.toString(),
                ServiceText.ENFORCE_WSI_INFO.toString());
            wsiButton = controlFactory.createButton(mainComposite, SWT.CHECK);
            wsiButton.setText(ServiceText.ENABLED1.toString());
            place(wsiLabel, wsiButton, null);
        }
    }

    /** Lays the label and its control out as one row under the previous row; the control. */
    private Control place(Label label, Control control, Control previous) {
        FormData labelData = new FormData();
        labelData.left = new FormAttachment(0, 0);
        // The first row sits VERTICAL_SPACE below the top of the composite, and each later row
        // sits twice that below the previous row's control.
        labelData.top = previous == null ? new FormAttachment(0, VERTICAL_SPACE) : new FormAttachment(previous, VERTICAL_SPACE * 2);
        labelData.width = STANDARD_LABEL_WIDTH;
        label.setLayoutData(labelData);
        FormData controlData = new FormData();
        // The control starts at STANDARD_CONTROL_LOCATION, stretches to HORIZONTAL_SPACE short of
        // the right edge, and lines up with the top of its label.
        controlData.left = new FormAttachment(0, STANDARD_CONTROL_LOCATION);
        controlData.right = new FormAttachment(100, -HORIZONTAL_SPACE);
        controlData.top = new FormAttachment(label, 0, SWT.TOP);
        control.setLayoutData(controlData);
        return control;
    }

    protected void initControls() {
        // The caller's flag is restored rather than set to true. A call from the constructor
        // leaves it false, a call from propertyChange leaves it true, and the finally block
        // restores it even if loading throws.
        boolean wasListening = listening;
        listening = false;
        try {
            if (algorithmCombo != null) {
                // The list and the combo are cleared and filled together, so a combo index is
                // always a valid index into algorithms.
                algorithms.clear();
                algorithmCombo.removeAll();
                String current = null;
                if (_service.getBinding() instanceof SoapBindingType) {
                    SoapBindingType soap = (SoapBindingType) _service.getBinding();
                    // current stays null when the binding has no selector or the selector has no
                    // type; the combo is then left unselected.
                    current = soap.isSetSelector() && soap.getSelector().isSetType() ? soap.getSelector().getType().toString() : null;
                    addAlgorithm(SoapSelectorChoice.TRANSPORT_HEADER.toString(), ServiceText.SEL_ALGORITHM_TRANSPORT.toString(), true);
                    addAlgorithm(SoapSelectorChoice.WS_ADDRESSING.toString(), ServiceText.SEL_ALGORITHM_WSA.toString(), true);
                    addAlgorithm(SoapSelectorChoice.SOAP_HEADER.toString(), ServiceText.SEL_ALGORITHM_SOAP_HEADER.toString(), true);
                    addAlgorithm(SoapSelectorChoice.SOAP_BODY.toString(), ServiceText.SEL_ALGORITHM_SOAP_BODY.toString(), true);
                    addAlgorithm(SoapSelectorChoice.SOAP_ACTION.toString(), ServiceText.SEL_ALGORITHM_SOAP_ACTION.toString(), true);
                } else if (_service.getBinding() instanceof XmlBindingType) {
                    XmlBindingType xml = (XmlBindingType) _service.getBinding();
                    current = xml.isSetSelector() && xml.getSelector().isSetType() ? xml.getSelector().getType().toString() : null;
                    addAlgorithm(XmlSelectorChoice.TRANSPORT_HEADER.toString(), ServiceText.SEL_ALGORITHM_TRANSPORT.toString(), false);
                    addAlgorithm(XmlSelectorChoice.PAYLOAD_TYPE.toString(), ServiceText.SEL_ALGORITHM_PAYLOAD.toString(), false);
                }
                // indexOf gives -1 when the stored algorithm is not among those the transport
                // supports. The combo then shows no selection, and getValidationError reports the
                // missing algorithm.
                int index = current == null ? -1 : algorithms.indexOf(current);
                if (index >= 0) {
                    algorithmCombo.select(index);
                }
                String locator = _service.getOperationSelectionLocator();
                locatorText.setText(locator == null ? "" : locator);
                updateLocatorLabel(current);
                fillMappings(current);
            }
            if (wsiButton != null) {
                // The checkbox still shows the stored setting when it is disabled because the
                // service cannot support WS-I.
                wsiButton.setEnabled(_service.canSupportWSI());
                wsiButton.setSelection(_service.getWSICompliant());
            }
        } finally {
            listening = wasListening;
        }
    }

    /** Adds the algorithm when the service's transport supports it. */
    private void addAlgorithm(String value, String label, boolean soap) {
        // For example, if a SOAP transport supports only SOAP_BODY and SOAP_ACTION, algorithms
        // becomes those two values and combo index 1 maps to SOAP_ACTION.
        boolean supported = soap ? _service.transportSupportsSoapSelector(value) : _service.transportSupportsXmlSelector(value);
        if (supported) {
            algorithms.add(value);
            algorithmCombo.add(label);
        }
    }

    /** Whether the algorithm reads a header or an XPath whose values select the operations. */
    protected static boolean hasMappings(String algorithm) {
        // The argument is compared by its string value, so a value from either selector enum
        // matches whenever its string equals one of these three.
        return algorithm != null && (algorithm.equals(SoapSelectorChoice.TRANSPORT_HEADER.toString())
            || algorithm.equals(SoapSelectorChoice.SOAP_HEADER.toString())
            || algorithm.equals(XmlSelectorChoice.PAYLOAD_TYPE.toString()));
    }

    private void updateLocatorLabel(String algorithm) {
        // A null algorithm or the transport header gets the header label; any other algorithm gets
        // the XPath label. For example, SOAP_HEADER shows the XPath label with the rows visible,
        // while SOAP_BODY also gets the XPath label but the rows stay hidden.
        boolean xpath = algorithm != null && !algorithm.equals(SoapSelectorChoice.TRANSPORT_HEADER.toString());
        locatorLabel.setText(xpath ? ServiceText.SEL_XPATH.toString() : ServiceText.SEL_HEADER.toString());
        locatorLabel.setToolTipText(xpath ? ServiceText.SEL_XPATH_INFO.toString() : ServiceText.SEL_HEADER_INFO.toString());
        boolean mapped = hasMappings(algorithm);
        locatorLabel.setVisible(mapped);
        locatorText.setVisible(mapped);
        mappingLabel.setVisible(mapped);
        mappingViewer.getTable().setVisible(mapped);
    }

    /** One row per operation, with its mapped value. */
    private void fillMappings(String algorithm) {
        // The old rows are always removed, so an algorithm without mappings leaves an empty table.
        // The viewer is then redrawn once after all the rows are added.
        mappingList.removeAll(false);
        if (hasMappings(algorithm)) {
            for (String operation : _service.getOperations(true)) {
                mappingList.add(new OperationMappingTableItem(operation, mappedValue(operation)), false);
            }
        }
        mappingViewer.refresh();
    }

    /**
     * Returns the value of the first mapping whose operation matches, or an empty string if none
     * does. Any binding that is not SOAP is searched through the XML mappings.
     */
    private String mappedValue(String operation) {
        if (_service.getBinding() instanceof SoapBindingType) {
            for (SoapSelectorType.Mapping mapping : _service.getSoapOperationSelectionMappings()) {
                if (operation.equals(mapping.getOperation())) {
                    return mapping.getValue();
                }
            }
        } else {
            for (XmlSelectorType.Mapping mapping : _service.getXmlOperationSelectionMappings()) {
                if (operation.equals(mapping.getOperation())) {
                    return mapping.getValue();
                }
            }
        }
        return "";
    }

    protected void enableListeners() {
        // The early return and the per-widget data marker keep repeated calls from stacking
        // duplicate listeners, because disableListeners only clears the flag.
        if (listening) {
            return;
        }
        listening = true;
        if (algorithmCombo != null && algorithmCombo.getData(ID) == null) {
            algorithmCombo.setData(ID, Boolean.TRUE);
            algorithmCombo.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    if (listening) {
                        algorithmSelected();
                    }
                }
            });
            locatorText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    if (listening) {
                        String locator = locatorText.getText().trim();
                        // The text is trimmed first, and a blank locator is stored as null rather
                        // than as an empty string.
                        _service.setOperationSelectionLocator(locator.length() == 0 ? null : locator);
                        handleEvent(newEvent(locatorText));
                    }
                }
            });
            mappingList.addChangeListener(new com.bea.alsb.ui.viewer.table.ITableListChangedListener() {
                // Rows are added and removed only by fillMappings while listening is off, so only
                // edits to a row's value are written to the service.
                public void onAdd(ITableItem item) {
                }

                public void onRemove(int index, ITableItem item) {
                }

                public void onUpdate(int index, ITableItem item) {
                    if (listening) {
                        OperationMappingTableItem row = (OperationMappingTableItem) item;
                        _service.setOperationSelectionMapping(row.getName(), row.getValue());
                        handleEvent(newEvent(mappingViewer.getTable()));
                    }
                }
            });
        }
        if (wsiButton != null && wsiButton.getData(ID) == null) {
            wsiButton.setData(ID, Boolean.TRUE);
            wsiButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    if (listening) {
                        _service.setWSICompliant(wsiButton.getSelection());
                        handleEvent(newEvent(wsiButton));
                    }
                }
            });
        }
    }

    /**
     * The listeners stay attached; clearing the flag only makes them do nothing.
     */
    protected void disableListeners() {
        listening = false;
    }

    private void algorithmSelected() {
        int index = algorithmCombo.getSelectionIndex();
        if (index < 0) {
            return;
        }
        // The index is valid here because the combo and the algorithms list are filled together in
        // the same order.
        String algorithm = algorithms.get(index);
        if (_service.getBinding() instanceof SoapBindingType) {
            _service.setOperationSelectionAlgorithm(SoapSelectorChoice.Enum.forString(algorithm));
        } else {
            _service.setOperationSelectionAlgorithm(XmlSelectorChoice.Enum.forString(algorithm));
        }
        // An algorithm without mappings has no use for a locator, so any stored locator is
        // cleared.
        if (!hasMappings(algorithm)) {
            _service.setOperationSelectionLocator(null);
        }
        // Listening is switched off so that setting the text does not fire the modify listener and
        // store the displayed text back as the locator.
        disableListeners();
        try {
            locatorText.setText(hasMappings(algorithm) && _service.getOperationSelectionLocator() != null
                ? _service.getOperationSelectionLocator() : "");
            updateLocatorLabel(algorithm);
            fillMappings(algorithm);
        } finally {
            // This always leaves listening on, whatever it was before, since this path only runs
            // from the combo's listener, which already had it on.
            enableListeners();
        }
        // The resize follows the refill because updateLocatorLabel may have shown or hidden the
        // locator and mapping rows.
        handleEvent(newEvent(algorithmCombo));
        handleResize();
    }

    private static Event newEvent(Control widget) {
        Event event = new Event();
        event.widget = widget;
        event.doit = true;
        return event;
    }

    /** Called on each change of a control. */
    public void handleEvent(Event event) {
    }

    /**
     * A hook for subclasses; its caller is not shown here.
     */
    protected abstract void setDirty(boolean dirty);

    /**
     * Receives the result of getValidationError, including null when the section is valid.
     */
    protected abstract void setErrorMessage(String message);

    /**
     * Why the configuration is not valid, or null: a proxy selecting by a header or an XPath must
     * name it.
     */
    public String getValidationError() {
        // A service without an operation selector has nothing to check here.
        if (algorithmCombo == null) {
            return null;
        }
        int index = algorithmCombo.getSelectionIndex();
        if (index < 0) {
            // No error when the transport supports no algorithm at all; otherwise the algorithm
            // label text serves as the message.
            return algorithms.isEmpty() ? null : ServiceText.SEL_ALGORITHM.toString();
        }
        String algorithm = algorithms.get(index);
        // The check reads the text field, not the service. For example, SOAP_HEADER with a blank
        // field returns the XPath label, and the transport header returns the header label.
        if (hasMappings(algorithm) && locatorText.getText().trim().length() == 0) {
            return algorithm.equals(SoapSelectorChoice.TRANSPORT_HEADER.toString())
                ? ServiceText.SEL_HEADER.toString() : ServiceText.SEL_XPATH.toString();
        }
        return null;
    }

    /**
     * Has the side effect of showing the error, or clearing it with null.
     */
    public boolean canFlipToNextPage() {
        String error = getValidationError();
        setErrorMessage(error);
        return error == null;
    }

    public boolean canFinish() {
        return canFlipToNextPage();
    }

    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        // Only changes to the binding, definition or transport reload the controls, and only while
        // the composite is alive. The control group chosen at construction stays as it is.
        if ((name.equals("ServiceObject.serviceBinding") || name.equals("ServiceObject.serviceDefinition")
                || name.equals("ServiceObject.serviceTransport")) && !isDisposed()) {
            initControls();
            handleResize();
        }
    }
}
