package com.bea.alsb.ui.resources.service;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ConfigUtils {
  /**
   * Inserts a blank row in @a parent with a grid span of @a span.
   * Assumes parent has a grid layout
   */
  public static void insertGridBlankRow(Composite parent, int span) {
    // The empty label is a spacer. Pass the parent GridLayout's column count as span so the blank
    // fills one whole row.
    Label blankRow = new Label(parent, SWT.HORIZONTAL);
    blankRow.setText("");
    blankRow.setLayoutData(
        new GridData(SWT.FILL, SWT.CENTER, true, false, span, 1));
  }
}
