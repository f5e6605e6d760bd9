/*
 * Shows a partner link in a flow process as a graph node, using the invoke information behind the
 * link to set the node's icon, label and tool tip. getInvokeInfoChild scans the matching nodes
 * filled in by the inherited fillupMatchingNodesList and searches collapsed nodes recursively;
 * getDecorations, refreshPartnerLinkName and getToolTipText all start from its result. Icons are
 * registered in SWTImages under the reference type id, so the workbench lookup is skipped for a
 * type that already has an image.
 */
package com.bea.alsb.process.flow.core.internal.graph.nodes;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.alsb.process.flow.core.graph.IPartnerLinkGraphNode;
import com.bea.wli.config.Ref;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class FlowPartnerLinkGraphNode extends PartnerLinkGraphNode implements IPartnerLinkGraphNode {
	
	/**
	 * One static workbench label provider is shared by every node and turns a workspace resource
	 * into its workbench icon.
	 */
	private static LabelProvider provider = new WorkbenchLabelProvider();
	
	public FlowPartnerLinkGraphNode(AbstractGraphObject parent, INodeManager nodeManager, IPartnerLink process) {
		super(parent, nodeManager, process);
	}
	
    
    protected List<DecorationComposite> getDecorations()
    {
    	
    	IInvokeInfoChild ifc = getInvokeInfoChild();
    	Ref ref = null;
    	
    	if(ifc instanceof IService)
    	{
    		IService service = (IService)ifc;
    		// Proxy and business services get different type ids, so each kind can carry its own
    		// icon.
    		ref = ResourceUtils.makeRef(service.isProxy()?"ProxyService":"BusinessService", service.getRefString());
    	}
    	else if(ifc instanceof IFlowInfoChild)
    	{
    		ref = ResourceUtils.makeRef("FLOW", ifc.getRefString());
    	}
    	
    	try {
    		// The resource is resolved only when no image is registered for this type id, and it
    		// is looked up inside the container of the process's own source resource.
    		if(ref!=null && SWTImages.get().getImage(ref.getTypeId(), false)==null)
    		{
    			IResourceMetadataService rms = AlsbCore.getResourceMetadataService();
    			IResource resource = rms.getResource(ref, 
    					rms.getContainer(((ISourceManager)mProcess.getProcessModel().getSourceInfo().getSourceNode()).getResource()));

    			Image img = provider.getImage(resource);
    			SWTImages.get().addImage(ref.getTypeId(), img);
        		
       		}
    		// This runs outside the lookup branch, so the icon is also applied when an earlier
    		// node already registered the image.
    		if(ref!=null)
    			mainImage.getDecoration().setImageResource(ref.getTypeId());
    		
    	} catch (Exception e) {
			// A failed lookup only prints the trace; the superclass decorations are still returned
			// below.
			e.printStackTrace();
		}
    	
    	return super.getDecorations();
    	
    }
	

	private void refreshPartnerLinkName()
	{
		
		
		if (mProcess == null)
        {
            return;
        }
        
        String currentText = ((IPartnerLink)mProcess).getServiceLocalName();
        
        IInvokeInfoChild ifc = getInvokeInfoChild();
        
        // A stored local name wins; otherwise one is derived from the reference and saved back on
        // the partner link.
        if(currentText == null && ifc!=null)
        {
        	String refString = ifc.getRefString();
        	// Takes the last path segment, for example "proj/folder/OrderService" gives
        	// "OrderService"; a string without a slash is kept whole.
        	currentText = refString.substring(refString.lastIndexOf("/")+1, refString.length());
        	((IPartnerLink)mProcess).setServiceLocalName(currentText);
        }
        if (currentText != null)
        {
            mPartnerLinkText.getDecoration().setText(currentText);
        }
        else
        {
            // With neither a local name nor invoke info, the label falls back to the partner link
            // name.
            mPartnerLinkText.getDecoration().setText(((IPartnerLink)mProcess).getName());
        }
       
	}
	
	public String getToolTipText() {
		StringBuilder toolTip = new StringBuilder();
		IInvokeInfoChild ifc = getInvokeInfoChild();
		if(ifc!=null)
		{
			if(ifc instanceof IService)
			{
				// For example a proxy reference "proj/Svc" gives the tip "proj/Svc(proxy)".
				if(((IService)ifc).isProxy())
					toolTip.append(ifc.getRefString()).append("(proxy)");
				else
					toolTip.append(ifc.getRefString()).append("(business)");
				return toolTip.toString();
			}
			else if(ifc instanceof IFlowInfoChild)
			{
				toolTip.append(ifc.getRefString()).append("(flow)");
				return toolTip.toString();
			}
		}
		// Any other invoke info, or none, leaves the tip equal to the current label text.
		return mPartnerLinkText.getDecoration().getText();
	}
	
	


    
	public IInvokeInfoChild getInvokeInfoChild()
	{
		// Refills the inherited match list first, so the scan reflects the current graph.
		fillupMatchingNodesList();	
		
		String plName = ((IPartnerLink)mProcess).getName();
		
		for( MatchingNode matchingNode : list )
        {
            IProcessModelObject pmo = (IProcessModelObject)matchingNode.getNode().getModel();
            
            if (pmo instanceof IFlowInvoke) 
            {
	    		// The first matching invoke decides the result.
	    		return ((IFlowInvoke)pmo).getInvokeInfoChild();
		    	
            }else if(isCollapsed(matchingNode))
            {           
               // Returns at the first collapsed match, even when the search inside it finds
               // nothing.
               return getInfoChildInCollapseNode(pmo, plName);
            }
            
        }
		
		return null;
	}
	
	private IInvokeInfoChild getInfoChildInCollapseNode(IProcessModelObject pmo, String pln)
	{
		// Goes through a raw List to view the children as process model objects.
		Iterator<IProcessModelObject> it  = ((List<IProcessModelObject>) (List) pmo.getChildren()).iterator();
		IInvokeInfoChild iInvkIChild = null;
		while(it.hasNext())
		{
			IProcessModelObject child = it.next();
			 // The test is made on pmo itself; when it holds, its info child is taken and the loop
			 // ends, otherwise each child is searched recursively until one gives a result.
			 if(isAMatch(pmo, pln) && pmo instanceof IFlowInvoke ) 
             {
		    	iInvkIChild = ((IFlowInvoke)pmo).getInvokeInfoChild();
		    	break;
		    	
             }
			 
			 if(iInvkIChild==null)
				 iInvkIChild = getInfoChildInCollapseNode(child, pln);
		}
		// Null when pmo has no children or no branch produced invoke info.
		return iInvkIChild;
				
        
	}
	// States 0, 1 and 2 mark a node whose match lies inside a collapsed node
	private boolean isCollapsed(MatchingNode matchingNode)
	{	
		if(matchingNode.getState()==1 || 
		   matchingNode.getState()==0 || 
		   matchingNode.getState()==2)
			return true;
		return false;	
	}
	
}
