/*
 * Routes default-selection events to widgetSelected, so subclasses implement just one handler.
 */
package com.bea.alsb.ui.common.control.listener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class DefaultSelectionListener implements SelectionListener {

    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }

}
