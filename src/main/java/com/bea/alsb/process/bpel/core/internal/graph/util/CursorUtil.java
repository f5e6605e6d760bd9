/*
 * Switches the active shell's cursor to the system wait cursor and back to its default, each time
 * by queuing the change on the default display's UI thread, so any thread may call these methods
 * and they return at once.
 */
package com.bea.alsb.process.bpel.core.internal.graph.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CursorUtil {
	public static void setWaitCursor() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Display display = Display.getCurrent();
				Cursor cursor = display.getSystemCursor(SWT.CURSOR_WAIT);
				Shell shell = display.getActiveShell();
				if (shell != null) {
					shell.setCursor(cursor);
				}
			}
		});
	}

	public static void clearCursor() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Display display = Display.getCurrent();
				if (display == null) {
					System.out.println("null display");
					return;
				}
				Shell shell = display.getActiveShell();
				if (shell == null) {
					System.out.println("null shell");
					Thread.dumpStack();
				} else {
					// A null cursor restores the shell's default cursor.
					shell.setCursor(null);
				}
			}
		});
	}
}
