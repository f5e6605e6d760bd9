/*
 * Presents one child of a flow as a flat activity list and adds new activities around it. While
 * the child is a single activity, the first add or insert builds a sequence holding a copy of the
 * child plus the new activity. It swaps that sequence into the flow in the child's place and keeps
 * it as the child, so later calls go straight to the sequence.
 */
package com.bea.alsb.process.bpel.core.internal.graph.util;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.types.SequenceType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities;

import java.util.ArrayList;
import java.util.List;

public class FlowFlattenActivities extends FlattenEntities {
    private IFlow mFlowActivity = null;
    private IActivity mChildActivity = null;
    
    public FlowFlattenActivities(IFlow parent, IActivity child) {
        mFlowActivity = parent;
        mChildActivity = child;
        if (child instanceof ISequence) {
            ((ISequence)child).addProcessModelObjectListener(mSequenceListener);
        }
    }

    public IEntity getChildEntity() {
        return mChildActivity;
    }
    
    public void add(IActivity activity) {
        if (mChildActivity instanceof ISequence) {
            ((ISequence)mChildActivity).addEntity(activity);
        } else {
            // Example: with child A, add(B) leaves the flow holding a new sequence of a copy of A
            // followed by B.
            ISequence sequenceActivity = (ISequence)mFlowActivity.getProcessModel().getFactory().createProcessModelObject(new SequenceType());
            sequenceActivity.addEntity((IActivity)mChildActivity.copy());
            sequenceActivity.addEntity(activity);
            mFlowActivity.replaceEntity(mChildActivity, sequenceActivity);
            // The field is reassigned only after replaceEntity, which is given the old child;
            // later calls then take the sequence branch.
            mChildActivity = sequenceActivity;
        }
    }
    
    public void insert(IActivity refActivity, IActivity activity) {
        if (mChildActivity instanceof ISequence) {
            ((ISequence)mChildActivity).insertEntity(refActivity, activity);
        } else {
            // With no reference activity the new one goes first: with child A, insert(null, B)
            // gives a sequence of B and then a copy of A.
            if (refActivity == null) {
                ISequence sequenceActivity = (ISequence)mFlowActivity.getProcessModel().getFactory().createProcessModelObject(new SequenceType());
                sequenceActivity.addEntity(activity);
                sequenceActivity.addEntity((IActivity)mChildActivity.copy());
                mFlowActivity.replaceEntity(mChildActivity, sequenceActivity);
                mChildActivity = sequenceActivity;
            } else if (refActivity == mChildActivity) {
                ISequence sequenceActivity = (ISequence)mFlowActivity.getProcessModel().getFactory().createProcessModelObject(new SequenceType());
                sequenceActivity.addEntity((IActivity)mChildActivity.copy());
                sequenceActivity.addEntity(activity);
                mFlowActivity.replaceEntity(mChildActivity, sequenceActivity);
                mChildActivity = sequenceActivity;
            }
        }
    }

    @Override
    public List<IEntity> getActivities() {
        if (mChildActivity instanceof ISequence) {
            return ((ISequence)mChildActivity).getEntities();
        }
        // A plain child yields a one-item list, and a null child yields an empty one.
        List<IEntity> activities = new ArrayList<IEntity>(1);
        if (mChildActivity != null) {
            activities.add(mChildActivity);
        }
        return activities;
    }
}
