/*
 * Shows where a partner link's service lives and opens that resource when the user clicks it.
 * setInput takes the invoke-info child from the selection, which is either a partner-link graph
 * node or a tree edit part wrapping one. refresh writes the child's reference plus a suffix for
 * its kind into a hyperlink and attaches a single cached listener. A click turns the reference
 * plus a file extension into a workspace file and opens it in an editor. The listener reads
 * mInfoChild when the click happens, so it acts on the latest selection.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.gef.BPELTreeEditPart;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.ActivityPropertySection;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.alsb.process.flow.core.graph.IPartnerLinkGraphNode;

import java.util.ResourceBundle;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class PartnerLinkSection extends ActivityPropertySection {    
	/**
	 * Localized strings for the location label and for the proxy and business suffixes.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.operationcomposite");  //$NON-NLS-1$
	/**
	 * Extensions appended to the reference to form the workspace path of the file to open, chosen
	 * by the kind of info child.
	 */
	private static String BIZ_EXT = ".biz";      //$NON-NLS-1$
	private static String PROXY_EXT = ".proxy";   //$NON-NLS-1$
	private static String FLOW_EXT = ".flow";     //$NON-NLS-1$
	
	private IPartnerLink mPartnerLink;
  private IPartnerLinkGraphNode mNode;
  private IInvokeInfoChild mInfoChild;
	
	//GUI
	private Hyperlink mLocationLink;
	
	private IHyperlinkListener mListener; 
	    
    // ------------------------------------------------------------------------
    // overrides
    // ------------------------------------------------------------------------
	
    @Override
    public void setInput(IWorkbenchPart aWorkbenchPart, ISelection aSelection) {

        super.setInput(aWorkbenchPart, aSelection);

        IStructuredSelection selection = (IStructuredSelection)aSelection;
        // If the selection matches neither case below, every field keeps the value it had from the
        // previous selection.
        Object firstElement = selection.getFirstElement();
        // A node selected on the canvas: the info child is taken only when the node's model is a
        // partner link, and mPartnerLink is updated at the same time.
        if (firstElement instanceof IPartnerLinkGraphNode) {
            mNode = (IPartnerLinkGraphNode) firstElement;
            Object model = mNode.getModel();
            
            // The info child is read again on every selection of a partner link node.
            if (model instanceof IPartnerLink) {
                mPartnerLink = (IPartnerLink) model;
                mInfoChild = mNode.getInvokeInfoChild();
            }
           
        } else if (firstElement instanceof BPELTreeEditPart) {        	
            // A tree selection: only mInfoChild is updated here, and mNode and mPartnerLink stay
            // as they were.
            Object model = ((BPELTreeEditPart)firstElement).getModel();
            if (model instanceof IPartnerLinkGraphNode) {
              mInfoChild = ((IPartnerLinkGraphNode)model).getInvokeInfoChild();
            }
        }
    }
    
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    	super.createControls(parent, aTabbedPropertySheetPage);
    	// The grid has three columns, but only the label and the hyperlink are added to the
    	// parent.
    	GridLayout layout = new GridLayout(3,false);
    	layout.verticalSpacing = 10;
    	layout.marginLeft = 10;
    	layout.marginTop = 5;
    	parent.setLayout(layout);
    	
    	Label label = getWidgetFactory().createLabel(parent, PROPS.getString("service_location"), SWT.LEFT); //$NON-NLS-1$
    	label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1,1));
    	
    	// Starts with no text; refresh fills it in.
    	mLocationLink = getWidgetFactory().createHyperlink(parent, "", SWT.NONE); //$NON-NLS-1$
    	GridData data = new GridData(GridData.FILL, SWT.CENTER, true, false, 1, 1);
    	mLocationLink.setLayoutData(data);
    }
    
    @Override
    public void refresh() {
    	// The listener is removed here and added again at the end, so repeated refreshes do not
    	// pile up registrations.
    	if (mListener != null) {
        mLocationLink.removeHyperlinkListener(mListener);        
    	}
    	
    	// Cleared first, so a missing or unrecognised info child leaves the link empty. For
    	// example, a proxy service with ref "Orders" shows "Orders" followed by the bundle's proxy
    	// suffix.
    	mLocationLink.setText("");
      if (mInfoChild != null) {
      	if (mInfoChild instanceof IService) {
      	  if (((IService) mInfoChild).isProxy()) { 
      	    mLocationLink.setText(mInfoChild.getRefString() + PROPS.getString("proxy"));  //$NON-NLS-1$
          } else {
            mLocationLink.setText(mInfoChild.getRefString() + PROPS.getString("business"));  //$NON-NLS-1$
          }     
      	} else if (mInfoChild instanceof IFlowInfoChild) {
    	    // Flow children use a fixed, non-localised suffix.
    	    mLocationLink.setText(mInfoChild.getRefString() + "(flow)");  //$NON-NLS-1$
      	}
      }
      mLocationLink.addHyperlinkListener(getLocationLinkListener());
    }
    
    // ------------------------------------------------------------------------
    // privates
    // ------------------------------------------------------------------------
    
    private IHyperlinkListener getLocationLinkListener() {
    	// Created once and reused on every refresh.
    	if (mListener == null) {
    		mListener = new IHyperlinkListener() {

                public void linkActivated(HyperlinkEvent arg0) {
                	
                    // There is nothing to open when the selection gave no info child.
                    if (null == mInfoChild) {
                        return;
                    }
                    
                    String name = mInfoChild.getRefString();
                	String ext = "";  //$NON-NLS-1$
	                if (mInfoChild instanceof IService) {
	                  // For example, ref "shared/Orders" on a proxy service opens the workspace
	                  // file shared/Orders.proxy. A business service gets .biz, a flow gets .flow,
	                  // and any other child gets no extension.
	                  ext = ((IService) mInfoChild).isProxy() ? PROXY_EXT : BIZ_EXT;  	
	                } else if (mInfoChild instanceof IFlowInfoChild) {
	              	  ext = FLOW_EXT;
	                }
	              
	                // Any exception from opening the editor is printed to standard error and is
	                // not shown to the user.
	                try {
	                    IDE.openEditor(
	                    		BPMUi.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage(), 
	                    		ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(name+ext)), true);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
                }

                public void linkEntered(HyperlinkEvent arg0) {
                    // do nothing
                }

                public void linkExited(HyperlinkEvent arg0) {
                    // do nothing
                }
            };
    	}
    	
    	return mListener;
    }
    
}
