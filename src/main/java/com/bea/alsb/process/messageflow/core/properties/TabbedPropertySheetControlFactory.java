/*
 * Adapts the tabbed property sheet's widget factory to the IAlsbControlFactory interface, so
 * shared UI code can build controls styled for the property sheet without knowing about it. Almost
 * every create method forwards the caller's parent and style to the wrapped toolkit. Methods whose
 * toolkit counterpart takes a text argument pass an empty string, so callers set the text
 * afterwards. The ExpandBar is the exception: it is built directly with SWT and then adapted.
 * Layout metrics come from one static utils object that every instance of this factory shares.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.IAlsbControlUtils;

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
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class TabbedPropertySheetControlFactory implements IAlsbControlFactory {

    /**
     * Widget factory that all create methods delegate to. It is set once in the constructor and
     * never checked, so a null toolkit only fails on the first create call.
     */
    TabbedPropertySheetWidgetFactory toolkit;

    public TabbedPropertySheetControlFactory(TabbedPropertySheetWidgetFactory aToolkit) {
        toolkit = aToolkit;
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createButton(org.eclipse.swt.widgets.Composite, int)
	 */

    public Button createButton(Composite parent, int style) {
        // The button starts with empty text, which the caller is expected to set.
        return toolkit.createButton(parent, "", style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createCCombo(org.eclipse.swt.widgets.Composite, int)
	 */

    public CCombo createCCombo(Composite parent, int style) {
        return toolkit.createCCombo(parent, style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createComposite(org.eclipse.swt.widgets.Composite, int)
	 */

    public Composite createComposite(Composite parent, int style) {
        return toolkit.createComposite(parent, style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createScrolledComposite(org.eclipse.swt.widgets.Composite, int)
	 */

    public ScrolledComposite createScrolledComposite(Composite parent, int style) {
        return toolkit.createScrolledComposite(parent, style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createExpandBar(org.eclipse.swt.widgets.Composite, int)
	 */

    public ExpandBar createExpandBar(Composite parent, int style) {
        // The ExpandBar is created with plain SWT and then passed to adapt, so it picks up the
        // toolkit's colors like the other controls.
        ExpandBar expandBar = new ExpandBar(parent, style);
        toolkit.adapt(expandBar);
        return expandBar;
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createExpandableComposite(org.eclipse.swt.widgets.Composite, int)
	 */

    public ExpandableComposite createExpandableComposite(Composite parent,
                                                         int style) {
        ExpandableComposite expandableComposite = toolkit
                .createExpandableComposite(parent, style);
        // Borders are registered on the parent, not on the new composite, so the parent paints
        // borders around its toolkit-styled children.
        toolkit.paintBordersFor(parent);
        return expandableComposite;
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createLabel(org.eclipse.swt.widgets.Composite, int)
	 */

    public Label createLabel(Composite parent, int style) {
        // The label starts empty; StageGeneralSection, for example, calls setText right after
        // creating one.
        return toolkit.createLabel(parent, "", style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createTable(org.eclipse.swt.widgets.Composite, int)
	 */

    public Table createTable(Composite parent, int style) {
        return toolkit.createTable(parent, style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createText(org.eclipse.swt.widgets.Composite, int)
	 */

    public Text createText(Composite parent, int style) {
        // The text starts empty, so a new field shows nothing until initControls or the caller
        // fills it.
        return toolkit.createText(parent, "", style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createTree(org.eclipse.swt.widgets.Composite, int)
	 */

    public Tree createTree(Composite parent, int style) {
        return toolkit.createTree(parent, style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createHyperlink(org.eclipse.swt.widgets.Composite, int)
	 */

    public Hyperlink createHyperlink(Composite parent, int style) {
        // The hyperlink text starts empty, so the caller must set it.
        return toolkit.createHyperlink(parent, "", style);
    }

    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#createList(org.eclipse.swt.widgets.Composite, int)
	 */

    public List createList(Composite parent, int style) {
        return toolkit.createList(parent, style);
    }

    /**
     * Static, so one utils instance is created when the class loads and is shared by every factory
     * returned from getUtils.
     */
    protected static IAlsbControlUtils utils = new TabbedPropertySheetControlUtils();
    /* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.IAlsbControlFactory#getUtils()
	 */

    public IAlsbControlUtils getUtils() {
        return utils;
    }

}
