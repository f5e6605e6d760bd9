package com.bea.alsb.ui.common.dialog;

import org.eclipse.swt.widgets.Composite;

/**
 * An edit component which can be used in a custom dialog
 */
public interface EditComponent
{
  public String getLabel();
  public String getDescription();
  /**
   * Each implementation builds its own controls inside the given parent composite.
   */
  public Composite createComponentArea(Composite parent);
  public boolean isEmpty();
  public void applyChanges();
}
