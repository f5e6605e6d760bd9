/*
 * Edits the comment of a stage action in one multi-line text field. The node's element is cast to
 * BaseActionType both to read and to write the comment, so it must be of that type. Each edit
 * stores the whole field text as the comment. The section also registers itself for SWT.Modify on
 * the field, alongside the typed modify listener.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.wli.sb.stages.config.BaseActionType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class StageActionAnnotationSection extends MessageFlowPropertySection
{
    StageActionSourceNode source;

    Text descriptionText;

    private ModifyListener descriptionTextListener = new ModifyListener()
    {
        // Writes the full current text as the comment on every modification, with no conversion.
        public void modifyText(ModifyEvent event)
        {
            ((BaseActionType) source.getElement()).setComment(descriptionText.getText());
        }
    };

    public void createControls(Composite parent, TabbedPropertySheetPage atabbedPropertySheetPage)
    {
        super.createControls(parent, atabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        FormData formData;

        Label containerLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        containerLabel.setText(NodesPropertiesMessages.StageActionProperties_comment);
        // Multi-line wrapping field with both scrollbars; there is no required marker, since the
        // comment is optional input.
        descriptionText = controlFactory.createText(composite, SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);

        formData = new FormData();
        formData.left = new FormAttachment(0, 0);
        formData.top = new FormAttachment(0, 0);
        formData.width = FormUtils.getStandardLabelWidth(containerLabel);
        containerLabel.setLayoutData(formData);

        formData = new FormData();
        // The field runs from 170 pixels to half the parent width, matching the other property
        // sections.
        formData.left = new FormAttachment(0, 170);
        formData.right = new FormAttachment(50, 0);
        formData.top = new FormAttachment(0, 0);
        // The bottom attachment at 100 percent stretches the field down to the composite's bottom;
        // height 100 and width 400 are preferred size hints.
        formData.bottom = new FormAttachment(100, 0);
        formData.height = 100;
        formData.width = 400;
        descriptionText.setLayoutData(formData);

        CorePlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewAnnotationPage");
    }

    @Override
    protected void clearControls()
    {
        // While the modify listeners are attached, setText fires SWT.Modify, so clearing would
        // also store an empty comment.
        descriptionText.setText("");
    }

    @Override
    protected void disableListeners()
    {
        descriptionText.removeModifyListener(descriptionTextListener);
        // Both modify registrations are removed together, mirroring enableListeners.
        descriptionText.removeListener(SWT.Modify, this);
    }

    @Override
    protected void enableListeners()
    {
        descriptionText.addModifyListener(descriptionTextListener);
        descriptionText.addListener(SWT.Modify, this);
    }

    @Override
    protected void initControls()
    {
        // SWT Text.setText rejects null, hence the check; a null comment leaves the field's
        // current text in place.
        if (((BaseActionType) source.getElement()).getComment() != null)
            descriptionText.setText(((BaseActionType) source.getElement()).getComment());
    }

    @Override
    protected void setSource(SourceNode anode)
    {
        // The cast means this section must only be given StageActionSourceNode sources.
        source = (StageActionSourceNode) anode;
    }
}
