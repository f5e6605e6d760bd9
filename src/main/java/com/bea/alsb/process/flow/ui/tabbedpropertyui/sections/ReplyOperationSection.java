/*
 * Builds the operation property section for a reply activity. After the inherited controls are
 * created, a two-column grid container with no top or bottom margin is added to the parent. A
 * ReplyOperationComposite for the activity is built inside that container and stored in mSection.
 * The activity is cast to ICommunication, so any other activity type throws ClassCastException.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.ReplyOperationComposite;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ReplyOperationSection extends ActivityPropertySection {
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        Composite flatFormComposite = getWidgetFactory().createFlatFormComposite(parent);
        GridLayout _layout = new GridLayout();
        _layout.marginTop = 0;
        _layout.marginBottom = 0;
        _layout.numColumns = 2;
        flatFormComposite.setLayout(_layout);

        mSection = new ReplyOperationComposite(flatFormComposite, (ICommunication) mActivity);
    }
}
