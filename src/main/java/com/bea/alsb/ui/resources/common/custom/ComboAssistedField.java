/*
 * Connects a CCombo to a ComboSelectionListener that turns the chosen entry into the select
 * object's value and refreshes the resource. The listener is created once in the constructor, and
 * enableListener and disableListener add and remove that one instance.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.viewer.ccombo.CComboList;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Control;

class ComboAssistedField extends CustomResourceFieldFactory.CustomAssistedField {
    private final CCombo combo;
    DefaultSelectionListener comboListener;

    ComboAssistedField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter, EditField field, CCombo combo, ISelectObject object, CComboList list,
            ICustomResourceListener resource, EditField field2) {
        super(controlDecoration, control, controlContentAdapter, field);
        this.combo = combo;
        // The listener looks up entries in list by the combo's selection index and reports
        // field2's name on dynamic updates.
        this.comboListener = new ComboSelectionListener(this, combo, object, list, resource, field2);
    }

    public void disableListener() {
        (combo).removeSelectionListener(comboListener);
    }

    public void enableListener() {
        (combo).addSelectionListener(comboListener);
    }
}
