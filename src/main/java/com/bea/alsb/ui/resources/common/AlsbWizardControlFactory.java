/*
 * Creates the SWT and forms widgets that wizard pages are built from, with a common look. Tables,
 * texts, trees and lists get a border, and combos are bordered, read-only and white. Composites,
 * expand bars and expandable composites inherit or copy the parent background. Every widget
 * belongs to the given parent, and getUtils returns one shared sizing helper.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.IAlsbControlUtils;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Factory for created widgets used by ALSB wizards.
 * 
 */
public class AlsbWizardControlFactory implements IAlsbControlFactory {

  /**
   * One instance shared by every factory, created when the class loads.
   */
  protected static IAlsbControlUtils utils = new AlsbWizardControlUtils();

  /**
   * Construct.
   */
  public AlsbWizardControlFactory() {
    super();
  }

  @Override
  public Button createButton(Composite parent, int style) {
    return new Button(parent, style);
  }

  @Override
  public CCombo createCCombo(Composite parent, int style) {
    // Border and read-only are always added to the caller's style, so the combo cannot be typed
    // into.
    CCombo combo = new CCombo(parent, style | SWT.BORDER
        | SWT.READ_ONLY);
    combo.setBackground(ColorConstants.white);
    return combo;
  }

  @Override
  public Composite createComposite(Composite parent, int style) {
    Composite composite = new Composite(parent, style);
    // INHERIT_DEFAULT lets children that keep their default background show this composite's
    // background.
    composite.setBackgroundMode(SWT.INHERIT_DEFAULT);
    return composite;
  }

  @Override
  public ScrolledComposite createScrolledComposite(Composite parent, int style) {
    return new ScrolledComposite(parent, style);
  }

  public ExpandBar createExpandBar(Composite parent, int style) {
    ExpandBar bar = new ExpandBar(parent, style);
    bar.setBackground(parent.getBackground());
    return bar;
  }

  @Override
  public ExpandableComposite createExpandableComposite(Composite parent,
      int style) {
    // The caller's style goes to the expansion-toggle argument, while the SWT style is fixed at
    // NONE.
    ExpandableComposite c = new ExpandableComposite(parent,
        SWT.NONE, style);
    c.setBackground(parent.getBackground());
    return c;
  }

  @Override
  public Label createLabel(Composite parent, int style) {
    return new Label(parent, style);
  }

  @Override
  public Table createTable(Composite parent, int style) {
    return new Table(parent, style | SWT.BORDER);
  }

  @Override
  public Text createText(Composite parent, int style) {
    return new Text(parent, style | SWT.BORDER);
  }

  public Tree createTree(Composite parent, int style) {
    return new Tree(parent, style | SWT.BORDER);
  }

  public Hyperlink createHyperlink(Composite parent, int style) {
    return new Hyperlink(parent, style);
  }

  public List createList(Composite parent, int style) {
    return new List(parent, style | SWT.BORDER);
  }

  @Override
  public IAlsbControlUtils getUtils() {
    return utils;
  }
}
