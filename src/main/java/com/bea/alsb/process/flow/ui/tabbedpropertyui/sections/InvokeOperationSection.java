/*
 * Builds the operation property section for an invoke activity. After the inherited controls are
 * created, a two-column grid container with no top or bottom margin is added to the parent. An
 * InvokeOperationComposite for the activity is built inside that container and stored in mSection.
 * The activity is cast to IInvoke, so any other activity type throws ClassCastException.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.InvokeOperationComposite;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class InvokeOperationSection extends ActivityPropertySection {
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        Composite flatFormComposite = getWidgetFactory().createFlatFormComposite(parent);
        GridLayout _layout = new GridLayout();
        _layout.marginTop = 0;
        _layout.marginBottom = 0;
        _layout.numColumns = 2;
        flatFormComposite.setLayout(_layout);

        mSection = new InvokeOperationComposite(flatFormComposite, (IInvoke)mActivity);
    }
}
