/*
 * Implements IProcessModelObject with no behavior: listener calls and removal do nothing, and
 * every query returns null, false or 0.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.source.ISourceInfo;

import java.util.List;

public class NullProcessModelObject implements IProcessModelObject {
    public void addProcessModelObjectListener(IProcessModelObjectListener l) {

    }

    /**
     * Both copy methods return null instead of a new object, so a caller copying through this
     * object gets nothing to insert.
     */
    public IProcessModelObject copy() {
        return null;
    }

    public IProcessModelObject copy(IProcessModel iMessageFlow) {
        return null;
    }

    public IChangeManager getChangeManager() {
        return null;
    }

    /**
     * getChildCount reports 0 while getChildren returns null rather than an empty list, so callers
     * must check for null before iterating.
     */
    public <T> int getChildCount(Class<T> pmoClass) {
        return 0;
    }

    public List<? extends IProcessModelObject> getChildren() {
        return null;
    }

    public <T> List<T> getChildren(Class<T> pmoClass) {
        return null;
    }

    public <T> T getFirstChild(Class<T> pmoClass) {
        return null;
    }

    /**
     * The id is 0 for every instance, so ids cannot tell instances apart.
     */
    public int getId() {
        return 0;
    }

    public IProcessModelObject getParent() {
        return null;
    }

    public POType getPOType() {
        // POType, process model and source info are all null, so callers chaining through
        // getSourceInfo must check for null.
        return null;
    }

    public IProcessModel getProcessModel() {
        return null;
    }

    public ISourceInfo getSourceInfo() {
        return null;
    }

    public boolean isAncestor(IProcessModelObject iProcessModelObject) {
        return false;
    }

    public void removeFromParent() {


    }

    public void removeProcessModelObjectListener(IProcessModelObjectListener l) {


    }
}
