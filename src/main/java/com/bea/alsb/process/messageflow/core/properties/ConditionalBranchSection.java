/*
 * Property-sheet section for one branch of a conditional flow, editing its name, comparison
 * operator and value. createControls builds three rows, each with a required label and a field, in
 * a form layout. initControls fills the fields from the ConditionalFlowBranchSourceNode given to
 * setSource, and the listeners write each edit straight back to the branch element.
 * enableListeners and disableListeners add and remove all of the section's listeners together.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.OperatorType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ConditionalBranchSection extends MessageFlowPropertySection {
    
    /**
     * Set by setSource; initControls and every listener read it, so it must be set before either
     * runs.
     */
    ConditionalFlowBranchSourceNode source;
    
    Text nameText;
    CCombo operatorCombo;
    Text valueText;
    
    /**
     * Writes the typed name to the source, then reports a DISPLAY_NAME property change through the
     * source's listener.
     */
    private ModifyListener nameTextListener = new ModifyListener() {

        public void modifyText(ModifyEvent e) {
            source.updateName(nameText.getText());            
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }

    };
    
    private DefaultSelectionListener operatorComboListener = new DefaultSelectionListener() {
        @Override
        public void widgetSelected(SelectionEvent e) {
            // The combo index starts at zero while OperatorType values start at one, so index 0
            // ("=") maps to forInt(1) and index 5 (">=") to forInt(6); initControls applies the
            // reverse.
            source.getElement().setOperator(OperatorType.Enum.forInt(operatorCombo.getSelectionIndex() + 1));
        }
    };
    
    private ModifyListener valueTextListener = new ModifyListener() {

        public void modifyText(ModifyEvent e) {
            // Stores the text exactly as typed, including an empty string.
            source.getElement().setValue(valueText.getText());            
        }

    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage page) {
        super.createControls(parent, page);

        // Create the top level composite that will hold all the controls for
        // this dialog
        Composite topLevelParentComposite = getWidgetFactory().createFlatFormComposite(parent);
        
        Label conditionalLabel = controlFactory.createLabel(topLevelParentComposite, SWT.LEFT | SWT.WRAP);
        conditionalLabel.setText(NodeMessages.ConditionalLabel_label);
        // Each of the three labels is marked as required in the same way.
        FormUtils.createRequiredLabel(controlFactory, topLevelParentComposite, conditionalLabel);
        
        nameText = controlFactory.createText(topLevelParentComposite, SWT.SINGLE);
        
        Label opLabel = controlFactory.createLabel(topLevelParentComposite, SWT.LEFT | SWT.WRAP);
        opLabel.setText(NodeMessages.ConditionalOperator_label);
        operatorCombo = controlFactory.createCCombo(topLevelParentComposite,  SWT.READ_ONLY | SWT.FLAT);
        FormUtils.createRequiredLabel(controlFactory, topLevelParentComposite, opLabel);

        
        Label valueLabel = controlFactory.createLabel(topLevelParentComposite, SWT.LEFT | SWT.WRAP);
        valueLabel.setText(NodeMessages.ConditionalValue_label);

        valueText = controlFactory.createText(topLevelParentComposite, SWT.SINGLE);
        FormUtils.createRequiredLabel(controlFactory, topLevelParentComposite, valueLabel);

        FormData layoutData = new FormData();
        layoutData.left = new FormAttachment( 0, 0 );
        layoutData.top = new FormAttachment( 0, 0 );
        layoutData.width = FormUtils.getStandardLabelWidth(conditionalLabel);

        conditionalLabel.setLayoutData( layoutData );

        layoutData = new FormData();
        // Fields start 170 pixels from the left edge and end at the middle of the composite,
        // whatever the label widths.
        layoutData.left = new FormAttachment( 0, 170 );
        layoutData.right = new FormAttachment( 50, 0 );
        layoutData.top = new FormAttachment( 0, 0 );
        nameText.setLayoutData( layoutData );

        layoutData = new FormData();
        layoutData.left = new FormAttachment( 0, 0 );
        // Each row is attached 4 pixels below the label of the row above, not below its field.
        layoutData.top = new FormAttachment( conditionalLabel, 4 );
        layoutData.width = FormUtils.getStandardLabelWidth(opLabel);

        opLabel.setLayoutData( layoutData );
        
        layoutData = new FormData();
        layoutData.left = new FormAttachment( 0, 170 );
        layoutData.right = new FormAttachment( 50, 0 );
        layoutData.top = new FormAttachment( conditionalLabel, 4 );
        operatorCombo.setLayoutData( layoutData );
        
        layoutData = new FormData();
        layoutData.left = new FormAttachment( 0, 0 );
        layoutData.top = new FormAttachment( opLabel, 4 );
        layoutData.width = FormUtils.getStandardLabelWidth(valueLabel);

        valueLabel.setLayoutData( layoutData );
        
        layoutData = new FormData();
        layoutData.left = new FormAttachment( 0, 170 );
        layoutData.right = new FormAttachment( 50, 0 );
        layoutData.top = new FormAttachment( opLabel, 4 );
        valueText.setLayoutData( layoutData );
        
        CorePlugin.setContextHelpID(topLevelParentComposite, "uiMsgFlowPropertiesViewConditionalBranchPage"); //$NON-NLS-1$
    }

    @Override
    protected void clearControls() {
        // Empties only the name and value; the combo keeps its items and selection.
        nameText.setText(""); //$NON-NLS-1$
        valueText.setText(""); //$NON-NLS-1$
    }

    @Override
    protected void disableListeners() {
        nameText.removeModifyListener(nameTextListener);
        operatorCombo.removeSelectionListener(operatorComboListener);
        valueText.removeModifyListener(valueTextListener);
        // Also removes this section as a generic Modify and Selection listener, matching what
        // enableListeners adds.
        nameText.removeListener(SWT.Modify, this);
        operatorCombo.removeListener(SWT.Selection, this);
        valueText.removeListener(SWT.Modify, this);
        nameText.removeListener(SWT.Verify, nameVerifyListener);
    }

    @Override
    protected void enableListeners() {
        nameText.addModifyListener(nameTextListener);
        operatorCombo.addSelectionListener(operatorComboListener);
        valueText.addModifyListener(valueTextListener);
        nameText.addListener(SWT.Modify, this);
        operatorCombo.addListener(SWT.Selection, this);
        valueText.addListener(SWT.Modify, this);
        
        /** Keeps invalid characters out of the name. */
        nameText.addListener(SWT.Verify, nameVerifyListener);
    }

    @Override
    protected void initControls() {
        
        // The order must follow OperatorType numbering less one, since selections map to operators
        // by position.
        String[] operators = { "=", "!=", "<", "<=", ">", ">=" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        operatorCombo.setItems(operators);
        
        // A null name leaves the field's current text.
        if (source.getElement().getName() != null) {
            nameText.setText(source.getElement().getName());
        }
        int index = 0;
        if (source.getElement().getOperator() != null) {
            // A stored operator of 3 selects index 2, "<"; with no operator, index 0 ("=") is
            // shown, and because a programmatic select fires no selection event, nothing is
            // written to the model until the user picks an operator.
            index = source.getElement().getOperator().intValue() - 1; // operator values start at one.
        }
        operatorCombo.select(index);
        
        if (source.getElement().getValue() != null) {
            valueText.setText(source.getElement().getValue());
        }
    }

    @Override
    protected void setSource(SourceNode source) {
        // Casts without checking, so any other kind of source node throws ClassCastException.
        this.source = (ConditionalFlowBranchSourceNode) source;
    }

}
