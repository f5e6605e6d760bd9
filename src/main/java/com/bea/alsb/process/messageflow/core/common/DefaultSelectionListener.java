/*
 * SWT selection listener base that sends default selection, such as a double-click or Enter, to
 * widgetSelected, so subclasses write one handler for both.
 */
package com.bea.alsb.process.messageflow.core.common;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class DefaultSelectionListener implements SelectionListener {

    /**
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }

}
