/*
 * Removes invoke nodes, or group nodes that contain invokes, from the graph, then deletes each
 * partner link no other invoke still names. Process metadata is read before the node is removed.
 * The usage check compares partner link names across the metadata's invoke list and skips the
 * invoke being deleted by identity.
 */
package com.bea.alsb.process.flow.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvokeDeleteHandler {

    /**
     * Handle delete for Invoke activity
     * 
     * @param node
     */
    public static void handleInvokeDelete(DefaultGraphNode node) {
        // The node's model must belong to a BPEL process model for this cast to hold.
        IBPELProcessModel processModel = (IBPELProcessModel) node.getModel()
                .getProcessModel();
        IProcessMetadata processMetadata = processModel.getProcessMetadata();

        node.removeNode();

        removedUnusedPartnerLink(processModel, processMetadata,
                (IInvoke) node.getModel());
    }

    /**
     * Handle delete for particular GroupGraphNode if it contains Invoke inside
     * 
     * @param node
     */
    public static void handleGroupGraphNodeDelete(GroupGraphNode node) {
        IProcessModelObject model = node.getModel();

        IProcessModel processModel = model.getProcessModel();
        IBPELProcessModel bpelProcessModel = (IBPELProcessModel) processModel;
        IProcessMetadata processMetadata = bpelProcessModel
                .getProcessMetadata();

        // Invokes are collected from every descendant of the group's model before the group node
        // is removed, so nested invokes are found at any depth.
        List<IInvoke> invokes = new ArrayList<IInvoke>();
        List children = model.getChildren();

        for (Object childModel : children) {
            findInvokes((IProcessModelObject) childModel, invokes);
        }

        node.removeNode();

        for (IInvoke invoke : invokes) {
            removedUnusedPartnerLink(processModel, processMetadata, invoke);
        }
    }

    /**
     * Removes the named partner link only when no other invoke in the metadata list uses the same
     * name. It returns unchanged for a null or empty name, or when the metadata, invoke list,
     * process root or partner link list is missing. Example: with invoke A on link P and invoke B
     * on link Q, deleting A finds no other user of P, so every partner link named P is removed
     * from the process.
     */
    public static void removedUnusedPartnerLink(IProcessModel processModel,
            IProcessMetadata processMetadata, IInvoke invoke) {
        String partnerLinkName = invoke.getPartnerLinkName();

        if (partnerLinkName == null || partnerLinkName.length() == 0) {
            return;
        }

        if (processMetadata == null) {
            return;
        }

        Collection<? extends IInvoke> invokes = processMetadata.getInvokeObjects();

        if (invokes == null) {
            return;
        }

        boolean isPartnerLinkStillNeeded = false;

        for (IInvoke invokeFromList : invokes) {
            if (invokeFromList == invoke) {
                // skip the one we are deleting
                continue;
            }

            if (partnerLinkName.equals(invokeFromList.getPartnerLinkName())) {
                isPartnerLinkStillNeeded = true;
                break;
            }
        }

        if (isPartnerLinkStillNeeded) {
            return;
        }

        IProcess process = (IProcess) processModel.getProcessRoot();
        if (process == null) {
            return;
        }
        List<? extends IPartnerLink> partnerLinks = process.getPartnerLinks();

        if (partnerLinks == null) {
            return;
        }

        for (IPartnerLink link : partnerLinks) {
            if (partnerLinkName.equals(link.getName())) {
                // delete partner link
                link.removeFromParent();
            }
        }
    }

    /**
     * Recursively find invoke objects
     * 
     * @param modelObject
     * @param invokes
     */
    private static void findInvokes(IProcessModelObject modelObject,
            List<IInvoke> invokes) {
        // An invoke is collected without searching its own children; any other object is searched
        // recursively, and a null child list ends that branch.
        if (modelObject instanceof IInvoke) {
            invokes.add((IInvoke) modelObject);
        } else {
            List children = modelObject.getChildren();

            if (children == null) {
                return;
            }

            for (Object childModel : children) {
                findInvokes((IProcessModelObject) childModel, invokes);
            }
        }
    }
}
