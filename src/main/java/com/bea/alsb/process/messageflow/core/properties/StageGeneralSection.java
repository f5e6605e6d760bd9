package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageSourceNode;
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

/**
 * Defines the general properties for a MessageFlow stage
 */
public class StageGeneralSection extends MessageFlowPropertySection {

    /**
     * Keeps the configuration of a StageNode
     */
    StageSourceNode source;

    /**
     * Text widget for a node name
     */
    Text nameText;
    /**
     * Text widget for a node description
     */
    Text descriptionText;

    /**
     * Listener to monitor changes on node name and update the model accordingly
     */
    private ModifyListener nameTextListener = new ModifyListener() {
        // Updates the model name first so anything handling the DISPLAY_NAME event below already
        // sees the new value. Runs on every keystroke.
        public void modifyText(ModifyEvent e) {
            source.updateName(nameText.getText());
            source.getListener()
                    .propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME);
        }
    };

    /**
     * Listener to monitor changes on node description and update the model accordingly
     */
    private ModifyListener descriptionTextListener = new ModifyListener() {
        // Writes straight into the element's comment on each keystroke. Unlike the name listener,
        // it sends no property-change event.
        public void modifyText(ModifyEvent e) {
            source.getElement().setComment(descriptionText.getText());
        }
    };

    /**
     * Creates properties tab
     *
     * @param parent parent widget for properties tab
     * @param aTabbedPropertySheetPage page hosting the properties tab
     */
    public void createControls(Composite parent,
                               TabbedPropertySheetPage aTabbedPropertySheetPage) {
        // Comes first because the widget creation below uses the inherited factories.
        super.createControls(parent, aTabbedPropertySheetPage);

        // Create main layout of properties tab as Form.
        // Text labels are placed on left hand side of tab and text widgets at right.
        Composite form = getWidgetFactory().createFlatFormComposite(parent);


        // Name section
        Label nameLabel = controlFactory.createLabel(form, SWT.LEFT | SWT.WRAP);
        nameLabel.setText(NodesPropertiesMessages.NodeProperties_name);

        // Create * sign to mark required field
        FormUtils.createRequiredLabel(controlFactory, form, nameLabel);

        nameText = controlFactory.createText(form, SWT.SINGLE);

        // Description section
        Label descriptionLabel = controlFactory.createLabel(form, SWT.LEFT | SWT.WRAP);
        descriptionLabel.setText(NodesPropertiesMessages.NodeProperties_description);
        descriptionText = controlFactory.createText(form, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);

        // Setup component layout

        // First column contain text labels
        FormData nameLabelLayout = new FormData();
        nameLabelLayout.left = new FormAttachment(0, 0);
        nameLabelLayout.top = new FormAttachment(0, 0);
        nameLabelLayout.width = FormUtils.getStandardLabelWidth(nameLabel);
        nameLabel.setLayoutData(nameLabelLayout);

        // Second column contains text widgets
        FormData nameTextLayout = new FormData();
        // The text column starts 170 pixels from the left edge and ends at the middle of the form.
        // On an 800-pixel-wide form it spans 170 to 400.
        nameTextLayout.left = new FormAttachment(0, 170);
        nameTextLayout.right = new FormAttachment(50, 0);
        nameTextLayout.top = new FormAttachment(0, 0);
        nameText.setLayoutData(nameTextLayout);


        FormData descriptionLabelLayout = new FormData();
        descriptionLabelLayout.left = new FormAttachment(0, 0);
        // Attached 4 pixels below the name label rather than the name text, so the second row
        // lines up with the label column.
        descriptionLabelLayout.top = new FormAttachment(nameLabel, 4);
        descriptionLabelLayout.width = FormUtils.getStandardLabelWidth(descriptionLabel);
        descriptionLabel.setLayoutData(descriptionLabelLayout);

        FormData descriptionTextLayout = new FormData();
        descriptionTextLayout.left = new FormAttachment(0, 170);
        descriptionTextLayout.right = new FormAttachment(50, 0);
        descriptionTextLayout.top = new FormAttachment(nameLabel, 4);
        // The bottom edge follows the bottom of the form, so the description box stretches with
        // the tab. The height and width below are its preferred size.
        descriptionTextLayout.bottom = new FormAttachment(100, 0);
        descriptionTextLayout.height = 100;
        descriptionTextLayout.width = 400;
        descriptionText.setLayoutData(descriptionTextLayout);


        CorePlugin.setContextHelpID(form, "uiMsgFlowPropertiesViewStagePage");

    }

    /**
     * Cleans controls on properties tab before updating them with new values
     */
    protected void clearControls() {
        nameText.setText("");
        descriptionText.setText("");
    }

    /**
     * Removes exactly what enableListeners adds. The two lists must stay in step, or a listener
     * ends up registered twice, or setText calls keep writing back into the model.
     */
    protected void disableListeners() {
        nameText.removeModifyListener(nameTextListener);
        descriptionText.removeModifyListener(descriptionTextListener);
        nameText.removeListener(SWT.Modify, this);
        descriptionText.removeListener(SWT.Modify, this);
        nameText.removeListener(SWT.Verify, nameVerifyListener);

    }

    protected void enableListeners() {
        nameText.addModifyListener(nameTextListener);
        descriptionText.addModifyListener(descriptionTextListener);
        nameText.addListener(SWT.Modify, this);
        descriptionText.addListener(SWT.Modify, this);
        nameText.addListener(SWT.Verify, nameVerifyListener);
    }

    protected void initControls() {
        // A null name or comment leaves the field's current text in place. Clearing the controls
        // beforehand keeps the previous node's value from showing.
        if (source.getElement().getName() != null) {
            nameText.setText(source.getElement().getName()); // todo: where to get display name
        }

        if (source.getElement().getComment() != null) {
            descriptionText.setText(source.getElement().getComment());
        }
    }

    protected void setSource(SourceNode node) {
        // Any SourceNode other than a StageSourceNode throws ClassCastException here. A null node
        // leaves source null, and the listeners and initControls then fail on it.
        source = (StageSourceNode) node;
    }
}
