/*
 * Shows the service expression of a dynamic publish element as a required label and a hyperlink,
 * and edits that expression through an XQuery hyperlink listener. setSource stores the source
 * node. initControls then writes the expression's display text to the link and its raw text to the
 * tooltip. The listener reads, adds, replaces and unsets the same service expression on the
 * element. Both paths go through source, so setSource has to run before initControls or any link
 * event.
 */
package com.bea.alsb.stages.publish.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.publish.ui.PublishPlugin;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;
import com.bea.alsb.stages.publish.ui.source.DynamicPublishSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DynamicPublishSection extends MessageFlowStagePropertySection {

  /**
   * Set by setSource with a cast, so a node of any other type fails there with a
   * ClassCastException.
   */
  DynamicPublishSourceNode source;

  Hyperlink link;

  @Override
  public void createControls(Composite parent,
    TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);

    Composite composite = getWidgetFactory().createFlatFormComposite(parent);

    Label serviceLabel = controlFactory.createLabel(composite, SWT.LEFT
        | SWT.WRAP);
    serviceLabel.setText(PublishUiMessages.DynamicPublishSection_service_label);
    FormUtils.createRequiredLabel(controlFactory, composite, serviceLabel);
    link = controlFactory.createHyperlink(composite, SWT.WRAP);

    FormData labelData = new FormData();
    labelData.left = new FormAttachment(0, 0);
    labelData.top = new FormAttachment(0, 0);
    labelData.width = FormUtils.getStandardLabelWidth(serviceLabel);
    serviceLabel.setLayoutData(labelData);

    FormData linkData = new FormData();
    // The link column begins 170 pixels from the left edge and ends at the middle of the
    // composite, leaving the left column to the label.
    linkData.left = new FormAttachment(0, 170);
    linkData.right = new FormAttachment(50, 0);
    linkData.top = new FormAttachment(0, 0);
    linkData.bottom = new FormAttachment(link, getHyperlinkHeight());
    link.setLayoutData(linkData);

    PublishPlugin.setContextHelpID(composite,
      "uiMsgFlowPropertiesViewDynamicPublishPage"); //$NON-NLS-1$
  }

  /**
   * Maps the generic listener's hooks onto the element's service expression, and getHyperlink
   * hands the listener the widget it acts on.
   */
  private XQueryHyperlinkListener linkListener = new XQueryHyperlinkListener() {

    protected void addNewExpression() {
      source.getElement().addNewService();
    }

    protected DataExprType getExpression() {
      return source.getElement().getService();
    }

    protected Hyperlink getHyperlink() {
      return link;
    }

    protected void setExpression(DataExprType expression) {
      source.getElement().setService(expression);
    }

    protected void unsetExpression() {
      source.getElement().unsetService();
    }
  };

  protected void clearControls() {
    // Both text and tooltip are emptied so the previous element's expression does not stay on
    // screen.
    link.setText(""); //$NON-NLS-1$
    link.setToolTipText(""); //$NON-NLS-1$
  }

  protected void disableListeners() {
    link.removeHyperlinkListener(linkListener);
  }

  protected void enableListeners() {
    link.addHyperlinkListener(linkListener);
  }

  protected void initControls() {
    link.setText(getExpressionText(source.getElement().getService()));
    link.setToolTipText(getRawExpressionText(source.getElement().getService()));
  }

  protected void setSource(SourceNode sourceNode) {
    this.source = (DynamicPublishSourceNode) sourceNode;
  }
}
