/*
 * Wraps one Branches child and forwards every expression read and write to it, holding that child
 * in mBranchesNode as children are inserted and removed. Reads return null while no Branches child
 * is held. The setters create and insert a child on demand, and setting an empty expression
 * detaches this whole condition from its parent instead of storing text.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.foreach;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CompletionCondition extends BPELDefaultProcessModelObject
{
    /**
     * Current Branches child, or null; it is set by fireChildInserted and by the lazy creation in
     * the setters, and cleared by fireChildRemoved.
     */
    Branches mBranchesNode;
    
    public CompletionCondition(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }
    
    public void initializeDefault() {
        Branches child = new Branches(processModel, null);
        addProcessModelObject(child);
    }
    
    public Branches getBranches() {
        return mBranchesNode;
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject#fireChildInserted(com.bea.alsb.process.common.core.design.IProcessModelObject, com.bea.alsb.process.common.core.design.IProcessModelObject)
     */
    protected void fireChildInserted(IProcessModelObject anchor, IProcessModelObject inserted)
    {
        super.fireChildInserted(anchor, inserted);

        // Any inserted Branches replaces the held one, so if several Branches children are
        // inserted, the most recent one is used.
        if(inserted instanceof Branches) {
            Branches b = (Branches)inserted;
            mBranchesNode  = b;
        } 
    }
    
    /* (non-Javadoc)
     * @see com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject#fireChildRemoved(com.bea.alsb.process.common.core.design.IProcessModelObject)
     */
    protected void fireChildRemoved(IProcessModelObject child)
    {
        super.fireChildRemoved(child);
        // Identity comparison: removing any other child, including a different Branches, leaves
        // the held node in place.
        if(child == mBranchesNode) {
            mBranchesNode = null;
        }
    }
    
    public String getExpressionString() {
        if(mBranchesNode != null) {
            return mBranchesNode.getExpressionString();
        } else {
            return null;
        }
    }
    
    public ExpressionLanguage getExpressionLanguage() {
        if(mBranchesNode != null) {
            return mBranchesNode.getExpressionLanguage();
        } else {
            return null;
        }
    }
    
    public void setExpressionString(String value) {
        // A null or empty expression removes the condition itself from its parent rather than
        // keeping a condition with empty text.
        if(value == null || value.equals("") || value == null) {
            removeFromParent();
        } else {
            // Create the Branches child lazily so that a first write on a fresh condition has a
            // node to hold the text.
            if(mBranchesNode == null) {
                mBranchesNode = new Branches(processModel, null);
                insertProcessModelObject(null, mBranchesNode);
            }
            mBranchesNode.setExpressionString(value);
        }
    }
    
    public void setExpressionLanguage(ExpressionLanguage value) {
        if(mBranchesNode == null) {
            mBranchesNode = new Branches(processModel, null);
            insertProcessModelObject(null, mBranchesNode);
        }
        mBranchesNode.setExpressionLanguage(value);
    }
}
