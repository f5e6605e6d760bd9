/*
 * Copies the current text into the password object on every modification and refreshes control
 * values.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.IPasswordObject;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class PasswordModifyListener implements ModifyListener {
    final PasswordAssistedField owner;
    private final Text text;
    private final IPasswordObject object;
    private final ICustomResourceListener resource;

    PasswordModifyListener(PasswordAssistedField owner, Text text, IPasswordObject object, ICustomResourceListener resource) {
        this.owner = owner;
        this.text = text;
        this.object = object;
        this.resource = resource;
    }

    public void modifyText(ModifyEvent e) {
        if (text.isDisposed())
            return;
        // Unlike the browser text listener, there is no check against the old value, no dynamic
        // update and no rollback; each event writes.
        object.setValue(text.getText());
        resource.updateControlValues(true, true);
    }
}
