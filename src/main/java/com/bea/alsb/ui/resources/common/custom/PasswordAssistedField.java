/*
 * Connects a password Text widget to a PasswordModifyListener that stores each edit on the
 * password object and refreshes the resource. The single listener is created in the constructor,
 * and enableListener and disableListener attach and detach it. While it is detached, text changes
 * are not copied to the object.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IPasswordObject;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class PasswordAssistedField extends CustomResourceFieldFactory.CustomAssistedField {
    private final Text text;
    ModifyListener textListener;

    PasswordAssistedField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter, EditField field, Text text, IPasswordObject object, ICustomResourceListener resource) {
        super(controlDecoration, control, controlContentAdapter, field);
        this.text = text;
        this.textListener = new PasswordModifyListener(this, text, object, resource);
    }

    public void disableListener() {
        (text).removeModifyListener(textListener);
    }

    public void enableListener() {
        (text).addModifyListener(textListener);
    }
}
