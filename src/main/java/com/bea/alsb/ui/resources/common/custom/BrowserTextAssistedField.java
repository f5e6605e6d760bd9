/*
 * Connects a Text widget to a BrowserTextModifyListener that copies edits into the browser text
 * box object and refreshes the resource. The listener is built once in the constructor.
 * enableListener attaches it and disableListener detaches that same instance; while it is
 * detached, text changes do not reach the object.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IBrowserTextBoxObject;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class BrowserTextAssistedField extends CustomResourceFieldFactory.CustomAssistedField {
    private final Text text;
    ModifyListener textListener;

    BrowserTextAssistedField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter, EditField field, Text text, IBrowserTextBoxObject object, ICustomResourceListener resource, EditField field2) {
        super(controlDecoration, control, controlContentAdapter, field);
        this.text = text;
        // field2, not field, is the field whose name the listener reports when it runs a dynamic
        // update.
        this.textListener = new BrowserTextModifyListener(this, text, object, resource, field2);
    }

    public void disableListener() {
        (text).removeModifyListener(textListener);
    }

    public void enableListener() {
        (text).addModifyListener(textListener);
    }
}
