/*
 * Builds and drives a property-sheet section for a for-each source node. The section has four text
 * fields, for the value, in, index and total variables, and a hyperlink for the XPath expression.
 * createControls lays out the widgets, and setSource binds the text fields to a ForEachSourceNode
 * and attaches variable-name assist. initControls copies the element's values into the controls,
 * and the listeners write user edits straight back to the element. disableListeners and
 * enableListeners detach and reattach every handler, so text can be set from code without being
 * written back. All handlers read the shared source field, so setSource must run before any of
 * them fires.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.ForEachSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ForEachSection extends MessageFlowStagePropertySection {

  /**
   * Set by setSource. Every listener and initControls dereference it, so it must be non-null
   * before listeners are enabled or controls are initialised.
   */
  ForEachSourceNode source;
  /**
   * Each Text below has a ControlDecoration made in createControls and a VariableField made in
   * setSource from that decoration, the text and the current source.
   */
  Text variableText;
  MessageFlowPropertySection.VariableField variableTextAssistedField;
  ControlDecoration variableTextDecoration;
  Hyperlink xpathLink;
  Text xpathText;
  MessageFlowPropertySection.VariableField xpathTextAssistedField;
  ControlDecoration xpathTextDecoration;
  Text indexedText;
  MessageFlowPropertySection.VariableField indexedTextAssistedField;
  ControlDecoration indexedTextDecoration;
  Text countText;
  MessageFlowPropertySection.VariableField countTextAssistedField;
  ControlDecoration countTextDecoration;
  
  /**
   * Adapts the shared XPath hyperlink behaviour to this element. The expression is read, created,
   * replaced and removed through the element's expression accessors, and the link these act on is
   * xpathLink.
   */
  private MessageFlowPropertySection.XPathHyperlinkListener xpathLinkListener = new MessageFlowPropertySection.XPathHyperlinkListener() {
    
    protected void addNewExpression() {
      source.getElement().addNewExpression();
    }

    protected XpathExprType getExpression() {
      return source.getElement().getExpression();
    }

    protected Hyperlink getHyperlink() {
      return xpathLink;
    }

    // The variable the expression applies to is the element's in-variable, which is the same value
    // xpathText edits through xpathListener.
    protected String getVariableName() {
      return source.getElement().getVariable();
    }

    protected void setExpression(XpathExprType expr) {
      source.getElement().setExpression(expr);
    }

    protected void unsetExpression() {
      source.getElement().unsetExpression();
    }
    
  };
  
  /**
   * Each edit in variableText stores the field's whole text as the element's value variable. An
   * emptied field passes an empty string rather than null.
   */
  private ModifyListener variableListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      source.getElement().setValueVariable(variableText.getText());
    }
  };
  
  /**
   * xpathText sits in the row labelled ForEachSection_in_variable_label, and its text goes to
   * setVariable. The expression itself changes only through xpathLinkListener.
   */
  private ModifyListener xpathListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      source.getElement().setVariable(xpathText.getText());
    }
  };
  
  /**
   * Index-variable edits go straight to setIndexVariable with the field's full text.
   */
  private ModifyListener indexedListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      source.getElement().setIndexVariable(indexedText.getText());
    }
  };
  
  /**
   * Count-field edits are stored as the element's total variable.
   */
  private ModifyListener countListener = new ModifyListener() {
    public void modifyText(ModifyEvent e) {
      source.getElement().setTotalVariable(countText.getText());
    }
  };
  
  @Override
  public void createControls(Composite parent, TabbedPropertySheetPage page) {
    super.createControls(parent, page);
    
    // All labels and controls go into one flat form composite and are positioned by the FormData
    // blocks below.
    Composite composite = getWidgetFactory().createFlatFormComposite(parent);
    
    Label valueVariableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    valueVariableLabel.setText(TransformUiMessages.ForEachSection_each_variable_label);
    variableText = controlFactory.createText(composite, SWT.SINGLE);
    // Decorations are made here, before any source exists, because setSource later wraps each one
    // in a VariableField together with its text.
    variableTextDecoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
    variableTextDecoration.setMarginWidth(AssistedComposite.marginWidth);
    
    Label xpathExpressionLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    xpathExpressionLabel.setText(TransformUiMessages.ForEachSection_xpath_label);
    xpathLink = controlFactory.createHyperlink(composite, SWT.NONE);
    
    Label variableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    variableLabel.setText(TransformUiMessages.ForEachSection_in_variable_label);
    // Marks the in-variable row as required. No other row in this section gets that marker.
    FormUtils.createRequiredLabel(controlFactory, composite, variableLabel);
  
    xpathText = controlFactory.createText(composite, SWT.SINGLE);
    xpathTextDecoration = new ControlDecoration(xpathText, AssistedComposite.getDecorationLocationBits());
    xpathTextDecoration.setMarginWidth(AssistedComposite.marginWidth);

    Label indexedVariableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    indexedVariableLabel.setText(TransformUiMessages.ForEachSection_index_variable_label);
    indexedText = controlFactory.createText(composite, SWT.SINGLE);
    indexedTextDecoration = new ControlDecoration(indexedText, AssistedComposite.getDecorationLocationBits());
    indexedTextDecoration.setMarginWidth(AssistedComposite.marginWidth);
    
    Label countVariableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
    countVariableLabel.setText(TransformUiMessages.ForEachSection_count_variable_label);
    countText = controlFactory.createText(composite, SWT.SINGLE);
    countTextDecoration = new ControlDecoration(countText, AssistedComposite.getDecorationLocationBits());
    countTextDecoration.setMarginWidth(AssistedComposite.marginWidth);
    
    // Rows are stacked. Each control starts 170 pixels from the left edge and ends at the
    // composite's midpoint, so in a 600-pixel-wide composite a control spans x = 170 to 300.
    FormData labelData1 = new FormData();
    labelData1.left = new FormAttachment(0, 0);
    labelData1.top = new FormAttachment(0, 0);
    labelData1.width = FormUtils.getStandardLabelWidth(valueVariableLabel);;
    valueVariableLabel.setLayoutData(labelData1);
    FormData controlData1 = new FormData();
    controlData1.left = new FormAttachment(0, 170);
    controlData1.right = new FormAttachment(50, 0);
    controlData1.top = new FormAttachment(0, 0);
    variableText.setLayoutData(controlData1);
    
    FormData labelData2 = new FormData();
    labelData2.left = new FormAttachment(0, 0);
    // Each row's top attaches 4 pixels under the previous row's label, so vertical spacing follows
    // label heights, not control heights.
    labelData2.top = new FormAttachment(valueVariableLabel, 4);
    labelData2.width = FormUtils.getStandardLabelWidth(xpathExpressionLabel);
    xpathExpressionLabel.setLayoutData(labelData2);
    FormData controlData2 = new FormData();
    controlData2.left = new FormAttachment(0, 170);
    controlData2.right = new FormAttachment(50, 0);
    controlData2.top = new FormAttachment(valueVariableLabel, 4);
    controlData2.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
    xpathLink.setLayoutData(controlData2);
    
    FormData labelData3 = new FormData();
    labelData3.left = new FormAttachment(0, 0);
    labelData3.top = new FormAttachment(xpathExpressionLabel, 4);
    labelData3.width = FormUtils.getStandardLabelWidth(variableLabel);;
    variableLabel.setLayoutData(labelData3);
    FormData controlData3 = new FormData();
    controlData3.left = new FormAttachment(0, 170);
    controlData3.right = new FormAttachment(50, 0);
    controlData3.top = new FormAttachment(xpathExpressionLabel, 4);
    xpathText.setLayoutData(controlData3);
    
    FormData labelData4 = new FormData();
    labelData4.left = new FormAttachment(0, 0);
    labelData4.top = new FormAttachment(variableLabel, 4);
    labelData4.width = FormUtils.getStandardLabelWidth(indexedVariableLabel);
    indexedVariableLabel.setLayoutData(labelData4);
    FormData controlData4 = new FormData();
    controlData4.left = new FormAttachment(0, 170);
    controlData4.right = new FormAttachment(50, 0);
    controlData4.top = new FormAttachment(variableLabel, 4);
    indexedText.setLayoutData(controlData4);
    
    FormData labelData5 = new FormData();
    labelData5.left = new FormAttachment(0, 0);
    labelData5.top = new FormAttachment(indexedVariableLabel, 4);
    labelData5.width = FormUtils.getStandardLabelWidth(countVariableLabel);
    countVariableLabel.setLayoutData(labelData5);
    FormData controlData5 = new FormData();
    controlData5.left = new FormAttachment(0, 170);
    controlData5.right = new FormAttachment(50, 0);
    controlData5.top = new FormAttachment(indexedVariableLabel, 4);
    countText.setLayoutData(controlData5);
    
    // Associates context help with the whole composite under this ID.
    TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewPage"); //$NON-NLS-1$
  }

  @Override
  protected void clearControls() {
    // Empties every control, including the link's tooltip, so no text from a previously shown
    // element remains.
    variableText.setText(""); //$NON-NLS-1$
    xpathLink.setText(""); //$NON-NLS-1$
    xpathLink.setToolTipText(""); //$NON-NLS-1$
    xpathText.setText(""); //$NON-NLS-1$
    indexedText.setText(""); //$NON-NLS-1$
    countText.setText(""); //$NON-NLS-1$
  }

  @Override
  protected void initControls() {
    // SWT's Text.setText rejects null, so each nullable string is checked first. When a value is
    // null the field keeps its current text, which is empty if clearControls ran beforehand.
    if (source.getElement().getValueVariable() != null) {
      variableText.setText(source.getElement().getValueVariable());
    }
    // The link shows the formatted expression and its tooltip shows the raw form. Both helpers are
    // inherited and receive the element's expression directly.
    xpathLink.setText(getXpathText(source.getElement().getExpression()));
    xpathLink.setToolTipText(getRawXpathText(source.getElement().getExpression()));
    if (source.getElement().getVariable() != null) {
      xpathText.setText(source.getElement().getVariable());
    }
    if (source.getElement().getIndexVariable() != null) {
      indexedText.setText(source.getElement().getIndexVariable());
    }
    if (source.getElement().getTotalVariable() != null) {
      countText.setText(source.getElement().getTotalVariable());
    }
  }

  @Override
  protected void disableListeners() {
    // Removes the per-field handlers that write to the element, plus this section itself, which is
    // registered for SWT.Modify on each text field. While these are detached, setting text from
    // code reaches neither.
    variableText.removeModifyListener(variableListener);
    xpathLink.removeHyperlinkListener(xpathLinkListener);
    xpathText.removeModifyListener(xpathListener);
    indexedText.removeModifyListener(indexedListener);
    countText.removeModifyListener(countListener);
    variableText.removeListener(SWT.Modify, this);
    xpathText.removeListener(SWT.Modify, this);
    indexedText.removeListener(SWT.Modify, this);
    countText.removeListener(SWT.Modify, this);
  }

  @Override
  protected void enableListeners() {
    // Mirrors disableListeners one for one. Each add here has a matching remove there, so toggling
    // the pair never leaves a handler attached twice.
    variableText.addModifyListener(variableListener);
    xpathLink.addHyperlinkListener(xpathLinkListener);
    xpathText.addModifyListener(xpathListener);
    indexedText.addModifyListener(indexedListener);
    countText.addModifyListener(countListener);
    variableText.addListener(SWT.Modify, this);
    xpathText.addListener(SWT.Modify, this);
    indexedText.addListener(SWT.Modify, this);
    countText.addListener(SWT.Modify, this);
  }
  @Override
  protected void setSource(SourceNode sn) {
    // Casts without checking, so any other SourceNode type throws ClassCastException.
    source = (ForEachSourceNode) sn;
    
    // This uses the decorations and texts built in createControls, so that method must run first.
    // For each text field, a VariableField ties decoration, text and source together and content
    // proposals are installed on the text. handleModify is then invoked at once rather than
    // waiting for the first edit.
    variableTextAssistedField = new MessageFlowPropertySection.VariableField(variableTextDecoration, variableText, new TextContentAdapter(), source);
    AssistedComposite.installContentProposalAdapter(variableText, variableTextAssistedField, new TextContentAdapter());
    AssistedComposite.handleModify(variableTextAssistedField);
    
    xpathTextAssistedField = new MessageFlowPropertySection.VariableField(xpathTextDecoration, xpathText, new TextContentAdapter(), source);
    AssistedComposite.installContentProposalAdapter(xpathText, xpathTextAssistedField, new TextContentAdapter());
    AssistedComposite.handleModify(xpathTextAssistedField);
    
    indexedTextAssistedField = new MessageFlowPropertySection.VariableField(indexedTextDecoration, indexedText, new TextContentAdapter(), source);
    AssistedComposite.installContentProposalAdapter(indexedText, indexedTextAssistedField, new TextContentAdapter());
    AssistedComposite.handleModify(indexedTextAssistedField);
    
    countTextAssistedField = new MessageFlowPropertySection.VariableField(countTextDecoration, countText, new TextContentAdapter(), source);
    AssistedComposite.installContentProposalAdapter(countText, countTextAssistedField, new TextContentAdapter());
    AssistedComposite.handleModify(countTextAssistedField);
    
  }

}
