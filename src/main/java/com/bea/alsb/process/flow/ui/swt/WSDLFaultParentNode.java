/*
 * Tree node labelled "WSDL Faults" whose children are one WSDLFaultNode for each fault
 * CatchFaultsHelper returns for the catch block, after its QName filtering; the node has no image
 * and no backing object.
 */
package com.bea.alsb.process.flow.ui.swt;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.ide.common.ui.INode;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

public class WSDLFaultParentNode extends BPMTreeNodes.BPMTreeNode {
    private IBPELCatch mCatch = null;

    public WSDLFaultParentNode(INode parent, IBPELCatch catchBlock) {
        super(parent);
        mCatch = catchBlock;
    }

    @Override
    public ImageDescriptor createImageDescriptor() {
        // No Image required for this node.
        return null;
    }

    @Override
    public void createChildren() {
        // A null result, such as from a catch with no parent, leaves the node without children.
        Collection<IBPELCatch.ICatchWSDLFault> faults = CatchFaultsHelper.getWSDLFaults(mCatch);
        if (faults != null){
            for (IBPELCatch.ICatchWSDLFault fault : faults){
                mChildren.add(new BPMTreeNodes.WSDLFaultNode(this, fault));
            }
        }
        return;
    }
    
    @Override
    public Object getObject() {
      return null;      
    }

    public String getDefaultLabel() {
        return "WSDL Faults";
    }
    
    

}
