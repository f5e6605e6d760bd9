/*
 * Declares a factory through which widgets are created, with one method per SWT or Forms control
 * type, each taking the parent composite and SWT style bits. FormUtils creates its labels through
 * createLabel, so the implementation in use decides how those labels are built. getUtils supplies
 * button sizing values for layout code that positions buttons next to created controls.
 */
package com.bea.alsb.ui.common;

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

public interface IAlsbControlFactory {
    public Composite createComposite(Composite parent, int style);
    public ScrolledComposite createScrolledComposite(Composite parent, int style);
    public ExpandBar createExpandBar(Composite parent, int style);
    public ExpandableComposite createExpandableComposite(Composite parent, int style);
    public Label createLabel(Composite parent, int style);
    public Hyperlink createHyperlink(Composite parent, int style);
    public Text createText(Composite parent, int style);
    public Button createButton(Composite parent, int style);
    public CCombo createCCombo(Composite parent, int style);
    public List createList(Composite parent, int style);
    public Table createTable(Composite parent, int style);
    public Tree createTree(Composite parent, int style);
    
    /**
     * Pairs the factory with the layout metrics of the buttons it creates.
     */
    public IAlsbControlUtils getUtils();
}
