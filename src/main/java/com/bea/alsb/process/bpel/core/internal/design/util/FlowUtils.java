/*
 * Decides whether a model object may be collapsed by gathering the flow link sources and targets
 * declared on all of its descendant activities, and stores the collapsed flag only when that check
 * passes.
 */
package com.bea.alsb.process.bpel.core.internal.design.util;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;

import java.util.ArrayList;
import java.util.List;

public class FlowUtils {
    
    public static void setCollapsed(BPELDefaultProcessModelObject name, boolean collapsed) {
        if (!canClose(name)) {
            return;
        }
        // When canClose fails, the request is dropped silently, so callers cannot tell from this
        // method whether the flag changed.
        name.setPropertyFromDesignModel(PropertyCode.PC_COLLAPSED_CODE, collapsed);
    }

    /**
     * Allows closing when the descendants have no sources and no targets at all, or when at least
     * one source and one target share a link name. For example, a source L1 with a target L1
     * passes, while a lone source L1 with no targets fails because no pair can be formed.
     */
    protected static boolean canClose(BPELDefaultProcessModelObject parent) {
        List<ISource> sources = new ArrayList<ISource>();
        List<ITarget> targets = new ArrayList<ITarget>();

        List<DefaultProcessModelObject> allChildrenNodes = new ArrayList<DefaultProcessModelObject>();

        // Only descendants are collected, not parent itself, so links on the parent activity do
        // not count.
        findAllChildrenNodes(parent.getChildren(), allChildrenNodes);

        for (DefaultProcessModelObject child : allChildrenNodes) {
            if (child instanceof IActivity) {
                sources.addAll(((IActivity) child).getSources());
                targets.addAll(((IActivity) child).getTargets());
            }
        }

        if ((sources == null || sources.size() == 0) && (targets == null || targets.size() == 0)) {
            // OK we can close it
            return true;

        }
        boolean b = false;

        for (ISource s : sources) {
            for (ITarget t : targets) {
                // Link names are compared by calling equals on the source's name, so a source with
                // a null link name throws NullPointerException.
                if (s.getLinkName().equals(t.getLinkName())) {
                    b = true;
                }
            }
        }
        if (!b) {
            return false;
        }
        b = false;

        for (ITarget t : targets) {
            for (ISource s : sources) {
                if (t.getLinkName().equals(s.getLinkName())) {
                    b = true;
                }
            }
        }
        if (!b) {
            return false;
        }

        return true;
    }

    /**
     * Breadth-first: appends the whole current level, then recurses on all of their children, so
     * results come level by level and recursion depth equals tree depth. Each child is cast to
     * DefaultProcessModelObject, so any other IProcessModelObject below the parent throws
     * ClassCastException.
     */
    private static void findAllChildrenNodes(List<DefaultProcessModelObject> first,
                                             List<DefaultProcessModelObject> allChildrenNodes) {
        if (first == null || first.size() == 0) {
            return;
        }

        allChildrenNodes.addAll(first);

        List<DefaultProcessModelObject> nextRoundObject = new ArrayList<DefaultProcessModelObject>();

        for (DefaultProcessModelObject obj : first) {
            for (IProcessModelObject nextObj : obj.getChildren()) {
                nextRoundObject.add((DefaultProcessModelObject) nextObj);
            }
        }
        findAllChildrenNodes(nextRoundObject, allChildrenNodes);
    }

}
