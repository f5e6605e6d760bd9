/*
 * Property-sheet section with no editable fields: it shows one label with the default-node text in
 * a three-column grid and leaves every other hook empty, so it neither reads nor writes the model.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.messageflow.core.source.SourceNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DefaultPropertySection extends MessageFlowPropertySection {
    
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        Composite composite  = getWidgetFactory().createFlatFormComposite(parent);
        // Zero top and bottom margins keep the label flush with the section; only one of the three
        // columns is used.
        GridLayout layout = new GridLayout();
        layout.marginTop = 0;
        layout.marginBottom = 0;
        layout.numColumns = 3;
        composite.setLayout(layout);
        
        Label label = controlFactory.createLabel( composite, SWT.LEFT | SWT.WRAP );
        label.setText(NodesPropertiesMessages.NodeProperties_default);
    }


    @Override
    protected void clearControls() {
    }


    @Override
    protected void disableListeners() {
    }


    @Override
    protected void enableListeners() {
    }


    @Override
    protected void initControls() {
    }

    /**
     * The source is ignored, since nothing in this section reads it.
     */
    @Override
    protected void setSource(SourceNode source) {
     
    }
    

}
