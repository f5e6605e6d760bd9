/*
 * Builds the property section for a catch activity. After the inherited controls are created, a
 * two-column grid container with no top or bottom margin is added to the parent. A CatchComposite
 * is built inside that container and stored in the inherited mSection field. The three
 * child-change callbacks have empty bodies, so inserting, replacing or removing model children
 * makes this section do nothing.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.fault.CatchComposite;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class CatchSection extends ActivityPropertySection {
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        
        Composite _flatFormComposite = getWidgetFactory().createFlatFormComposite(parent);
        GridLayout _layout = new GridLayout();
        _layout.marginTop = 0;
        _layout.marginBottom = 0;
        _layout.numColumns = 2;
        _flatFormComposite.setLayout(_layout);
        mSection = new CatchComposite(_flatFormComposite);
    }
    
    /**
     * Left empty on purpose, so model child events never trigger a refresh here.
     */
    @Override
    public void childInserted(IProcessModelObject parent, IProcessModelObject newTransparantParent, IProcessModelObject child) {}
    
    @Override
    public void childReplaced(IProcessModelObject parent, IProcessModelObject newChild, IProcessModelObject oldChild) {}
    
    @Override
    public void childRemoved(IProcessModelObject transparentParent, IProcessModelObject child) {}
}
