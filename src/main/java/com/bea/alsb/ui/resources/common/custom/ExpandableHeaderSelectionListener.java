/*
 * Copies a header checkbox button's selection state into its expandable row object, then asks the
 * owner's resource to refresh control values. Events that arrive after the button is disposed are
 * ignored.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.IExpandableRowObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ExpandableHeaderSelectionListener extends DefaultSelectionListener {
    final CustomResourceFieldFactory.ExpandableTableHeaderItem owner;
    private final Button button;
    private final IExpandableRowObject row;

    ExpandableHeaderSelectionListener(CustomResourceFieldFactory.ExpandableTableHeaderItem owner, Button button, IExpandableRowObject row) {
        this.owner = owner;
        this.button = button;
        this.row = row;
    }

    public void widgetSelected(SelectionEvent e) {
        if (button.isDisposed())
            return;
        row.setSelected(button.getSelection());
        // resource is reached through the owning header item, not held by this listener.
        owner.resource.updateControlValues(true, true);
    }
}
