/*
 * Maps a combo selection to a stored value and saves it on the select object. When the object has
 * an event it runs a dynamic update, and if that update throws it rolls back to the previous value
 * and skips the refresh. Otherwise it refreshes control values.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.viewer.ccombo.CComboList;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;

class ComboSelectionListener extends DefaultSelectionListener {
    final ComboAssistedField owner;
    private final CCombo combo;
    private final ISelectObject object;
    private final CComboList list;
    private final ICustomResourceListener resource;
    private final EditField field;

    ComboSelectionListener(ComboAssistedField owner, CCombo combo, ISelectObject object, CComboList list, ICustomResourceListener resource, EditField field) {
        this.owner = owner;
        this.combo = combo;
        this.object = object;
        this.list = list;
        this.resource = resource;
        this.field = field;
    }

    public void widgetSelected(SelectionEvent e) {
        if (combo.isDisposed())
            return;
        String org = object.getSelectedValue();
        // The combo's selection index is used directly as an index into list, so list must hold
        // ObjectPairComboItem entries in the same order as the combo's items. For index 2, the
        // third item's value2 becomes the selected value.
        ObjectPairComboItem pair = (ObjectPairComboItem) list.getList().get(combo.getSelectionIndex());
        object.setSelectedValue((String) pair.getPair().value2());
        try {
            if (object.hasEvent())
                resource.updateDynamicControls(field.getName());
        } catch (Exception ex) {
            // restore the previous selection when the dynamic update fails
            object.setSelectedValue(org);
            return;
        }
        resource.updateControlValues(true, true);
    }
}
