/*
 * Provides the property-sheet section for one branch of an if-then node, showing its condition as
 * a single required hyperlink. A ConditionalHyperlinkListener subclass routes creating, reading,
 * replacing and removing the condition to the IfThenCaseSourceNode's element. After a replacement
 * or removal it reports a DISPLAY_NAME change through the node's listener. createControls builds
 * the label and link, and setSource stores the node. initControls fills the link from the
 * condition, and enableListeners and disableListeners attach or detach the one link listener.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.IfThenCaseSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.ConditionExprType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class IfBranchSection extends MessageFlowStagePropertySection
{

    IfThenCaseSourceNode source;
    Hyperlink link;
    
    /**
     * Every method here dereferences source, so setSource must have run before the link is
     * activated while this listener is attached.
     */
    private MessageFlowPropertySection.ConditionalHyperlinkListener linkListener = new MessageFlowPropertySection.ConditionalHyperlinkListener()
    {

        protected void addNewExpression()
        {
            source.getElement().addNewCondition();
        }

        protected ConditionExprType getExpression()
        {
            return source.getElement().getCondition();
        }

        protected Hyperlink getHyperlink()
        {
            return link;
        }

        // The element is updated before the DISPLAY_NAME event is sent, so whatever reacts to the
        // event already sees the new condition.
        protected void setExpression(ConditionExprType expr)
        {
            source.getElement().setCondition(expr);
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }

        // Removal follows the same order as setExpression: unset the condition, then report the
        // display-name change.
        protected void unsetExpression()
        {
            source.getElement().unsetCondition();
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }
        
    };
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage page) {
      super.createControls(parent, page);
      Composite composite = getWidgetFactory().createFlatFormComposite(parent);
      Label conditionLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
      conditionLabel.setText(TransformUiMessages.IfBranchSection_condition_label);
      FormUtils.createRequiredLabel(controlFactory, composite, conditionLabel);
      
      // SWT.WRAP lets long condition text wrap inside the link, unlike the for-each link, which is
      // created with SWT.NONE.
      link = controlFactory.createHyperlink(composite, SWT.WRAP);
      
      FormData labelData = new FormData();
      labelData.left = new FormAttachment(0, 0);
      labelData.top = new FormAttachment(0, 0);
      labelData.width = FormUtils.getStandardLabelWidth(conditionLabel);
      conditionLabel.setLayoutData(labelData);
      // Uses the same geometry as the for-each rows: the link starts 170 pixels from the left and
      // ends at half the composite's width.
      FormData controlData = new FormData();
      controlData.left = new FormAttachment(0, 170);
      controlData.right = new FormAttachment(50, 0);
      controlData.top = new FormAttachment(0, 0);
      controlData.bottom = new FormAttachment(link, getHyperlinkHeight());
      link.setLayoutData(controlData);
      
      TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewIfPage"); //$NON-NLS-1$
      }

    @Override
    protected void clearControls()
    {
        // The tooltip is cleared too, so a raw condition from a previous branch is not left
        // showing.
        link.setText(""); //$NON-NLS-1$
        link.setToolTipText(""); //$NON-NLS-1$
    }

    @Override
    protected void initControls()
    {
        // The link shows the formatted condition and its tooltip shows the raw text, both produced
        // by inherited helpers.
        link.setText(getConditionText(source.getElement().getCondition()));
        link.setToolTipText(getRawConditionText(source.getElement().getCondition()));
    }

    @Override
    protected void disableListeners()
    {
        link.removeHyperlinkListener(linkListener);
    }

    @Override
    protected void enableListeners()
    {
        link.addHyperlinkListener(linkListener);
    }
    
    @Override
    protected void setSource(SourceNode sn)
    {
        // Casts without checking, so another SourceNode type throws ClassCastException. No assist
        // fields are set up, because this section has no text fields.
        source = (IfThenCaseSourceNode) sn;
    }
    
}
