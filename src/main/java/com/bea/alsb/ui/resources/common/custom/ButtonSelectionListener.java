/*
 * Handles a click on one option button. It stores that button's "option" data as the selected
 * value, runs a dynamic update when the object has an event, and then refreshes control values.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ButtonSelectionListener extends DefaultSelectionListener {
    final ButtonAssistedField owner;
    private final Button button;
    private final ISelectObject object;
    private final ICustomResourceListener resource;
    private final EditField field;

    ButtonSelectionListener(ButtonAssistedField owner, Button button, ISelectObject object, ICustomResourceListener resource, EditField field) {
        this.owner = owner;
        this.button = button;
        this.object = object;
        this.resource = resource;
        this.field = field;
    }

    public void widgetSelected(SelectionEvent e) {
        if (button.isDisposed())
            return;
        // Only the button that ends up selected writes a value; an event for a button whose
        // selection is now false does nothing.
        if (button.getSelection()) {
            String org = object.getSelectedValue();
            object.setSelectedValue((String) button.getData("option"));
            try {
                if (object.hasEvent())
                    resource.updateDynamicControls(field.getName());
            } catch (Exception ex) {
                // restore the previous selection when the dynamic update fails
                object.setSelectedValue(org);
                // After a failed dynamic update the old value is restored and the refresh below is
                // skipped.
                return;
            }
            resource.updateControlValues(true, true);
        }
    }
}
