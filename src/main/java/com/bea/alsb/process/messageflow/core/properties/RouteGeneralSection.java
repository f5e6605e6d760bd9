/*
 * Edits a route node's name and description in two text fields laid out the same way as the other
 * general sections. Name edits go through the node's updateName and are followed by a DISPLAY_NAME
 * property change. Description edits replace the element's comment. The raw field text is passed
 * through unchanged. The section registers itself for SWT.Modify on both fields, and the inherited
 * nameVerifyListener watches SWT.Verify on the name.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.source.RouteSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.FormUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RouteGeneralSection extends MessageFlowPropertySection
{
    RouteSourceNode source;

    Text nameText;
    Text descriptionText;

    private ModifyListener nameTextListener = new ModifyListener()
    {
        public void modifyText(ModifyEvent event)
        {
            // The raw field text goes into updateName unconverted, and the property change is sent
            // to the node's listener after it.
            source.updateName(nameText.getText());
            source.getListener().propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }
    };

    private ModifyListener descriptionTextListener = new ModifyListener()
    {
        public void modifyText(ModifyEvent event)
        {
            // Only the comment changes; no property-change event follows a description edit.
            source.getElement().setComment(descriptionText.getText());
        }
    };

    public void createControls(Composite parent, TabbedPropertySheetPage atabbedPropertySheetPage)
    {
        super.createControls(parent, atabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        FormData formData;

        Label nameLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        nameLabel.setText(NodesPropertiesMessages.NodeProperties_name);
        // The required marker appears next to the name label only.
        FormUtils.createRequiredLabel(controlFactory, composite, nameLabel);
        nameText = controlFactory.createText(composite, SWT.SINGLE);

        Label descriptionLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        descriptionLabel.setText(NodesPropertiesMessages.NodeProperties_description);
        // Multi-line wrapping field with both scrollbars for free-form description text.
        descriptionText = controlFactory.createText(composite, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);

        formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.top = new FormAttachment(0, 0);
        formData.width = FormUtils.getStandardLabelWidth(nameLabel);
        nameLabel.setLayoutData(formData);

        formData = new FormData();
        formData.left = new FormAttachment(0, 170);
        // Fields run from 170 pixels to half the parent width; at 600 pixels wide that is 170 to
        // 300.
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
        // The bottom attachment at 100 percent stretches the description to the composite's
        // bottom; height 100 and width 400 are preferred size hints.
        formData.bottom = new FormAttachment(100, 0);
        formData.height = 100;
        formData.width = 400;
        descriptionText.setLayoutData(formData);
    }

    @Override
    protected void clearControls()
    {
        // setText fires SWT.Modify, so clearing while the modify listeners are attached would also
        // store empty values.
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
        // Removal mirrors enableListeners one for one, including the verify listener on the name
        // field.
        nameText.removeListener(SWT.Verify, this.nameVerifyListener);
    }

    @Override
    protected void enableListeners()
    {
        nameText.addModifyListener(nameTextListener);
        descriptionText.addModifyListener(descriptionTextListener);
        nameText.addListener(SWT.Modify, this);
        descriptionText.addListener(SWT.Modify, this);
        // The inherited nameVerifyListener sees name input on SWT.Verify, before the modify
        // listeners run.
        nameText.addListener(SWT.Verify, this.nameVerifyListener);
    }

    @Override
    protected void initControls()
    {
        // SWT Text.setText rejects null, hence the checks; a null name or comment leaves whatever
        // text the field already held.
        if (source.getElement().getName() != null)
            nameText.setText(source.getElement().getName());

        if (source.getElement().getComment() != null)
            descriptionText.setText(source.getElement().getComment());
    }

    @Override
    protected void setSource(SourceNode anode)
    {
        // The cast means this section must only be given RouteSourceNode sources.
        source = (RouteSourceNode) anode;
    }
}
