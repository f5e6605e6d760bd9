/*
 * Picks the tree label text and icon for a selected process node. Both getImage and getText take a
 * StructuredSelection whose first element is a graph node or a GEF tree edit part wrapping one,
 * reach the node's model activity, and ask getErrorOrWarningDiagnostics for its diagnostics. In
 * both, errors win over warnings: getImage returns the matching dialog icon and getText returns
 * the formatted diagnostic description. With no such diagnostic, the node's own icon or display
 * text is used, and any other argument gives a null image or empty text.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.swt.SWTImages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;

/**
 * @see LabelProvider
 * 
 * Provides the text and image displayed in the Model Explorer Tree
 */
public class ActivitySectionLabelProvider extends LabelProvider {
    
    /** {@inheritDoc} */
    @Override
    public Image getImage(Object aElement) {
    	// Returns null, in which case the default image is displayed.
    	Image image = null;

		if (aElement instanceof StructuredSelection) { // There is always only
													// 1 selection allowed
			Object obj = ((StructuredSelection) aElement).getFirstElement();
			// Stays null unless one of the two cases below matches, which skips all diagnostic and
			// icon work.
			IBPELProcessModelObject activity = null;
			IDefaultGraphNode node = null;
			if (obj instanceof IDefaultGraphNode) {
				// this selection is a IBPELProcessModelObject
				node = (IDefaultGraphNode) obj;
				activity = (IBPELProcessModelObject) node.getModel();
			}
			// This is a separate check, not an else branch; the edit part's model is cast to
			// DefaultGraphNode, so the edit part must wrap one.
			if (obj instanceof AbstractTreeEditPart) {
				node = (DefaultGraphNode)((AbstractTreeEditPart) obj).getModel();
				activity = (IBPELProcessModelObject) node.getModel();
			}
			
			// The node is non-null whenever activity is set, so the icon lookup below can use
			// node.getGraphModel().
			if (activity != null && activity instanceof IBPELProcessModelObject) {
				// Report the validation status icon for the activity's diagnostics.
	        	IDiagnostics diag = getErrorOrWarningDiagnostics(activity);
	        	if ( diag != null ) {
	        		// The returned container holds individual diagnostics. Two passes make an
	        		// error anywhere in the list beat an earlier warning: [warning "a", error "b"]
	        		// gives the error icon.
	        		List list = diag.getDiagnostics();
	        		if (list != null) {
	        			Iterator it = list.iterator();
	        			IDiagnostics.IDiagnostic d;
	        			// Check for errors
	        			while ( it.hasNext() ) {
	        				d = (IDiagnostics.IDiagnostic)it.next();
	        				// Entries with a null description are skipped, so an error with no
	        				// text never drives the icon.
	        				if ( d.getType() == IDiagnostics.DiagnosticType.ERROR && d.getDescription() != null ) {
	        					return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
	        				}
	        			}
	        			
	        			// Check for warnings
	        			it = list.iterator();
	        			while ( it.hasNext() ) {
	        				d = (IDiagnostics.IDiagnostic)it.next();
	        				if ( d.getType() == IDiagnostics.DiagnosticType.WARNING && d.getDescription() != null ) {
	        					return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
	        				}
	        			}
	        		}
	        	}
	        	// Report the activity icon on the Process Explorer
				image = SWTImages
					.get()
					.getImage(((BPELGraphModel)node.getGraphModel()).getNodeManager().getMediumCanvasImageId(activity),
							true, BPMCore.getDefault().getBundle());	            	        
		    }
		}
		
		// Null here means the selection was not a StructuredSelection or no activity was found;
		// the viewer then shows its default image.
		return image;
	}

    /**
     * @see LabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object aElement) {
    	// Returns an empty string when there is no graph node selected.
    	String text = "";
		if (aElement instanceof StructuredSelection) { // There is always only
													// 1 selection allowed
			Object obj = ((StructuredSelection) aElement).getFirstElement();
			IDefaultGraphNode node = null;
			if (obj instanceof IDefaultGraphNode) {
				// this selection is a IBPELProcessModelObject
				node = (IDefaultGraphNode) obj;
			}
			if (obj instanceof AbstractTreeEditPart) {
				node = (DefaultGraphNode)((AbstractTreeEditPart) obj).getModel();
			}

			// Any node reaching this point must have a model that is an IBPELProcessModelObject,
			// because of the cast below.
			if (node != null) {
	        	// See if there is already a cached entry in the graph node.
	        	IGraphText graphText = node.getGraphText();
	        	
	        	IProcessModelObject activity = (IProcessModelObject) node.getModel(); 

	        	// The same error-then-warning order as getImage is used, so the icon and the text
	        	// always describe the same diagnostic kind.
	        	IDiagnostics diag = getErrorOrWarningDiagnostics((IBPELProcessModelObject) activity);
	        	if ( diag != null ) {
	        		List list = diag.getDiagnostics();
	        		if (list != null) {
	        			Iterator it = list.iterator();
	        			IDiagnostics.IDiagnostic d;
	        			// Check for errors first
	        			while ( it.hasNext() ) {
	        				d = (IDiagnostics.IDiagnostic)it.next();
	        				if ( d.getType() == IDiagnostics.DiagnosticType.ERROR ) {
	        					String str = d.getDescription();
	        					if (str != null) {
	        						// The error's description is passed to
	        						// ParseUtils.getFormattedDescription with 100 and replaces the
	        						// node's name as the label.
	        						return ParseUtils.getFormattedDescription(str, 100);
	        					}
	        				}
	        			}
	        			
	        			// Check for warnings next
	        			it = list.iterator();
	        			while ( it.hasNext() ) {
	        				d = (IDiagnostics.IDiagnostic)it.next();
	        				if ( d.getType() == IDiagnostics.DiagnosticType.WARNING ) {
	        					String str = d.getDescription();
	        					if (str != null) {
	        						return ParseUtils.getFormattedDescription(str, 100);
	        					}
	        				}
	        			}
	        		}
	        	}
	        	
	        	// Text cached on the graph node is preferred; otherwise display text is computed
	        	// from the model activity.
	        	if ( graphText != null ) {
	        		text = graphText.getText();
	        	} else {
	        		text = GraphModelUtilities.getDisplayText(activity).getText();
	    		}
			}
		}
		
		return text;
	}
	
    /*
     * Gets the first diagnostics with type Error, otherwise the first with type Warning,
     * otherwise null.
     */
    private IDiagnostics getErrorOrWarningDiagnostics(IBPELProcessModelObject activity) {
    	// fillDiagnosticsList fills this list with the activity's diagnostics containers, and the
    	// method returns a whole container, not one diagnostic; callers then scan its inner list.
    	List aggrDiags = new ArrayList();
    	// collects the activity's diagnostics
		DesignModelUtilities.fillDiagnosticsList(activity, aggrDiags);		
		Iterator it = aggrDiags.iterator();
		IDiagnostics.DiagnosticType typeVal;
		IDiagnostics d;		
		for (;it.hasNext();) {
			d = (IDiagnostics)it.next();
			// Null entries get a null type and are passed over rather than throwing.
			typeVal = d != null ? d.getType() : null;
			if (typeVal != null && typeVal == IDiagnostics.DiagnosticType.ERROR) {
				return d;
			}
		}
		// The second pass runs only when no container has type ERROR. For [null, warning W, error
		// E], E is returned, even though W comes first.
		it = aggrDiags.iterator();
		for (;it.hasNext();) {
			d = (IDiagnostics)it.next();
			typeVal = d != null ? d.getType() : null;
			if (typeVal != null && typeVal == IDiagnostics.DiagnosticType.WARNING) {
				return d;
			}
		}
		// Null means no error or warning container was found, so callers fall back to the plain
		// icon or text.
		return null;
    }
}
