/*
 * Edits one case of a publish table: a read-only combo picks the logic operator and a single-line
 * text holds the value it is compared with. initControls fills the combo from
 * StageActionSourceNodeUtils, selects the element's current operator and copies the element's
 * value into the text. The two typed listeners write each user change straight back to the element
 * and report a DISPLAY_NAME property change to the source node's listener. The section itself is
 * also registered for the same Selection and Modify events.
 */
package com.bea.alsb.stages.publish.ui.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.publish.ui.PublishPlugin;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;
import com.bea.alsb.stages.publish.ui.source.PublishTableCaseSourceNode;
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

public class PublishCaseSection extends MessageFlowStagePropertySection {

  /**
   * Set in setSource by casting; initControls and both listeners reach the element through it, so
   * it must be set first.
   */
  private PublishTableCaseSourceNode source;

  CCombo operatorCombo;

  Text operatorText;

  @Override
  public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
      super.createControls(parent, aTabbedPropertySheetPage);

      Composite composite  = getWidgetFactory().createFlatFormComposite(parent);

      Label operator       = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
      operator.setText(PublishUiMessages.PublishCaseSection_operator_label);

      // READ_ONLY limits input to the listed operators, which keeps the selection index a valid
      // operator position.
      operatorCombo        = controlFactory.createCCombo(composite, SWT.FLAT | SWT.READ_ONLY);
      FormUtils.createRequiredLabel(controlFactory, composite, operator);

      Label operatorValue  = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
      operatorValue.setText(PublishUiMessages.PublishCaseSection_value_label);

      operatorText         = controlFactory.createText(composite, SWT.SINGLE);
      FormUtils.createRequiredLabel(controlFactory, composite, operatorValue);

      FormData operatorData     = new FormData();
      operatorData.left         = new FormAttachment(0, 0);
      operatorData.top          = new FormAttachment(0, 0);
      operatorData.width        = FormUtils.getStandardLabelWidth(operator);
      operator.setLayoutData(operatorData);

      FormData operatorComboData = new FormData();
      operatorComboData.left     = new FormAttachment(0, 170);
      operatorComboData.right    = new FormAttachment(50, 0);
      operatorComboData.top      = new FormAttachment(0, 0);
      operatorCombo.setLayoutData(operatorComboData);

      FormData operatorValueData = new FormData();
      operatorValueData.left     = new FormAttachment(0, 0);
      // Both the value label and the text are attached 4 pixels below the operator combo, so the
      // second row follows the combo's height.
      operatorValueData.top      = new FormAttachment(operatorCombo, 4);
      operatorValueData.width    = FormUtils.getStandardLabelWidth(operatorValue);
      operatorValue.setLayoutData(operatorValueData);

      FormData operatorTextData = new FormData();
      operatorTextData.left     = new FormAttachment(0, 170);
      operatorTextData.right    = new FormAttachment(50, 0);
      operatorTextData.top      = new FormAttachment(operatorCombo, 4);
      operatorText.setLayoutData(operatorTextData);

      PublishPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewCasePage");
  }

  // Clear

  protected void clearControls() {
      // Only the text is reset; initControls replaces the combo's items and selection wholesale.
      operatorText.setText(""); //$NON-NLS-1$
  }

  // Listeners

  protected void disableListeners() {
      // Removes exactly what enableListeners adds, typed and untyped; SWT keeps duplicate
      // registrations, so an enable without a matching disable would deliver each event twice.
      operatorCombo.removeSelectionListener(operatorComboListener);
      operatorText.removeModifyListener(operatorTextListener);
      operatorCombo.removeListener(SWT.Selection, this);
      operatorText.removeListener(SWT.Modify, this);
  }

  protected void enableListeners() {
      operatorCombo.addSelectionListener(operatorComboListener);
      operatorText.addModifyListener(operatorTextListener);
      operatorCombo.addListener(SWT.Selection, this);
      operatorText.addListener(SWT.Modify, this);
  }

  // Init

  protected void initControls() {
      String opValues[] = StageActionSourceNodeUtils.getLogicOperators();
      operatorCombo.setItems(opValues);
      // The combo index is the operator's int value minus one, and operatorComboListener adds the
      // one back: an operator with int value 3 selects item 2. A null operator falls back to the
      // first item without writing anything to the element.
      int index = 0;
      if (source.getElement().getOperator() != null) {
          index = source.getElement().getOperator().intValue() - 1;
      }
      operatorCombo.select(index);

      // A null value leaves whatever text the field already holds.
      if (source.getElement().getValue() != null) {
          operatorText.setText(source.getElement().getValue());
      }
  }

  protected void setSource(SourceNode sourceNode) {
      this.source = (PublishTableCaseSourceNode) sourceNode;
  }

  private DefaultSelectionListener operatorComboListener = new DefaultSelectionListener() {

      public void widgetSelected(SelectionEvent e) {
          // Selecting item 2 stores OperatorType.Enum.forInt(3), the inverse of the mapping in
          // initControls.
          source.getElement().setOperator(OperatorType.Enum.forInt(operatorCombo.getSelectionIndex() + 1));
          source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
      }
  };

  private ModifyListener operatorTextListener = new ModifyListener() {

      public void modifyText(ModifyEvent e) {
          // Each modification stores the whole current text, so the element follows the field
          // keystroke by keystroke.
          source.getElement().setValue(operatorText.getText());
          source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
      }
  };
}
