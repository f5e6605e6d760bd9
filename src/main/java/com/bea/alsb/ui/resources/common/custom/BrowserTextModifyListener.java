package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IBrowserTextBoxObject;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Pushes typed text into the browser text object, runs the dynamic update if needed, and rolls the
 * value back if that update fails.
 */
class BrowserTextModifyListener implements ModifyListener {
    final BrowserTextAssistedField owner;
    private final Text text;
    private final IBrowserTextBoxObject object;
    private final ICustomResourceListener resource;
    private final EditField field;
    private boolean restoring;

    BrowserTextModifyListener(BrowserTextAssistedField owner, Text text, IBrowserTextBoxObject object, ICustomResourceListener resource, EditField field) {
        this.owner = owner;
        this.text = text;
        this.object = object;
        this.resource = resource;
        this.field = field;
    }

    public void modifyText(ModifyEvent e) {
        if (text.isDisposed() || restoring)
            return;
        String org = object.getValue();
        // No work when the text already matches the stored value, so setting the same text again
        // does not rerun the dynamic update.
        if (text.getText().equals(org))
            return;
        object.setValue(text.getText());
        try {
            if (object.hasEvent())
                resource.updateDynamicControls(field.getName());
        } catch (Exception ex) {
            // restore the previous value and clear the text when the dynamic update fails
            object.setValue(org);
            // Clearing the text raises another modify event, which enters this method again with
            // an empty string and is ignored while restoring.
            restoring = true;
            try {
                text.setText("");
            } finally {
                restoring = false;
            }
            return;
        }
        resource.updateControlValues(true, true);
    }
}
