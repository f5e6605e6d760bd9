/*
 * Treats a group of option buttons as one assisted field. The selected button stands in as the
 * field's control, and its decoration is found at the same position in a parallel list. Each
 * button gets its own ButtonSelectionListener. These are created on the first enableListener call
 * and kept in listeners in button order, so disableListener can remove exactly the instances that
 * were added.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

class ButtonAssistedField extends CustomResourceFieldFactory.CustomAssistedField {
    /**
     * buttons and decorations are parallel lists: the decoration at index i belongs to the button
     * at index i.
     */
    private final ArrayList buttons;
    private final ArrayList decorations;
    private final ISelectObject object;
    private final ICustomResourceListener resource;
    private final EditField listenerField;
    final ArrayList listeners = new ArrayList();

    ButtonAssistedField(ControlDecoration controlDecoration, Control control, IControlContentAdapter controlContentAdapter, EditField field, ArrayList buttons, ArrayList decorations, ISelectObject object, ICustomResourceListener resource, EditField listenerField) {
        super(controlDecoration, control, controlContentAdapter, field);
        this.buttons = buttons;
        this.decorations = decorations;
        this.object = object;
        this.resource = resource;
        this.listenerField = listenerField;
    }

    /**
     * Returns the first selected button, or null when no button is selected, instead of the
     * control given to the constructor.
     */
    public Control getControl() {
        for (Iterator it = buttons.iterator(); it.hasNext();) {
            Button button = (Button)it.next();
            if (button.getSelection())
                return button;
        }
        return null;
    }
    
    public ControlDecoration getControlDecoration() {
        for (Iterator it = buttons.iterator(); it.hasNext();) {
            Button button = (Button)it.next();
            if (button.getSelection())
                return (ControlDecoration)decorations.get(buttons.indexOf(button));
        }
        return null;
    }

    /**
     * Pairs buttons with listeners by position, so it relies on enableListener having already
     * filled listeners with one entry per button.
     */
    public void disableListener() {
        int i = 0;
        for (Iterator it = buttons.iterator(); it.hasNext();) {
            Button button = (Button) it.next();
            button.removeSelectionListener((DefaultSelectionListener) listeners.get(i++));
        }
    }

    public void enableListener() {
        // Listeners are created only once; later calls re-add the same instances.
        if (listeners.isEmpty()) {
            for (Iterator it = buttons.iterator(); it.hasNext();) {
                Button button = (Button) it.next();
                ButtonSelectionListener buttonListener = new ButtonSelectionListener(this, button, object, resource, listenerField);
                listeners.add(buttonListener);
            }
        }
        int i = 0;
        for (Iterator it = buttons.iterator(); it.hasNext();) {
            Button button = (Button) it.next();
            button.addSelectionListener((DefaultSelectionListener) listeners.get(i++));
        }
    }
}
