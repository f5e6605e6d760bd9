/*
 * Edits a pipeline's name and description in two text fields. Each edit of the name goes through
 * the node's updateName and is followed by a DISPLAY_NAME property change. Each edit of the
 * description replaces the element's comment. Text passes through Utils.convertToString both when
 * it is written into the model and when it is loaded into the fields. The section also registers
 * itself for SWT.Modify on both fields and the inherited nameVerifyListener for SWT.Verify on the
 * name.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.PipelineSourceNode;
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

public class PipelineGeneralSection extends MessageFlowPropertySection
{
    PipelineSourceNode source;

    Text nameText;
    Text descriptionText;

    private ModifyListener nameTextListener = new ModifyListener()
    {
        public void modifyText(ModifyEvent event)
        {
            // The name is set through the node's updateName rather than on the element directly,
            // and the property change is sent afterwards.
            String sTmp = Utils.convertToString(nameText.getText());
            source.updateName(sTmp);
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }
    };

    private ModifyListener descriptionTextListener = new ModifyListener()
    {
        public void modifyText(ModifyEvent event)
        {
            // Only the comment is written here; no property-change event is sent for a description
            // edit.
            source.getElement().setComment(Utils.convertToString(descriptionText.getText()));
        }
    };

    public void createControls(Composite parent, TabbedPropertySheetPage atabbedPropertySheetPage)
    {
        super.createControls(parent, atabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        FormData formData;

        Label nameLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        nameLabel.setText(NodesPropertiesMessages.NodeProperties_name);
        // Only the name label gets the required marker; the description has none.
        FormUtils.createRequiredLabel(controlFactory, composite, nameLabel);
        nameText = controlFactory.createText(composite, SWT.SINGLE);

        Label descriptionLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        descriptionLabel.setText(NodesPropertiesMessages.NodeProperties_description);
        // Multi-line wrapping field with both scrollbars for the longer description.
        descriptionText = controlFactory.createText(composite, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
        
        formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.top = new FormAttachment(0, 0);
        formData.width = FormUtils.getStandardLabelWidth(nameLabel);
        nameLabel.setLayoutData(formData);

        formData = new FormData();
        // Fields start 170 pixels from the left and end at half the parent width, lining up with
        // the label column.
        formData.left = new FormAttachment(0, 170);
        formData.right = new FormAttachment(50, 0);
        formData.top = new FormAttachment(0, 0);
        nameText.setLayoutData(formData);

        formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        // Attaching to nameLabel with offset 4 puts the description row 4 pixels below the bottom
        // of the name label.
        formData.top = new FormAttachment(nameLabel, 4);
        formData.width = FormUtils.getStandardLabelWidth(descriptionLabel);
        descriptionLabel.setLayoutData(formData);

        formData = new FormData();
        formData.left = new FormAttachment(0, 170);
        formData.right = new FormAttachment(50, 0);
        formData.top = new FormAttachment(nameLabel, 4);
        // The bottom attachment at 100 percent stretches the field to the composite's bottom;
        // height 100 and width 400 are preferred size hints.
        formData.bottom = new FormAttachment(100, 0);
        formData.height = 100;
        formData.width = 400;
        descriptionText.setLayoutData(formData);

        CorePlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewPipelinePairPage");
    }

    @Override
    protected void clearControls()
    {
        // While the modify listeners are attached, setText fires SWT.Modify, so clearing would
        // also write empty values into the node.
        nameText.setText("");
        descriptionText.setText("");
    }

    @Override
    protected void disableListeners()
    {
        nameText.removeModifyListener(nameTextListener);
        descriptionText.removeModifyListener(descriptionTextListener);
        nameText.removeListener(SWT.Modify, this);
        descriptionText.removeListener(SWT.Modify, this);
        // Removal mirrors enableListeners one for one, including the inherited verify listener on
        // the name field.
        nameText.removeListener(SWT.Verify, nameVerifyListener);
    }

    @Override
    protected void enableListeners()
    {
        nameText.addModifyListener(nameTextListener);
        descriptionText.addModifyListener(descriptionTextListener);
        nameText.addListener(SWT.Modify, this);
        descriptionText.addListener(SWT.Modify, this);
        // The inherited nameVerifyListener is attached to the name field's SWT.Verify event only;
        // the description field has no verify listener.
        nameText.addListener(SWT.Verify, nameVerifyListener);
    }

    @Override
    protected void initControls()
    {
        // setText fires SWT.Modify, so values loaded while the listeners are attached are written
        // straight back to the node.
        nameText.setText(Utils.convertToString(source.getElement().getName()));
        descriptionText.setText(Utils.convertToString(source.getElement().getComment()));
    }

    @Override
    protected void setSource(SourceNode anode)
    {
        // The cast means this section must only be given PipelineSourceNode sources.
        source = (PipelineSourceNode) anode;
    }
}
