/*
 * Provides the property-sheet section for an assign activity. After the base section builds its
 * controls, this class hosts an AssignComposite bound to the current activity inside a two-column
 * grid. It also forces a refresh when diagnostics change for the node that is currently selected.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.AssignComposite;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AssignSection extends ActivityPropertySection {

    @Override
    public void createControls(Composite parent, 
	    TabbedPropertySheetPage aTabbedPropertySheetPage) {
	
	super.createControls(parent, aTabbedPropertySheetPage);
	
	// A flat form composite from the page's widget factory holds the assign editor, so it is
	// styled like the rest of the tabbed sheet.
	Composite baseComposite = getWidgetFactory().createFlatFormComposite(parent);
	
	GridLayout layout = new GridLayout();
	// Zero top and bottom margins keep the editor flush with the section, and the grid has two
	// columns.
	layout.marginTop = 0;
	layout.marginBottom = 0;
	layout.numColumns = 2;
	
	baseComposite.setLayout(layout);

	// Assigning mSection hands the composite to the base section; the cast requires mActivity to
	// be an IAssign at this point.
	mSection = new AssignComposite(baseComposite,(IAssign) mActivity);
    } 
    
    @Override
    public void propertyChanged(final ProcessObjectPropertyChangeEvent anEvent) {
    	super.propertyChanged(anEvent);
    	// Only diagnostics events force a refresh here; every event has already gone to the
    	// superclass handler above.
    	if(anEvent.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS) {
    		IStructuredSelection selection = (IStructuredSelection) getSelection();
    		if(selection != null && selection.getFirstElement() instanceof IDefaultGraphNode) {
    			IDefaultGraphNode graphNode = (IDefaultGraphNode)selection.getFirstElement();
    			// Comparing the selected node's model by identity with the event source means
    			// diagnostics from other activities do not refresh this section.
    			if(graphNode.getModel() == anEvent.getSource()) {
    				// The flag is set first because refresh in these sections, as in
    				// ConditionSection and VariableSection, returns early unless the flag is true.
    				setRefresh(true);
    				refresh();
    			}
    		}
    	}    	
    }	
}
