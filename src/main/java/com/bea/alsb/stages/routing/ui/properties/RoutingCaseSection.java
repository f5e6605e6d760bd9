/*
 * Edits one case of a routing table through a read-only operator combo and a required value text
 * field, both filled from and written back to the case element. initControls fills the combo with
 * the logic operators and selects the stored one by subtracting one from the element's operator
 * number; the combo listener adds one to map back. Every edit also reports a display-name property
 * change through the node's listener. The section registers itself as an extra SWT listener beside
 * each typed listener, and enableListeners and disableListeners add and remove these pairs
 * together.
 */
package com.bea.alsb.stages.routing.ui.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.routing.ui.RoutingPlugin;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;
import com.bea.alsb.stages.routing.ui.source.RoutingTableCaseSourceNode;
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

/**
 * Class to handle the Properties view for 
 * a routing table case.
 * 
 */
public class RoutingCaseSection extends MessageFlowStagePropertySection {
	
	/** Source object */
	private RoutingTableCaseSourceNode source;
	
	/** Operator combo */
	CCombo operatorCombo;
	
	/** Value text */
	Text operatorText;

	// method to create the UI
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
	    
	    // Create composite
	    Composite composite = getWidgetFactory().createFlatFormComposite(parent);

	    // Create operator Label
	    Label lb = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
	    lb.setText(RoutingUiMessages.RoutingCaseSection_operator_label);

	    // Create operator combo
	    operatorCombo = controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
	    
	    //required label
	    FormUtils.createRequiredLabel(controlFactory, composite, lb);
	    
	    // Create value Label
	    Label valLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
	    valLabel.setText(RoutingUiMessages.RoutingCaseSection_value_label);

	    // Create value text
	    operatorText = controlFactory.createText(composite, SWT.SINGLE);
	    
	    //required label
	    FormUtils.createRequiredLabel(controlFactory, composite, valLabel);
	    
	    // Layout controls
	    FormData fd = new FormData();
	    fd.left = new FormAttachment(0, 0);
	    fd.top = new FormAttachment(0, 0);
	    fd.width =  FormUtils.getStandardLabelWidth(lb);
	    lb.setLayoutData(fd);

	    fd = new FormData();
	    // Controls start 170 pixels from the left and end at half the width, the same column as
	    // the label-and-control rows in the other routing sections.
	    fd.left = new FormAttachment(0, 170);
	    fd.right = new FormAttachment(50, 0);
	    fd.top = new FormAttachment(0, 0);
	    operatorCombo.setLayoutData(fd);
	    
	    fd = new FormData();
	    fd.left = new FormAttachment(0, 0);
	    // The value row is placed 4 pixels below the operator label rather than below the combo.
	    fd.top = new FormAttachment(lb, 4);
	    fd.width =  FormUtils.getStandardLabelWidth(valLabel);
	    valLabel.setLayoutData(fd);

	    fd = new FormData();
	    fd.left = new FormAttachment(0, 170);
	    fd.right = new FormAttachment(50, 0);
	    fd.top = new FormAttachment(lb, 4);
	    operatorText.setLayoutData(fd);
	    
	    // set context help id
	    RoutingPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewRoutingPage");
	}

	protected void clearControls() {
		// Only the value text is cleared; the combo keeps its items and selection until
		// initControls resets them.
		operatorText.setText("");
	}

	/**
	 * Disables listeners on the objects
	 */
	protected void disableListeners() {
		// Disables listeners on the controls
		operatorCombo.removeSelectionListener(operatorComboListener);
		operatorText.removeModifyListener(operatorTextListener);
		// The section itself is removed along with the typed listener, so once listeners are
		// disabled neither reacts to changes.
		operatorCombo.removeListener(SWT.Selection, this);
		operatorText.removeListener(SWT.Modify, this);
	}

	/**
	 * Enables listeners on the objects
	 */
	protected void enableListeners() {
		// Enables listeners on the controls
		operatorCombo.addSelectionListener(operatorComboListener);
		operatorText.addModifyListener(operatorTextListener);
		operatorCombo.addListener(SWT.Selection, this);
		operatorText.addListener(SWT.Modify, this);
	}

	protected void initControls() {	
		// Sets up the operator combo
		String[] values =  StageActionSourceNodeUtils.getLogicOperators();

		// The item order must match the operator numbering: combo item i stands for the operator
		// whose int value is i + 1.
		operatorCombo.setItems(values);
		
		// With no stored operator the first item is only displayed; selecting programmatically
		// sends no selection event, so the element stays unset until the user picks one.
		int index = 0;
		if (source.getElement().getOperator() != null) {
			// For example, an operator stored with int value 3 selects combo item 2.
			index = source.getElement().getOperator().intValue() - 1;
		}		
		operatorCombo.select(index);
		
		// A null value leaves the text field as it is instead of writing null into it.
		if (source.getElement().getValue() != null) {
			operatorText.setText(source.getElement().getValue());
		}	
	}
	
	/**
	 * Sets the source node
	 */
	@Override
	protected void setSource(SourceNode source) {
		this.source = (RoutingTableCaseSourceNode) source;
	}

	/**
	 * Listener to handle changes to the operator combo
	 */
	private DefaultSelectionListener operatorComboListener = 
		new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Choosing combo item 0 stores the operator whose int value is 1.
				source.getElement().setOperator(OperatorType.Enum.forInt(operatorCombo.getSelectionIndex() + 1));
				source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
			}
		};
	
		/**
		 * Listener to handle changes to the text fields
		 */
		private ModifyListener operatorTextListener = 
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// After each change the element holds the field's whole text, so an empty
					// field stores an empty string.
					source.getElement().setValue(operatorText.getText());
					source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
				}
	};
}
