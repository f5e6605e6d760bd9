/*
 * Callback contract for receiving SWT events raised from a details page.
 */
package com.bea.alsb.ui.resources.common;

import org.eclipse.swt.widgets.Event;

public interface IDetailsPageEventListener {
  public void handleEvent(Event e);
}
