/*
 * Builds SWT and Eclipse Forms controls with one shared look for ALSB editors, using the
 * FormToolkit passed to the constructor. Widgets the toolkit can make directly are delegated to
 * it; the others (CCombo, ScrolledComposite, ExpandBar, List) are built with SWT.FLAT added and
 * then adapted to the toolkit with focus and keyboard tracking off. Most methods then call
 * paintBordersFor on the parent, because the toolkit draws flat borders from the parent around
 * children that ask for them. Each created control is returned to the caller, who lays it out.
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class AlsbEditorControlFactory implements IAlsbControlFactory {

	protected FormToolkit toolkit;
	/**
	 * One static helper instance serves every factory, so getUtils returns the same object
	 * whatever toolkit this factory wraps.
	 */
	protected static IAlsbControlUtils utils = new AlsbEditorControlUtils();

    public AlsbEditorControlFactory(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

    @Override
    public Button createButton(Composite parent, int style) {
		// The toolkit button is created with empty text; callers set the label afterwards.
		final Button create = toolkit.createButton(parent,
				"", style); //$NON-NLS-1$
		return create;
	}

    @Override
    public CCombo createCCombo(Composite parent, int style) {
		// FLAT and READ_ONLY are always added to the caller's style, so the combo cannot be typed
		// into whatever style is passed.
		final CCombo ccombo = new CCombo(parent, style | SWT.FLAT
				| SWT.READ_ONLY);
		// This data key and value mark the combo so the toolkit's parent border painting draws a
		// text-field border around it.
		ccombo.setData("FormWidgetFactory.drawBorder", //$NON-NLS-1$
				"textBorder"); //$NON-NLS-1$
		ccombo.setBackground(ColorConstants.white);
		// Adapting gives the combo the toolkit's colours; the two false flags leave focus and
		// keyboard tracking off.
		toolkit.adapt(ccombo, false, false);
		toolkit.paintBordersFor(parent);
		return ccombo;
	}

    @Override
    public Composite createComposite(Composite parent, int style) {
		final Composite composite = toolkit.createComposite(parent, style);
		toolkit.paintBordersFor(parent);
		return composite;
	}

    @Override
    public ScrolledComposite createScrolledComposite(Composite parent, int style) {
		ScrolledComposite scrolledComposite = new ScrolledComposite(parent,
				style | SWT.FLAT);
		// INHERIT_DEFAULT lets children of the scrolled area take its background unless they set
		// their own.
		scrolledComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		toolkit.adapt(scrolledComposite, false, false);
		toolkit.paintBordersFor(parent);
		return scrolledComposite;
	}

    /**
     * Creates expand bar. The expand bar is treated as simple composite,
     * so it is not adapted for borders, and has same background as parent composite.
     * @param parent
     * @param style
     */
    public ExpandBar createExpandBar(Composite parent, int style) {
    	final ExpandBar expandBar = new ExpandBar(parent, style | SWT.FLAT);
    	expandBar.setBackground(parent.getBackground());
    	toolkit.adapt(expandBar, false, false);
        return expandBar;
    }

    @Override
    public ExpandableComposite createExpandableComposite(Composite parent, int style) {
        // The constructor's second argument is the SWT widget style, so FLAT is fixed there and
        // the caller's style goes to the third, expansion-style argument.
        ExpandableComposite expandable = new ExpandableComposite(parent, SWT.FLAT, style);
        toolkit.paintBordersFor(parent);
        return expandable;
    }

    @Override
    public Label createLabel(Composite parent, int style) {
		final Label create = toolkit.createLabel(parent, "", style); //$NON-NLS-1$
		return create;
	}

    @Override
    public Table createTable(Composite parent, int style) {
        final Table create = toolkit.createTable(parent, style);
        toolkit.paintBordersFor(parent);
        return create;
    }

    @Override
    public Text createText(Composite parent, int style) {
		final Text text = toolkit.createText(parent, "", style); //$NON-NLS-1$
		toolkit.paintBordersFor(parent);
		return text;
	}

    public Tree createTree(Composite parent, int style) {
        final Tree tree = toolkit.createTree(parent, style);
        toolkit.paintBordersFor(parent);
        return tree;
    }

    public Hyperlink createHyperlink(Composite parent, int style) {
        return toolkit.createHyperlink(parent, "", style);
    }

    public List createList(Composite parent, int style) {
        // As with the combo, the list is built directly so FLAT can be forced, then adapted and
        // given a parent-painted border.
        final List list = new List(parent, style | SWT.FLAT);
        toolkit.adapt(list, false, false);
        toolkit.paintBordersFor(parent);
        return list;
    }

    @Override
    public IAlsbControlUtils getUtils() {
        return utils;
    }

}
