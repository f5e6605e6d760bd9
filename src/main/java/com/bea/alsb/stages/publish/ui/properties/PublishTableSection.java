/*
 * Builds a property-sheet section that shows the publish table's selector expression as a required
 * hyperlink and edits it through an inherited XQuery hyperlink listener. createControls lays out
 * the label and the link once. setSource must run before initControls or any link click, because
 * both read the expression from the bound PublishTableSourceNode's element. enableListeners and
 * disableListeners attach and detach the same listener instance. Edits go straight into the source
 * node's XML element and then reach every child node.
 */
package com.bea.alsb.stages.publish.ui.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.publish.ui.PublishPlugin;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;
import com.bea.alsb.stages.publish.ui.source.PublishTableSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class PublishTableSection extends MessageFlowStagePropertySection {

  /**
   * Bound by setSource. Every listener callback and initControls dereference it, so it must be set
   * before the controls are initialised or the link is used.
   */
  PublishTableSourceNode source;
  Hyperlink link;
  /**
   * Adapts the inherited hyperlink handling to the publish table. Each callback reads or writes
   * the expression on source's element, and getHyperlink returns the link created in
   * createControls.
   */
  private MessageFlowPropertySection.XQueryHyperlinkListener linkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {
    
    protected Hyperlink getHyperlink() {
      return link;
    }
    
    // Stores the expression first, then casts every child to SourceNode, so a child of any other
    // type would raise ClassCastException partway through the loop.
    protected void setExpression(DataExprType dataExprType) {
      source.getElement().setExpression(dataExprType);
      //this should trigger simple string label update
      for (Iterator iter = source.getChildren().iterator(); iter.hasNext();) {
        Object item = iter.next();
        ((SourceNode)item).getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
      }
    }
    
    protected void unsetExpression() {
      source.getElement().unsetExpression();
    }
    
    protected DataExprType getExpression() {
      return source.getElement().getExpression();
    }
    
    protected void addNewExpression() {
      source.getElement().addNewExpression();
    }
  };
  
  /**
   * The base controls are created first, then one flat form composite holds the label, its
   * required marker and the link.
   */
  public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    Composite outerComposite = getWidgetFactory().createFlatFormComposite(parent);
    
    Label expressionLabel = controlFactory.createLabel(outerComposite, SWT.LEFT|SWT.WRAP);
    expressionLabel.setText(PublishUiMessages.PublishTableSection_expression_label);
    // Adds the required-field marker next to the expression label in the same composite.
    FormUtils.createRequiredLabel(controlFactory, outerComposite, expressionLabel);
    link = controlFactory.createHyperlink(outerComposite, SWT.WRAP);
    
    FormData labelFormData = new FormData();
    // The label is pinned to the top-left corner and sized with the standard label width.
    labelFormData.left = new FormAttachment(0, 0);
    labelFormData.top = new FormAttachment(0, 0);
    labelFormData.width = FormUtils.getStandardLabelWidth(expressionLabel);
    expressionLabel.setLayoutData(labelFormData);
    
    FormData xpathCLabel = new FormData();
    // The link starts at a fixed 170-pixel offset and its right edge sits at 50% of the parent
    // width. For a 600-pixel-wide composite, the link spans x=170 to x=300.
    xpathCLabel.left = new FormAttachment(0, 170);
    xpathCLabel.right = new FormAttachment(50, 0);
    xpathCLabel.top = new FormAttachment(0, 0);
    // The bottom attachment takes getHyperlinkHeight as its offset.
    xpathCLabel.bottom = new FormAttachment(link, getHyperlinkHeight());
    link.setLayoutData(xpathCLabel);
    PublishPlugin.setContextHelpID(outerComposite, "uiMsgFlowPropertiesViewPublishTablePage");
  }
  
  /**
   * Empties both the text and the tooltip so nothing from a previously shown element remains.
   */
  protected void clearControls() {
    link.setText("");
    link.setToolTipText("");
  }

  protected void disableListeners() {
    link.removeHyperlinkListener(linkListener);
    
  }

  protected void enableListeners() {
    link.addHyperlinkListener(linkListener);
    
  }

  protected void initControls() {
    // The visible text comes from getExpressionText and the tooltip from getRawExpressionText,
    // both applied to the same stored expression.
    link.setText(getExpressionText(source.getElement().getExpression()));
    link.setToolTipText(getRawExpressionText(source.getElement().getExpression()));
  }

  protected void setSource(SourceNode source) {
    // Any SourceNode that is not a PublishTableSourceNode throws ClassCastException here.
    this.source = (PublishTableSourceNode)source;
  }
  
  
  
}
