/*
 * Shows and edits the name and comment of the element behind a FlowSourceNode in a tabbed property
 * page. createControls lays out a label and text field for each value, and the base class refresh
 * runs disableListeners, clearControls, initControls and enableListeners in that order, so filling
 * the fields from the model does not write back into it. Once listeners are on, a name edit goes
 * through source.updateName and a DISPLAY_NAME notification, and a description edit sets the
 * element comment. Both fields also send Modify events to the base handleEvent for revalidation,
 * and inserted name text is filtered by the base nameVerifyListener.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.FlowSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class FlowGeneralSection extends MessageFlowPropertySection {
  
  /**
   * Set through setSource when the base setInput resolves a selection; initControls and both
   * modify listeners dereference it, so a selection must be resolved before refresh.
   */
  FlowSourceNode source; 

  Text nameText;
  Text descriptionText;
  
  @Override
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    
    super.createControls(parent, aTabbedPropertySheetPage);
    
    Composite composite = getWidgetFactory().createFlatFormComposite(parent);

    Label label = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    label.setText(NodesPropertiesMessages.NodeProperties_name);

    FormUtils.createRequiredLabel(controlFactory, composite, label);

    nameText = controlFactory.createText(composite, SWT.SINGLE);
  
    Label label2 = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    label2.setText(NodesPropertiesMessages.NodeProperties_description);
  
    descriptionText = controlFactory.createText(composite, SWT.MULTI
        | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
  
    // The name label sits at the top-left corner with the standard label width.
    FormData data = new FormData();
    data.left = new FormAttachment(0,0);
    data.top = new FormAttachment(0,0);
    data.width = FormUtils.getStandardLabelWidth(label);
    label.setLayoutData(data);
  
    data = new FormData();
    int left = 170;
    // The name field starts a fixed 170 pixels from the left edge, ends at half the composite
    // width, and lines up with the top of the name label.
    data.left = new FormAttachment(0,left);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(0,0);
    nameText.setLayoutData(data);

    data = new FormData();
    data.left = new FormAttachment(0,0);
    // Both the description label and field hang 4 pixels below the name label, not below the name
    // field.
    data.top = new FormAttachment(label, 4);
    data.width = FormUtils.getStandardLabelWidth(label2);
    label2.setLayoutData(data);
    
    data = new FormData();
    left = 170;
    data.left = new FormAttachment(0,left);
    data.right = new FormAttachment(50, 0);
    data.top = new FormAttachment(label, 4);
    // The bottom attachment stretches the description field to the composite's bottom edge; height
    // and width only give its preferred size.
    data.bottom = new FormAttachment(100,0);
    data.height = 100;
    data.width = 400;
    descriptionText.setLayoutData(data);

    CorePlugin.setContextHelpID(composite,
        "uiMsgFlowPropertiesViewFlowPage");
  }

  @Override
  protected void clearControls() {
    nameText.setText("");
    descriptionText.setText("");
    
  }
  
  @Override
  protected void disableListeners() {
    // Must remove exactly what enableListeners adds, so that clearControls and initControls can
    // set text without the model being changed.
    nameText.removeModifyListener(nameTextListener);
    descriptionText.removeModifyListener(descriptionTextListener);
    nameText.removeListener(SWT.Modify, this);
    descriptionText.removeListener(SWT.Modify, this);
    nameText.removeListener(SWT.Verify, nameVerifyListener);
    
  }

  @Override
  protected void enableListeners() {
    nameText.addModifyListener(nameTextListener);
    descriptionText.addModifyListener(descriptionTextListener);
    // SWT calls Modify listeners in the order they were added, so the model is updated by the
    // typed listeners before the base handleEvent revalidates.
    nameText.addListener(SWT.Modify, this);
    descriptionText.addListener(SWT.Modify, this);
    nameText.addListener(SWT.Verify, nameVerifyListener);
  }

  @Override
  protected void initControls() {
    nameText.setText(Utils.convertToString(source.getElement().getName()));
    descriptionText.setText(Utils.convertToString(source.getElement().getComment()));
  }
  
  @Override
  protected void setSource(SourceNode node) {
    source = (FlowSourceNode)node;
  }

  private ModifyListener nameTextListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      // The name is written on every keystroke, and the DISPLAY_NAME notification lets views that
      // show the name relabel.
      source.updateName(nameText.getText());
      source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
    }
  };
  
  private ModifyListener descriptionTextListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      source.getElement().setComment(Utils.convertToString(descriptionText.getText()));
    }
  };
  
}
