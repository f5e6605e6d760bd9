/*
 * Edits which operation an operational flow branch matches, using one read-only combo filled with
 * the service model's operations. Picking an item rewrites the branch element as an EQUALS test on
 * that operation name with an empty value. It then updates the branch location and sends a
 * display-name change. enableListeners and disableListeners add and remove the combo listeners, a
 * dispose listener and a synchronizer listener as one set. The dispose listener also removes the
 * synchronizer listener when the parent widget is disposed.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.source.OperationalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.stages.config.OperatorType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class OperationalBranchSection extends MessageFlowPropertySection
{
    private OperationalFlowBranchSourceNode source;
    private CCombo operationCombo;
    
    private DefaultSelectionListener operationComboListener = new DefaultSelectionListener()
    {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
            int selectionIndex = operationCombo.getSelectionIndex();
            // Index -1 means nothing is selected, and the element is then left untouched.
            if (selectionIndex != -1)
            {
                // Operator and value are reset along with the name. For example, picking the
                // second item sets the name to that item's text, the operator to EQUALS and the
                // value to "".
                source.getElement().setOperator(OperatorType.EQUALS);
                source.getElement().setValue("");
                source.getElement().setName(operationCombo.getItem(selectionIndex));
                source.updateLocation();

                // The name change is announced as a DISPLAY_NAME property change to the node's
                // listener after the location update.
                source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
            }
         }
    };

    /**
     * Anonymous SynchronizerListener whose getRefName returns null; it is registered and
     * unregistered together with the section's other listeners.
     */
    private SynchronizerListener synchronizerListener = new SynchronizerListener()
    {
        @Override
        protected String getRefName()
        {
            return null;
        }
    };
    
    /**
     * Removes the synchronizer listener once the parent widget is disposed, so that registration
     * does not outlive the section's widgets.
     */
    private DisposeListener disposeListener = new DisposeListener()
    {
        @Override
        public void widgetDisposed(DisposeEvent e)
        {
            AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        }
    };
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage atabbedPropertySheetPage)
    {
        super.createControls(parent, atabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        // CREATE Operation area

        createOperationArea(composite);

        CorePlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewOperationalBranchPage");
    }

    private void createOperationArea(Composite parent)
    {
        FormData formData;

        Label label = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
        label.setText(NodesPropertiesMessages.OperationNodeProperties_operationLabel);
        FormUtils.createRequiredLabel(controlFactory, parent, label);

        // Read-only, so only the listed operations can be chosen.
        operationCombo = controlFactory.createCCombo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);

        formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.top = new FormAttachment(0, 0);
        formData.width = FormUtils.getStandardLabelWidth(label);
        label.setLayoutData(formData);

        formData = new FormData();
        // The combo starts 170 pixels from the left edge and ends at half the parent width; at 800
        // pixels wide it spans 170 to 400.
        formData.left = new FormAttachment(0, 170);
        formData.right = new FormAttachment(50, 0);
        formData.top = new FormAttachment(0, 0);
        operationCombo.setLayoutData(formData);
    }

    private void initOperationAreaControls()
    {
        // The cast expects the manager's model to be a ServiceObject; its operations become the
        // combo items.
        ServiceObject model = (ServiceObject) manager.getModel();
        operationCombo.setItems(model.getOperations());

        // Index starts at 0. An element with no name gets the first listed operation written into
        // it, followed by a display-name event. An element with a name selects its matching item,
        // and indexOf yields -1 when that name is not in the list.
        int index = 0;
        if (source.getElement().isSetName())
        {
            index = operationCombo.indexOf(source.getElement().getName());
        }
        else
        {
            source.getElement().setName(operationCombo.getItem(index));
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }

        operationCombo.select(index);
    }

    @Override
    protected void clearControls()
    {
        clearOperationAreaControls();
    }

    private void clearOperationAreaControls()
    {
        // Clearing selects the first item rather than blanking the read-only combo.
        operationCombo.select(0);
    }

    @Override
    protected void disableListeners()
    {
        operationCombo.removeSelectionListener(operationComboListener);
        // The section itself is also registered for SWT.Selection, so it is removed here along
        // with the typed listener.
        operationCombo.removeListener(SWT.Selection, this);

        // Mirrors enableListeners, so the dispose and synchronizer registrations are added and
        // dropped as a pair.
        parent.removeDisposeListener(disposeListener);
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }

    @Override
    protected void enableListeners()
    {
        operationCombo.addSelectionListener(operationComboListener);
        operationCombo.addListener(SWT.Selection, this);

        parent.addDisposeListener(disposeListener);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    }

    @Override
    protected void initControls()
    {
        initOperationAreaControls();
    }

    @Override
    protected void setSource(SourceNode anode)
    {
        // The cast means this section must only be given OperationalFlowBranchSourceNode sources.
        source = (OperationalFlowBranchSourceNode) anode;
    }

}
